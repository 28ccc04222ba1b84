/*
 * Shows products with a selection marker whose background comes from a per-position flag map, and
 * reports taps on the marker to a caller-supplied Callback. The constructor seeds one false flag
 * for each product present at that time. getView reads the flag to pick the colour, and a tap
 * flips the flag and then calls the callback with the row position.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShopProductInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopExpressAdapter extends BaseAdapter{
	Context context;
	ArrayList<ShopProductInfo> datas;
	/**
	 * Keyed by list position rather than by product, so the flags follow positions. getView
	 * unboxes the value, so every displayed position needs an entry.
	 */
	private HashMap<Integer,Boolean> boolmap = new HashMap<>();
	Callback callback;
	public ShopExpressAdapter(Context context,ArrayList<ShopProductInfo> datas) {
		this.context = context;
		this.datas = datas;
		for(int i = 0 ; i < datas.size() ; i++){
			boolmap.put(i, false);
		}
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_product_express, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_prise = (TextView) convertView.findViewById(R.id.tv_prise);
			holder.tv_sellcount = (TextView) convertView.findViewById(R.id.tv_sellcount);
			holder.tv_store_count = (TextView)convertView.findViewById(R.id.tv_store_count);
			holder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
			holder.shop_img = (ImageView)convertView.findViewById(R.id.shop_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopProductInfo spi = datas.get(position);
		holder.tv_name.setText(spi.name);
		// Red marks a flagged row and blue an unflagged one; both branches set the colour because
		// rows are recycled.
		if(boolmap.get(position)){
			holder.img_selected.setBackgroundColor(context.getResources().getColor(R.color.red));
		}else{
			holder.img_selected.setBackgroundColor(context.getResources().getColor(R.color.blue));
		}
		// The listener is replaced on every bind so the captured position matches the current row.
		// setCallback must have been called before the first tap.
		holder.img_selected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolmap.put(position, !boolmap.get(position));
				callback.onClick(position);
			}
		});
		return convertView;
	}
	private class ViewHolder{
		TextView tv_name,tv_prise,tv_sellcount,tv_store_count;
		ImageView img_selected,shop_img;
	}
	
	public interface Callback{
		public abstract void onClick(int position);
	}
	public void setCallback(Callback callback){
		this.callback = callback;
	}
}
