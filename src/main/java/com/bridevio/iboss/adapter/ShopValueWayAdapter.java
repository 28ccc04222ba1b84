/*
 * Edits a list of shipping-fee rules in place: each row shows a rule's area and four editable
 * numbers, and edits are written straight back into the ShipWay objects. TextWatchers are attached
 * once per created row and write to whichever ShipWay the row's holder currently points at. Delete
 * and area taps are passed to the ShopValueWayCallback with the row position. The unit labels
 * depend on the price type given to the constructor.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShipWay;

import java.util.List;

public class ShopValueWayAdapter extends BaseAdapter {

	Context context;
	ShopValueWayCallback mCallback;
	List<ShipWay> data;
	private String mPriceType = "";

	public ShopValueWayAdapter(Context context, ShopValueWayCallback callback, List<ShipWay> data, String priceType) {
		this.context = context;
		this.mCallback = callback;
		this.data = data;
		this.mPriceType = priceType;
	}

	/**
	 * Returns the add-button layout for the last position (which, with one item, is also position
	 * 0) and the plain layout for every other position.
	 */
	protected int getItemLayout(int position) {

		if (data.size() == 1) {
			return R.layout.item_shop_value_way_add;
		} else {
			if (position == data.size() - 1) {
				return R.layout.item_shop_value_way_add;
			} else {
				return R.layout.item_shop_value_way;
			}
		}
	}
	
	/**
	 * Swaps the backing list reference; the list view picks up the new rows only after
	 * notifyDataSetChanged is called.
	 */
	public void update (List<ShipWay> list) {
		this.data = list;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_value_way_slip,
					null);
			holder = new ViewHolder();
			holder.layout_area = (RelativeLayout) convertView.findViewById(R.id.layout_area);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_provincearea);
			holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.ed1 = (EditText) convertView.findViewById(R.id.ed_1);
			holder.ed2 = (EditText) convertView.findViewById(R.id.ed_2);
			holder.ed3 = (EditText) convertView.findViewById(R.id.ed_3);
			holder.ed4 = (EditText) convertView.findViewById(R.id.ed_4);
			holder.btn_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
			// Watchers are added only when the row is created, since adding them on every bind
			// would stack duplicates on recycled EditTexts.
			holder.ed1.addTextChangedListener(watcher(holder, 1));
			holder.ed2.addTextChangedListener(watcher(holder, 2));
			holder.ed3.addTextChangedListener(watcher(holder, 3));
			holder.ed4.addTextChangedListener(watcher(holder, 4));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.delete(position);
			}
		});

		holder.layout_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.selectArea(position);
			}
		});
		ShipWay sw = data.get(position);
		// A null or empty template name falls back to the placeholder area label.
		holder.tv_area.setText(sw.tpl_name != null && !sw.tpl_name.equals("") ? sw.tpl_name : "区域");
		// Clearing item first makes the watchers return early while the fields are filled. This
		// stops this row's values from being written into the ShipWay a recycled row last showed.
		// Binding sw afterwards routes user edits to the current rule.
		holder.item = null;
		holder.ed1.setText(sw.first_piece);
		holder.ed2.setText(sw.first_price);
		holder.ed3.setText(sw.step_piece);
		holder.ed4.setText(sw.step_price);
		holder.item = sw;

		// Weight labels are the default. "pic" switches to pieces and "vol" to cubic metres, and
		// any other or null type keeps the weight labels.
		holder.tv_1.setText("kg内");
		holder.tv_2.setText("kg");
		if ("pic".equals(mPriceType)) {
			holder.tv_1.setText("件内");
			holder.tv_2.setText("件");
		} else if ("wei".equals(mPriceType)) {
			holder.tv_1.setText("kg内");
			holder.tv_2.setText("kg");
		} else if ("vol".equals(mPriceType)) {
			holder.tv_1.setText("m³内");
			holder.tv_2.setText("m³");
		}

		return convertView;
	}

	private class ViewHolder {
		LinearLayout layout_add_way;
		ImageView btn_delete;
		EditText ed1, ed2, ed3, ed4;
		RelativeLayout layout_area;
		TextView tv_1, tv_2, tv_area;
		ShipWay item;
	}

	private TextWatcher watcher(final ViewHolder holder, final int field) {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				ShipWay sw = holder.item;
				if (sw == null) {
					return;
				}
				String v = s.toString();
				// Fields 1 to 3 map to first_piece, first_price and step_piece; anything else, in
				// practice 4, goes to step_price.
				switch (field) {
				case 1: sw.first_piece = v; break;
				case 2: sw.first_price = v; break;
				case 3: sw.step_piece = v; break;
				default: sw.step_price = v; break;
				}
			}
		};
	}

	public interface ShopValueWayCallback {
		public abstract void delete(int position);

		public abstract void selectArea(int position);
	}

	
	
}
