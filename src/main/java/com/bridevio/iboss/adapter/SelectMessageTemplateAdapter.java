/*
 * Lists SelectMessageTemplateModel items as selectable message templates. The row whose getId
 * equals the id given at construction gets the selected icon and a red-outlined background. Every
 * other row gets the unselected icon and a shadow background. The template text is written through
 * ViewSetTextUtils.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.SelectMessageTemplateModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectMessageTemplateAdapter extends BaseQuickAdapter<SelectMessageTemplateModel, SelectMessageTemplateAdapter.ViewHolder> {
    /**
     * Fixed at construction, since this class has no setter, so the highlighted row cannot change
     * during the adapter's life. A null value matches no row, because equals(null) is false.
     */
    private String mSelectMessageTemplateID;
    public SelectMessageTemplateAdapter(String selectMessageTemplateID) {
        super(R.layout.item_select_message_template, null);
        this.mSelectMessageTemplateID = selectMessageTemplateID;
    }

    @Override
    protected void convert(ViewHolder holder, SelectMessageTemplateModel item) {
        //mSelectMessageTemplateID  选中默认项的ID   item.getId()  集合中的ID 如果相同则表示消息为已选择的消息
        if(item.getId().equals(mSelectMessageTemplateID)){
            holder.ivSelect.setImageResource(R.drawable.select1);
            holder.llMessageBackground.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_white_red_line_radius_5dp_padding));
        }else{
            // Each branch sets both the icon and the background, because a recycled holder would
            // otherwise keep the previous row's look.
            holder.llMessageBackground.setBackground(mContext.getResources().getDrawable(R.drawable.shadowpadding15_5));
            holder.ivSelect.setImageResource(R.drawable.select_nol_msg_new);
        }
        ViewSetTextUtils.setTextViewText(holder.tvName,item.getContent());
    }

    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout llMessageBackground;
        private ImageView ivSelect;
        private TextView tvName;
        public ViewHolder(View view) {
            super(view);
            llMessageBackground =  (LinearLayout) view.findViewById(R.id.ll_message_background);
            ivSelect =  (ImageView) view.findViewById(R.id.iv_select);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
