/*
 * Lists saved SMS templates, showing each template's content and its update time. The delete area
 * of each row is registered as a child-click target, so whoever uses the adapter learns through
 * the base adapter's child-click listener which row's delete was tapped. Views are cached once in
 * the nested holder and bound in convert.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MessageTemplateModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageTemplateAdapter extends BaseQuickAdapter<MessageTemplateModel, MessageTemplateAdapter.ViewHolder> {


    public MessageTemplateAdapter() {
        super(R.layout.item_recycler_message_template, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MessageTemplateModel item) {
        ViewSetTextUtils.setTextViewText(viewHolder.mTvMessagePurchaseRecordContent, item.getContent());
        ViewSetTextUtils.setTextViewText(viewHolder.mTvMessagePurchaseRecordTime, item.getUpdate_time());
        // The click is registered by view id on every bind, so the base adapter reports the row's
        // current position to its item-child click listener.
        viewHolder.addOnClickListener(R.id.ll_message_purchase_record_delete);
    }

    public static class ViewHolder extends BaseViewHolder {

        private TextView mTvMessagePurchaseRecordContent;
        private TextView mTvMessagePurchaseRecordTime;
        /**
         * Kept only from the lookup; the delete click is wired by id in convert, not through this
         * field.
         */
        private LinearLayout mLlMessagePurchaseRecordDelete;

        public ViewHolder(View view) {
            super(view);
            mTvMessagePurchaseRecordContent = view.findViewById(R.id.tv_message_purchase_record_content);
            mTvMessagePurchaseRecordTime = view.findViewById(R.id.tv_message_purchase_record_time);
            mLlMessagePurchaseRecordDelete = view.findViewById(R.id.ll_message_purchase_record_delete);
        }
    }
}
