/*
 * Shows only the car brands that have at least one selected model, each row listing the brand name
 * above a nested list of its selected models. The constructor flattens the brand, series and model
 * tree into the caller's list of maps. Each map holds a title, a selected flag kept as the string
 * "true" or "false", and that brand's selected models. Brands left unselected are then removed,
 * and getView reads the remaining maps.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CarBrands;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CarBrandsAdapter extends BaseAdapter {

	Context context;
	CarBrandsInsideAdapter insideAdapter;
	CarBrands mCarBrands;
	/**
	 * The constructor replaces this with the caller's list, which analyse clears and refills, so
	 * the caller sees the same contents.
	 */
	ArrayList<HashMap<String, Object>> list = new ArrayList<>();


	public CarBrandsAdapter(Context context, CarBrands mCarBrands, ArrayList<HashMap<String, Object>> list) {
		super();
		this.context = context;
		this.mCarBrands = mCarBrands;
		this.list = list;
		analyse();
	}
	/**
	 * 解析数据
	 */
	void analyse(){
		list.clear();
		// Map i is appended before its models are scanned, so list.get(i) below refers to this
		// brand's map. Unselected brands are removed only after the loop, which keeps these
		// indices aligned.
		for (int i = 0; i < mCarBrands.brands.size(); i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("title", mCarBrands.brands.get(i).name);
			map.put("isSelected", "false");
			ArrayList<HashMap<String, Object>> obj = new ArrayList<>();
			map.put("obj", obj);
			list.add(map);
			for (int j = 0; j < mCarBrands.brands.get(i).series.size(); j++) {
				for (int k = 0; k < mCarBrands.brands.get(i).series.get(j).models.size(); k++) {
					// Each selected model marks its brand as selected in the CarBrands object and
					// adds a name-and-id map to the brand's obj list. A brand with selected models
					// in two series gets both.
					if(((CarBrands.Brands.Serie.Model)mCarBrands.brands.get(i).series.get(j).models.get(k)).Selected){
						mCarBrands.brands.get(i).isSelected = true;
						list.get(i).put("isSelected", "true");

						ArrayList<HashMap<String, Object>> obj2 = (ArrayList<HashMap<String, Object>>) list.get
								(i).get("obj");
						HashMap<String, Object> modelmap = new HashMap<>();
						modelmap.put("name", ((CarBrands.Brands.Serie.Model) mCarBrands.brands.get(i).series.get(j).models.get(k)).name);
						modelmap.put("id", ((CarBrands.Brands.Serie.Model) mCarBrands.brands.get(i).series.get(j).models.get(k)).id);
						obj2.add(modelmap);
					}
				}
			}
		}

		// Removing through the iterator drops unselected brands while iterating. For example, with
		// brands A, B and C where only B has a selected model, one row remains.
		Iterator ip = list.iterator();
		while(ip.hasNext()){
			HashMap<String, Object> hm = (HashMap<String, Object>)ip.next();
			if(hm.get("isSelected").equals("false")){
				ip.remove();
			}

		}
	};
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_car_brands, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.lv_inside = (MyListView) convertView.findViewById(R.id.lv_inside);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		holder.tv_name.setText((String)list.get(position).get("title"));
		ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) list.get(position).get("obj");
		// A new inside adapter is built on every bind, so the field ends up holding only the one
		// for the most recently bound row.
		insideAdapter = new CarBrandsInsideAdapter(context);
		insideAdapter.update(data);
		holder.lv_inside.setAdapter(insideAdapter);

		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		MyListView lv_inside;

	}

}
