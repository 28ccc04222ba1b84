/*
 * Shows refund progress steps as rows of a message and a time, with two images forming a timeline.
 * The first image marks whether this step has a time. The second links to the next step and
 * depends on both this row's time and the next row's time. The last row hides the link image.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleRefundDetails;

public class WholesaleRefundDetailsStateAdapter extends BaseListAdapter<WholesaleRefundDetails.RefundGuide> {
	
	Context context;
	
	public WholesaleRefundDetailsStateAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		WholesaleRefundDetails.RefundGuide items = data.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wholesale_refund_details_state, parent, false);
			holder = new ViewHolder();
			holder.tv_refund_guide_msg = (TextView) convertView.findViewById(R.id.tv_refund_guide_msg);
			holder.tv_buyer_apply = (TextView) convertView.findViewById(R.id.tv_buyer_apply);
			holder.im_refund_speed1 = (ImageView) convertView.findViewById(R.id.im_refund_speed1);
			holder.im_refund_speed2 = (ImageView) convertView.findViewById(R.id.im_refund_speed2);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_refund_guide_msg.setText(items.getRefund_guide_msg());
		holder.tv_buyer_apply.setText(items.getTime());
		
		// Offset to the following step; every time must be non-null, since equalsIgnoreCase is
		// called on it.
		int plus = 1 ;
		// Worked example with times "a", "b", "": row 0 gets speed1 and speed2, row 1 gets speed1
		// and speed4, and row 2 gets speed3 with the link hidden.
		if(position + plus < data.size()){
			if(! items.getTime().equalsIgnoreCase("")){
				if( data.get(position + plus).getTime().equalsIgnoreCase("")){
					holder.im_refund_speed1.setImageResource(R.drawable.refund_speed1);
					holder.im_refund_speed2.setImageResource(R.drawable.refund_speed4);
					holder.im_refund_speed2.setVisibility(View.VISIBLE);
				}else{
					holder.im_refund_speed1.setImageResource(R.drawable.refund_speed1);
					holder.im_refund_speed2.setImageResource(R.drawable.refund_speed2);
					holder.im_refund_speed2.setVisibility(View.VISIBLE);
				}
			}else{
				holder.im_refund_speed1.setImageResource(R.drawable.refund_speed3);
				holder.im_refund_speed2.setImageResource(R.drawable.refund_speed4);
				holder.im_refund_speed2.setVisibility(View.VISIBLE);
			}
		}else{
			// Last step: only the marker is chosen, and the link image is hidden because no step
			// follows.
			if(! items.getTime().equalsIgnoreCase("")){
				holder.im_refund_speed1.setImageResource(R.drawable.refund_speed1);
				holder.im_refund_speed2.setVisibility(View.GONE);
			} else {
				holder.im_refund_speed1.setImageResource(R.drawable.refund_speed3);
				holder.im_refund_speed2.setVisibility(View.GONE);
			}
		}
		
		
		return convertView;
	}
	
	/**
	 * Filled once per inflated row and reused through the view tag.
	 */
	private class ViewHolder {
		TextView tv_refund_guide_msg,tv_buyer_apply;
		ImageView im_refund_speed1,im_refund_speed2;
	}
}
