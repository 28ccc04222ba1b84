/*
 * Binds IbossSearchGoodsResults.Product_list items into item_product_grid cells that show a title,
 * a price, an optional struck-through second price and a product image. getView inflates the cell
 * and caches its views in a Viewholdertwo on first use, then rebinds all fields on each call using
 * data and inflater from BaseListAdapter.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.IbossSearchGoodsResults;
import com.bridevio.iboss.universial.BridevioImageLoader;

//商品网格 adapter
public class ProductGridTwoAdapter extends BaseListAdapter<IbossSearchGoodsResults.Product_list>  {

    Context mContext;

    public ProductGridTwoAdapter(Context context) {
        super();
        this.mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Viewholdertwo holder=null;

        if (convertView==null){

            convertView=inflater.inflate(R.layout.item_product_grid,null);

            holder=new Viewholdertwo();

            holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price= (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price_pre= (TextView) convertView.findViewById(R.id.tv_price_pre);
            // The strike-through is set once when the view is created, and the paint keeps the
            // flag when the cell is recycled.
            holder.tv_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.img_product= (ImageView) convertView.findViewById(R.id.img_product);
            convertView.setTag(holder);

        }else {
            holder= (Viewholdertwo) convertView.getTag();
        }

        //设值
        holder.tv_title.setText(data.get(position).product_title);
        holder.tv_price.setText("￥" + data.get(position).price);
        // TextUtils.isEmpty treats null and the empty string alike, so the second line shows only
        // when both discount_price and origin_price hold text. origin_price is only checked;
        // discount_price is the value shown. Example: discount_price "99" with origin_price "120"
        // shows "￥99".
        if (!TextUtils.isEmpty(data.get(position).discount_price)&&!TextUtils.isEmpty(data.get(position).origin_price)) {
            holder.tv_price_pre.setVisibility(View.VISIBLE);
            holder.tv_price_pre.setText("￥" + data.get(position).discount_price);

        } else {
            // Hiding it here stops a recycled cell from keeping the previous item's second price.
            holder.tv_price_pre.setVisibility(View.GONE);
        }

        BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).img_url,holder.img_product);
        return convertView;
    }
    private class Viewholdertwo{

        ImageView img_product;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_pre;
    }
}
