/*
 * Lists refund records of wholesale orders. Each row shows the buyer, refund type, a highlighted
 * amount, the refund message and a nested list of the refunded goods. Every bind builds a fresh
 * WholesaleOrderRefundGoodsAdapter for the nested list, sharing this adapter's inflater. Tapping
 * any nested product reports the enclosing refund row's position through the callback set by
 * setCallbacl.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrderRefund;
import com.bridevio.iboss.view.MyListView;

/**
 * 批发订单退款列表的adapter
 *
 */
public class WholesaleOrderRefundAdapter extends BaseListAdapter<WholesaleOrderRefund.RefundList> {

    Context context;
    WholesaleOrderRefundGoodsAdapter adapter;
    private int mOrderType;
    public WholesaleOrderRefundAdapter(Context context, int orderType) {
        this.context = context;
        this.mOrderType = orderType;
    }
    WholesaleOrderRefundCallback mCallback;

    public void setCallbacl(WholesaleOrderRefundCallback callbacl) {
        this.mCallback = callbacl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WholesaleOrderRefund.RefundList order = data.get(position);
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_order_refund, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);//姓名
            holder.tv_state = (TextView) view.findViewById(R.id.tv_state);//退款信息
            holder.tv_totalcount = (TextView) view.findViewById(R.id.tv_totalcount);//退款类型
            holder.tv_totalprise = (TextView) view.findViewById(R.id.tv_totalprise);//退款金额
            holder.tv_warehouse = (TextView) view.findViewById(R.id.tv_warehouse);
            holder.layout_status = (LinearLayout) view.findViewById(R.id.layout_status);
            holder.lv_products = (MyListView) view.findViewById(R.id.lv_product);//商品
            holder.lla_information = (LinearLayout) view.findViewById(R.id.lla_information);
            holder.v_line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The child adapter is rebuilt on each bind with type false and this adapter's order type.
        // The field holds only the one made for the most recently bound row.
        adapter = new WholesaleOrderRefundGoodsAdapter(context, false, mOrderType);
        adapter.setLayoutInflater(inflater);
        adapter.update(order.getRefund_goods());
        holder.lv_products.setAdapter(adapter);
        // The listener stores the outer row position, so every product inside this refund row
        // reports the same index.
        holder.lv_products.setOnItemClickListener(new MyOnItemClickListener(position));

        holder.tv_name.setText(order.getBuyer_name());//姓名
        holder.tv_totalcount.setText(order.getRefund_type_format());//退款类型
        // The span starts at index 5, the "¥" after the 4-character label and its full-width
        // colon, and runs to the end. An amount of 12.5 therefore colours "¥12.5" plus the
        // trailing unit character.
        String mFormat = "退款金额：¥" + order.getAmount() + "元";
        SpannableStringBuilder builder = new SpannableStringBuilder(mFormat);
        builder.setSpan(new ForegroundColorSpan(0xFFE60014), 5, mFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_totalprise.setText(builder);//退款金额

        holder.tv_state.setText(order.getRefund_msg());//退款信息
        return view;
    }


    private class ViewHolder {
        TextView tv_name, tv_state, tv_totalcount, tv_totalprise, tv_warehouse;
        private LinearLayout layout_status, lla_information;
        MyListView lv_products;//商品列表
        View v_line;

    }

    /**
     * 点击退款商品时的回调接口
     */
    public interface WholesaleOrderRefundCallback {
        void confirm(int position);
    }


    /**
     * Reports the stored outer position and ignores the tapped product's index i. It relies on
     * setCallbacl having supplied mCallback.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        int position;

        public MyOnItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mCallback.confirm(position);
        }
    }

}
