/*
 * Backs a list of spec rows, each with four text fields and a delete icon, drawn from a
 * caller-owned list of ProductSpec. The adapter only displays that list; a delete tap is passed to
 * ChildCallback.del with the row position, and the caller must change the list and refresh the
 * adapter.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ProductSpec;

import java.util.ArrayList;

public class AddProductSizeChildAdapter extends BaseAdapter {
	Context context;
	ChildCallback mChildCallback;
	ArrayList<ProductSpec> mDatasource;

	@Override
	public int getCount() {
		return mDatasource.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatasource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public AddProductSizeChildAdapter(Context context,
			ChildCallback mChildCallback,
			ArrayList<ProductSpec> mDatasource) {
		this.mChildCallback = mChildCallback;
		// The list is kept by reference, so changes the caller makes show up after the next
		// notifyDataSetChanged.
		this.mDatasource = mDatasource;
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once when inflated and kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_add_product_child, null);
			holder = new ViewHolder();
			holder.et_size1 = (EditText) convertView
					.findViewById(R.id.et_size1);
			holder.et_size2 = (EditText) convertView
					.findViewById(R.id.et_size2);
			holder.et_size3 = (EditText) convertView
					.findViewById(R.id.et_size3);
			holder.et_size4 = (EditText) convertView
					.findViewById(R.id.et_size4);
			holder.img_delate = (ImageView) convertView
					.findViewById(R.id.img_delate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The delete icon is hidden only when the list holds exactly one row, so that last row
		// cannot be removed; with two or more rows every row shows it.
		if (position == 0 && mDatasource.size() == 1) {
			holder.img_delate.setVisibility(View.GONE);
		} else {
			holder.img_delate.setVisibility(View.VISIBLE);
		}
		// Text is rewritten from the model on every bind; edits typed into the fields are not
		// written back to ProductSpec here.
		holder.et_size1.setText(mDatasource.get(position).et1);
		holder.et_size2.setText(mDatasource.get(position).et2);
		holder.et_size3.setText(mDatasource.get(position).et3);
		holder.et_size4.setText(mDatasource.get(position).et4);
		// A new listener is set on every bind, so a recycled view reports the position it
		// currently shows rather than the one it was created for.
		holder.img_delate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mChildCallback.del(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView img_delate;
		EditText et_size1;
		EditText et_size2;
		EditText et_size3;
		EditText et_size4;
	}

	public interface ChildCallback {
		public void del(int position);
	}
}
