/*
 * Lets the user set the filter for prospective car owners: a coverage area, a history type (all,
 * with history, without history) and an is_adaptive on/off toggle. start() passes the current
 * values as intent extras, and initView copies them into fields and paints the matching chips.
 * Tapping the address row opens CarOwnerCoverageAreaActivity, whose answer comes back as the local
 * broadcast "car_owner_coverage_area_completion" and is caught by the receiver from
 * initBroadcastReceiver, matched by initIntentFilter. Tapping "完成" sends all four values back in
 * "screening_prospective_car_owners_completion" and closes the screen, but only after an area has
 * been chosen.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.BaseReceiverActivity;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;

public class ScreeningProspectiveCarOwnersActivity extends BaseReceiverActivity implements View.OnClickListener {
    /**
     * String codes for the history filter; the chosen one is returned under
     * "type_screening_prospective_car_owners", and TYPE_ALL ("-1") means no history filter.
     */
    public static final String TYPE_HAVE_HISTORY = "1";
    public static final String TYPE_NO_HISTORY = "0";
    public static final String TYPE_ALL = "-1";
    /**
     * String codes for the is_adaptive toggle: "1" shows the chip selected and "0" shows it
     * unselected.
     */
    public static final String ADAPTIVE_YES = "1";
    public static final String ADAPTIVE_NO = "0";
    private RelativeLayout rlTitle;
    private Button btnBack;
    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout llAddress;
    private TextView tvSelect;
    private TextView tvAll;
    private TextView tvHaveHistory;
    private TextView tvNoHistory;
    /**
     * This default is always replaced in initView by the "area_all" extra, which is null if the
     * caller passed none.
     */
    private String mAreaAll = "1";
    /**
     * Coverage-area selection carried as a single string; when it is empty the screen treats the
     * area as not chosen.
     */
    private String mCarOwnerCoverageAreaModels;

    private String mTypeScreeningProspectiveCarOwners = TYPE_ALL;
    private String mIsAdaptive = ADAPTIVE_YES;
    private Button btnLeft;
    private Button btnRight;
    private TextView tvAdaptive;

    /**
     * 开始跳转
     *
     * @param context
     */
    public static void start(Context context, String isAdaptive, String typeScreeningProspectiveCarOwners, String areaAll, String carOwnerCoverageAreaModels) {
        // Launches only when FastClick.isFastClick() returns true; otherwise the call does
        // nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ScreeningProspectiveCarOwnersActivity.class);
            // These extra keys must match the ones read in initView and the ones sent back in the
            // completion broadcast.
            intent.putExtra("is_adaptive", isAdaptive);
            intent.putExtra("type_screening_prospective_car_owners", typeScreeningProspectiveCarOwners);
            intent.putExtra("area_all", areaAll);
            intent.putExtra("car_owner_coverage_area_models", carOwnerCoverageAreaModels);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_prospective_car_owners);
        initView();
        loadData();
    }

    private void initView() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnLeft = (Button) findViewById(R.id.btn_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ViewSetTextUtils.setTextViewText(tvTitle, "筛选意向车主");
        btnRight = (Button) findViewById(R.id.btn_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        ViewSetTextUtils.setTextViewText(tvRight, "完成");
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvHaveHistory = (TextView) findViewById(R.id.tv_have_history);
        tvNoHistory = (TextView) findViewById(R.id.tv_no_history);
        tvAdaptive = (TextView) findViewById(R.id.tv_adaptive);
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvHaveHistory.setOnClickListener(this);
        tvNoHistory.setOnClickListener(this);
        tvAdaptive.setOnClickListener(this);

        //处理数据
        mAreaAll = getIntent().getStringExtra("area_all");
        mCarOwnerCoverageAreaModels = getIntent().getStringExtra("car_owner_coverage_area_models");
        // tvSelect's visibility is also the "area chosen" flag that the done button checks;
        // TextUtils.isEmpty treats both null and "" as no area.
        if (TextUtils.isEmpty(mCarOwnerCoverageAreaModels)) {
            tvSelect.setVisibility(View.GONE);
        } else {
            tvSelect.setVisibility(View.VISIBLE);
        }
        mTypeScreeningProspectiveCarOwners = getIntent().getStringExtra("type_screening_prospective_car_owners");
        // The String overload also stores the type, so the field and the highlighted chip stay in
        // sync.
        setAllSelect(mTypeScreeningProspectiveCarOwners);
        mIsAdaptive = getIntent().getStringExtra("is_adaptive");
        // Only "1" counts as selected; any other value shows the chip unselected. start() must be
        // given a non-null isAdaptive, because it is dereferenced here.
        setAllSelect(tvAdaptive, mIsAdaptive.equals(ADAPTIVE_YES));
    }


    private void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_address:
                // The current area values are passed along; the result comes back through the
                // broadcast receiver, not through an activity result.
                CarOwnerCoverageAreaActivity.start(mContext, mAreaAll, mCarOwnerCoverageAreaModels);
                break;
            case R.id.tv_adaptive:
                // Flips the flag: "1" becomes "0" and the chip turns gray; any other value becomes
                // "1" and the chip is highlighted.
                if (mIsAdaptive.equals(ADAPTIVE_YES)) {
                    mIsAdaptive = ADAPTIVE_NO;
                    setAllSelect(tvAdaptive, false);
                } else {
                    mIsAdaptive = ADAPTIVE_YES;
                    setAllSelect(tvAdaptive, true);
                }
                break;
            case R.id.tv_all:
                setAllSelect(TYPE_ALL);
                break;
            case R.id.tv_have_history:
                setAllSelect(TYPE_HAVE_HISTORY);
                break;
            case R.id.tv_no_history:
                setAllSelect(TYPE_NO_HISTORY);
                break;
            case R.id.tv_right:
                // GONE means no coverage area has been chosen yet, so the screen stays open and
                // asks for one.
                if (tvSelect.getVisibility() == View.GONE) {
                    ShowToast("请选择车主覆盖地区");
                    return;
                }
                // The extra keys mirror those used by start(), so the listener gets back the same
                // four values that opened this screen.
                Intent intent = new Intent("screening_prospective_car_owners_completion");
                intent.putExtra("area_all", mAreaAll);
                intent.putExtra("car_owner_coverage_area_models", mCarOwnerCoverageAreaModels);
                intent.putExtra("type_screening_prospective_car_owners", mTypeScreeningProspectiveCarOwners);
                intent.putExtra("is_adaptive", mIsAdaptive);
                // Sent through the app's LocalBroadcastManager before finish(), so the listener
                // gets the values while this screen closes.
                LocalBroadcastManager.getInstance(ScreeningProspectiveCarOwnersActivity.this).sendBroadcast(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only "car_owner_coverage_area_completion" is in the filter, so this one case
                // covers every action this receiver gets.
                switch (action) {
                    case "car_owner_coverage_area_completion":
                        mAreaAll = intent.getStringExtra("area_all");
                        mCarOwnerCoverageAreaModels = intent.getStringExtra("car_owner_coverage_area_models");
                        // Marks the area as chosen, so the done button's visibility check now
                        // passes.
                        tvSelect.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_owner_coverage_area_completion");
        return intentFilter;
    }

    /**
     * Stores the type and highlights exactly one of the three chips. For example, "0" highlights
     * tvNoHistory and grays tvAll and tvHaveHistory; a value outside the three codes changes no
     * chip style.
     */
    private void setAllSelect(String type) {
        mTypeScreeningProspectiveCarOwners = type;
        switch (type) {
            case TYPE_HAVE_HISTORY:
                setAllSelect(tvAll, false);
                setAllSelect(tvHaveHistory, true);
                setAllSelect(tvNoHistory, false);
                break;
            case TYPE_NO_HISTORY:
                setAllSelect(tvAll, false);
                setAllSelect(tvHaveHistory, false);
                setAllSelect(tvNoHistory, true);
                break;
            case TYPE_ALL:
                setAllSelect(tvAll, true);
                setAllSelect(tvHaveHistory, false);
                setAllSelect(tvNoHistory, false);
                break;
        }
    }

    /**
     * Selected chips get colorPrimary text and the red-outlined background; unselected chips get
     * gray text and the gray-outlined background.
     */
    private void setAllSelect(TextView tvView, boolean select) {
        if (select) {
            tvView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvView.setBackgroundResource(R.drawable.rectangle_white_red_line_radius_5dp);
        } else {
            tvView.setTextColor(mContext.getResources().getColor(R.color.text_gray_07));
            tvView.setBackgroundResource(R.drawable.rectangle_gray_gray_line_radius_5dp);
        }
    }

}
