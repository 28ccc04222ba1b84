/*
 * Lists the brands of one letter group with name and logo, reusing the group row layout with its
 * letter header hidden.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ProductBrand;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * The brands of one letter group: name and logo, without the letter header.
 */
public class ProductBrandChildAdapter extends BaseListAdapter<ProductBrand> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_brand_group, null);
        view.findViewById(R.id.tv_province_catalog).setVisibility(View.GONE);
        ProductBrand brand = data.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(brand.brand_name);
        // The image loader is taken from the parent's context, so this adapter needs no context of
        // its own. Only the inflater has to be set.
        BridevioImageLoader.getLoaer(parent.getContext()).displayImage(brand.brand_logo,
                (ImageView) view.findViewById(R.id.img_logo));
        return view;
    }
}
