/*
 * Base for adapters that turn an index into a text row for the wheel. Subclasses supply the item
 * count and the text, and getItem inflates the row layout, finds its text view and fills it.
 * Indices out of range yield null, which the wheel shows as blank rows.
 */
package com.bridevio.iboss.view.timepicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器：每项由itemResource布局生成，其中itemTextResource的TextView显示getItemText的文字。
 * itemTextResource为0时整个布局就是TextView。
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Returning null instead of throwing lets callers ask for rows past either end.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A view that is passed in is reused; only a null one makes the adapter inflate a new row,
        // which is not attached to parent.
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With a text resource id of 0, the row's root must itself be a TextView, or the cast
        // fails.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        return convertView;
    }
}
