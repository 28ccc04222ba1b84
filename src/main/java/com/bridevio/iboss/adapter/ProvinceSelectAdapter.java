package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridevio.iboss.activity.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Provinces to pick several of, under letter headers as in ProvinceAdapter. A province starts
 * selected when its code is in idStr; a tap goes to ProvinceCallback.select, which toggles it
 * through Select.
 */
public class ProvinceSelectAdapter extends ProvinceAdapter {

	/**
	 * One flag per row, in the order of provinceName.
	 */
	ArrayList<Boolean> selectList = new ArrayList<Boolean>();

	public ProvinceSelectAdapter(Context context, String[] provinceName, String[] provinceCode,
			String[] idStr, ProvinceCallback callback) {
		super(context, provinceName, callback, R.layout.item_province_select);
		for (int i = 0; i < provinceName.length; i++) {
			selectList.add(Arrays.asList(idStr).contains(provinceCode[i]));
		}
	}

	public ArrayList<Boolean> getSelectList() {
		return selectList;
	}

	public void Select(int pos) {
		selectList.set(pos, !selectList.get(pos));
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		((ImageView) convertView.findViewById(R.id.img_select)).setImageResource(selectList.get(position) ? R.drawable.select_pre : R.drawable.select_nol);
		return convertView;
	}
}
