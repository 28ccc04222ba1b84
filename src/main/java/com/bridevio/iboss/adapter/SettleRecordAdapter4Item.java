/*
 * Binds settlement records to list rows for a list built on BaseListAdapter, which supplies the
 * data list and the inflater. getView creates a row and its ViewHolder4 once and caches the holder
 * in the view's tag. On later calls it reuses a recycled row and rebinds the order number, order
 * time, settle time and amount.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Settle_Records;

import java.util.ArrayList;

public class SettleRecordAdapter4Item extends BaseListAdapter<Settle_Records.Record> {

    public SettleRecordAdapter4Item(ArrayList<Settle_Records.Record> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder4 holder;
        if (convertView == null) {
            holder = new ViewHolder4();
            convertView = inflater.inflate(R.layout.item_settle_record4_, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
            holder.tv_2_down = (TextView) convertView.findViewById(R.id.tv_2_down);
            holder.tv_3_down = (TextView) convertView.findViewById(R.id.tv_3_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder4) convertView.getTag();
        }
        Settle_Records.Record item = data.get(position);
        holder.tv1.setText(item.order_num);
        // Each timestamp is split into two lines: characters 0–10 go to the upper view and
        // characters 11–18 to the lower one. order_time and order_settle_time must therefore hold
        // at least 19 characters, or subSequence throws.
        holder.tv2.setText(item.order_time.subSequence(0, 11));
        holder.tv_2_down.setText(item.order_time.subSequence(11, 19));
        holder.tv3.setText(item.order_settle_time.subSequence(0, 11));
        holder.tv_3_down.setText(item.order_settle_time.subSequence(11, 19));
        holder.tv4.setText("¥" + item.amount);
        return convertView;
    }

    private class ViewHolder4 {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv_2_down;
        TextView tv_3_down;
    }


}
