package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the list adapters: holds the rows in data and the inflater the screen hands in through
 * setLayoutInflater. Subclasses write only getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;

	protected List<T> data = new ArrayList<T>();

	protected LayoutInflater inflater;

	public void setLayoutInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Keeps the caller's list itself, not a copy, and redraws the rows.
	 */
	public void update(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * The rows become the map's values.
	 */
	public void update(Map<String, T> data) {
		this.data = new ArrayList<T>(data.values());
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
