/*
 * Binds each product review from the inherited data list into an item_product_commit row, reusing
 * the ViewHolderOne held in a recycled row's tag. Each bind fills in the reviewer's name, time and
 * text, and sets a rating icon next to the name from remark_status. It then loads the avatar and
 * up to five review images through BridevioImageLoader. Every branch either sets or clears what it
 * governs, so a recycled row shows no icon or image strip left over from its earlier item.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.h5activitys.RoundedImageView;
import com.bridevio.iboss.entity.IbossProductDetails;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class ProductDetailCommitAdapter extends BaseListAdapter<IbossProductDetails.Goods_remark_list> {
    Context mContext;

    public ProductDetailCommitAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolderOne holder;
        // Only a freshly inflated row runs findViewById. A recycled one gets its holder back from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_product_commit, null);
            holder = new ViewHolderOne();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.img_head = (RoundedImageView) view.findViewById(R.id.img_head);
            holder.img_tag1 = (ImageView) view.findViewById(R.id.img_tag1);
            holder.img_tag2 = (ImageView) view.findViewById(R.id.img_tag2);
            holder.img_tag3 = (ImageView) view.findViewById(R.id.img_tag3);
            holder.img_tag4 = (ImageView) view.findViewById(R.id.img_tag4);
            holder.img_tag5 = (ImageView) view.findViewById(R.id.img_tag5);
            holder.layout_img = (LinearLayout) view.findViewById(R.id.layout_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolderOne) view.getTag();
        }
        // customer_info and remark_content must be non-null for every item, because their fields
        // are read without checks.
        holder.tv_name.setText(data.get(position).customer_info.user_name);
        holder.tv_time.setText(data.get(position).remark_content.comment_time);
        holder.tv_content.setText(data.get(position).remark_content.comment_content);

        // remark_status "1", "2" and "3" each pick a different icon placed to the right of the
        // name. Any other value clears the name's drawables, so a reused row shows no icon.
        if ("1".equals(data.get(position).remark_content.remark_status)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.chaping);
            // setCompoundDrawables draws a drawable at its current bounds, so each icon first gets
            // bounds of its minimum size. Without this the bounds would be empty and the icon
            // would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else if ("2".equals(data.get(position).remark_content.remark_status)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zhongping);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else if ("3".equals(data.get(position).remark_content.remark_status)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.haoping);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        // The avatar URL is handed to the loader on every bind, reused rows included, so the head
        // image follows the current item.
        BridevioImageLoader.getLoaer(mContext).displayImage(
                data.get(position).customer_info.user_image, holder.img_head);

        // product_img must not be null. Each later slot checks the size before calling get, so a
        // list shorter than five never indexes past its end, and entries beyond the fifth are
        // ignored. Every slot is hidden first, so a missing or null entry leaves its slot hidden.
        if (data.get(position).remark_content.product_img.size() > 0) {
            // All five slots are hidden before any is shown, because a recycled row may still show
            // images from a longer list. With three entries, slots one to three become visible and
            // slots four and five stay hidden.
            holder.layout_img.setVisibility(View.VISIBLE);
            holder.img_tag1.setVisibility(View.GONE);
            holder.img_tag2.setVisibility(View.GONE);
            holder.img_tag3.setVisibility(View.GONE);
            holder.img_tag4.setVisibility(View.GONE);
            holder.img_tag5.setVisibility(View.GONE);
            // show every available image, up to five
            if (data.get(position).remark_content.product_img.get(0) != null) {
                BridevioImageLoader.getLoaer(mContext).displayImage(
                        data.get(position).remark_content.product_img.get(0), holder.img_tag1);
                holder.img_tag1.setVisibility(View.VISIBLE);
            }
            if (data.get(position).remark_content.product_img.size() > 1
                    && data.get(position).remark_content.product_img.get(1) != null) {
                BridevioImageLoader.getLoaer(mContext).displayImage(
                        data.get(position).remark_content.product_img.get(1), holder.img_tag2);
                holder.img_tag2.setVisibility(View.VISIBLE);
            }
            if (data.get(position).remark_content.product_img.size() > 2
                    && data.get(position).remark_content.product_img.get(2) != null) {
                BridevioImageLoader.getLoaer(mContext).displayImage(
                        data.get(position).remark_content.product_img.get(2), holder.img_tag3);
                holder.img_tag3.setVisibility(View.VISIBLE);
            }
            if (data.get(position).remark_content.product_img.size() > 3
                    && data.get(position).remark_content.product_img.get(3) != null) {
                BridevioImageLoader.getLoaer(mContext).displayImage(
                        data.get(position).remark_content.product_img.get(3), holder.img_tag4);
                holder.img_tag4.setVisibility(View.VISIBLE);
            }
            if (data.get(position).remark_content.product_img.size() > 4
                    && data.get(position).remark_content.product_img.get(4) != null) {
                BridevioImageLoader.getLoaer(mContext).displayImage(
                        data.get(position).remark_content.product_img.get(4), holder.img_tag5);
                holder.img_tag5.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty list hides the whole image strip. The separate slots keep their earlier
            // visibility, which cannot be seen while the strip is gone.
            holder.layout_img.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds one row's views in its tag. The five image slots map to product_img indexes 0 to 4 in
     * order.
     */
    private class ViewHolderOne {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        RoundedImageView img_head;
        ImageView img_tag1, img_tag2, img_tag3, img_tag4, img_tag5;
        LinearLayout layout_img;
    }
}
