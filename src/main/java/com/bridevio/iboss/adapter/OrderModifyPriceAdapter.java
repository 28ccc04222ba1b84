/*
 * Lets the user edit the unit price of each product in an order. Each row shows image, name, spec,
 * quantity, price and line total, and its edit box writes the typed price into goods_price, then
 * calls OrderPrice.confirm. Tapping the bottom area calls OrderPrice.details with the goods id.
 * setLayoutInflater must be called before rows are drawn, because the constructor sets no
 * inflater.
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
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.CashierInputFilterNotMinusSign;

/**
 * 修改订单商品价格适配器：改价写回商品的goods_price，并通知页面重算
 */
public class OrderModifyPriceAdapter extends BaseListAdapter<OrderDetail.OrderList.ProductInOrder> {

    OrderPrice mOrderPrice;

    /**
     * context must be the screen, which implements OrderPrice.
     */
    public OrderModifyPriceAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException if the given context does not implement OrderPrice.
        mOrderPrice = (OrderPrice) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderDetail.OrderList.ProductInOrder order = data.get(position);
        // A new row is inflated on every draw, so each EditText gets exactly one TextWatcher. If a
        // recycled row were reused, earlier positions' watchers would stay attached to the same
        // box.
        convertView = inflater.inflate(R.layout.item_wholesale_order_modify_price, null);
        TextView tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
        TextView tv_format = (TextView) convertView.findViewById(R.id.tv_format);
        ImageView shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
        LinearLayout rl_bottom = (LinearLayout) convertView.findViewById(R.id.rl_bottom);
        RelativeLayout rl_deductible = (RelativeLayout) convertView.findViewById(R.id.rl_deductible);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);//购买数量
        TextView tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);//商品单价
        TextView tv_total = (TextView) convertView.findViewById(R.id.tv_total);//总金额
        EditText edt_change_price = (EditText) convertView.findViewById(R.id.edt_change_price);

        BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(order.goods_img, shop_img);
        tv_product_name.setText(order.goods_name);
        tv_format.setText(order.goods_spec);
        tv_number.setText("x" + order.goods_num);
        tv_prize.setText("¥ " + order.goods_price);
        // 改价框清空时单价为空，总金额留空
        tv_total.setText("¥ " + (TextUtils.isEmpty(order.goods_price) ? "" : Arith.mul(order.goods_price, order.goods_num)));
        rl_deductible.setVisibility(View.GONE);
        // The text is set before the watcher is added, so filling the box from the data does not
        // call confirm.
        edt_change_price.setText(order.goods_price);
        // setFilters replaces any filters from the layout with this single one.
        edt_change_price.setFilters(new InputFilter[]{new CashierInputFilterNotMinusSign()});
        edt_change_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes straight into goods_price. An emptied box leaves goods_price
                // empty, and the next draw then shows the total without a number.
                order.goods_price = s.toString();
                mOrderPrice.confirm();
            }
        });
        rl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOrderPrice.details(order.goods_id);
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
