package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Return_Info;

/**
 * 退货信息列表。Return_Info has no fields yet, so each row is a blank item_returninfo row.
 */
public class ReturninfoAdapter extends BaseListAdapter<Return_Info> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_returninfo, parent, false);
		}
		return convertView;
	}
}
