/*
 * Shows each product category through one shared CityAdapter. On each draw it hands over this
 * adapter's inflater, wraps the type's value and name in a one-item list, and has that adapter
 * build its position 0 into the recycled row.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bridevio.iboss.entity.IbossShopForDetails;
import com.bridevio.iboss.entity.PopOneList;

import java.util.Collections;

/**
 * Shows the shop's product categories by name in CityAdapter's rows.
 */
public class CityAdapterCopy extends BaseListAdapter<IbossShopForDetails.Type> {

    private final CityAdapter rows = new CityAdapter();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IbossShopForDetails.Type type = data.get(position);
        rows.setLayoutInflater(inflater);
        rows.update(Collections.singletonList(new PopOneList(type.value, type.name)));
        return rows.getView(0, convertView, parent);
    }
}
