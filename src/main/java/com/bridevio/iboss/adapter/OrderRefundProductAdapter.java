/*
 * Binds each refund goods entry to a list row, loading its image and showing its goods name in the
 * details view. Rows are reused through a ViewHolder kept in the view tag, so the lookups run only
 * when a row is first inflated.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.OrderRefund;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class OrderRefundProductAdapter extends BaseListAdapter <OrderRefund.GoodsInfo>{

	Context context;

	public OrderRefundProductAdapter(Context context) {
		this.context = context;

	}

	private class ViewHolder {
		TextView tv_product_name,tv_product_details,tv_product_number;
		ImageView im_product_icon;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, so the layout_ attributes on the row's root
			// are ignored.
			convertView = inflater.inflate(R.layout.item_refund_product, null);
			holder = new ViewHolder();
			holder.im_product_icon= (ImageView) convertView.findViewById(R.id.im_product_icon);
			holder.tv_product_details= (TextView) convertView.findViewById(R.id.tv_product_details);
			holder.tv_product_name= (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.tv_product_number= (TextView) convertView.findViewById(R.id.tv_product_number);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		OrderRefund.GoodsInfo orderRefundProduct= data.get(position);
		// The image is requested on every bind, including for reused rows, so the view always
		// follows the current item.
		BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(orderRefundProduct.img, holder.im_product_icon);
		holder.tv_product_details.setText(orderRefundProduct.goods_name);

		return convertView;
	}

	public void setCallbacl(OrdersAdapter.OrderCallback callbac) {
	}

}
