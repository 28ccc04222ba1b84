/*
 * Lists topics for a shared short link and highlights the topic whose id equals the id passed to
 * the constructor. BaseQuickAdapter inflates item_short_link_topics and hands each row's
 * ViewHolder, whose views are looked up once, to convert. convert applies selected or normal
 * styling and then sets the title.
 */
package com.bridevio.iboss.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShortLinkTopicsModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分享短链  分享话题适配器
 */
public class ShortLinkTopicsAdapter extends BaseQuickAdapter<ShortLinkTopicsModel, ShortLinkTopicsAdapter.ViewHolder> {

    private String mShortLinkTopicsID;

    public ShortLinkTopicsAdapter(String shortLinkTopicsID) {
        super(R.layout.item_short_link_topics, null);
        mShortLinkTopicsID = shortLinkTopicsID;
    }

    /**
     * item.getId() must not be null. Background, text colour, typeface and check visibility are
     * all set in both branches, because a recycled holder keeps whatever the previous topic left
     * there.
     */
    @Override
    protected void convert(ViewHolder helper, ShortLinkTopicsModel item) {
        // 选中话题切换背景颜色及字体
        if (item.getId().equals(mShortLinkTopicsID)) {
            helper.llMessageBackground.setBackground(
                    mContext.getResources().getDrawable(R.drawable.rectangle_white_red_line_radius_5dp_padding));
            helper.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            helper.tvName.setTypeface(null, Typeface.BOLD);
            helper.ivSelect.setVisibility(View.VISIBLE);
        } else {
            helper.llMessageBackground.setBackground(mContext.getResources().getDrawable(R.drawable.shadowpadding15_5));
            helper.tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
            helper.ivSelect.setVisibility(View.GONE);
            helper.tvName.setTypeface(null, Typeface.NORMAL);
        }

        // 话题名称
        ViewSetTextUtils.setTextViewText(helper.tvName, item.getTitle());
    }

    /**
     * Kept public static with a single View constructor so that BaseQuickAdapter can instantiate
     * it from the adapter's type argument.
     */
    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout llMessageBackground;
        private TextView tvName;
        private ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            llMessageBackground = (LinearLayout) itemView.findViewById(R.id.ll_message_background);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
