/*
 * Fills the product rows of a wholesale order detail screen with name, price, spec and quantity,
 * cover image and an optional refund-status button. Rows are recycled through a ViewHolder, so
 * each visibility is set both ways. Every refund-status button shares one click listener, which
 * only opens an information dialog saying the action is not supported here and can be handled on
 * the PC side.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 批发订单详情中商品的adapter
 *
 *
 */
public class WholesaleOrderDetailProductAdapter extends BaseListAdapter<WholesaleOrderDetail.OrderList.ProductList> {

    Context context;
    boolean type = true;

    public WholesaleOrderDetailProductAdapter(Context context, boolean type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WholesaleOrderDetail.OrderList.ProductList info = data.get(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_product_inorder_detail, parent, false);
            holder = new ViewHolder();
            holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);//商品名
            holder.tv_format = (TextView) view.findViewById(R.id.tv_format);
            holder.tv_prize = (TextView) view.findViewById(R.id.tv_prise);
            holder.tv_cost_prise = (TextView) view.findViewById(R.id.tv_cost_prise);
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            holder.tmp = (TextView) view.findViewById(R.id.tmp);
            holder.shop_img = (ImageView) view.findViewById(R.id.shop_img);//商品图
            holder.btn_refund_statu = (Button) view.findViewById(R.id.btn_refund_statu);//退款状态
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_product_name.setText(info.getGoods_name());
        holder.tv_prize.setText("￥" + info.getGoods_price());
        // The divider is hidden only on the final position. With 3 products, only position 2 has
        // no line.
        if (position == getCount() - 1) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }

        // With no spec, only the quantity shows, such as "  x2". Otherwise the first 5 characters
        // (the spec label and its colon) are drawn in the grey colour, and the spec and quantity
        // keep the default colour.
        if (TextUtils.isEmpty(info.getGoods_spec())) {
            holder.tmp.setText("  x" + info.getGoods_num());
        } else {
            SpannableString msp = new SpannableString("商品规格:" + info.getGoods_spec() + "  x" + info.getGoods_num());
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hui999)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tmp.setText(msp);
        }
        BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(info.getGoods_img(),
                holder.shop_img);
        // An empty or null formatted refund status hides the button. Otherwise the button shows
        // that text.
        if (TextUtils.isEmpty(info.getGoods_refund_status_formated())) {
            holder.btn_refund_statu.setVisibility(View.GONE);
        } else {
            holder.btn_refund_statu.setVisibility(View.VISIBLE);
            holder.btn_refund_statu.setText(info.getGoods_refund_status_formated());
        }
        // One shared listener instance serves every row, so reattaching it to a recycled view
        // needs no per-row state.
        holder.btn_refund_statu.setOnClickListener(listener);
        return view;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is built from the tapped view's own context rather than the adapter's
            // context field.
            DefaultDialog defaultDialog = new DefaultDialog(view.getContext());
            defaultDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
            defaultDialog.setYesColor("#EC4A58");
            defaultDialog.setTip("", "暂不支持此功能，可到pc端处理", "", "我知道了");
            defaultDialog.show();
        }
    };

    private class ViewHolder {
        TextView tv_product_name, tv_format, tv_prize, tv_cost_prise, tv_line, tmp;
        ImageView shop_img;
        Button btn_refund_statu;
    }
}
