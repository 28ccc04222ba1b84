/*
 * A bottom-sliding popup that lists PopOneList items through PopOneListAdapter and reports the
 * index of a tapped row to a Callback, then closes. The constructor inflates the layout, wires the
 * adapter, the list and the cancel button, and sizes the window. setData later replaces what the
 * adapter shows. The cancel button closes the window without calling back.
 */
package com.bridevio.iboss.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.PopOneListAdapter;
import com.bridevio.iboss.entity.PopOneList;

import java.util.ArrayList;
import java.util.List;

public class BottomListPopuWindow extends PopupWindow implements AdapterView.OnItemClickListener,View.OnClickListener{
    /**
     * Receives the zero-based row position. It is called without a null check, so a null callback
     * fails on the first item tap.
     */
    private Callback mCallback;

    public interface Callback {
        void pop_Select(int Status);
    }

    Context context;
    ListView list;

    private String city_name;
    private String provinces_name;
    Button btn_cancel;
    List<PopOneList> lists;

    PopOneListAdapter adapter;

    /**
     * Relies on the adapter created in the constructor. Positions reported later index into the
     * list passed here, and notifyDataSetChanged makes the ListView redraw its rows.
     */
    public void setData(List<PopOneList> lists){
        this.lists=lists;
        adapter.update(lists);
        adapter.notifyDataSetChanged();
    }

    public BottomListPopuWindow(Context context,Callback callback) {
        super(context);
        this.context=context;
        this.mCallback=callback;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popwindow_bottom_one_list,  null);
        adapter=new PopOneListAdapter();
        adapter.setLayoutInflater(inflater);
        list= (ListView) v.findViewById(R.id.lv_list);
        btn_cancel= (Button) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        lists=new ArrayList<PopOneList>();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setAnimationStyle(R.style.AnimBottom);
        // An ARGB color: alpha 0xb0 (176 of 255) over black, giving a dimmed backdrop.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setContentView(v);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With outside touch turned off, this flag does not close the window. An item tap and the
        // cancel button both close it through dismiss.
        setOutsideTouchable(false);
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping the third row passes 2. The callback runs before the window is
        // dismissed.
        mCallback.pop_Select(position);
        dismiss();
    }
}
