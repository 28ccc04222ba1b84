/*
 * A popup list of order statuses that skips the first entry of the given list and reports the
 * chosen status to a Callback. setData copies the list, drops index 0 and feeds the rest to the
 * adapter. onItemClick adds 1 to the row position, so the number reported matches the index in the
 * list passed to setData.
 */
package com.bridevio.iboss.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderStatusAdapter;
import com.bridevio.iboss.entity.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Callback mCallback;

    public interface Callback {
        void statusSelect(int Status);
    }

    Context context;
    ListView lv_status;

    OrderStatusAdapter adapter;

    /**
     * Works on a copy, so the caller's list keeps its first element. The list must hold at least
     * one element, because remove(0) on an empty copy throws IndexOutOfBoundsException.
     */
    public void setData(List<OrderStatus> list) {
        ArrayList<OrderStatus> orderStatuses_temp = new ArrayList<OrderStatus>();
        orderStatuses_temp.addAll(list);
        orderStatuses_temp.remove(0);
        adapter.update(orderStatuses_temp);
        adapter.notifyDataSetChanged();
    }

    public OrderStatusPopWindow(Context context, Callback callback) {
        super(context);
        this.context = context;
        this.mCallback = callback;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popwindow_order_status, null);
        adapter = new OrderStatusAdapter();
        adapter.setLayoutInflater(inflater);

        lv_status = (ListView) v.findViewById(R.id.lv_status);
        lv_status.setAdapter(adapter);
        lv_status.setOnItemClickListener(this);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(v);
        // Wraps its content in width, unlike the full-width bottom popups.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the position back to the original indexing. For example, given a list of four,
        // the rows show entries 1 to 3, and tapping the first row (position 0) reports 1.
        mCallback.statusSelect(position + 1);
        dismiss();
    }
}
