/*
 * Full-screen popup for editing one wholesale goods record: its name, the per-SKU stock and tiered
 * prices shown through an adapter, an optional production-date year and week pair, and a free-text
 * description. setData fills every view, and it shows the year/week section only when two goods
 * params match the year and week codes. Tapping a year or week row first loads that attribute's
 * options from the server, then shows a wheel dialog; onDismss stores the picked option as an
 * "attrId_valueId" string. Saving runs the checks in a fixed order and hands the collected values
 * to CallBack.saveAndExit. A layout listener hides the bottom button bar while the soft keyboard
 * is up.
 */
package com.bridevio.iboss.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.google.gson.reflect.TypeToken;
import com.bridevio.iboss.adapter.WholesaleGoodsInfoSkuItemAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.dialog.LoadingDialog;
import com.bridevio.iboss.dialog.NumberSelectDialog;
import com.bridevio.iboss.entity.GoodsInfoParam;
import com.bridevio.iboss.entity.GoodsParam;
import com.bridevio.iboss.entity.WholesaleGoodsInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.CheckUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.JsonUtils;
import com.bridevio.iboss.view.TouchScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditGoodsPopupWindow extends PopupWindow implements View.OnClickListener, NumberSelectDialog.OnSelectedListener {
    private static final String TAG = "EditGoodsPopupWindow";
    /**
     * Used both as the dateType passed to getGoodsParamsList and as the tag given to each
     * NumberSelectDialog, which comes back in onDismss; setProductDateListener compares against
     * the literals 1 and 2, so these values must stay 1 and 2.
     */
    private static final int KEY_YEAR = 1, KEY_WEEK = 2;
    private TouchScrollView scroll_view;
    private EditText et_goods_name, et_wholesale_instructions;
    private ListView lv_edit_goods;
    private LinearLayout ll_bottom, ll_goods_params_product_date;
    private TextView tv_product_date_year, tv_product_date_week;
    /**
     * True only when setData counted exactly two goods params matching the year or week code; it
     * turns on the date section, the date check on save and the comma-joined goods_params
     * argument.
     */
    private boolean isTireType;
    /**
     * Positions last picked in the year and week wheels, used to reopen each dialog at that row;
     * they start at 0 and setData does not derive them from the server's preselected value.
     */
    private int indexYear = 0, indexWeek = 0;
    private String mGoodsId;
    private WholesaleGoodsInfo mWholesaleGoodsInfo;
    /**
     * Display strings for the wheels, kept index-for-index with productDateYearGoodsParam and
     * productDateWeekGoodsParam; they stay null until the first successful fetch, and onClick
     * treats a non-null list as "options loaded and dialog created".
     */
    private ArrayList<String> wheelProductDateYearDatas, wheelProductDateWeekDatas;
    private ArrayList<GoodsParam> productDateYearGoodsParam, productDateWeekGoodsParam;
    /**
     * The goods params from setData whose attr_code matches the year or week code; they supply the
     * initial label text and the attr_id sent when fetching options.
     */
    private GoodsInfoParam currentProductDateYearParam, currentProductDateWeekParam;
    /**
     * Selected values in "attrId_valueId" form, null meaning nothing chosen; for example attr id
     * 12 with value ids 34 and 56 gives "12_34" and "12_56", which save joins as "12_34,12_56".
     */
    private String currentSelectYearGoodsParams, currentSelectWeekGoodsParams;
    /**
     * Owns the SKU rows shown in lv_edit_goods; save serialises adapter.getData(), not
     * mWholesaleGoodsInfo, so the rows' current state is what gets sent.
     */
    private WholesaleGoodsInfoSkuItemAdapter adapter;

    private CallBack mCallBack;

    private Activity mActivity;
    private Context mContext;
    /**
     * Each dialog is created lazily on the first successful fetch of its type; after that it is
     * reused and only its backing list is refilled.
     */
    private NumberSelectDialog productDateYearDialog, productDateWeekDialog;

    /**
     * Builds and wires the views before registering the keyboard listener, because that listener
     * toggles ll_bottom, which initView assigns; the listener is attached to the activity's decor
     * view and no code here removes it.
     */
    public EditGoodsPopupWindow(Activity mActivity, Context mContext) {
        super(mActivity);

        this.mActivity = mActivity;
        this.mContext = mContext;

        initView();

        addKeyboardListener();

    }

    /**
     * Refills the popup for one goods record; with a null record or an empty id it returns at once
     * and leaves whatever the previous call displayed.
     */
    public void setData(WholesaleGoodsInfo mWholesaleGoodsInfo, String mGoodsId) {
        if (mWholesaleGoodsInfo == null || mGoodsId == null || TextUtils.isEmpty(mGoodsId)) {
            return;
        }
        this.mWholesaleGoodsInfo = mWholesaleGoodsInfo;
        this.mGoodsId = mGoodsId;
        String goods_name = mWholesaleGoodsInfo.getGoods_name();
        et_goods_name.setText(goods_name);



        ArrayList<WholesaleGoodsInfo.Sku> sku = mWholesaleGoodsInfo.getSku();
        // The list sits inside a scroll view, so after new rows arrive its height is recomputed
        // from the rows rather than left to the ListView.
        adapter.update(sku);
        setListViewHeight(lv_edit_goods);

        ArrayList<GoodsInfoParam> goods_params = mWholesaleGoodsInfo.getGoods_params();
        String product_date_year_code = mContext.getString(R.string.product_date_year_code);
        String product_date_week_code = mContext.getString(R.string.product_date_week_code);

        int param_num = 0;
        // Walks every param and counts matches for either code; if a code appears more than once,
        // the last matching entry is the one kept.
        for (GoodsInfoParam goods_param : goods_params) {
            String attr_code = goods_param.getAttr_code();
            if (attr_code.equals(product_date_year_code)) {
                param_num++;
                currentProductDateYearParam = goods_param;
            } else if (attr_code.equals(product_date_week_code)) {
                param_num++;
                currentProductDateWeekParam = goods_param;
            }
        }

        if (param_num == 2) {
            isTireType = true;
            // A preselected value from the server is encoded the same way onDismss encodes a
            // picked one, attr_id + "_" + attr_value_id; an empty attr_value means no selection,
            // so the field becomes null and save will ask for it.
            currentSelectYearGoodsParams = TextUtils.isEmpty(currentProductDateYearParam.getAttr_value()) ? null : currentProductDateYearParam.getAttr_id() + "_" + currentProductDateYearParam.getAttr_value_id();
            currentSelectWeekGoodsParams = TextUtils.isEmpty(currentProductDateWeekParam.getAttr_value()) ? null : currentProductDateWeekParam.getAttr_id() + "_" + currentProductDateWeekParam.getAttr_value_id();
        } else {
            isTireType = false;
        }

//        初始化 年份 周数 选择区域
        if (isTireType) {
            ll_goods_params_product_date.setVisibility(View.VISIBLE);

            // Each label shows the stored value in the normal text colour, or the "please select"
            // hint in the hint colour when the param is missing or its value is empty.
            if (currentProductDateYearParam != null) {
                String attr_value1 = currentProductDateYearParam.getAttr_value();
                if (TextUtils.isEmpty(attr_value1)) {
                    tv_product_date_year.setText(mContext.getString(R.string.please_select_product_date_year_params));
                    tv_product_date_year.setTextColor(mContext.getColor(R.color.form_hint_text_color));
                } else {
                    tv_product_date_year.setText(attr_value1);
                    tv_product_date_year.setTextColor(mContext.getColor(R.color.text_color));
                }
            } else {
                tv_product_date_year.setText(mContext.getString(R.string.please_select_product_date_year_params));
                tv_product_date_year.setTextColor(mContext.getColor(R.color.form_hint_text_color));
            }
            if (currentProductDateWeekParam != null) {
                String attr_value1 = currentProductDateWeekParam.getAttr_value();
                if (TextUtils.isEmpty(attr_value1)) {
                    tv_product_date_week.setText(mContext.getString(R.string.please_select_product_date_week_params));
                    tv_product_date_week.setTextColor(mContext.getColor(R.color.form_hint_text_color));
                } else {
                    tv_product_date_week.setText(attr_value1);
                    tv_product_date_week.setTextColor(mContext.getColor(R.color.text_color));
                }
            } else {
                tv_product_date_week.setText(mContext.getString(R.string.please_select_product_date_week_params));
                tv_product_date_week.setTextColor(mContext.getColor(R.color.form_hint_text_color));
            }
        } else {
            ll_goods_params_product_date.setVisibility(View.GONE);
        }

        String wholesale_desc = mWholesaleGoodsInfo.getWholesale_desc();
        et_wholesale_instructions.setText(wholesale_desc);

        // The popup instance is reused across records, so the scroll position is reset to show the
        // form from the top.
        scroll_view.scrollTo(0, 0);

    }

    private void initView() {
        // Inflated without a parent because the view becomes the popup's content; the listeners
        // registered below all route to onClick.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_edit_goods_pop_window, null);
        scroll_view = view.findViewById(R.id.scroll_view);
        et_goods_name = view.findViewById(R.id.et_goods_name);
        lv_edit_goods = view.findViewById(R.id.lv_edit_goods);

        ll_goods_params_product_date = view.findViewById(R.id.ll_goods_params_product_date);
        tv_product_date_year = view.findViewById(R.id.tv_product_date_year);
        tv_product_date_week = view.findViewById(R.id.tv_product_date_week);
        et_wholesale_instructions = view.findViewById(R.id.et_wholesale_instructions);
        ll_bottom = view.findViewById(R.id.ll_bottom);

        view.findViewById(R.id.tv_outside).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel_edit).setOnClickListener(this);
        view.findViewById(R.id.btn_save_and_exit).setOnClickListener(this);
        view.findViewById(R.id.ll_product_date_year).setOnClickListener(this);
        view.findViewById(R.id.ll_product_date_week).setOnClickListener(this);

        setContentView(view);
        // Width and height fill the screen, so the layout itself draws any dimmed area and
        // positions the form.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new WholesaleGoodsInfoSkuItemAdapter(mActivity, mContext);
        adapter.setLayoutInflater(mActivity.getLayoutInflater());
        lv_edit_goods.setAdapter(adapter);

        // Focusable so the EditTexts can take input and raise the keyboard; together with
        // setOutsideTouchable, touches outside the content go to the popup window, and the
        // transparent background keeps the layout's own colours visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Enter and exit animations come from the AnimBottom style resource.
        setAnimationStyle(R.style.AnimBottom);

    }

    /**
     * Detects the soft keyboard by how much of the root view lies below the visible display frame,
     * and hides the bottom buttons while it is open.
     */
    private void addKeyboardListener() {
        final View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //可见区域的底部位置
                int displayHight = r.bottom;
                //获得屏幕整体的高度
                int hight = decorView.getRootView().getHeight();
                //获得键盘高度
                int keyboardHeight = hight - displayHight;
                // The keyboard counts as open when the hidden strip exceeds a quarter of the root
                // height: with a root of 2000 px and a visible bottom of 1200 px the gap is 800 >
                // 500, so ll_bottom is hidden; a 120 px navigation bar alone stays under the
                // threshold.
                boolean visible = keyboardHeight > hight / 4;
                if (visible) {
                    // The visibility test before each change avoids redundant setVisibility calls,
                    // since this listener runs on every layout pass of the window.
                    if (ll_bottom.getVisibility() == View.VISIBLE) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    if (ll_bottom.getVisibility() == View.GONE) {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes the cancel and save buttons and the two production-date rows; any other
        // registered view falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_cancel_edit:
                if (mCallBack != null) {
                    mCallBack.cancelEdit();
                }
                break;
            case R.id.btn_save_and_exit:
                // Save does nothing until a callback is set; the checks run in order (goods id,
                // name, SKU rows, description length, then the date pair for the date-section
                // case), and the first failure shows a toast and returns without calling back.
                if (mCallBack != null) {
                    String goods_name = et_goods_name.getText().toString().trim();
                    String goodsId = mGoodsId;
                    // The name is trimmed before the empty check, while the description is passed
                    // on as typed and its untrimmed length is what gets checked.
                    String wholesale_desc = et_wholesale_instructions.getText().toString();
                    List<WholesaleGoodsInfo.Sku> data = adapter.getData();

                    if (TextUtils.isEmpty(goodsId)) {
                        ToastUtil.showMessage("商品ID不存在");
                        return;
                    }
                    if (TextUtils.isEmpty(goods_name)) {
                        ToastUtil.showMessage("请输入商品名称");
                        return;
                    }

                    if (!checkSkuInputIsCompleteAndRight(data) || !checkWholesaleInstructionsTextLength(wholesale_desc)) {
                        return;
                    } else {
                        if (isTireType) {
                            boolean checkTireHasSelectProductDate = checkTireHasSelectProductDate();
                            if (!checkTireHasSelectProductDate) {
                                return;
                            }
                        }

                        // The SKU rows are sent as one JSON array string built by Gson from the
                        // adapter's list.
                        String toJson = new Gson().toJson(data);
                        String goods_params;
                        if (isTireType) {
                            // Both parts are known non-empty here because
                            // checkTireHasSelectProductDate passed; outside the date-section case
                            // the goods_params argument is an empty string.
                            goods_params = currentSelectYearGoodsParams + "," + currentSelectWeekGoodsParams;
                            mCallBack.saveAndExit(goodsId, goods_name, toJson, wholesale_desc, goods_params);
                        } else {
                            mCallBack.saveAndExit(goodsId, goods_name, toJson, wholesale_desc, "");
                        }
                    }
                }

                break;
            case R.id.ll_product_date_week:
                // Once options are loaded, the dialog is reopened and moved to the last picked
                // row; otherwise a fetch starts, which opens the dialog itself on success, and
                // nothing happens when there is no week param or it has no attr_id.
                if (wheelProductDateWeekDatas != null) {
                    productDateWeekDialog.show();
                    productDateWeekDialog.setSelectedIndex(indexWeek);
                } else {
                    if (currentProductDateWeekParam != null) {
                        String attr_id = currentProductDateWeekParam.getAttr_id();
                        if (attr_id != null) {
                            getGoodsParamsList(attr_id, KEY_WEEK);
                        }
                    }
                }
                break;
            case R.id.ll_product_date_year:
                // Same flow as the week row, using the year param, list, dialog and index.
                if (wheelProductDateYearDatas != null) {
                    productDateYearDialog.show();
                    productDateYearDialog.setSelectedIndex(indexYear);
                } else {
                    if (currentProductDateYearParam != null) {
                        String attr_id = currentProductDateYearParam.getAttr_id();
                        if (attr_id != null) {
                            getGoodsParamsList(attr_id, KEY_YEAR);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks every SKU row and returns false at the first problem, after showing a toast naming
     * it; stock must be non-empty and pass CheckUtil.isValidNumber, and then the price tiers are
     * checked by count. Every tier needs a valid minimum and a valid price; tiers before the last
     * also need a valid maximum not below their minimum, while the last tier's maximum may be
     * empty or "0". Rows with zero or more than three tiers are checked only for stock, and min
     * and max are compared only within each tier.
     */
    private boolean checkSkuInputIsCompleteAndRight(List<WholesaleGoodsInfo.Sku> data) {
        for (WholesaleGoodsInfo.Sku sku : data) {
            String sku_stock = sku.getSku_stock();
            if (TextUtils.isEmpty(sku_stock)) {
                ToastUtil.showMessage(mActivity.getString(R.string.stock_input_cannot_be_empty));
                return false;
            } else if (!CheckUtil.isValidNumber(sku_stock)) {
                ToastUtil.showMessage(mActivity.getString(R.string.please_enter_the_correct_stock_quantity));
                return false;
            } else {

                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> steps = sku.getSku_step_price_info();
                int size = steps.size();
                // A single tier is also the last one, so an empty maximum skips the comparison:
                // min "5", max "" passes, and min "5", max "3" fails.
                if (size == 1) {

                    WholesaleGoodsInfo.Sku.SkuStepPriceInfo step1 = steps.get(0);

                    String min_1 = step1.getBuy_min();
                    String max_1 = step1.getBuy_max();

                    if (TextUtils.isEmpty(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                        return false;
                    } else if (!CheckUtil.isValidNumber(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                        return false;
                    } else {

                        String price_1 = step1.getPrice();
                        if (TextUtils.isEmpty(price_1) || !CheckUtil.isValidAmount(price_1)) {
                            ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                            return false;
                        } else {

                            // If either bound cannot be parsed as an int, such as a value beyond
                            // the int range, the catch below makes the whole check fail.
                            if (!TextUtils.isEmpty(max_1)) {
                                try {
                                    Integer integer_min_1 = Integer.valueOf(min_1);
                                    Integer integer_max_1 = Integer.valueOf(max_1);

                                    // A maximum of exactly "0" skips the comparison, so min "10",
                                    // max "0" passes.
                                    if (!max_1.equals("0")) {
                                        if (integer_min_1 > integer_max_1) {
                                            ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                            return false;
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                        }
                    }

                } else if (size == 2) {

                    WholesaleGoodsInfo.Sku.SkuStepPriceInfo step1 = steps.get(0);
                    String min_1 = step1.getBuy_min();
                    String max_1 = step1.getBuy_max();
                    String price_1 = step1.getPrice();
                    if (TextUtils.isEmpty(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                        return false;
                    } else if (TextUtils.isEmpty(max_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                        return false;
                    } else if (!CheckUtil.isValidNumber(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                        return false;
                    } else if (!CheckUtil.isValidNumber(max_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                        return false;
                    } else {

                        try {
                            Integer integer_min_1 = Integer.valueOf(min_1);
                            Integer integer_max_1 = Integer.valueOf(max_1);

                            if (integer_min_1 > integer_max_1) {
                                ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                return false;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (TextUtils.isEmpty(price_1) || !CheckUtil.isValidAmount(price_1)) {
                            ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                            return false;
                        } else {
                            WholesaleGoodsInfo.Sku.SkuStepPriceInfo step2 = steps.get(1);
                            String min_2 = step2.getBuy_min();
                            String max_2 = step2.getBuy_max();
                            if (TextUtils.isEmpty(min_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                                return false;
                            } else if (!CheckUtil.isValidNumber(min_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                                return false;
                            } else {

                                String price_2 = step2.getPrice();
                                if (TextUtils.isEmpty(price_2) || !CheckUtil.isValidAmount(price_2)) {
                                    ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                                    return false;
                                } else {

                                    // The second tier is the last one in this case, so its maximum
                                    // follows the same optional and "0" rules as a single tier.
                                    if (!TextUtils.isEmpty(max_2)) {
                                        try {
                                            Integer integer_min_2 = Integer.valueOf(min_2);
                                            Integer integer_max_2 = Integer.valueOf(max_2);

                                            if (!max_2.equals("0")) {
                                                if (integer_min_2 > integer_max_2) {
                                                    ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                                    return false;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (size == 3) {

                    // Three tiers: the first two need both bounds with min <= max (for example
                    // 1–10 and 11–50), and the third, last tier follows the open-maximum rules.
                    WholesaleGoodsInfo.Sku.SkuStepPriceInfo step1 = steps.get(0);
                    String min_1 = step1.getBuy_min();
                    String max_1 = step1.getBuy_max();
                    String price_1 = step1.getPrice();
                    if (TextUtils.isEmpty(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                        return false;
                    } else if (TextUtils.isEmpty(max_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                        return false;
                    } else if (!CheckUtil.isValidNumber(min_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                        return false;
                    } else if (!CheckUtil.isValidNumber(max_1)) {
                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                        return false;
                    } else {

                        try {
                            Integer integer_min_1 = Integer.valueOf(min_1);
                            Integer integer_max_1 = Integer.valueOf(max_1);

                            if (integer_min_1 > integer_max_1) {
                                ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                return false;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (TextUtils.isEmpty(price_1) || !CheckUtil.isValidAmount(price_1)) {
                            ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                            return false;
                        } else {
                            WholesaleGoodsInfo.Sku.SkuStepPriceInfo step2 = steps.get(1);
                            String min_2 = step2.getBuy_min();
                            String max_2 = step2.getBuy_max();
                            String price_2 = step2.getPrice();
                            if (TextUtils.isEmpty(min_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                                return false;
                            } else if (TextUtils.isEmpty(max_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                                return false;
                            } else if (!CheckUtil.isValidNumber(min_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                                return false;
                            } else if (!CheckUtil.isValidNumber(max_2)) {
                                ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                                return false;
                            } else {

                                try {
                                    Integer integer_min_2 = Integer.valueOf(min_2);
                                    Integer integer_max_2 = Integer.valueOf(max_2);

                                    if (integer_min_2 > integer_max_2) {
                                        ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                        return false;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                if (TextUtils.isEmpty(price_2) || !CheckUtil.isValidAmount(price_2)) {
                                    ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                                    return false;
                                } else {

                                    // The third tier's minimum and price are required; its maximum
                                    // may be empty or "0".
                                    WholesaleGoodsInfo.Sku.SkuStepPriceInfo step3 = steps.get(2);
                                    String min_3 = step3.getBuy_min();
                                    String max_3 = step3.getBuy_max();
                                    if (TextUtils.isEmpty(min_3)) {
                                        ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
                                        return false;
                                    } else if (!CheckUtil.isValidNumber(min_3)) {
                                        ToastUtil.showMessage(mActivity.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
                                        return false;
                                    } else {

                                        String price_3 = step3.getPrice();
                                        if (TextUtils.isEmpty(price_3) || !CheckUtil.isValidAmount(price_3)) {
                                            ToastUtil.showMessage(mActivity.getString(R.string.please_fill_in_the_complete_wholesale_price));
                                            return false;
                                        } else {

                                            if (!TextUtils.isEmpty(max_3)) {
                                                try {
                                                    Integer integer_min_3 = Integer.valueOf(min_3);
                                                    Integer integer_max_3 = Integer.valueOf(max_3);

                                                    if (!max_3.equals("0")) {
                                                        if (integer_min_3 > integer_max_3) {
                                                            ToastUtil.showMessage(mActivity.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                                                            return false;
                                                        }
                                                    }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * length() counts UTF-16 characters, not words: 100 characters pass and 101 fail, whatever the
     * script.
     */
    private boolean checkWholesaleInstructionsTextLength(String wholesale_desc) {
        if (wholesale_desc.length() > 100) {
            ToastUtil.showMessage(mActivity.getString(R.string.wholesale_instructions_must_not_exceed_100_words));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires both year and week selections in the date-section case; the year is checked first,
     * so only one toast shows at a time.
     */
    private boolean checkTireHasSelectProductDate() {
        if (isTireType) {
            if (currentSelectYearGoodsParams == null || TextUtils.isEmpty(currentSelectYearGoodsParams)) {
                ToastUtil.showMessage(mActivity.getString(R.string.please_select_product_date_year_params));
                return false;
            } else if (currentSelectWeekGoodsParams == null || TextUtils.isEmpty(currentSelectWeekGoodsParams)) {
                ToastUtil.showMessage(mActivity.getString(R.string.please_select_product_date_week_params));
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the ListView's height to the sum of its rows, so every row is visible inside the
     * enclosing scroll view. measure(0, 0) passes unspecified specs, so each row reports its
     * natural height. For example, three 120 px rows with 2 px dividers give 360 + 2 × 2 = 364 px.
     * Each row view is built fresh from the adapter for measuring, so the adapter must already
     * hold the data.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Loads the option list for one attribute and opens the matching wheel dialog; the loading
     * dialog covers the request and is hidden on both success and failure.
     */
    private void getGoodsParamsList(String attr_id, final int dateType) {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSerivce.getInstance().getLoginUser(mContext.getApplicationContext()).token);
        paramsMap.put("attr_id", attr_id);

        BossHttpBase.doTaskPostToString(mContext,
                Constants.HTTP_SERVER + "/b2bGoods/get_goods_params_list",
                paramsMap, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        // 隐藏加载对话框
                        hideLoading();
                        String str = (String) result;
                        BossHttpBase.LOG(str);
                        // Each GoodsParam supplies a wheel label from getAttr_value, and onDismss
                        // later reads back its attr id and id by the same index.
                        List<GoodsParam> resultInfo = (List<GoodsParam>) JsonUtils.fromJson(str, new TypeToken<List<GoodsParam>>() {
                        }.getType());

                        switch (dateType) {
                            case KEY_YEAR:
                                // The option list and the label list are cleared and refilled
                                // together in the same order, so index i in the dialog maps to
                                // element i of productDateYearGoodsParam.
                                if (productDateYearGoodsParam == null) {
                                    productDateYearGoodsParam = new ArrayList<>();
                                } else {
                                    productDateYearGoodsParam.clear();
                                }
                                productDateYearGoodsParam.addAll(resultInfo);
                                if (wheelProductDateYearDatas == null) {
                                    wheelProductDateYearDatas = new ArrayList<>();
                                } else {
                                    wheelProductDateYearDatas.clear();
                                }
                                for (GoodsParam
                                        goodsParam : productDateYearGoodsParam) {
                                    wheelProductDateYearDatas.add(goodsParam.getAttr_value());
                                }
                                // The dialog is built only once, around the label list, and its
                                // listener is attached at that moment; show comes before
                                // setSelectedIndex, matching the order onClick uses.
                                if (productDateYearDialog == null) {
                                    productDateYearDialog = new NumberSelectDialog(mActivity, wheelProductDateYearDatas, KEY_YEAR);
                                    setProductDateListener(KEY_YEAR);
                                }
                                productDateYearDialog.show();
                                productDateYearDialog.setSelectedIndex(indexYear);
                                break;
                            // Mirrors the year branch, using the week lists, dialog and index.
                            case KEY_WEEK:
                                if (productDateWeekGoodsParam == null) {
                                    productDateWeekGoodsParam = new ArrayList<>();
                                } else {
                                    productDateWeekGoodsParam.clear();
                                }
                                productDateWeekGoodsParam.addAll(resultInfo);
                                if (wheelProductDateWeekDatas == null) {
                                    wheelProductDateWeekDatas = new ArrayList<>();
                                } else {
                                    wheelProductDateWeekDatas.clear();
                                }
                                for (GoodsParam
                                        goodsParam : productDateWeekGoodsParam) {
                                    wheelProductDateWeekDatas.add(goodsParam.getAttr_value());
                                }
                                if (productDateWeekDialog == null) {
                                    productDateWeekDialog = new NumberSelectDialog(mActivity, wheelProductDateWeekDatas, KEY_WEEK);
                                    setProductDateListener(KEY_WEEK);
                                }
                                productDateWeekDialog.show();
                                productDateWeekDialog.setSelectedIndex(indexWeek);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // 隐藏加载对话框
                        hideLoading();
                        ToastUtil.showMessage(error);
                    }
                });
    }

    /**
     * Registers this popup as the selection listener of the dialog just created; it is called only
     * right after creation, so each dialog gets it once.
     */
    private void setProductDateListener(int dateType) {
        if (dateType == 1) {
            productDateYearDialog.setListener(this);
        } else if (dateType == 2) {
            productDateWeekDialog.setListener(this);
        }

    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Implemented by the host screen; nothing in this class dismisses the popup, so closing it is
     * up to these callbacks.
     */
    public interface CallBack {
        void cancelEdit();

        /**
         * Receives the goods id, the trimmed name, the SKU rows as a JSON array, the description
         * as typed, and either "yearParam,weekParam" or an empty string.
         */
        void saveAndExit(String goods_id, String goods_name, String wholesale_goods_data, String wholesale_desc, String goods_params);
    }

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        showLoading(null);
    }

    /**
     * The message only takes effect when the dialog is first created; later calls show the
     * existing dialog with its original text. The finish callback given to the dialog closes the
     * host activity.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext,
                    message, new LoadingDialog.IDialogFinish() {
                @Override
                public void dialogFinish() {
                    mActivity.finish();
                }
            }, false);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only a showing dialog, and any exception from dismiss is ignored, so the network
     * callbacks can call this without guarding.
     */
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called by a wheel dialog with the picked row and its tag; which indexes both the label list
     * and the GoodsParam list of that type. The index is saved so the dialog reopens there, the
     * label switches to the normal text colour, and the selection becomes attr id + "_" + id of
     * the picked option, the same shape setData builds from the preselected param.
     */
    @Override
    public void onDismss(int which, int tag) {
        Log.i(TAG, which + "____" + tag);
        if (tag == KEY_YEAR) {
            // A tag whose list was never loaded is ignored.
            if (wheelProductDateYearDatas == null) {
                return;
            }
            indexYear = which;
            String str = wheelProductDateYearDatas.get(which);
            tv_product_date_year.setText(str);
            tv_product_date_year.setTextColor(mContext.getColor(R.color.text_color));
            GoodsParam goodsParam = productDateYearGoodsParam.get(which);
            currentSelectYearGoodsParams = goodsParam.getAttr_id() + "_" + goodsParam.getId();
        } else if (tag == KEY_WEEK) {
            if (wheelProductDateWeekDatas == null) {
                return;
            }
            indexWeek = which;
            String str = wheelProductDateWeekDatas.get(which);
            tv_product_date_week.setText(str);
            tv_product_date_week.setTextColor(mContext.getColor(R.color.text_color));
            GoodsParam goodsParam = productDateWeekGoodsParam.get(which);
            currentSelectWeekGoodsParams = goodsParam.getAttr_id() + "_" + goodsParam.getId();
        }


    }

}
