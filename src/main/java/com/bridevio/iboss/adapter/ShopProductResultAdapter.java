/*
 * Lists product search results with a tappable selection marker, keeping a true/false flag per
 * list position and reporting each tap through Callback. Flags are seeded false for every product
 * given to the constructor. getView colours the marker from the flag, and a tap toggles it before
 * notifying the callback.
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

public class ShopProductResultAdapter extends BaseAdapter{
	Context context;
	ArrayList<ShopProductInfo> datas;
	private HashMap<Integer,Boolean> boolmap = new HashMap<>();
	Callback callback;
	public ShopProductResultAdapter(Context context,ArrayList<ShopProductInfo> datas) {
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
			convertView = View.inflate(context, R.layout.item_shop_search, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			// The marker is made visible once, when the row is created; recycled rows keep that
			// state.
			holder.img_select.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopProductInfo info = datas.get(position);
		holder.tv_title.setText(""+info.name);
		// Both colour branches are needed because a recycled row may still carry another
		// position's colour.
		if(boolmap.get(position)){
			holder.img_select.setBackgroundColor(context.getResources().getColor(R.color.red));
		}else{
			holder.img_select.setBackgroundColor(context.getResources().getColor(R.color.blue));
		}
		// Rebinding the listener on each call keeps the captured final position in step with row
		// recycling. The callback must be set before any tap.
		holder.img_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolmap.put(position, !boolmap.get(position));
				callback.onClick(position);
			}
		});
		return convertView;
	}
	private class ViewHolder{
		TextView tv_title;
		ImageView img_select;
	}
	
	public interface Callback{
		public abstract void onClick(int position);
	}
	public void setCallback(Callback callback){
		this.callback = callback;
	}
}
