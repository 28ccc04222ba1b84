/*
 * Renders a brand list grouped by letter. Each row shows brand_name and brand_logo through
 * BridevioImageLoader, and a catalog header with first_char appears on the first row and on each
 * row whose first_char differs from the previous item's. Every call inflates a new row and ignores
 * convertView, so no view state carries over from an earlier row.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ProductBrand;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class ProductBrandGroupAdapter extends BaseListAdapter<ProductBrand> {

    Context context;
    ProductBrandChildAdapter adapter;

    public ProductBrandGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_brand_group, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_catalog = (TextView) view
                .findViewById(R.id.tv_province_catalog);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.img_logo = (ImageView) view.findViewById(R.id.img_logo);
        ProductBrand chain = data.get(position);
        if (position == 0) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText("" + chain.first_char);
            holder.tv_name.setText("" + chain.brand_name);
            BridevioImageLoader.getLoaer(context).displayImage(
                    chain.brand_logo, holder.img_logo);
        } else {
            // Each letter gets a single header only when data is ordered by first_char. For
            // first_char values A, A, B, headers show at positions 0 and 2. first_char must be
            // non-null here, since equals is called on it.
            if (chain.first_char.equals(data.get(position - 1).first_char)) {
                holder.tv_catalog.setVisibility(View.GONE);
            } else {
                holder.tv_catalog.setVisibility(View.VISIBLE);
                holder.tv_catalog.setText("" + chain.first_char);
            }
            holder.tv_name.setText("" + chain.brand_name);
            BossHttpBase.LOG("----afafafdsf ----" + chain.brand_logo);
            BridevioImageLoader.getLoaer(context).displayImage(
                    chain.brand_logo, holder.img_logo);

            holder.tv_catalog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

        }

        return view;
    }

    private class ViewHolder {
        TextView tv_catalog; // 某个字母对应的分类
        TextView tv_name; // 品牌名称
        ImageView img_logo;// logo
    }


}
