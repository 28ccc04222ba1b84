package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.IbossShopForDetails;

/**
 * Shows the shop's product categories with the item_province row layout, as CityAdapter shows
 * cities.
 */
public class CityAdapterCopy extends BaseListAdapter<IbossShopForDetails.Type> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_province, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_province);
            holder.tv_head = (TextView) convertView.findViewById(R.id.tv_province_catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IbossShopForDetails.Type type = data.get(position);
        holder.tv_title.setText(type.name);
        holder.tv_head.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_head;
    }
}
