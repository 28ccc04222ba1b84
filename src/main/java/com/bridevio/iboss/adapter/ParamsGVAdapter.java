/*
 * Fills a grid of product parameters, with each cell showing a PopOneList's name and its chosen
 * value from getName_2. The cells come from update, and the inflater from setLayoutInflater.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.PopOneList;

/**
 * 商品参数网格：参数名(name)和所选的值(name_2)
 */
public class ParamsGVAdapter extends BaseListAdapter<PopOneList> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell caches both text views in a holder. A recycled cell reuses them, and both
		// texts are overwritten on every draw.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_params_gv, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PopOneList param = data.get(position);
		holder.tv_name.setText(param.getName());
		holder.tv_value.setText(param.getName_2());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_value;
	}
}
