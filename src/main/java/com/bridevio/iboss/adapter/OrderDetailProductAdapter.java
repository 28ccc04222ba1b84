/*
 * Lists the products of one order's detail. Each row shows the name, the price, the discount price
 * struck through when it differs, the spec and quantity, the product image, and a refund status
 * button shown only when a status text exists. The divider is hidden on the last row. Every refund
 * button shares one listener, which opens a dialog saying the feature is not supported in the app
 * and must be handled on the merchant management platform.
 */
package com.bridevio.iboss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 订单详情 商品列表
 */
public class OrderDetailProductAdapter extends BaseListAdapter<OrderDetail.OrderList.ProductInOrder> {

	boolean type=true;
	Context context;
	public OrderDetailProductAdapter(Context context,boolean type){
		this.context=context;
		this.type=type;
	}
	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// getView follows the usual adapter pattern: the holder is created and stored as a tag on
		// the first inflate and taken back from the tag on recycled rows.
		final OrderDetail.OrderList.ProductInOrder product = data.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.item_product_inorder_detail,
					viewGroup,false);
			holder = new ViewHolder();
			holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
			holder.tv_format = (TextView) view.findViewById(R.id.tv_format);
			holder. tv_prize = (TextView) view.findViewById(R.id.tv_prise);
			holder.tv_cost_prise =  (TextView) view.findViewById(R.id.tv_cost_prise);
			holder.tv_line =  (TextView) view.findViewById(R.id.tv_line);
			holder.tmp=(TextView) view.findViewById(R.id.tmp);
			holder.shop_img=(ImageView) view.findViewById(R.id.shop_img) ;
			holder.btn_refund_statu=(Button) view.findViewById(R.id.btn_refund_statu) ;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_product_name.setText(product.goods_name);
		holder.tv_prize.setText("￥"+product.goods_price);
		holder.tv_cost_prise.setText("￥"+product.goods_discount_price);
		// setPaintFlags replaces the view's paint flags with the strike-through flag alone.
		holder.tv_cost_prise.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// This is a plain string comparison: "99" against "120" shows ￥120 struck through, "99"
		// against "99" hides it, and "99" against "99.0" still shows it.
		if(!(product.goods_price.equals(product.goods_discount_price)))
		{
			holder.tv_cost_prise.setVisibility(View.VISIBLE);
		}
		else
			holder.tv_cost_prise.setVisibility(View.GONE);
		// Rows between items keep their divider, and only the final row drops it, so no line
		// trails the list.
		if(position == getCount()-1){
			holder.tv_line.setVisibility(View.GONE);
		}else{
			holder.tv_line.setVisibility(View.VISIBLE);
		}

		// Without a spec, only the quantity is shown, for example "  x2".
		if(TextUtils.isEmpty(product.goods_spec))
			holder.tmp.setText( "  x"+product.goods_num);

		else {
			SpannableString ss= new SpannableString("商品规格:" + product.goods_spec+"  x"+product.goods_num);
			// The span from 0 to 5 covers exactly the five characters of "商品规格:", so only the
			// label is greyed; for example, spec L with quantity 2 reads "商品规格:L  x2".
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hui999)),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//括号内的数字分别表示要着色的字符的起始和终止位置
			holder.tmp.setText(ss);
		}
		BridevioImageLoader.getLoaer(context.getApplicationContext()).displayImage(product.goods_img, holder.shop_img);
		if(TextUtils.isEmpty(product.goods_refund_status_formated)){
			holder.btn_refund_statu.setVisibility(View.GONE);
		}else{
			holder.btn_refund_statu.setVisibility(View.VISIBLE);
			holder.btn_refund_statu.setText(product.goods_refund_status_formated);
		}
		// The same listener instance is set on every row, so a tap does not depend on the row's
		// position.
		holder.btn_refund_statu.setOnClickListener(listener);
		return view;
	}
	/**
	 * Created once per adapter; it builds a new dialog on every tap, using the tapped view's
	 * context.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DefaultDialog dialog = new DefaultDialog(v.getContext());
			dialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
			dialog.setYesColor("#EC4A58");
			dialog.setTip("", "很抱歉！暂不支持此功能,请移至枫车商城商户管理平台处理，谢谢", "", "确定");
			dialog.show();
		}
	};

	private class ViewHolder {
		Button btn_refund_statu;
		TextView tv_product_name;
		TextView tv_format;
		TextView tmp;
		TextView tv_prize;// 展示价
		TextView tv_cost_prise;// 原价
		TextView tv_line;
		ImageView  shop_img;

	}
}
