/*
 * Gives lists backed by the message database a reload cycle. A subclass supplies loadData.
 * notifyChange, run directly or through onChanged when the store reports a change, swaps in the
 * new list, refreshes the view and then calls the optional listener.
 */
package com.bridevio.iboss.chatting.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.bridevio.iboss.chatting.db.IMessageSqlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本机消息库读数据的列表适配器：消息变化时重新读出并告诉界面
 */
public abstract class CCPListAdapter<T> extends BaseAdapter implements IMessageSqlManager.OnMessageChange {

    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }

    protected Context mContext;
    /**
     * Starts empty, so getCount is 0 until the first notifyChange. loadData must return a non-null
     * list, since getCount calls size on it.
     */
    protected List<T> mData = new ArrayList<>();
    private OnListAdapterCallBackListener mCallBackListener;

    public CCPListAdapter(Context context, OnListAdapterCallBackListener listener) {
        mContext = context;
        mCallBackListener = listener;
    }

    /**
     * 读出列表的数据
     */
    protected abstract List<T> loadData();

    /**
     * 重新读出数据并刷新
     */
    public void notifyChange() {
        mData = loadData();
        notifyDataSetChanged();
        if (mCallBackListener != null) {
            mCallBackListener.OnListAdapterCallBack();
        }
    }

    @Override
    public void onChanged(String sessionId) {
        // The session id is ignored, and any change reloads the whole list.
        notifyChange();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
