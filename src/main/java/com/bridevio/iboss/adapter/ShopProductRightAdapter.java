/*
 * Shows each CategoryRightInfo's title with a mark drawn from its isSelected flag. Rows reuse
 * their views through a ViewHolder tag.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CategoryRightInfo;

/**
 * 右侧分类：标题和选中标记。The screen implements CallbackRight to flip a row's isSelected.
 */
public class ShopProductRightAdapter extends BaseListAdapter<CategoryRightInfo> {

	/**
	 * Implemented by the screen. The adapter itself only reads isSelected, so after a flip the
	 * list has to be redrawn before the mark changes.
	 */
	public interface CallbackRight {
		void onClick(int position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_product_right, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CategoryRightInfo info = data.get(position);
		holder.tv_title.setText(info.title);
		// The image is set in both cases, so a recycled row drops its old mark.
		holder.img_select.setImageResource(info.isSelected ? R.drawable.select_pre : R.drawable.select_nol);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		ImageView img_select;
	}
}
