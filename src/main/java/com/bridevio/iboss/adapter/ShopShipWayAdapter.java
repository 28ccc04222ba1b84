/*
 * Formats each ShipWay into a name and a default-fee rule. The rule's unit follows mPriceType,
 * which the screen sets before the list draws.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShipWay;

/**
 * 运送方式的默认运费：方式名称，以及首件(重、体积)和续件的运费。单位随计价方式。
 */
public class ShopShipWayAdapter extends BaseListAdapter<ShipWay> {

	/**
	 * Defaults to "pic", so units read 件 until setPriceType is called. Any value other than "pic"
	 * or "vol" gives kg.
	 */
	private String mPriceType = "pic";

	/**
	 * Does not refresh the list, so rows drawn earlier keep their old unit until they are drawn
	 * again.
	 */
	public void setPriceType(String priceType) {
		this.mPriceType = priceType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_ship_way, parent, false);
			holder = new ViewHolder();
			holder.tv_ship_type = (TextView) convertView.findViewById(R.id.tv_ship_type);
			holder.tv_rule = (TextView) convertView.findViewById(R.id.tv_rule);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShipWay sw = data.get(position);
		// An unknown ship_type code leaves the name blank.
		String way = "";
		if ("exp".equals(sw.ship_type)) {
			way = "快递";
		} else if ("ems".equals(sw.ship_type)) {
			way = "EMS";
		} else if ("reg".equals(sw.ship_type)) {
			way = "平邮";
		} else if ("lgt".equals(sw.ship_type)) {
			way = "物流";
		}
		// Weight units unless the price type says pieces or cubic meters, as in ShopValueWayAdapter.
		String unit = "kg";
		if ("pic".equals(mPriceType)) {
			unit = "件";
		} else if ("vol".equals(mPriceType)) {
			unit = "m³";
		}
		holder.tv_ship_type.setText(way);
		// For example, with "pic", first_piece 1, first_price 10, step_piece 1 and step_price 5
		// give "默认运费：1件内10元，每增加1件，增加运费5元".
		holder.tv_rule.setText("默认运费：" + sw.first_piece + unit + "内" + sw.first_price + "元，每增加"
				+ sw.step_piece + unit + "，增加运费" + sw.step_price + "元");
		return convertView;
	}

	private class ViewHolder {
		TextView tv_ship_type;
		TextView tv_rule;
	}
}
