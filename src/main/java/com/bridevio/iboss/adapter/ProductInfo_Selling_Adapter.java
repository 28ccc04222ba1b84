/*
 * Binds ProductInfo items into rows of the on-sale product list: name, price, sold and stock
 * counts, a date from getLast_time, the product image, and a shelf toggle whose label and icon
 * depend on getType. Taps on the edit, shelf and share areas go to the ProductInfo_SellingCallBack
 * given at construction. That same object also serves as the ProductManageActivity and the Context
 * used for resources and image loading.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.product.ProductManageActivity;
import com.bridevio.iboss.entity.ProductInfo;
import com.bridevio.iboss.universial.BridevioImageLoader;

import java.text.SimpleDateFormat;

//在售商品 adapter
public class ProductInfo_Selling_Adapter extends BaseListAdapter<ProductInfo> {

    /**
     * Receives the row actions. The same object is cast into mProductManage and mcontext.
     */
    ProductInfo_SellingCallBack mCallBack;
    Context mcontext;

    /**
     * The argument must be a ProductManageActivity, which is also a Context, or a cast throws
     * ClassCastException.
     */
    public ProductInfo_Selling_Adapter(ProductInfo_SellingCallBack mCallBack) {
        super();
        this.mCallBack = mCallBack;
        mProductManage = (ProductManageActivity) mCallBack;
        mcontext = (Context) mCallBack;
    }

    private ProductManageActivity mProductManage;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_productinfo_selling, null);

            holder = new ViewHolder();

            holder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
            holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);


            holder.tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);
            holder.tv_sellcount = (TextView) convertView.findViewById(R.id.tv_sellcount);
            holder.tv_store_count = (TextView) convertView.findViewById(R.id.tv_store_count);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.rl_preview = (RelativeLayout) convertView.findViewById(R.id.rl_preview);
            holder.rl_link = (RelativeLayout) convertView.findViewById(R.id.rl_link);

            holder.tv_offsell = (TextView) convertView.findViewById(R.id.tv_offsell);
            holder.rl_share = (RelativeLayout) convertView.findViewById(R.id.rl_share);//分享

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        //设置数据
        final ProductInfo info = data.get(position);

        holder.tv_product_name.setText(info.getProduct_name());

        holder.tv_prize.setText("¥" + info.getProduct_price());
        holder.tv_sellcount.setText("销量:" + info.getSold_amout());
        holder.tv_store_count.setText("库存:" + info.getStore_amount());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // getLast_time holds seconds as a string, and null or the literal text "null" leaves the
        // date blank. The seconds are multiplied by 1000 for SimpleDateFormat, and substring(0,10)
        // keeps only the yyyy-MM-dd part of the result, which is in the default time zone.
        if (info.getLast_time()!=null&&!info.getLast_time().equals("null")){

            String l = sdf.format(new Long(info.getLast_time()) * 1000);
            holder.tv_date.setText("" + l.substring(0,10));
        }else {
            holder.tv_date.setText("");
        }

        // Setting the placeholder first clears a recycled row's previous picture until the new
        // image loads.
        holder.shop_img.setImageResource(R.drawable.touming);

        BridevioImageLoader.getLoaer(mcontext.getApplicationContext()).displayImage(info.getProduct_img(),holder.shop_img, BridevioImageLoader.options(mcontext));


        // Only type "1" gets the off-shelf label and ic_xiajia. Every other value gets the
        // on-shelf label and ic_shangjia, placed left of the text.
        if (info.getType().equals("1")) {//1在售
            holder.tv_offsell.setText("下架");

            //设置下架图片
            Drawable drawable = mProductManage.getResources().getDrawable(R.drawable.ic_xiajia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_offsell.setCompoundDrawables(drawable, null, null, null);

        } else {
            holder.tv_offsell.setText("上架");


            //设置上架图片
            Drawable drawable = mProductManage.getResources().getDrawable(R.drawable.ic_shangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_offsell.setCompoundDrawables(drawable, null, null, null);
        }


        //编辑
        holder.rl_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Listeners are replaced on every bind and capture this call's info and position,
                // so a recycled row reports the item it currently shows.
                mCallBack.setEditor(info.getProduct_id());

            }
        });

        //上架/下架
        holder.rl_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback gets the row position and the type string as it was when the row
                // was bound.
                mCallBack.setShelves(position, info.getType());

            }
        });

        //分享
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCallBack.share(position);

            }
        });
        return convertView;
    }






    /**
     * setShelves receives the row position and current type, setEditor the product id, and share
     * the row position.
     */
    public interface ProductInfo_SellingCallBack {
        void setShelves(int position, String flag);

        void setEditor( String id);

        void share(int position);
    }

    private class ViewHolder {

        ImageView shop_img;

        TextView tv_product_name;
        TextView tv_prize;
        TextView tv_sellcount;
        TextView tv_store_count;
        TextView tv_date;

        TextView tv_offsell;//上架/下架

        RelativeLayout rl_share;

        RelativeLayout rl_preview;
        RelativeLayout rl_link;

    }
}
