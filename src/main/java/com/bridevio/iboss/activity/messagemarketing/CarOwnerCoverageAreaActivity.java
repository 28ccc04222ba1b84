/*
 * Shows a three-column grid of coverage areas from a JSON list passed in the intent, lets the user
 * toggle single areas or all of them, and broadcasts the result. start puts the "all" flag and the
 * JSON into extras. initView reads them and paints the all button, and loadData parses the JSON
 * into CarOwnerCoverageAreaModel items for the base list. The item click handler and the all
 * button keep mAreaAll in step with the items' select flags. Tapping 完成 ("done") requires at least
 * one selected area, then sends the flag and the re-serialized list in a local broadcast and
 * closes.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;
import com.bridevio.iboss.adapter.CarOwnerCoverageAreaAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.CarOwnerCoverageAreaModel;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.ScreenUtils;
import com.bridevio.iboss.view.pwd.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CarOwnerCoverageAreaActivity extends BaseRecyclerActivity implements View.OnClickListener {

    /**
     * Values of mAreaAll and of the "area_all" extra, both incoming and outgoing: ALL_YES marks
     * the all-areas state and ALL_NO any other.
     */
    public static final String ALL_YES = "1";
    public static final String ALL_NO = "2";
    private String mAreaAll = ALL_YES;
    /**
     * Raw JSON of the area list, parsed only in loadData; the outgoing list is rebuilt from the
     * current adapter items instead.
     */
    private String mCarOwnerCoverageAreaModels;
    private TextView tvAll;
    private CarOwnerCoverageAreaAdapter mCarOwnerCoverageAreaAdapter;

    /**
     * Launches only when FastClick.isFastClick() returns true; initView reads back the same extra
     * keys, and the completion broadcast writes them again.
     */
    public static void start(Context context, String areaAll, String carOwnerCoverageAreaModels) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CarOwnerCoverageAreaActivity.class);
            intent.putExtra("area_all", areaAll);
            intent.putExtra("car_owner_coverage_area_models", carOwnerCoverageAreaModels);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        setLoadMoreRequested(false);
        setShowListNull(false);
        setLoadMoreEndGone(true);
        super.initView();
        ViewSetTextUtils.setTextViewText(mTvTitle, "车主覆盖地区");
        mTvRight.setVisibility(View.VISIBLE);
        ViewSetTextUtils.setTextViewText(mTvRight, "完成");
        tvAll = (TextView) findViewById(R.id.tv_all);
        // Sizes the all button like one grid cell: screen width minus four 15dp gaps, divided by
        // 3. On a 1080px screen where 15dp is 45px, that is (1080 - 180) / 3 = 300px.
        tvAll.getLayoutParams().width = (ScreenUtils.getScreenWidth(mContext) - (Util.dp2px(mContext, 15) * 4)) / 3;
        mTvRight.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        // Replaces the ALL_YES default with the caller's flag; the true argument below forces the
        // button colors to be painted even though mAreaAll already holds that value.
        mAreaAll = getIntent().getStringExtra("area_all");
        mCarOwnerCoverageAreaModels = getIntent().getStringExtra("car_owner_coverage_area_models");
        setAllSelect(mAreaAll, true);
    }

    @Override
    protected void loadData() {
        setRefreshLoadData((List) MyJsonUtils.JsonA(mCarOwnerCoverageAreaModels, CarOwnerCoverageAreaModel.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_car_owner_coverage_area;
    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mCarOwnerCoverageAreaAdapter = new CarOwnerCoverageAreaAdapter();
        mCarOwnerCoverageAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the item's flag. Clearing it drops the all state, and setting it
                // switches to all only if every item is now selected; then only that cell is
                // redrawn.
                if (((CarOwnerCoverageAreaModel) mCarOwnerCoverageAreaAdapter.getItem(position)).isSelect()) {
                    ((CarOwnerCoverageAreaModel) mCarOwnerCoverageAreaAdapter.getItem(position)).setSelect(false);
                    setAllSelect(ALL_NO, false);
                } else {
                    ((CarOwnerCoverageAreaModel) mCarOwnerCoverageAreaAdapter.getItem(position)).setSelect(true);
                    setAllSelect();
                }
                updateAdapter(position);
            }
        });
        return mCarOwnerCoverageAreaAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, matching the width given to the all button.
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_all:
                // The all button toggles: from all to none, or from any other state to every item
                // selected.
                if (mAreaAll.equals(ALL_YES)) {
                    unAllSelect(getListAll());
                } else {
                    allSelect(getListAll());
                }
                break;
            case R.id.tv_right:
                // Blocks completion with a "please select a province" toast when no item is
                // selected, which includes an empty list.
                if (!hasSelect()) {
                    ShowToast("请选择省份");
                    return;
                }
                Intent intent = new Intent("car_owner_coverage_area_completion");
                // Serializes every item, selected or not, so the receiver gets the full list with
                // its flags.
                String json = MyJsonUtils.toJson(getListAll());
                if (mAreaAll.equals(ALL_YES)) {
                    intent.putExtra("area_all", ALL_YES);
                } else {
                    intent.putExtra("area_all", ALL_NO);
                }
                intent.putExtra("car_owner_coverage_area_models", json);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
        }
    }

    /**
     * Rebinds only the cell at position after its flag was flipped in place.
     */
    private void updateAdapter(int position) {
        if (mCarOwnerCoverageAreaAdapter != null) {
            mCarOwnerCoverageAreaAdapter.setData(position, (CarOwnerCoverageAreaModel) mCarOwnerCoverageAreaAdapter.getItem(position));
        }
    }

    /**
     * Resets the adapter to the same item list so every cell redraws after a bulk change, then
     * reapplies the load-more setting that initView switched off.
     */
    private void updateAdapter() {
        if (mCarOwnerCoverageAreaAdapter != null) {
            mCarOwnerCoverageAreaAdapter.setNewData(getListAll());
            pullToRefreshAdapter.setEnableLoadMore(this.isLoadMoreRequested());
        }
    }

    /**
     * Stores the state and repaints the all button: primary text with a red outline for ALL_YES,
     * gray otherwise. It returns early when the state is unchanged, unless isUpdata forces the
     * repaint.
     */
    private void setAllSelect(String areaAll, boolean isUpdata) {
        if (mAreaAll.equals(areaAll) && !isUpdata) {
            return;
        }
        mAreaAll = areaAll;
        if (areaAll.equals(ALL_YES)) {
            tvAll.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvAll.setBackgroundResource(R.drawable.rectangle_white_red_line_radius_5dp);
        } else {
            tvAll.setTextColor(mContext.getResources().getColor(R.color.text_gray_07));
            tvAll.setBackgroundResource(R.drawable.rectangle_gray_gray_line_radius_5dp);
        }
    }

    /**
     * Switches to ALL_YES only if no item is unselected; an empty list also counts as all
     * selected.
     */
    private void setAllSelect() {
        for (int i = 0; i < getListAll().size(); i++) {
            if (!((CarOwnerCoverageAreaModel) getListAll().get(i)).isSelect()) {
                return;
            }
        }
        setAllSelect(ALL_YES, false);
    }

    private boolean hasSelect() {
        for (int i = 0; i < getListAll().size(); i++) {
            if (((CarOwnerCoverageAreaModel) getListAll().get(i)).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both bulk methods do nothing when Arith.hasList rejects the list; otherwise they set every
     * flag, redraw all cells and update the all state.
     */
    private void unAllSelect(List<CarOwnerCoverageAreaModel> mAreaModelList) {
        if (Arith.hasList(mAreaModelList)) {
            for (int i = 0; i < mAreaModelList.size(); i++) {
                mAreaModelList.get(i).setSelect(false);
            }
            updateAdapter();
            setAllSelect(ALL_NO, false);
        }
    }

    private void allSelect(List<CarOwnerCoverageAreaModel> mAreaModelList) {
        if (Arith.hasList(mAreaModelList)) {
            for (int i = 0; i < mAreaModelList.size(); i++) {
                mAreaModelList.get(i).setSelect(true);
            }
            updateAdapter();
            setAllSelect(ALL_YES, false);
        }
    }
}
