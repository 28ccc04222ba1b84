/*
 * Shows coverage-area names as selectable items in a quick-adapter list, colouring each item's
 * text and background by the model's selected flag.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CarOwnerCoverageAreaModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarOwnerCoverageAreaAdapter extends BaseQuickAdapter<CarOwnerCoverageAreaModel, CarOwnerCoverageAreaAdapter.ViewHolder> {


    public CarOwnerCoverageAreaAdapter() {
        // The list starts with no data, and items are supplied later through the base adapter.
        super(R.layout.item_car_owner_coverage_area,null);
    }

    @Override
    protected void convert(CarOwnerCoverageAreaAdapter.ViewHolder holder, CarOwnerCoverageAreaModel model) {
        // Both branches set the text colour and the background, because a recycled holder may
        // still carry the other state. Selected items get the primary colour with a red outline;
        // the others are gray.
        if (model.isSelect()) {

            holder.tvProvince.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.tvProvince.setBackgroundResource(R.drawable.rectangle_white_red_line_radius_5dp);
        } else {

            holder.tvProvince.setTextColor(mContext.getResources().getColor(R.color.text_gray_07));
            holder.tvProvince.setBackgroundResource(R.drawable.rectangle_gray_gray_line_radius_5dp);
        }
        ViewSetTextUtils.setTextViewText(holder.tvProvince,model.getName());
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tvProvince;

        /**
         * Looks up the province text view once per holder so that convert can reuse it on every
         * bind.
         */
        public ViewHolder(View view) {
            super(view);
            tvProvince=(TextView) view.findViewById(R.id.tv_province);
        }
    }
}
