/*
 * Fills rows of a marketing-campaign list: campaign type, send status, send date, reach count and
 * covered store count. Each text and colour is set on every bind. This keeps recycled rows from
 * carrying values over. The holder finds its views by id in its constructor.
 */
package com.bridevio.iboss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MarketingEffectModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MarketingEffectAdapter extends BaseQuickAdapter<MarketingEffectModel, MarketingEffectAdapter.ViewHolder> {
    public MarketingEffectAdapter() {
        super(R.layout.item_recycler_marketing_effect, null);
    }

    @Override
    protected void convert(ViewHolder helper, MarketingEffectModel item) {
        // With no object type the marketing type is shown alone. Otherwise the pieces type, "(",
        // object type, ")" are passed together.
        if (TextUtils.isEmpty(item.getObjType())) {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingType, item.getMarketingType());
        } else {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingType, item.getMarketingType(), "(", item.getObjType(), ")");
        }
        // Only the exact status text "已发送" is blue. Every other status is grey, and a null status
        // throws NullPointerException here.
        if (item.getSendStatus().equals("已发送")) {
            helper.tvMarketingStatus.setTextColor(mContext.getResources().getColor(R.color.blue1));
        } else {
            helper.tvMarketingStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray_08));
        }
        ViewSetTextUtils.setTextViewText(helper.tvMarketingStatus, item.getSendStatus());
        ViewSetTextUtils.setTextViewText(helper.tvMarketingTime, item.getSendDate());
        // Both checks accept null: "-".equals and TextUtils.isEmpty. A missing count shows "-" in
        // black, and a real count shows in the primary colour. For example, "-" or "" shows a
        // black "-", while "120" shows "120" in the primary colour.
        if ("-".equals(item.getSendNum()) || TextUtils.isEmpty(item.getSendNum())) {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingReachNumber, "-");
            helper.tvMarketingReachNumber.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingReachNumber, item.getSendNum());
            helper.tvMarketingReachNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        // The store count follows the same rule as the reach count: "-" or empty shows a black
        // dash, and any other value keeps its text in the primary colour.
        if ("-".equals(item.getCoveredSstoreNum()) || TextUtils.isEmpty(item.getCoveredSstoreNum())) {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingStoreNumber, "-");
            helper.tvMarketingStoreNumber.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            ViewSetTextUtils.setTextViewText(helper.tvMarketingStoreNumber, item.getCoveredSstoreNum());
            helper.tvMarketingStoreNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * The text views are looked up once when the row is created and are reused on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout llMarketingEffectContainer;
        private TextView tvMarketingType;
        private TextView tvMarketingStatus;
        private TextView tvMarketingTime;
        private TextView tvMarketingReachNumber;
        private TextView tvMarketingStoreNumber;


        public ViewHolder(View view) {
            super(view);

            llMarketingEffectContainer = (LinearLayout) view.findViewById(R.id.ll_marketing_effect_container);
            tvMarketingType = (TextView) view.findViewById(R.id.tv_marketing_type);
            tvMarketingStatus = (TextView) view.findViewById(R.id.tv_marketing_status);
            tvMarketingTime = (TextView) view.findViewById(R.id.tv_marketing_time);
            tvMarketingReachNumber = (TextView) view.findViewById(R.id.tv_marketing_reach_number);
            tvMarketingStoreNumber = (TextView) view.findViewById(R.id.tv_marketing_store_number);
        }
    }
}
