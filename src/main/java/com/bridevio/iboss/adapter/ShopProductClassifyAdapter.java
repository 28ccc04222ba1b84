/*
 * Builds one row per module: a type title, a more link, and one goods view per entry added into
 * ll_goods. Taps go to ProductCallBack with the module position, plus the goods index for a
 * product, so the screen can look both up in its own data.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.IbossShopForDetails;
import com.bridevio.iboss.universial.BridevioImageLoader;

/**
 * 店铺首页的商品模块：每行一个分类标题和它的商品。点“更多”打开该分类的商品列表，点商品打开详情。
 */
public class ShopProductClassifyAdapter extends BaseListAdapter<IbossShopForDetails.Modle> {

    Context mContext;
    /**
     * Must be set through setCallBack before any tap, since both listeners call it without a null
     * check.
     */
    ProductCallBack mCallBack;

    public interface ProductCallBack {
        void toProductDetail(int module_pos, int pro_pos);

        void toProductList(int pos);
    }

    public ShopProductClassifyAdapter(Context context) {
        mContext = context;
    }

    public void setCallBack(ProductCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, because goods are
        // appended to ll_goods. A recycled row would keep the previous module's goods and then
        // gain more.
        View view = inflater.inflate(R.layout.item_shop_product_classify, parent, false);
        IbossShopForDetails.Modle module = data.get(position);
        ((TextView) view.findViewById(R.id.tv_type)).setText(module.goods_type);
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.toProductList(position);
            }
        });
        LinearLayout ll_goods = (LinearLayout) view.findViewById(R.id.ll_goods);
        for (int i = 0; i < module.goods_list.size(); i++) {
            // Copied into a final local so that each listener keeps its own index rather than the
            // loop variable.
            final int pro_pos = i;
            IbossShopForDetails.Modle.Goods goods = module.goods_list.get(i);
            View item = inflater.inflate(R.layout.item_shop_product_classify_goods, ll_goods, false);
            // Image, name and price are bound for each goods entry. The price is shown as "¥"
            // followed by the field as it stands, so a price of 12.5 gives "¥12.5".
            BridevioImageLoader.getLoaer(mContext).displayImage(goods.goods_image,
                    (ImageView) item.findViewById(R.id.img_goods));
            ((TextView) item.findViewById(R.id.tv_goods_name)).setText(goods.goods_description);
            ((TextView) item.findViewById(R.id.tv_goods_price)).setText("¥" + goods.price);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.toProductDetail(position, pro_pos);
                }
            });
            ll_goods.addView(item);
        }
        return view;
    }
}
