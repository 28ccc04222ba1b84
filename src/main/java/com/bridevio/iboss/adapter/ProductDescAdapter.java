/*
 * Binds each Goods_desc in data to a grid cell: the icon URL goes to BridevioImageLoader and the
 * text goes to tv_desc. Cells are recycled through a ViewHolder kept in the view tag, so
 * findViewById runs only when a cell is first inflated.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.IbossProductDetails;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 商品简介网格：每格一个图标和说明文字
 */
public class ProductDescAdapter extends BaseListAdapter<IbossProductDetails.Goods_desc> {

    /**
     * Used only to get the shared image loader in getView, and set once in the constructor.
     */
    Context mContext;

    public ProductDescAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_desc, parent, false);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IbossProductDetails.Goods_desc desc = data.get(position);
        // Icon and text are set on every call, for new and recycled cells alike, so a reused cell
        // never keeps the previous item's icon or text.
        BridevioImageLoader.getLoaer(mContext).displayImage(desc.icon, holder.img_icon);
        holder.tv_desc.setText(desc.desc);
        return convertView;
    }

    private class ViewHolder {
        ImageView img_icon;
        TextView tv_desc;
    }
}
