/*
 * Shows goods that can be linked to a shared short link, marking the one whose size id matches the
 * id given to the constructor. BaseQuickAdapter inflates item_short_link_goods for each row and
 * calls convert with this file's ViewHolder, which looks up its views once. convert then sets the
 * selection styling, image, name, specification, price and stock.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShortLinkGoodsModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.glide.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分享短链  关联商品适配器
 */
public class ShortLinkGoodsAdapter extends BaseQuickAdapter<ShortLinkGoodsModel, ShortLinkGoodsAdapter.ViewHolder> {

    /**
     * Fixed at construction; convert compares it against each item's size id to decide which row
     * looks selected.
     */
    private String mShortLinkGoodsID;

    public ShortLinkGoodsAdapter(String shortLinkGoodsID) {
        super(R.layout.item_short_link_goods, null);
        mShortLinkGoodsID = shortLinkGoodsID;
    }

    /**
     * item.getSizeId() must be non-null, since equals is called on it. Both branches set the
     * background and the icon, so a recycled holder never keeps the previous row's selected look.
     */
    @Override
    protected void convert(ViewHolder helper, ShortLinkGoodsModel item) {
        // 选中控件切换背景颜色及图标
        if (item.getSizeId().equals(mShortLinkGoodsID)) {
            helper.llMessageBackground.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.rectangle_white_red_line_radius_5dp_padding));
            helper.ivSelect.setImageResource(R.drawable.select1);
        } else {
            helper.llMessageBackground.setBackground(mContext.getResources().getDrawable(R.drawable.shadowpadding15_5));
            helper.ivSelect.setImageResource(R.drawable.select_nol_msg_new);
        }

        // 商品图片
        GlideImgManager.glideLoader(mContext, item.getImage_url(), helper.ivPicture);

        // 商品名称
        ViewSetTextUtils.setTextViewText(helper.tvName, item.getMedicShopName());

        // 商品规格
        ViewSetTextUtils.setTextViewText(helper.tvSpecification, "规格：", item.getSpecification());

        // 商品价格
        ViewSetTextUtils.setTextViewText(helper.tvPrice, mContext.getString(R.string.rmb_symbol), item.getChannelPrice());

        // 商品库存
        ViewSetTextUtils.setTextViewText(helper.tvInventory, "库存：", item.getRepertory());
    }

    /**
     * Public static with a View constructor so that BaseQuickAdapter can create this declared
     * holder type by reflection. Caching the views here spares a findViewById on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private LinearLayout llMessageBackground;
        private ImageView ivSelect;
        private ImageView ivPicture;
        private TextView tvName;
        private TextView tvSpecification;
        private TextView tvPrice;
        private TextView tvInventory;

        public ViewHolder(View itemView) {
            super(itemView);
            llMessageBackground = (LinearLayout) itemView.findViewById(R.id.ll_message_background);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSpecification = (TextView) itemView.findViewById(R.id.tv_specification);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvInventory = (TextView) itemView.findViewById(R.id.tv_inventory);
        }
    }
}
