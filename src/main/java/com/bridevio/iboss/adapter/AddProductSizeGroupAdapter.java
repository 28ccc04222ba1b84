/*
 * Lists groups of product specs. Each group row holds an add area and a nested MyListView bound to
 * the child adapter kept in the adapter field. A tap on the add area calls
 * AddProductSizeGroupCallback.add, while setData and notifyChild both refresh that child adapter.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ProductSpec;
import com.bridevio.iboss.view.MyListView;

import java.util.List;

public class AddProductSizeGroupAdapter extends
		BaseListAdapter<List<ProductSpec>> {

	private String str1;
	private String str2;
	AddProductSizeGroupCallback mCallback;
	AddProductSizeChildAdapter adapter;

	public interface AddProductSizeGroupCallback {
		void add();

		void del(int position);
	}

	/**
	 * Replaces the inherited data list and then refreshes the child adapter, not this group
	 * adapter.
	 */
	public void setData(List<List<ProductSpec>> data) {
		this.data = data;

		adapter.notifyDataSetChanged();
	}
	

	public void notifyChild() {
		adapter.notifyDataSetChanged();
	}

	public AddProductSizeGroupAdapter(AddProductSizeGroupCallback mCallback) {
		this.mCallback = mCallback;

	}

	@SuppressWarnings("null")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_add_product_group,
					null);

			holder = new ViewHolder();
			str1 = ((EditText) convertView.findViewById(R.id.ed1)).getText()
					.toString();
			str2 = ((EditText) convertView.findViewById(R.id.ed2)).getText()
					.toString();

			holder.layout_add_size = (LinearLayout) convertView
					.findViewById(R.id.layout_add_size);
			holder.lv_size = (MyListView) convertView
					.findViewById(R.id.lv_size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener takes no position, so the callback learns nothing about which group was
		// tapped.
		holder.layout_add_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.add();
			}
		});
		// Every group row is bound to the same adapter field whatever its position, so all nested
		// lists show the same child rows.
		holder.lv_size.setAdapter(adapter);
		return convertView;
	}

	private class ViewHolder {
		MyListView lv_size;
		LinearLayout layout_add_size;
	}
}
