/*
 * Binds each comment of a refund to a list row with an avatar, a name, the comment text and at
 * most one picture. Views are looked up once per inflated row and reused through a ViewHolder in
 * the tag. Images load through the shared image loader using the application context.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.OrderRefund;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class OrderRefundMessageAdapter extends BaseListAdapter <OrderRefund.CommentList>{

	Context context;

	public OrderRefundMessageAdapter(Context context) {
		this.context = context;

	}

	private class ViewHolder {
		ImageView im_message_icon,im_message_content;
		TextView tv_message_name,tv_message_title;
		RatingBar rb_star;


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated without a parent, so the layout_ attributes on its root from XML
			// are not applied.
			convertView = inflater.inflate(R.layout.item_refund_message, null);
			holder = new ViewHolder();
			holder.im_message_icon= (ImageView) convertView.findViewById(R.id.im_message_icon);
			holder.tv_message_name=(TextView) convertView.findViewById(R.id.tv_message_name);
			holder.rb_star= (RatingBar) convertView.findViewById(R.id.rb_star);
			holder.tv_message_title=(TextView) convertView.findViewById(R.id.tv_message_title);
			holder.im_message_content=(ImageView) convertView.findViewById(R.id.im_message_content);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		OrderRefund.CommentList orderRefundComment= data.get(position);
		BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(orderRefundComment.avatar, holder.im_message_icon);
		holder.tv_message_name.setText(orderRefundComment.name);
		holder.tv_message_title.setText(orderRefundComment.comment);
		// Only the first picture is shown, and img must not be null. Clearing the drawable when
		// there is no picture stops a reused row from still showing the previous comment's
		// picture.
		if (orderRefundComment.img.size()>0){
			BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(orderRefundComment.img.get(0), holder.im_message_content);
		} else {
			holder.im_message_content.setImageDrawable(null);
		}
		return convertView;
	}

	public void setCallbacl(OrdersAdapter.OrderCallback callbac) {
	}

}
