/*
 * Binds each Order.OrderList from the inherited data list into an item_orders row, and turns the
 * row's buttons and nested product list into OrderCallback calls that carry the row position.
 * getView reuses the ViewHolder stored in a recycled row's tag. It fills in buyer, status,
 * delivery and totals, then builds a fresh OrderProductAdapter for the item's products. Which
 * panels and buttons are visible depends on the shop's is_open_warehouse flag, the
 * order_status_code and, for some codes, the evaluation status or the mOrderType given to the
 * constructor. setCallbacl must be called before the user can click, because every listener calls
 * mCallback without a null check.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

public class OrdersAdapter extends BaseListAdapter<Order.OrderList> {

    /**
     * Used for colour resources, for the shop lookup through UserSerivce and for each nested
     * OrderProductAdapter.
     */
    Context context;
    OrderProductAdapter adapter;
    OrderCallback mCallback;
    /**
     * Passed on to every OrderProductAdapter. When the shop warehouse flag is not "1", a value of
     * 4 also hides layout_status, btn_confirm and v_line for status "20" orders.
     */
    private int mOrderType;

    public OrdersAdapter(Context context,int OrderType) {
        this.context = context;
        mOrderType = OrderType;
    }

    /**
     * Every method receives the row position, which indexes the inherited data list at the time of
     * the click, not at bind time. confirm also receives a mode string telling apart the confirm
     * button from a product-item tap.
     */
    public interface OrderCallback {
        void update_price(int position);

        void cancel(int position);

        void confirm(int position, String mStatus);

        void apprise(int position);

        void handler(int position);

    }

    /**
     * Stores the single callback that all rows share and replaces any earlier one. Listeners read
     * the field when clicked, so it may be set after rows are bound but must be set before the
     * first click.
     */
    public void setCallbacl(OrderCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        final Order.OrderList item = data.get(position);
        View view;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // for each newly inflated row.
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the list's layout params,
            // while leaving the attaching to the list view itself.
            view = inflater.inflate(R.layout.item_orders, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_addressee = (TextView) view
                    .findViewById(R.id.tv_addressee);
            holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_totalcount = (TextView) view
                    .findViewById(R.id.tv_totalcount);
            holder.tv_totalprise = (TextView) view
                    .findViewById(R.id.tv_totalprise);
            holder.ll_logistics = (LinearLayout) view.findViewById(R.id.ll_logistics);
            holder.iv_warehouse = (ImageView) view.findViewById(R.id.iv_warehouse);
            holder.tv_warehouse = (TextView) view.findViewById(R.id.tv_warehouse);
            holder.tv_current_point = (TextView) view.findViewById(R.id.tv_current_point);
            holder.btn_confirm = (Button) view.findViewById(R.id.btn_confirm_);
            holder.btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            holder.btn_update_price = (Button) view
                    .findViewById(R.id.btn_update_price);
            holder.btn_apprise = (Button) view.findViewById(R.id.btn_apprise);
            holder.btn_handler = (Button) view.findViewById(R.id.btn_handler);
            holder.layout_status = (LinearLayout) view
                    .findViewById(R.id.layout_status);
            holder.lv_products = (MyListView) view.findViewById(R.id.lv_product);
            holder.lla_information = (LinearLayout) view.findViewById(R.id.lla_information);
            holder.lla_processed = (LinearLayout) view.findViewById(R.id.lla_processed);
            holder.v_line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // A new product adapter is built on every bind, so the nested list always shows this
        // item's product_list. The adapter field ends up holding the one from the most recent
        // getView call.
        adapter = new OrderProductAdapter(context, false,mOrderType);

        adapter.setLayoutInflater(inflater);
        adapter.update(item.product_list);
        holder.lv_products.setAdapter(adapter);
        holder.tv_name.setText(item.buyer_name);
        holder.tv_state.setText(item.order_status);
        // item.delivery must not be null. A null or empty address, tel or consignee clears the
        // view's text.
        if (!"".equals(item.delivery.address) && item.delivery.address != null)
            holder.tv_address.setText(item.delivery.address);
        else
            holder.tv_address.setText("");
        if (!"".equals(item.delivery.tel) && item.delivery.tel != null)
            holder.tv_phone.setText(item.delivery.tel);
        else
            holder.tv_phone.setText("");
        if (!"".equals(item.delivery.consignee)
                && item.delivery.consignee != null)
            holder.tv_addressee.setText(item.delivery.consignee);
        else
            holder.tv_addressee.setText("");
        // goods_total_num must not be null, because its length() is read both here and for the end
        // of the span below.
        BossHttpBase.LOG("----" + item.goods_total_num + "------"
                + item.goods_total_num.length());
        SpannableString mSpannableString = new SpannableString(
                "共计" + item.goods_total_num + "件商品，订单总额:");
        // The count starts right after the two leading characters "共计", so the span runs from
        // index 2 to 2 plus its length. For goods_total_num "12" the text is "共计12件商品，订单总额:" and
        // only characters 2 to 4, the "12", get the fixed colour -34269.
        mSpannableString.setSpan(new ForegroundColorSpan(-34269), 2,
                2 + item.goods_total_num.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_totalcount.setText(mSpannableString);
        // order_total_price is shown as given after the "￥" sign, with no formatting.
        holder.tv_totalprise.setText("￥" + item.order_total_price);
        // A new listener on each bind captures this row's position and status code, so a tap on
        // any product in the nested list reports the whole order and not the product.
        holder.lv_products.setOnItemClickListener(new MyOnItemClickListener(position,item.order_status_code));
        // Only Resources.NotFoundException from the colour lookups is caught. If one is thrown,
        // the remaining visibility steps for this row are skipped, but the click listeners below
        // are still set. A null shop info, flag or order_status_code throws out of getView.
        try {
            // With the shop's warehouse flag at "1", the logistics texts are filled in. Any other
            // value takes the else branch, where ll_logistics is always hidden.
            if (UserSerivce.getInstance().getShopBase(context).mshop_info.is_open_warehouse.equals("1")){
                // logistics_status picks the texts. "0" and "2" show warehouse_msg in red in
                // tv_current_point, put a fixed hint in tv_warehouse and hide the icon. "1" shows
                // a fixed label in green, with warehouse_msg next to the visible icon.
                // Html.fromHtml(...).toString() turns warehouse_msg into plain text. Any other
                // value changes none of these three views.
                if ("0".equals(item.logistics_status)){
                    holder.tv_current_point.setTextColor(context.getResources().getColor(R.color.red));
                    holder.tv_current_point.setText(Html.fromHtml(item.warehouse_msg).toString());
                    holder.tv_warehouse.setText("可登录物流系统,指定仓库发货");
                    holder.iv_warehouse.setVisibility(View.GONE);
                }else if ("1".equals(item.logistics_status)){
                    holder.tv_current_point.setText("当前指派");
                    holder.tv_current_point.setTextColor(context.getResources().getColor(R.color.green_btn_color_disable));
                    holder.iv_warehouse.setVisibility(View.VISIBLE);
                    holder.tv_warehouse.setText(Html.fromHtml(item.warehouse_msg).toString());
                }else if ("2".equals(item.logistics_status)){
                    holder.tv_current_point.setTextColor(context.getResources().getColor(R.color.red));
                    holder.tv_current_point.setText(Html.fromHtml(item.warehouse_msg).toString());
                    holder.tv_warehouse.setText("请登录物流系统处理");
                    holder.iv_warehouse.setVisibility(View.GONE);
                }
                // In this branch only status "20" shows ll_logistics, only "11" shows
                // lla_processed, and no code makes btn_confirm visible.
                if (item.order_status_code.equals("20")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.VISIBLE);
                } else if (item.order_status_code.equals("11")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.VISIBLE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.VISIBLE);
                } else if (item.order_status_code.equals("0")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("10")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("40")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    if (item.buyer_evaluation_status.equals("1")) {
                        if (item.seller_evaluation_status.equals("0")) {
                            holder.btn_confirm.setVisibility(View.GONE);
                            holder.btn_apprise.setVisibility(View.VISIBLE);
                            holder.btn_handler.setVisibility(View.GONE);
                            holder.layout_status.setVisibility(View.VISIBLE);
                            holder.v_line.setVisibility(View.VISIBLE);
                        } else {
                            holder.layout_status.setVisibility(View.GONE);
                            holder.v_line.setVisibility(View.GONE);
                        }
                    } else {
                        holder.btn_confirm.setVisibility(View.GONE);
                        holder.btn_apprise.setVisibility(View.GONE);
                        holder.btn_handler.setVisibility(View.GONE);
                        holder.layout_status.setVisibility(View.GONE);
                        holder.v_line.setVisibility(View.GONE);
                    }
                } else if (item.order_status_code.equals("50")) {
                    holder.lla_information.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("30")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("45")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.ll_logistics.setVisibility(View.GONE);
                    // refund_type_code must be non-null here, since equals is called on it.
                    if (item.refund_type_code.equals("2")) {
                        holder.btn_confirm.setVisibility(View.GONE);
                    } else {
                        holder.btn_confirm.setVisibility(View.GONE);
                    }
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                }
            }else {
                // Without the warehouse flag, the status branches match those above except that
                // ll_logistics stays hidden. Status "20" also shows layout_status, btn_confirm and
                // v_line unless mOrderType is 4.
                holder.ll_logistics.setVisibility(View.GONE);
                if (item.order_status_code.equals("20")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    if (4 == mOrderType) {
                        holder.layout_status.setVisibility(View.GONE);
                        holder.btn_confirm.setVisibility(View.GONE);
                        holder.v_line.setVisibility(View.GONE);

                    } else {
                        holder.layout_status.setVisibility(View.VISIBLE);
                        holder.btn_confirm.setVisibility(View.VISIBLE);
                        holder.v_line.setVisibility(View.VISIBLE);
                    }
                } else if (item.order_status_code.equals("11")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.VISIBLE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.VISIBLE);
                } else if (item.order_status_code.equals("0")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("10")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("40")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    if (item.buyer_evaluation_status.equals("1")) {
                        if (item.seller_evaluation_status.equals("0")) {
                            holder.btn_confirm.setVisibility(View.GONE);
                            holder.btn_apprise.setVisibility(View.VISIBLE);
                            holder.btn_handler.setVisibility(View.GONE);
                            holder.layout_status.setVisibility(View.VISIBLE);
                            holder.v_line.setVisibility(View.VISIBLE);
                        } else {
                            holder.layout_status.setVisibility(View.GONE);
                            holder.v_line.setVisibility(View.GONE);
                        }
                    } else {
                        holder.btn_confirm.setVisibility(View.GONE);
                        holder.btn_apprise.setVisibility(View.GONE);
                        holder.btn_handler.setVisibility(View.GONE);
                        holder.layout_status.setVisibility(View.GONE);
                        holder.v_line.setVisibility(View.GONE);
                    }
                } else if (item.order_status_code.equals("50")) {
                    holder.lla_information.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("30")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.btn_confirm.setVisibility(View.GONE);
                    holder.lla_processed.setVisibility(View.GONE);
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                } else if (item.order_status_code.equals("45")) {
                    holder.lla_information.setVisibility(View.VISIBLE);
                    holder.lla_processed.setVisibility(View.GONE);
                    if (item.refund_type_code.equals("2")) {
                        holder.btn_confirm.setVisibility(View.GONE);
                    } else {
                        holder.btn_confirm.setVisibility(View.GONE);
                    }
                    holder.btn_apprise.setVisibility(View.GONE);
                    holder.btn_handler.setVisibility(View.GONE);
                    holder.layout_status.setVisibility(View.GONE);
                    holder.v_line.setVisibility(View.GONE);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Listeners are set again on every bind. Otherwise a recycled row's buttons would report
        // the position of the item they were first bound to.
        holder.btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "2" sent here is what sets the confirm button apart from a product-item tap,
                // which sends "1" or "0".
                mCallback.confirm(position, "2");
            }
        });
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallback.cancel(position);
            }
        });
        holder.btn_update_price.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallback.update_price(position);
            }
        });
        holder.btn_apprise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallback.apprise(position);
            }
        });
        holder.btn_handler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallback.handler(position);
            }
        });
        return view;
    }


    /**
     * Holds one row's looked-up views. It is stored as the row's tag so that a recycled row can be
     * bound again without searching its layout.
     */
    private class ViewHolder {
        TextView tv_name; // 买家姓名
        TextView tv_state; // 状态
        TextView tv_address; // 地址
        TextView tv_addressee; // 收件人
        TextView tv_phone; // 联系方式
        TextView tv_totalcount; // 总计个商品
        TextView tv_totalprise; // 总计合计
        LinearLayout ll_logistics;
        ImageView iv_warehouse;
        TextView tv_warehouse,tv_current_point;
        Button btn_confirm; // 确认
        Button btn_cancel; // 取消订单
        Button btn_update_price;
        Button btn_apprise;
        Button btn_handler;
        LinearLayout layout_status;
        MyListView lv_products;
        LinearLayout lla_information;
        LinearLayout lla_processed;
        View v_line;
    }

    /**
     * Attached to the nested product list. position and order_status_code are copied at bind time,
     * and onItemClick ignores which product was tapped.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        int position;
        String order_status_code;

        public MyOnItemClickListener(int position,String order_status_code){
            this.position = position;
            this.order_status_code = order_status_code;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int id, long itemId) {
            // order_status_code must be non-null here. "20" sends "1" and any other code sends
            // "0".
            if(order_status_code.equals("20")){
                mCallback.confirm(position, "1");
            }else{
                mCallback.confirm(position, "0");
            }
        }
    }

}
