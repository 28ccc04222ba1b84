/*
 * Backs a list view with a generic data list: each new row inflates one item layout and gets a
 * BasicVHolder stored as its tag, while a recycled row gets its holder back from that tag. Every
 * row is then passed to the subclass's bindView along with the holder. updata swaps in a new list
 * and refreshes the view, but appendData only grows the current list.
 */
package com.bridevio.iboss.adapter.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {


    private Context context;

    private List<T> datas;

    /**
     * item的布局id
     */
    private int layoutResId;

    /**
     * Receives the whole list rather than one item, so implementations index it with position
     * themselves.
     */
    public abstract void bindView(int position, View convertView,
                                  ViewGroup parent,  List<T> datas,
                                  BasicVHolder holder);

    private LayoutInflater inflater;

    public BasicAdapter(Context context, List<T> datas, int layoutResId) {
        this.context = context;
        this.datas = datas;
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view shows nothing instead of failing in
        // getCount.
        if(datas != null && datas.size() >0){
            return datas.size();
        }else{
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BasicVHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(layoutResId, null);
            holder = new BasicVHolder(convertView);
            // The holder is kept as the row's tag so the reuse branch below can recover it;
            // anything else that overwrites this tag would make that cast fail.
            convertView.setTag(holder);
        }else{
            holder = (BasicVHolder) convertView.getTag();
        }
        bindView(position, convertView, parent, datas, holder);
        return convertView;
    }

    protected LayoutInflater getLayoutInflater(){
        return inflater;
    }

    protected int getLayoutResId(){
        return layoutResId;
    }

    public void updata(List<T> datas){
        // Keeps the caller's list reference, not a copy, then tells the list view to rebind every
        // visible row.
        this.datas = datas;
        notifyDataSetChanged();
    }
    public List<T> getDates(){
        return datas;
    }
    public void appendData(List<T> list){
        // Adds into the current list in place without calling notifyDataSetChanged, so callers
        // must notify themselves, and the list must be non-null and modifiable.
        datas.addAll(list);
    }

    public Context getContext(){
        return context;
    }
}
