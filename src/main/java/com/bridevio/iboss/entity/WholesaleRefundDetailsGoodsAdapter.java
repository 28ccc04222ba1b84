/*
 * Binds each refunded item of a wholesale refund to a list row. getView takes the RefundGoods at
 * the given position from the inherited data list and fills the name, spec, quantity and image. It
 * inflates the row layout only when no recycled row is passed in. Views are looked up once per row
 * and cached in a ViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.bridevio.iboss.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.BaseListAdapter;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class WholesaleRefundDetailsGoodsAdapter extends BaseListAdapter<WholesaleOrderRefund.RefundList.RefundGoods> {
    Context context;
    /**
     * The context is kept for the image loader. The inflater used in getView is inherited from
     * BaseListAdapter, not set here.
     */
    public WholesaleRefundDetailsGoodsAdapter(Context context){
        this.context=context;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WholesaleOrderRefund.RefundList.RefundGoods refundGoods = data.get(position);
        ViewHolder holder;
        // A null view means no row is available for reuse, so a new row is inflated and its holder
        // built. Otherwise the holder saved with setTag is read back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_refund_details_goods, parent, false);
            holder = new ViewHolder();
            holder.tv_product_name = view.findViewById(R.id.tv_product_name);// 商品名称
            holder.tv_format = view.findViewById(R.id.tv_format);//规格
            holder.tv_number = view.findViewById(R.id.tv_number);// 购买数量
            holder.tmp_1 = view.findViewById(R.id.tmp_1);// 商品规格
            holder.shop_img = view.findViewById(R.id.shop_img);// 商品图片
            holder.tv_refund_statu = view.findViewById(R.id.tv_refund_statu);// 商品 退款 状态

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_product_name.setText(refundGoods.getGoods_name());// 商品名称
        String arrs = refundGoods.getSpec();
        // String concatenation turns a null spec into the text "null" after the label.
        holder.tmp_1.setText("商品规格：" + arrs);
        holder.tv_number.setText("x" + refundGoods.getNum());// 商品数量

        // The loader is obtained with the application context, while the display options are built
        // from the adapter's own context.
        BridevioImageLoader.getLoaer(context
                .getApplicationContext()).displayImage(refundGoods.getImg_url(), holder.shop_img, BridevioImageLoader.options(context));// 商品图片

        return view;
    }


    private class ViewHolder {
        TextView tv_product_name;// 商品名称
        TextView tv_format;// 商品规格
        TextView tv_number;// 商品数量
        TextView tmp_1;// 商品规格
        ImageView shop_img;// 商品图片
        TextView tv_refund_statu;// 商品 退款 状态
    }
}
