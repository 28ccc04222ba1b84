/*
 * Fills rows of an SMS-package purchase history with the number of messages bought, the amount
 * paid and the payment time. The count and amount are each shown after a fixed Chinese label. The
 * holder finds its views by id once, in its constructor.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MessagePurchaseRecordItemModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessagePurchaseRecordAdapter extends BaseQuickAdapter<MessagePurchaseRecordItemModel, MessagePurchaseRecordAdapter.ViewHolder> {
    public MessagePurchaseRecordAdapter() {
        super(R.layout.item_recycler_message_purchase_record, null);
    }

    @Override
    protected void convert(ViewHolder helper, MessagePurchaseRecordItemModel item) {

        // The label means "purchased count:", followed by sms_number. The next line's label means
        // "purchase amount:", followed by pay_amount.
        ViewSetTextUtils.setTextViewText(helper.mTvMessagePurchaseRecordCount, "购买条数：", item.getSms_number());
        ViewSetTextUtils.setTextViewText(helper.mTvMessagePurchaseRecordMoney, "购买金额：", item.getPay_amount());
        // The payment time is shown as given, with no label.
        ViewSetTextUtils.setTextViewText(helper.mTvMessagePurchaseRecordTime, item.getPay_time());
    }

    /**
     * Created with the row view, it keeps references to the row's text views so each bind only
     * sets text.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvMessagePurchaseRecordTime;
        private TextView mTvMessagePurchaseRecordStatus;
        private TextView mTvMessagePurchaseRecordCount;
        private TextView mTvMessagePurchaseRecordMoney;


        public ViewHolder(View view) {
            super(view);
            mTvMessagePurchaseRecordTime = (TextView) view.findViewById(R.id.tv_message_purchase_record_time);
            mTvMessagePurchaseRecordStatus = (TextView) view.findViewById(R.id.tv_message_purchase_record_status);
            mTvMessagePurchaseRecordCount = (TextView) view.findViewById(R.id.tv_message_purchase_record_count);
            mTvMessagePurchaseRecordMoney = (TextView) view.findViewById(R.id.tv_message_purchase_record_money);

        }
    }
}
