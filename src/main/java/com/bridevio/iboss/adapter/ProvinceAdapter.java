package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.utils.CharacterParser;

/**
 * Province names, sorted by pinyin, under letter headers. A tap on a row goes to
 * ProvinceCallback.select with the row position; the side bar jumps by letter through
 * SectionIndexer.
 */
public class ProvinceAdapter extends BaseAdapter implements SectionIndexer {

	LayoutInflater inflater;
	String[] provinceName;
	ProvinceCallback mCallback;
	int layout = R.layout.item_province;

	public interface ProvinceCallback {
		void select(int position);
	}

	public ProvinceAdapter(Context context, String[] provinceName, ProvinceCallback callback) {
		this.inflater = LayoutInflater.from(context);
		this.provinceName = provinceName;
		this.mCallback = callback;
	}

	/**
	 * The same list in another row layout, which holds tv_province and tv_province_catalog too.
	 */
	ProvinceAdapter(Context context, String[] provinceName, ProvinceCallback callback, int layout) {
		this(context, provinceName, callback);
		this.layout = layout;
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
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_province_catalog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_province.setText(provinceName[position]);
		// The header shows on the first row of each letter.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(String.valueOf((char) section));
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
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
	}
}
