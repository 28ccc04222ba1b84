/*
 * Binds wholesale goods records to list rows and switches each row between a selection mode and an
 * edit/share mode. The host passed in as the callback is also cast to WholesaleGoodsActivity and
 * to Context, so it must be all three. The host sets type and administrateState and then refreshes
 * the list. getView reads both values on every row, and row taps flow back through setChoice, edit
 * and share.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleGoods;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.wholesale.WholesaleGoodsActivity;

/**
 * 批发商品列表的adapter
 *
 */
public class WholesaleGoods_Adapter extends BaseListAdapter<WholesaleGoods.GoodsLst> {


    mWholesaleGoods_SellingCallBack mCallBack;
    Context mcontext;
    private WholesaleGoodsActivity mProductManage;
    /**
     * Set through setType. A value of 0 hides the edit and share buttons whatever
     * administrateState says. Any other value leaves them to administrateState.
     */
    int type = 1;

    public WholesaleGoods_Adapter(mWholesaleGoods_SellingCallBack mCallBack) {
        this.mCallBack = mCallBack;
        mProductManage = (WholesaleGoodsActivity) mCallBack;
        mcontext = (Context) mCallBack;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // Views are looked up only when a row is first inflated. A recycled row reuses the holder
        // kept in its tag, so every field below must be set for every position.
        if (view == null) {
            view = inflater.inflate(R.layout.item_wholesale_goods, null);
            holder = new ViewHolder();
            holder.im_item_choice = (ImageView) view.findViewById(R.id.im_item_choice);
            holder.shop_img = (ImageView) view.findViewById(R.id.shop_img);//商品封面
            holder.tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);//商品名
            holder.tv_prize = (TextView) view.findViewById(R.id.tv_prize);//价格
            holder.tv_sellcount = (TextView) view.findViewById(R.id.tv_sellcount);//销量
            holder.tv_store_count = (TextView) view.findViewById(R.id.tv_store_count);//库存
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);//时间
            holder.btn_edit = (Button) view.findViewById(R.id.btn_edit);
            holder.im_share = (ImageView) view.findViewById(R.id.im_share);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
      final  WholesaleGoods.GoodsLst info = data.get(position);
        holder.tv_product_name.setText(info.getName());
        holder.tv_prize.setText("¥" + info.getPrize());
        holder.tv_sellcount.setText("销量:" + info.getSales().getWholesale_sales());
        holder.tv_store_count.setText("库存:" + info.getStock());
        // The placeholder is set before the image load so a recycled row does not keep showing the
        // previous item's cover while the new one arrives.
        holder.shop_img.setImageResource(R.drawable.touming);
        BridevioImageLoader.getLoaer(mcontext.getApplicationContext()).displayImage(info.getImg_url(),
                holder.shop_img, BridevioImageLoader.options(mcontext));
        // Keeps only the text before the first space, so "day time" shows "day". A null date
        // throws inside the try, and the catch passes the raw value to setText instead.
        try {
            String[] split = info.getDate().split(" ");
            holder.tv_date.setText(split[0]);
        } catch (Exception e) {
            holder.tv_date.setText(info.getDate());
        }
        // False means selection mode: the check icon reflects the item's isAdministrate flag and
        // edit/share are hidden. True hides the check icon and shows edit/share.
        if (!administrateState) {
            holder.im_item_choice.setVisibility(View.VISIBLE);
            holder.btn_edit.setVisibility(View.GONE);
            holder.im_share.setVisibility(View.GONE);
            if (info.isAdministrate()) {
                holder.im_item_choice.setImageResource(R.drawable.select_pre_msg_new);
            } else {
                holder.im_item_choice.setImageResource(R.drawable.select_nol_msg_new);
            }
        } else {
            holder.im_item_choice.setVisibility(View.GONE);
            holder.btn_edit.setVisibility(View.VISIBLE);
            holder.im_share.setVisibility(View.VISIBLE);
        }

        // Runs after the block above and overrides it, so with type 0 the edit and share buttons
        // stay hidden even in administrate state.
        if (type == 0) {
            holder.btn_edit.setVisibility(View.GONE);
            holder.im_share.setVisibility(View.GONE);
        } else if (administrateState) {
            holder.btn_edit.setVisibility(View.VISIBLE);
            holder.im_share.setVisibility(View.VISIBLE);
        }


        // Listeners are reattached on every bind so they capture this row's item and position, not
        // those the recycled view showed before.
        holder.im_item_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.isAdministrate()) {
                    info.setAdministrate(false);
                } else {
                    info.setAdministrate(true);
                }
                // The host is told about the flipped flag first. The list is then redrawn so the
                // check icon matches it.
                mCallBack.setChoice();
                notifyDataSetChanged();
            }
        });

        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.edit(position);
            }
        });
        holder.im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.share(position);
            }
        });
        return view;
    }

    /**
     * Defaults to false, so rows start in selection mode. Setting it does not refresh the list;
     * the caller has to.
     */
    boolean administrateState;

    public void setAdministrateState(boolean administrateState) {
        this.administrateState = administrateState;
    }

    private class ViewHolder {
        ImageView im_item_choice;
        TextView tv_date;
        TextView tv_product_name, tv_prize, tv_sellcount, tv_store_count;
        ImageView shop_img;
        Button btn_edit;
        ImageView im_share;
    }

    public interface mWholesaleGoods_SellingCallBack {
        void edit(int position);

        void share(int position);

        void setChoice();

    }

}
