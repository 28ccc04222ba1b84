/*
 * Second step of choosing a car model: each row is one series with its name and a nested list of
 * its models. Tapping a model flips its Selected flag in the shared series data, and that flag
 * drives the mark the nested ModelAdapter draws.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CarBrands;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;

/**
 * 车型选择第二步：一个品牌的车系，每个车系下列出车型，点车型切换其选中状态
 */
public class CarBrandsSecondAdapter extends BaseListAdapter<CarBrands.Brands.Serie> {

	public CarBrandsSecondAdapter(Context context, ArrayList<CarBrands.Brands.Serie> series) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The caller's list is kept as it is, so the caller can read the flipped Selected flags.
		this.data = series;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_brands, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.lv_inside = (MyListView) convertView.findViewById(R.id.lv_inside);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CarBrands.Brands.Serie serie = data.get(position);
		holder.tv_name.setText(serie.name);
		// A new ModelAdapter is built on every draw, recycled rows included, so the nested list
		// shows this position's series rather than the one the row last held.
		final ModelAdapter modelAdapter = new ModelAdapter();
		modelAdapter.update(serie.models);
		holder.lv_inside.setAdapter(modelAdapter);
		holder.lv_inside.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here position is the tapped model within the series, which shadows the outer row
				// position. The final serie ties the listener to this row's series.
				CarBrands.Brands.Serie.Model model = serie.models.get(position);
				model.Selected = !model.Selected;
				modelAdapter.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		MyListView lv_inside;
	}

	/**
	 * 车型行：名称和选中标记
	 */
	private class ModelAdapter extends BaseListAdapter<CarBrands.Brands.Serie.Model> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Uses the outer adapter's inflater, because nothing ever calls setLayoutInflater
				// on this private inner adapter.
				convertView = CarBrandsSecondAdapter.this.inflater.inflate(R.layout.item_car_brands_model, parent, false);
			}
			CarBrands.Brands.Serie.Model model = data.get(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(model.name);
			((ImageView) convertView.findViewById(R.id.img_select))
					.setImageResource(model.Selected ? R.drawable.select_pre : R.drawable.select_nol);
			return convertView;
		}
	}
}
