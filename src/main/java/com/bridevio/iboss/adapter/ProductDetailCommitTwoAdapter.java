/*
 * Fills one product-review row per IbossEvaluationDetails.Remark_content_list item with the
 * reviewer's name and avatar, the review time and text, a rating icon beside the name, and up to
 * five review photos. getView inflates item_product_commit and caches its views in a ViewHolderTwo
 * on first use, then rebinds every field on each call. List rows are recycled, so each visible
 * element is set or reset on every bind and nothing from an earlier item stays. The data list and
 * inflater come from BaseListAdapter.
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
import com.bridevio.iboss.entity.IbossEvaluationDetails;
import com.bridevio.iboss.universial.BridevioImageLoader;

//商品评论adapter
public  class ProductDetailCommitTwoAdapter extends BaseListAdapter<IbossEvaluationDetails.Remark_content_list> {

    /**
     * Supplies the rating drawables and the BridevioImageLoader instance.
     */
    Context mContext;

    public ProductDetailCommitTwoAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Each item must carry non-null customer_info and remark_content. remark_content.product_img
     * must be a list, possibly empty, because all three are dereferenced without checks.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderTwo holder=null;

        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once. Later binds of the same row skip the findViewById calls.
        if (convertView==null){

            convertView=inflater.inflate(R.layout.item_product_commit,null);

            holder=new ViewHolderTwo();

            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);

            holder.img_head= (RoundedImageView) convertView.findViewById(R.id.img_head);
            holder.img_tag1= (ImageView) convertView.findViewById(R.id.img_tag1);
            holder.img_tag2= (ImageView) convertView.findViewById(R.id.img_tag2);
            holder.img_tag3= (ImageView) convertView.findViewById(R.id.img_tag3);
            holder.img_tag4= (ImageView) convertView.findViewById(R.id.img_tag4);
            holder.img_tag5= (ImageView) convertView.findViewById(R.id.img_tag5);
            holder.layout_img= (LinearLayout) convertView.findViewById(R.id.layout_img);


            convertView.setTag(holder);

        }else {
            // A recycled row already carries its holder in the view tag set above.
            holder= (ViewHolderTwo) convertView.getTag();

        }

        //设置数据

        holder.tv_name.setText(data.get(position).customer_info.user_name);

        holder.tv_time.setText(data.get(position).remark_content.comment_time);
        holder.tv_content.setText(data.get(position).remark_content.comment_content);

         // remark_status is compared as a string: "1", "2" and "3" each pick an icon to the right
         // of the user name. Any other value, including null, clears the icon.
         if ("1".equals(data.get(position).remark_content.remark_status)) {//差评
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.chaping);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else if ("2".equals(data.get(position).remark_content.remark_status)) {//中评
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zhongping);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else if ("3".equals(data.get(position).remark_content.remark_status)) {//好评
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.haoping);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            // A recycled row needs this reset: without it, a row whose status has no icon would
            // keep the icon from the item it showed before.
            holder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        // The avatar URL and the RoundedImageView are handed to BridevioImageLoader to fill the
        // view.
        BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).customer_info.user_image,
                holder.img_head);

        if (data.get(position).remark_content.product_img.size() > 0) {

            holder.layout_img.setVisibility(View.VISIBLE);
            // All five tags are hidden first, so a recycled row that showed more photos before
            // drops the stale ones. Only the slots filled below become visible again.
            holder.img_tag1.setVisibility(View.GONE);
            holder.img_tag2.setVisibility(View.GONE);
            holder.img_tag3.setVisibility(View.GONE);
            holder.img_tag4.setVisibility(View.GONE);
            holder.img_tag5.setVisibility(View.GONE);

            // Each tag view is filled from its own entry, up to five; the rest stay hidden.
            if (data.get(position).remark_content.product_img.get(0) != null) {

                BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).remark_content.product_img.get(0),
                        holder.img_tag1);
                holder.img_tag1.setVisibility(View.VISIBLE);

            }
            // Slots after the first check the list size before calling get, because get past the
            // end throws. The first slot needs no size check, since the outer branch guarantees at
            // least one entry. Example: a list of three with a null second entry shows img_tag1
            // and img_tag3 and leaves img_tag2 hidden; entries past the fifth are never shown.
            if (data.get(position).remark_content.product_img.size() > 1
                    && data.get(position).remark_content.product_img.get(1) != null) {


                BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).remark_content.product_img.get(1),
                        holder.img_tag2);
                holder.img_tag2.setVisibility(View.VISIBLE);

            }
            if (data.get(position).remark_content.product_img.size() > 2
                    && data.get(position).remark_content.product_img.get(2) != null) {

                BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).remark_content.product_img.get(2),
                        holder.img_tag3);
                holder.img_tag3.setVisibility(View.VISIBLE);


            }
            if (data.get(position).remark_content.product_img.size() > 3
                    && data.get(position).remark_content.product_img.get(3) != null) {

                BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).remark_content.product_img.get(3),
                        holder.img_tag4);
                holder.img_tag4.setVisibility(View.VISIBLE);


            }
            if (data.get(position).remark_content.product_img.size() > 4
                    && data.get(position).remark_content.product_img.get(4) != null) {

                BridevioImageLoader.getLoaer(mContext).displayImage(data.get(position).remark_content.product_img.get(4),
                        holder.img_tag5);
                holder.img_tag5.setVisibility(View.VISIBLE);


            }
        }else {

            // With no photos the whole strip is gone, so the tag views inside it need no reset
            // here.
            holder.layout_img.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Cached child views of one item_product_commit row, kept in the row's tag.
     */
    private class ViewHolderTwo {
        RoundedImageView img_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        LinearLayout layout_img;
        ImageView img_tag1,img_tag2,img_tag3,img_tag4,img_tag5;
    }
}
