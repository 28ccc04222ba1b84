/*
 * Binds IbossSearchGoodsResults.Product_list items into item_product_list rows with a title, a
 * price, an optional struck-through second price, a store name and an image. Views are inflated
 * and cached in a ViewHolder once per row, and every field is rebound on each getView call using
 * data and inflater from BaseListAdapter.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.IbossSearchGoodsResults;
import com.bridevio.iboss.universial.BridevioImageLoader;

// 商品列表 adapter
public class ProductListAdapter extends BaseListAdapter<IbossSearchGoodsResults.Product_list> {



    Context mContext;

    public ProductListAdapter(Context context) {
        super();
        this.mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder =null;

        if (convertView==null){

            convertView=inflater.inflate(R.layout.item_product_list,null);
            holder=new ViewHolder();

            holder.tv_product_desc= (TextView) convertView.findViewById(R.id.tv_product_desc);
            holder.tv_product_price= (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tv_shop_name= (TextView) convertView.findViewById(R.id.tv_shop_name);

            holder.tv_product_price_pre= (TextView) convertView.findViewById(R.id.tv_product_price_pre);

            // Set once on creation; the paint keeps the strike-through flag when the row is
            // reused.
            holder.tv_product_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.img_product= (ImageView) convertView.findViewById(R.id.img_product);

            convertView.setTag(holder);

        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        //赋值
        holder.tv_product_desc.setText(data.get(position).product_title);

        holder.tv_product_price.setText("￥"+data.get(position).price);
        // This check compares against "" with equals, and both fields must differ from "" for the
        // struck line to show. Example: discount_price "80" with origin_price "" hides it, while
        // "80" with "100" shows "￥80".
        if (!"".equals(data.get(position).discount_price)&&!"".equals(data.get(position).origin_price)){

            holder.tv_product_price_pre.setVisibility(View.VISIBLE);
            holder.tv_product_price_pre.setText("￥"+data.get(position).discount_price);

        }else {

            // Reset here so a recycled row does not keep the previous item's second price.
            holder.tv_product_price_pre.setVisibility(View.GONE);
        }

        holder.tv_shop_name.setText(data.get(position).store_name);
        BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).img_url,holder.img_product);

        return convertView;
    }

    private class ViewHolder{

        ImageView img_product;
        TextView tv_product_desc;
        TextView tv_product_price;
        TextView tv_product_price_pre;

        TextView tv_shop_name;
    }
}
