/*
 * First step of choosing a car model: lists brands by name under first_char headers. The rows are
 * the brands list of the CarBrands object given to the constructor.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CarBrands;

/**
 * 车型选择第一步：品牌列表，每组首字母前显示字母标题
 */
public class CarBrandsFirstAdapter extends BaseListAdapter<CarBrands.Brands> {

	public CarBrandsFirstAdapter(Context context, CarBrands mCarBrands) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The brands list itself is kept, not copied, so later changes to it show once
		// notifyDataSetChanged is called.
		this.data = mCarBrands.brands;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_brands_first, parent, false);
			holder = new ViewHolder();
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarBrands.Brands brand = data.get(position);
		// The header shows where first_char differs from the row before.
		if (position == 0 || !brand.first_char.equals(data.get(position - 1).first_char)) {
			// Example: first_char values A, A, B show headers on rows 0 and 2 only. So brands
			// sorted by first_char get one header per letter, while unsorted ones repeat a letter.
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(brand.first_char);
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
		holder.tv_name.setText(brand.name);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_catalog;
		TextView tv_name;
	}
}
