/*
 * Shows the SMS quota packages as selectable rows. For each row, the item's name is formatted by
 * StringUtil.fmtMicrometer and shown with a "条" suffix, and its amount is shown with a "¥" prefix.
 * The row background marks whether the item is selected. BaseQuickAdapter inflates the layout
 * given to the constructor and passes each position's item to convert, together with the nested
 * ViewHolder that caches the row's views.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MessageRemainingQuantityItemModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.compresshelper.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageRemainingQuantityAdapter extends BaseQuickAdapter<MessageRemainingQuantityItemModel, MessageRemainingQuantityAdapter.ViewHolder> {


    public MessageRemainingQuantityAdapter() {
        // No starting data is passed, so the rows come from data given to the base adapter later.
        super(R.layout.item_recycler_message_remaining_quantity, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MessageRemainingQuantityItemModel item) {
        ViewSetTextUtils.setTextViewText(viewHolder.mTvMessageRemainingQuantityContent, StringUtil.fmtMicrometer(item.getName()), "条");
        ViewSetTextUtils.setTextViewText(viewHolder.mTvMessageRemainingQuantityMoney,"¥", item.getAmount());
        // Both branches set a background, so a recycled row never keeps the selected frame of the
        // item it showed before.
        if (item.isSelect()){
            viewHolder.mLlMessageRemainingQuantity.setBackgroundResource(R.drawable.rectangle_white_1dp_red_line_radius_5dp);
        } else {
            viewHolder.mLlMessageRemainingQuantity.setBackgroundResource(R.drawable.rectangle_gray01_no_line_radius_5dp);
        }
    }

    /**
     * Looks up the container and the two text views once per inflated row, so convert can bind
     * them on every pass without searching again.
     */
    public static class ViewHolder extends BaseViewHolder {

        //短信剩余条数布局
        private LinearLayout mLlMessageRemainingQuantity;
        //短信剩余条数内容
        private TextView mTvMessageRemainingQuantityContent;
        //短信剩余条数价格
        private TextView mTvMessageRemainingQuantityMoney;

        public ViewHolder(View view) {
            super(view);
            mLlMessageRemainingQuantity = view.findViewById(R.id.ll_message_remaining_quantity);
            mTvMessageRemainingQuantityContent = view.findViewById(R.id.tv_message_remaining_quantity_content);
            mTvMessageRemainingQuantityMoney = view.findViewById(R.id.tv_message_remaining_quantity_money);
        }
    }
}
