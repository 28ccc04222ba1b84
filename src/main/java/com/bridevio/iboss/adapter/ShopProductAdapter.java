package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShopProductInfo;

/**
 * The brand header above a row depends on the row before it, so the list order sets the grouping.
 */
public class ShopProductAdapter extends BaseListAdapter<ShopProductInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_shop_product, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_shop_catalog = (TextView) convertView.findViewById(R.id.tv_shop_catalog);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ShopProductInfo spi = data.get(position);
		holder.tv_title.setText(spi.name);
		// The header shows on the first row, and otherwise only when the previous row's pinpai
		// differs from this row's. Both values must be non-null. Visibility is set in every
		// branch because rows are recycled.
		if (position == 0) {
			holder.tv_shop_catalog.setVisibility(View.VISIBLE);
			holder.tv_shop_catalog.setText(""+spi.pinpai);
		}else{
			if (data.get(position - 1).pinpai.equals(spi.pinpai)) {
				holder.tv_shop_catalog.setVisibility(View.GONE);
			}else{
				holder.tv_shop_catalog.setVisibility(View.VISIBLE);
				holder.tv_shop_catalog.setText(""+spi.pinpai);
			}
		}
		return convertView;
	}
	
	
	private class ViewHolder{
		TextView tv_title,tv_shop_catalog;
	}

}
