/*
 * Renders the products inside one wholesale order row: name, price, a spec-and-quantity line,
 * cover image, an optional arrow and a refund-status label. Rows are recycled through a
 * ViewHolder. The type flag decides whether the arrow shows, and the order type decides whether
 * the refund label is updated at all.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 订单中商品的adapter
 */
public class WholesaleOrderProductAdapter extends BaseListAdapter<WholesaleOrder.OrderList.ProductList> {

    Context context;
    boolean type;
    private int mOrderType;
    public WholesaleOrderProductAdapter(Context context, boolean type, int orderType) {
        this.context = context;
        this.type = type;
        this.mOrderType = orderType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WholesaleOrder.OrderList.ProductList info = data.get(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_product_inorder, parent, false);
            holder = new ViewHolder();
            holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);//商品名
            holder.tv_format = (TextView) view.findViewById(R.id.tv_format);
            holder.tv_prize = (TextView) view.findViewById(R.id.tv_prize);
            holder.tmp_1 = (TextView) view.findViewById(R.id.tmp_1);
            holder.shop_img = (ImageView) view.findViewById(R.id.shop_img);//商品图
            holder.im_arrow = (ImageView) view.findViewById(R.id.im_arrow);
            holder.tv_refund_statu = (TextView) view.findViewById(R.id.tv_refund_statu);//退货退款状态
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_product_name.setText(info.getGoods_name());
        holder.tv_prize.setText("￥" + info.getGoods_price());
        // The spec line is built even when the spec is empty. Only the first 5 characters (the
        // label and its colon) are greyed.
        SpannableString msp = new SpannableString("商品规格:" + info.getGoods_spec() + "  x" + info.getGoods_num());
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hui999)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tmp_1.setText(msp);
        BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(info.getGoods_img(),
                holder.shop_img, BridevioImageLoader.options(context));
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without the arrow
        // stay aligned.
        if (type == true) {
            holder.im_arrow.setImageResource(R.drawable.ic_right);
            holder.im_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.im_arrow.setVisibility(View.INVISIBLE);
        }
        // With order type 4 this block is skipped, and the label keeps whatever visibility and
        // text the layout or a recycled row last gave it. For other types an empty status hides
        // the label.
        if (mOrderType != 4) {
            if (TextUtils.isEmpty(info.getGoods_refund_status_formated())) {
                holder.tv_refund_statu.setVisibility(View.GONE);
            } else {
                holder.tv_refund_statu.setVisibility(View.VISIBLE);
                holder.tv_refund_statu.setText(info.getGoods_refund_status_formated());
            }
        }

        return view;
    }

    private class ViewHolder {
        TextView tv_product_name, tv_format, tv_prize, tmp_1;
        ImageView shop_img, im_arrow;
        TextView tv_refund_statu;//退货退款状态
    }
}
