/*
 * Groups courier companies by initial. Each row shows a group's first_char and a nested
 * ExpressSecondAdapter list of its companies, and a tap on a company goes to the ExpressCallBack.
 * The SectionIndexer methods convert between a letter's char value and a group position.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Express;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;

/**
 * 物流公司分组列表：每行是一个首字母分组，组内公司列在内嵌列表里，点公司交给ExpressCallBack。
 * 字母索引条按分组的first_char跳转。
 */
public class ExpressAdapter extends BaseListAdapter<Express.ExpressSecondList> implements SectionIndexer {

	/**
	 * Set through setExpressCallBack. It must be set before any company is tapped, because the
	 * click handler calls it directly.
	 */
	ExpressCallBack mCallBack;

	public interface ExpressCallBack {
		void Click(Express.ExpressSecondList.ExpressInfo data);
	}

	public ExpressAdapter(Context context, ArrayList<Express.ExpressSecondList> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public void setExpressCallBack(ExpressCallBack mCallBack) {
		this.mCallBack = mCallBack;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_express, parent, false);
			holder = new ViewHolder();
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.lv_express = (MyListView) convertView.findViewById(R.id.lv_express);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Express.ExpressSecondList group = data.get(position);
		holder.tv_catalog.setText(group.first_char);
		// A new nested adapter is built on each draw, so a recycled row shows this group's
		// companies and not the previous group's.
		holder.lv_express.setAdapter(new ExpressSecondAdapter(context, group.express_data));
		holder.lv_express.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position here indexes the tapped company inside group.express_data, the same
				// list the nested adapter draws.
				mCallBack.Click(group.express_data.get(position));
			}
		});
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * section is the letter's char value; the first group whose first_char starts with it, or -1.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < data.size(); i++) {
			// Only the upper-cased first character is compared. Example: section 'B' (value 66)
			// matches the first group whose first_char begins with "b" or "B". With no match, -1
			// is returned.
			if (data.get(i).first_char.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the char value of the group's first character, with its case unchanged. An empty
		// first_char throws StringIndexOutOfBoundsException here and in the loop above.
		return data.get(position).first_char.charAt(0);
	}

	private class ViewHolder {
		TextView tv_catalog;
		MyListView lv_express;
	}
}
