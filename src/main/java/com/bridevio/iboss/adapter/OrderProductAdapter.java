/*
 * Binds each product of an order to a recycled list row, showing its name, price, quantity line,
 * image, an optional arrow and an optional refund status. Rows are reused through a ViewHolder
 * kept in the view tag. The two flags given at construction decide whether the arrow shows and
 * whether the refund status is touched at all.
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
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class OrderProductAdapter extends BaseListAdapter<Order.OrderList.ProductInOrder> {

	Context context;
	/**
	 * When true, each row shows the right arrow. When false, the arrow is INVISIBLE, so it still
	 * takes up its space.
	 */
	boolean type;
	/**
	 * When this is 4, rows never touch the refund-status view.
	 */
	private int mOrderType;

	public OrderProductAdapter(Context context, boolean type, int mOrderType) {
		this.context = context;
		this.type = type;
		this.mOrderType = mOrderType;
	}

	private class ViewHolder {
		TextView tv_product_name, tv_format, tv_prize, tmp_1;
		ImageView shop_img, im_arrow;
		TextView tv_refund_statu;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// data and inflater come from BaseListAdapter, and position must lie within data.
		Order.OrderList.ProductInOrder product = (Order.OrderList.ProductInOrder) data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product_inorder, parent, false);
			holder = new ViewHolder();
			holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.tv_format = (TextView) convertView.findViewById(R.id.tv_format);
			holder.tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);
			holder.tmp_1 = (TextView) convertView.findViewById(R.id.tmp_1);
			holder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
			holder.im_arrow = (ImageView) convertView.findViewById(R.id.im_arrow);
			holder.tv_refund_statu = (TextView) convertView.findViewById(R.id.tv_refund_statu);
			// The holder is stored in the tag so that a recycled view skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.tv_product_name.setText(product.goods_name);
		holder.tv_prize.setText("￥" + product.goods_price );
		// Without a spec, only the count is shown; for example, goods_num 3 gives X3.
		if (TextUtils.isEmpty(product.goods_spec)) {
			holder.tmp_1.setText("X" + product.goods_num);
		} else {
			SpannableString ss = new SpannableString("商品规格:"+product.goods_spec+"  x"+product.goods_num);
			// The span from 0 to 5 covers only the five-character label before the spec. For spec
			// L and count 2, only the label turns grey and "L  x2" keeps the default color.
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hui999)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.tmp_1.setText(ss);
		}
		
		BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.goods_img,
				holder.shop_img, BridevioImageLoader.options(context));

		if(type){
			holder.im_arrow.setImageResource(R.drawable.ic_right);
			holder.im_arrow.setVisibility(View.VISIBLE);
		}else{
			holder.im_arrow.setVisibility(View.INVISIBLE);
		}

		if (mOrderType != 4) {
			if (TextUtils.isEmpty(product.goods_refund_status_formated)) {
				holder.tv_refund_statu.setVisibility(View.GONE);
			} else {
				holder.tv_refund_statu.setVisibility(View.VISIBLE);
				holder.tv_refund_statu.setText(product.goods_refund_status_formated);
			}
		}
		
		return convertView;
	}

}
