/*
 * Renders wholesale orders as list rows with buyer, channel and status, delivery contact, item
 * count, total price with a freight note, and a nested product list. Action buttons show or hide
 * according to the order's status code. Rows reuse a ViewHolder kept in the convertView tag.
 * Button and product clicks are forwarded to the WholesaleOrderCallback with the row position, so
 * setCallbacl must be called before any click. The order type is passed to every product adapter
 * and, for status "20", decides whether the confirm row shows.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.OrderTotalShowTextUtils;
import com.bridevio.iboss.view.MyListView;

public class WholesaleOrdersAdapter extends BaseListAdapter<WholesaleOrder.OrderList> {
	Context context;
	WholesaleOrderCallback mCallback;
	/**
	 * Passed to each nested product adapter; the value 4 hides the confirm row for status "20".
	 */
	private int mOrderType;

	public WholesaleOrdersAdapter(Context context,int orderType) {
		this.context = context;
		mOrderType = orderType;
	}
	
	/**
	 * Must be set before a row is clicked, since every listener calls mCallback without a check.
	 */
	public void setCallbacl(WholesaleOrderCallback callback) {
		mCallback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// data and inflater come from BaseListAdapter; the click listeners set below capture this
		// position.
		WholesaleOrder.OrderList items = data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wholesale_orders, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_addressee = (TextView) convertView.findViewById(R.id.tv_addressee);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_totalcount = (TextView) convertView.findViewById(R.id.tv_totalcount);
			holder.tv_totalprise = (TextView) convertView.findViewById(R.id.tv_totalprise);

			holder.iv_warehouse = (ImageView) convertView.findViewById(R.id.iv_warehouse);
			holder.tv_warehouse = (TextView) convertView.findViewById(R.id.tv_warehouse);
			holder.tv_current_point = (TextView) convertView.findViewById(R.id.tv_current_point);
			
			holder.btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm_);
			holder.btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
			holder.btn_update_price = (Button) convertView.findViewById(R.id.btn_update_price);
			holder.btn_apprise = (Button) convertView.findViewById(R.id.btn_apprise);
			holder.btn_handler = (Button) convertView.findViewById(R.id.btn_handler);
			holder.layout_status = (LinearLayout) convertView.findViewById(R.id.layout_status);
			holder.lv_products = (MyListView) convertView.findViewById(R.id.lv_product);
			holder.lla_information = (LinearLayout) convertView.findViewById(R.id.lla_information);
			holder.lla_processed=(LinearLayout) convertView.findViewById(R.id.lla_processed);
			holder.v_line = convertView.findViewById(R.id.v_line);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new product adapter is built on every call, recycled view or not, so the nested list
		// always shows this order's products.
		adapter=new WholesaleOrderProductAdapter(context,false,mOrderType);
		adapter.setLayoutInflater(inflater);
		adapter.update(items.getProduct_list());
		holder.lv_products.setAdapter(adapter);
		holder.tv_name.setText(items.getBuyer_name());
		holder.tv_state.setText(items.getOrder_channel_formated()+"-"+items.getOrder_status());
		// Empty and null values clear the text; getDelivery_address_info() must not be null.
		if(!(("").equals(items.getDelivery_address_info().getAddress())||
				items.getDelivery_address_info().getAddress()==null)){
			holder.tv_address.setText(items.getDelivery_address_info().getAddress());
		}else{
			holder.tv_address.setText("");
		}
		if(!(("").equals(items.getDelivery_address_info().getTel())||
				items.getDelivery_address_info().getTel()==null)){
			holder.tv_phone.setText(items.getDelivery_address_info().getTel());
		}else{
			holder.tv_phone.setText("");
		}
		if(!(("").equals(items.getDelivery_address_info().getConsignee())||
				items.getDelivery_address_info().getConsignee()==null)){
			holder.tv_addressee.setText(items.getDelivery_address_info().getConsignee());
		}else{
			holder.tv_addressee.setText("");
		}
		// getGoods_total_num() must not be null, since its length also sizes the span below.
		BossHttpBase.LOG("----"+items.getGoods_total_num()+"------"+items.getGoods_total_num().length());
		SpannableString spanText = new SpannableString("共计"+items.getGoods_total_num()+"件商品，"+OrderTotalShowTextUtils.getOrderTotalShowText(items.getOrder_status_code()));
		// The span skips the two-character prefix and covers only the count; for a count of "15"
		// it runs from index 2 to 4.
		spanText.setSpan(new ForegroundColorSpan(0xffff7a23), 2, items.getGoods_total_num().length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tv_totalcount.setText(spanText);

		try{
			String shipPayType = items.getShip_pay_type();
			// 运费到付
			if( shipPayType != null && shipPayType.equals("1")){
				String totalPrice = "￥" + items.getOrder_total_price() + "（运费到付）";
				holder.tv_totalprise.setText(totalPrice);
			}else{
				// A null or non-numeric ship fee throws here, and the catch below then shows the
				// bare price.
				double shipFee = Double.parseDouble(items.getShip_fee());
				if( shipFee > 0){
					//当运费大于0的时候加上备注
					spanText = new SpannableString("￥"+items.getOrder_total_price()+"（含运费￥"+Arith.keepTwo(shipFee)+"）");
					// The span starts after the currency sign and the price, so for a price
					// "128.00" it runs from index 7 to the end and colors only the bracketed
					// freight note.
					spanText.setSpan(new ForegroundColorSpan(0xff666666), items.getOrder_total_price().length()+1, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_totalprise.setText(spanText);
				}else{
					holder.tv_totalprise.setText("￥"+items.getOrder_total_price());
				}
			}
		}catch (Exception e){
			holder.tv_totalprise.setText("￥"+items.getOrder_total_price());
		}


		// A new listener per row keeps this row's position and status code for product clicks.
		holder.lv_products.setOnItemClickListener(new MyOnItemClickListener(position,items.getOrder_status_code()));

		// Because rows are recycled, each branch sets the views it needs, and a status code not
		// matched here keeps the visibility from the row's previous use. Only
		// Resources.NotFoundException is caught, so a null status code or a null flag read below
		// throws out of getView.
		try {
			// Set before the branches so that every status except "50" shows the information
			// block.
			holder.lla_information.setVisibility(View.VISIBLE);
			if(items.getOrder_status_code().equals("20")){
				holder.lla_information.setVisibility(View.VISIBLE);
				holder.lla_processed.setVisibility(View.GONE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);

				if (mOrderType == 4) {
					holder.layout_status.setVisibility(View.GONE);
					holder.btn_confirm.setVisibility(View.GONE);
					holder.v_line.setVisibility(View.GONE);
				} else {
					holder.layout_status.setVisibility(View.VISIBLE);
					holder.btn_confirm.setVisibility(View.VISIBLE);
					holder.v_line.setVisibility(View.VISIBLE);
				}
				// A value other than "1" or "0" keeps the button background from the row's
				// previous use.
				if(items.getIs_relation_operator().equals("1")){
					holder.btn_confirm.setBackgroundResource(R.drawable.shape_btn_hui);
				}else if(items.getIs_relation_operator().equals("0")){
					holder.btn_confirm.setBackgroundResource(R.drawable.shape_btn_red);
				}

			}else if (items.getOrder_status_code().equals("11")){
				holder.lla_information.setVisibility(View.VISIBLE);
				holder.layout_status.setVisibility(View.GONE);
				holder.btn_confirm.setVisibility(View.GONE);
				holder.lla_processed.setVisibility(View.VISIBLE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.VISIBLE);
			}else if (items.getOrder_status_code().equals("0")){
				holder.layout_status.setVisibility(View.GONE);
				holder.btn_confirm.setVisibility(View.GONE);
				holder.lla_processed.setVisibility(View.GONE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.GONE);
			}else if (items.getOrder_status_code().equals("10")){
				holder.layout_status.setVisibility(View.GONE);
				holder.btn_confirm.setVisibility(View.GONE);
				holder.lla_processed.setVisibility(View.GONE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.GONE);
			}else if (items.getOrder_status_code().equals("40")){
				holder.lla_information.setVisibility(View.VISIBLE);
				holder.lla_processed.setVisibility(View.GONE);
				// The apprise button shows only when the buyer flag is "1" and the seller flag is
				// "0"; in every other case the status row is hidden.
				if (items.getBuyer_evaluation_status().equals("1")){
					if (items.getSeller_evaluation_status().equals("0")){
						holder.btn_confirm.setVisibility(View.GONE);
						holder.btn_apprise.setVisibility(View.VISIBLE);
						holder.btn_handler.setVisibility(View.GONE);
						holder.layout_status.setVisibility(View.VISIBLE);
						holder.v_line.setVisibility(View.VISIBLE);

					}else {
						holder.layout_status.setVisibility(View.GONE);
						holder.v_line.setVisibility(View.GONE);
					}
				}else {
					holder.btn_confirm.setVisibility(View.GONE);
					holder.btn_apprise.setVisibility(View.GONE);
					holder.btn_handler.setVisibility(View.GONE);
					holder.layout_status.setVisibility(View.GONE);
					holder.v_line.setVisibility(View.GONE);
				}
			}else if (items.getOrder_status_code().equals("50")){
				holder.lla_information.setVisibility(View.GONE);
				holder.btn_confirm.setVisibility(View.GONE);
				holder.lla_processed.setVisibility(View.GONE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.layout_status.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.GONE);
			}else if (items.getOrder_status_code().equals("30")){
				holder.layout_status.setVisibility(View.GONE);
				holder.btn_confirm.setVisibility(View.GONE);
				holder.lla_processed.setVisibility(View.GONE);
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.GONE);
			}else if (items.getOrder_status_code().equals("45")){
				holder.lla_processed.setVisibility(View.GONE);
				if (items.getRefund_type_code().equals("2")) {
					holder.btn_confirm.setVisibility(View.GONE);
				}else {
					holder.btn_confirm.setVisibility(View.GONE);
				}
				holder.btn_apprise.setVisibility(View.GONE);
				holder.btn_handler.setVisibility(View.GONE);
				holder.layout_status.setVisibility(View.GONE);
				holder.v_line.setVisibility(View.GONE);
			}
		}catch (Resources.NotFoundException ex){
			ex.printStackTrace();
		}

		// Passes "2" as for_order_detail, while product clicks pass "1" or "0".
		holder.btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCallback.confirm(position,"2");
				
			}
		});
		
		holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCallback.cancel(position);
			}
		});
		
		holder.btn_update_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCallback.update_price(position);
			}
		});

		holder.btn_apprise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCallback.apprise(position);
			}
		});

		holder.btn_handler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mCallback.handler(position);
			}
		});

		return convertView;
	}

	/**
	 * Holds only the product adapter of the most recently bound row, because each getView call
	 * replaces it.
	 */
	WholesaleOrderProductAdapter adapter;

	/**
	 * Ignores which product was clicked and reports the order's row position instead; it passes
	 * "1" for status "20" and "0" for any other status.
	 */
	public class MyOnItemClickListener implements AdapterView.OnItemClickListener{
		int position;
		String order_status_code;
		public MyOnItemClickListener(int position,String order_status_code){
			this.position = position;
			this.order_status_code = order_status_code;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(order_status_code.equals("20")){
				mCallback.confirm(this.position,"1");
			}else{
				mCallback.confirm(this.position,"0");
			}
		}
	}

	/**
	 * Every method receives the row position in this adapter's data, which the implementer
	 * resolves against that list.
	 */
	public interface WholesaleOrderCallback {
		void confirm(int position,String for_order_detail);
		void cancel(int position);
		void update_price(int position);
		void apprise(int position);
		void handler(int position);					// 处理

	}
	
	/**
	 * Filled once when a row view is inflated, then reused through the view tag.
	 */
	private class ViewHolder {
		TextView tv_name, tv_state,tv_address, tv_addressee,tv_phone,
		tv_totalcount,tv_totalprise,tv_warehouse,tv_current_point;

		ImageView iv_warehouse ;
		
		Button btn_confirm, btn_cancel,btn_update_price,btn_apprise,btn_handler;
		MyListView lv_products;

		LinearLayout lla_information;
		LinearLayout lla_processed;
		LinearLayout layout_status;
		View v_line;
	}
}
