/*
 * Binds refund (退单) settlement records to list rows, using the same holder-in-tag recycling as the
 * other settle adapters but with a layout that adds a refund number column. Each call reads the
 * record at the given position from the inherited data list. It then fills the order number,
 * refund number, request time, refund time and amount.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Settle_Records;

import java.util.ArrayList;

/**
 *	退单
 */
public class SettleRecordAdapter5Item extends BaseListAdapter<Settle_Records.Record> {

    public SettleRecordAdapter5Item(ArrayList<Settle_Records.Record> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder5 holder;
        if (convertView == null) {
            holder = new ViewHolder5();
            convertView = inflater.inflate(R.layout.item_settle_record5_, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv_5);
            holder.tv_3_down = (TextView) convertView.findViewById(R.id.tv_3_down);
            holder.tv_4_down = (TextView) convertView.findViewById(R.id.tv_4_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder5) convertView.getTag();
        }
        Settle_Records.Record item = data.get(position);
        holder.tv1.setText(item.order_num);
        holder.tv2.setText(item.refund_num);
        // Each timestamp is cut at index 11: the first 11 characters fill tv3 or tv4, and
        // characters 11–18 fill the matching _down view. return_ask_time and return_time therefore
        // need at least 19 characters.
        holder.tv3.setText(item.return_ask_time.subSequence(0, 11));
        holder.tv4.setText(item.return_time.subSequence(0, 11));
        holder.tv_3_down.setText(item.return_ask_time.subSequence(11, 19));
        holder.tv_4_down.setText(item.return_time.subSequence(11, 19));
        // The amount is shown as-is after a yuan sign; no formatting or rounding is applied here.
        holder.tv5.setText("¥" + item.amount);
        return convertView;
    }

    private class ViewHolder5 {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv_3_down;
        TextView tv_4_down;
    }


}
