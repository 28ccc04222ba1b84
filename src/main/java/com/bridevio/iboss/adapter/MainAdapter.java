/*
 * Fills a grid or list of main-menu entries, each with an icon, a label from a string resource and
 * a red unread badge. update() swaps in a new list and redraws. Rows reuse a tag holder.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MainAdapterInfo;
import com.bridevio.iboss.utils.compresshelper.StringUtil;

import java.util.ArrayList;

public class MainAdapter extends BaseListAdapter
{

	LayoutInflater mInflater;

	Context mContext;

	public MainAdapter(Context _context)
	{
		mContext = _context;
		mInflater = LayoutInflater.from(mContext);

	}

	public void update( ArrayList<MainAdapterInfo> data)
	{
		// The caller's list itself is kept, not a copy, so later changes to it show on the next
		// redraw.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the MainAdapterInfo; callers must read the entry from data.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_main, parent, false);
			holder.mImg = convertView.findViewById(R.id.mImage);
			holder.mTxt = convertView.findViewById(R.id.mText);
			holder.redPoint = convertView.findViewById(R.id.v_point);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		MainAdapterInfo bean = (MainAdapterInfo) data.get(position);
		// The badge is hidden first, so a recycled row does not keep an old count. It is shown
		// only when unreadCount is above 0.
		holder.redPoint.setVisibility(View.INVISIBLE);
		holder.mImg.setImageResource(bean.imgResId);
		// tvResId is a boxed string resource id. It is unboxed for setText(int), so a null value
		// throws NullPointerException.
		holder.mTxt.setText(bean.tvResId.intValue());
		if(bean.unreadCount > 0) {
			holder.redPoint.setVisibility(View.VISIBLE);
			int tct = bean.unreadCount;
			StringUtil.setCount(holder.redPoint, tct);
		}
		return convertView;
	}

	static class ViewHolder
	{
		ImageView mImg;
		TextView mTxt;
		TextView redPoint;
	}
}
