/*
 * Shows shipping templates in a list, one row per template with its name and a "default template"
 * tag. Rows are inflated once and their text views are cached in a tag holder for reuse.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ExpressMuban;

public class ExpressMubanAdapter extends BaseListAdapter<ExpressMuban.Trans_Mode> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout parameters from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.item_express_muban, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_custom = (TextView) convertView
					.findViewById(R.id.tv_custom);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExpressMuban.Trans_Mode bean = data.get(position);
		holder.name.setText(bean.tpl_name);
		// The tag is blank when is_default is null or "0". Any other value shows the text "默认模板".
		if(bean.is_default!=null)
		{
			holder.tv_custom.setText(bean.is_default.equals("0")?"":"默认模板");
		}else
		{
			holder.tv_custom.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		ImageView img_select;
		TextView tv_custom;
	}
}
