/*
 * Lists the models of one brand, held as maps, reading only the "name" entry of each. The
 * constructor sets the inflater, and the rows come in through update.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

import java.util.HashMap;

/**
 * The selected models of one brand; each map holds the model's "name" and "id".
 */
public class CarBrandsInsideAdapter extends BaseListAdapter<HashMap<String, Object>> {

	public CarBrandsInsideAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_brands_inside, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// The text view itself is stored as the tag, so a recycled row needs no lookup.
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		// A value under "name" that is not a String fails the cast with a ClassCastException.
		tv_name.setText((String) data.get(position).get("name"));
		return convertView;
	}
}
