/*
 * Renders one refunded product inside a refund record's nested list, showing its name, refunded
 * quantity, a spec line and cover image. WholesaleOrderRefundAdapter creates an instance for each
 * refund row and supplies the inflater. Views are recycled through a ViewHolder, so every shown
 * field is rewritten on each bind.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrderRefund;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 退款单中商品的adapter
 */
public class WholesaleOrderRefundGoodsAdapter extends BaseListAdapter<WholesaleOrderRefund.RefundList.RefundGoods> {

    Context context;
    boolean type;
    private int mOrderType;

    public WholesaleOrderRefundGoodsAdapter(Context context, boolean type, int mOrderType) {
        this.context = context;
        this.type = type;
        this.mOrderType = mOrderType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WholesaleOrderRefund.RefundList.RefundGoods info = data.get(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_order_refund_goods, parent, false);
            holder = new ViewHolder();
            holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);//商品名
            holder.tv_prize = (TextView) view.findViewById(R.id.tv_prize);
            holder.tmp_1 = (TextView) view.findViewById(R.id.tmp_1);
            holder.shop_img = (ImageView) view.findViewById(R.id.shop_img);//商品图
            holder.tv_refund_statu = (TextView) view.findViewById(R.id.tv_refund_statu);//退货退款状态
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_product_name.setText(info.getGoods_name());
        // This view shows the refunded quantity, not a price, so a quantity of 3 appears as "x3".
        holder.tv_prize.setText("x" + info.getNum());
        // Only the first 5 characters (the spec label and its colon) take the grey colour. The
        // spec value keeps the default text colour.
        SpannableString msp = new SpannableString("商品规格:" + info.getSpec());
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hui999)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tmp_1.setText(msp);
        // The image is requested for this product's URL on every bind, including rebinds of a
        // recycled row.
        BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(info.getImg_url(),
                holder.shop_img, BridevioImageLoader.options(context));
        return view;
    }

    private class ViewHolder {
        TextView tv_product_name, tv_prize, tmp_1;
        ImageView shop_img;
        TextView tv_refund_statu;//退货退款状态
    }
}
