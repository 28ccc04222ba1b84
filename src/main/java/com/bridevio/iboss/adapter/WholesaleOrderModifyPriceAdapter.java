/*
 * Builds editable price rows for a wholesale order. Each row shows the product, quantity, original
 * unit price, line total and any coupon deduction, plus an EditText for the floating price. Typing
 * writes the parsed value straight into that row's product object and asks the host to recalculate
 * through confirm. Tapping the lower area asks the host for the product's details. The constructor
 * casts the Context to OrderModifyPriceAdapter.OrderPrice, so the hosting screen must implement
 * that interface.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.CashierInputFilter;

/**
 * 修改订单商品价格适配器
 */

public class WholesaleOrderModifyPriceAdapter extends BaseListAdapter<WholesaleOrderDetail.OrderList.ProductList> {

    Context context;
    OrderModifyPriceAdapter.OrderPrice mOrderPrice;
    private String beforeText = "";

    public WholesaleOrderModifyPriceAdapter(Context context) {
        this.context = context;
        mOrderPrice = (OrderModifyPriceAdapter.OrderPrice) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WholesaleOrderDetail.OrderList.ProductList order = data.get(position);
        // A new row is inflated on every call instead of reusing convertView. This way each
        // EditText carries only the one TextWatcher added below, and no watcher from a reused view
        // keeps writing into another product.
        convertView = inflater.inflate(R.layout.item_wholesale_order_modify_price, null);
        TextView tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
        TextView tv_format = (TextView) convertView.findViewById(R.id.tv_format);
        ImageView shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
        LinearLayout rl_bottom = (LinearLayout) convertView.findViewById(R.id.rl_bottom);

        RelativeLayout rl_deductible = (RelativeLayout) convertView.findViewById(R.id.rl_deductible);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);//购买数量
        TextView tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);//商品单价
        TextView tv_total = (TextView) convertView.findViewById(R.id.tv_total);//总金额
        TextView tv_deductible = (TextView) convertView.findViewById(R.id.tv_deductible);
        final EditText edt_change_price = (EditText) convertView.findViewById(R.id.edt_change_price);

        BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(order.getGoods_img(),
                shop_img);
        tv_product_name.setText(order.getGoods_name());
        tv_format.setText(order.getGoods_spec());

        tv_number.setText("x" + order.getGoods_num());
        tv_prize.setText("¥ " + order.getGoods_original_price());
        // The line total is original price times quantity via Arith.mul, so 12.5 and 3 give 37.5.
        // It does not include the floating price being edited.
        tv_total.setText("¥ " + Arith.mul(order.getGoods_original_price(), order.getGoods_num()));
        // A zero coupon amount hides the deduction row. Any other amount is shown with a minus
        // sign and formatted by Arith.keepTwo.
        if (order.getGoods_coupon_amount() == 0) {
            rl_deductible.setVisibility(View.GONE);
            tv_deductible.setText("¥" + Arith.keepTwo(order.getGoods_coupon_amount()));
        } else {
            rl_deductible.setVisibility(View.VISIBLE);
            tv_deductible.setText("-¥" + Arith.keepTwo(order.getGoods_coupon_amount()));
        }
        // The initial text is set before the watcher is attached, so filling the row neither
        // triggers confirm nor rewrites the product.
        edt_change_price.setText(Arith.keepTwo(order.getGoods_floating_price()));
        edt_change_price.setFilters(new InputFilter[]  {new CashierInputFilter()});// 设置编辑框可以输入的内容
        edt_change_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and lone sign or point entries cannot be parsed by
                // Double.parseDouble, so they count as 0.00 while the user is still typing. Other
                // text, already limited by CashierInputFilter, is parsed, so "8.5" sets 8.5.
                if (TextUtils.isEmpty(s.toString())||TextUtils.equals(s.toString(),".")||TextUtils.equals(s.toString(),"-")||TextUtils.equals(s.toString(), "-.")||TextUtils.equals(s.toString(), ".-")) {
                    order.setGoods_floating_price(0.00);
                } else {
                    order.setGoods_floating_price(Double.parseDouble(s.toString()));
                    mOrderPrice.confirm();
                }

                // Reached on both branches, so the host recalculates after every edit, including
                // when the field is cleared.
                mOrderPrice.confirm();
            }
        });
        rl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOrderPrice.details(order.getGoods_id());
            }
        });
        return convertView;
    }

    public interface OrderPrice {
        /**
         * 详情
         *
         * @param goodsId
         */
        void details(String goodsId);

        /**
         * 确认
         */
        void confirm();
    }
}
