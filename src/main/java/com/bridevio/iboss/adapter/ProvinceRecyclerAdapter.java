/*
 * Shows PopOneList items as province rows by writing each item's name into tv_province. The
 * holder's field is filled by ButterKnife.bind when the holder is constructed, so it is set before
 * convert runs.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.PopOneList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProvinceRecyclerAdapter extends BaseQuickAdapter<PopOneList, ProvinceRecyclerAdapter.ViewHolder> {
    public ProvinceRecyclerAdapter() {

        // No initial list is passed; the items are supplied later.
        super(R.layout.item_recycler_province, null);
    }

    @Override
    protected void convert(ViewHolder holder, PopOneList item) {
        holder.tv_province.setText(item.getName());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_province)
        TextView tv_province;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
