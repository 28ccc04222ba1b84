/*
 * Binds RevenueBusiness.ListBean entries into revenue rows through BasicAdapter. It passes the
 * buyer name, a type text, the date and the price to holder.setText by view id.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.basic.BasicAdapter;
import com.bridevio.iboss.adapter.basic.BasicVHolder;
import com.bridevio.iboss.entity.RevenueBusiness;

import java.util.List;

/**
 * 收益
 */
public class RevenueAdapter extends BasicAdapter<RevenueBusiness.ListBean> {
    public RevenueAdapter(Context context, List<RevenueBusiness.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Sets the tv_type mode. 1, the default, joins order_type and order_status with a dash, so "A"
     * and "B" give "A-B"; any other value shows order_status alone. setType does not refresh rows
     * that are already bound.
     */
    private int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, List<RevenueBusiness.ListBean> list, BasicVHolder holder) {
        RevenueBusiness.ListBean listBean = list.get(position);
        holder.setText(R.id.tv_name, listBean.buyer_name);
        if (type == 1) {
            holder.setText(R.id.tv_type, listBean.order_type + "-" + listBean.order_status);
        } else {
            holder.setText(R.id.tv_type, listBean.order_status);
        }
        holder.setText(R.id.tv_time, listBean.date);
        holder.setText(R.id.tv_price, listBean.price);
    }
}
