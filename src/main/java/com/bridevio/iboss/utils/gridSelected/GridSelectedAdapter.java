/*
 * Shows image URLs in a grid of ImageViews built in code. Positions below the image count load
 * their URL through GlideImgManager, and the one extra position, when present, shows a grey
 * placeholder. Taps on any cell, image or placeholder, go to the single OnImgClickListener with
 * the adapter position, so the caller tells them apart by comparing that position with the list
 * size. Changing showSelect redraws the grid, and changes to the list must be followed by a notify
 * call from the caller.
 */
package com.bridevio.iboss.utils.gridSelected;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.utils.DensityUtil;
import com.bridevio.iboss.utils.glide.GlideImgManager;

import java.util.List;

/**
 * 图片九宫格。showSelect 为 true 且未满 maxSize 张时，末尾多一个选择格
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so edits the caller makes to this list show up after a notify call.
     */
    private List<String> mImgList;
    private int maxSize;
    /**
     * Starts true; setShowSelect redraws every cell.
     */
    private boolean showSelect = true;
    private OnImgClickListener onImgClickListener;

    public GridSelectedAdapter(Context context, List<String> imgList, int maxSize) {
        this.mContext = context;
        this.mImgList = imgList;
        this.maxSize = maxSize;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    private int getImgCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public int getItemCount() {
        // With maxSize 9, four images give five items, while nine images give nine items and no
        // select cell.
        return getImgCount() + (showSelect && getImgCount() < maxSize ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        int margin = DensityUtil.dip2px(mContext, 2);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 3 - 2 * margin : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < getImgCount()) {
            GlideImgManager.glideLoader(mContext, mImgList.get(position), holder.imageView);
        } else {
            // Clears any image a recycled view still shows before drawing the placeholder.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundColor(Color.LTGRAY);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgClickListener != null) {
                    // The position is read at click time so it stays right after items move; it is
                    // NO_POSITION (-1) while a change is pending.
                    onImgClickListener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so only code in this package reads it directly.
         */
        ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
