/*
 * Backs an Android list view with a list of Entity objects, leaving only getView to subclasses.
 * The count, item lookup and row id all read the held list. setData swaps in a new list and tells
 * the attached view to redraw.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.bridevio.iboss.activity.fcchatting.bean.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 Entity 列表为数据的列表适配器，子类只写 getView
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts as an empty list and is never set to null, so getCount and getItem never meet a null
     * list, even when the constructor gets null.
     */
    protected List<? extends Entity> mDatas = new ArrayList<Entity>();

    public BaseObjectListAdapter(Context context, List<? extends Entity> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (datas != null) {
            mDatas = datas;
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so the same entity gets a new id if it moves in the
        // list.
        return position;
    }

    /**
     * 换成新的数据并刷新
     */
    public void setData(List<? extends Entity> datas) {
        // A null list is replaced with an empty one, keeping the non-null rule that getCount
        // relies on.
        mDatas = datas == null ? new ArrayList<Entity>() : datas;
        notifyDataSetChanged();
    }
}
