/*
 * Lists shop categories by name and shows a check image beside those whose isSelected flag is set,
 * reusing rows through a tagged holder.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Category_Info;

public class CategoryinfoAdapter extends BaseListAdapter<Category_Info.Shop_Category> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout parameters in the row's XML
            // are not applied.
            convertView = inflater.inflate(R.layout.item_shop_catmanage, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
            holder.rla_main = (RelativeLayout) convertView.findViewById(R.id.rla_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category_Info.Shop_Category info = data.get(position);
        // Visibility is set in both cases because a recycled row may still show the previous
        // category's mark.
        if (info.isSelected) {
            holder.img_selected.setVisibility(View.VISIBLE);
        } else
            holder.img_selected.setVisibility(View.GONE);
        // Appending an empty string converts the name to text, so a null name shows as the word
        // null.
        holder.tv_title.setText(info.cate_name + "");
        return convertView;
    }


    private class ViewHolder {
        TextView tv_title;
        ImageView img_selected;
        RelativeLayout rla_main;
    }
}
