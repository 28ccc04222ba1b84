package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Provinces to pick several of, under letter headers. A province starts selected when its code is
 * in idStr; a tap goes to ProvinceCallback.select, which toggles it through Select.
 */
public class ProvinceSelectAdapter extends BaseAdapter implements SectionIndexer {

	LayoutInflater inflater;
	String[] provinceName;
	ProvinceCallback mCallback;
	/**
	 * One flag per row, in the order of provinceName.
	 */
	ArrayList<Boolean> selectList = new ArrayList<Boolean>();

	public interface ProvinceCallback {
		void select(int pos);
	}

	public ProvinceSelectAdapter(Context context, String[] provinceName, String[] provinceCode,
			String[] idStr, ProvinceCallback callback) {
		this.inflater = LayoutInflater.from(context);
		this.provinceName = provinceName;
		this.mCallback = callback;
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
	public int getCount() {
		return provinceName.length;
	}

	@Override
	public Object getItem(int position) {
		return provinceName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_province_select, parent, false);
			holder = new ViewHolder();
			holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_province_catalog);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_province.setText(provinceName[position]);
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(String.valueOf((char) section));
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
		holder.img_select.setImageResource(selectList.get(position) ? R.drawable.select_pre : R.drawable.select_nol);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.select(position);
			}
		});
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < provinceName.length; i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The upper-case first letter of the name's pinyin, or '#' when it is no letter.
	 */
	@Override
	public int getSectionForPosition(int position) {
		char letter = Character.toUpperCase(CharacterParser.getInstance().getSelling(provinceName[position]).charAt(0));
		return letter >= 'A' && letter <= 'Z' ? letter : '#';
	}

	private class ViewHolder {
		TextView tv_province;
		TextView tv_catalog;
		ImageView img_select;
	}
}
