/*
 * Binds each wholesale SKU to a list row that shows its id, number, combined type text and stock,
 * along with up to three tiered-price rows of minimum quantity, maximum quantity and unit price.
 * getView reuses a ViewHolder and removes the text watchers left on the reused edit fields. It
 * then fills the fields from the SKU's step price list and attaches new watchers that write each
 * edit straight back into that same list. The add button checks the visible rows on screen, and
 * addNewPriceInfoItemToDataList then appends a tier and calls notifyDataSetChanged so getView lays
 * the row out again. The delete button hides the last visible row and removes the matching tier
 * from the list directly.
 */
package com.bridevio.iboss.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleGoodsInfo;
import com.bridevio.iboss.jorstinchanchatting.utils.CheckUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Row adapter over WholesaleGoodsInfo.Sku items. The watchers and buttons change the Sku objects
 * held in the adapter's data list in place, so whoever reads that list later sees the edited stock
 * and tier values.
 */
public class WholesaleGoodsInfoSkuItemAdapter extends BaseListAdapter<WholesaleGoodsInfo.Sku> {
    private Activity mActivity;
    /**
     * Used in the shown code only to look up the toast message strings in the two row checks.
     */
    private Context  mContext;

    public WholesaleGoodsInfoSkuItemAdapter(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    /**
     * Builds or reuses the view for one row. A reused row still carries watchers bound to an
     * earlier position, so they are removed before any setText call. Otherwise filling the fields
     * would write this SKU's values into another SKU's price list. New watchers capturing this
     * position are attached at the end. Each one is stored in its field's tag so the next bind can
     * find and remove it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of this row: inflate the layout and cache every child view in a holder kept in
        // the row's tag, so later binds skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_wholesale_goods_info_sku_item, null);
            holder = new ViewHolder();
            holder.tv_sku_id = (TextView) convertView.findViewById(R.id.tv_sku_id);
            holder.tv_sku_num = (TextView) convertView.findViewById(R.id.tv_sku_num);
            holder.tv_sku_types = (TextView) convertView.findViewById(R.id.tv_sku_types);
            holder.et_sku_stock = (EditText) convertView.findViewById(R.id.et_sku_stock);
            holder.ll_tiered_wholesale_price_1 = (LinearLayout) convertView.findViewById(R.id.ll_tiered_wholesale_price_1);
            holder.et_purchase_quantity_min_1 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_min_1);
            holder.et_purchase_quantity_max_1 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_max_1);
            holder.et_wholesale_unit_price_1 = (EditText) convertView.findViewById(R.id.et_wholesale_unit_price_1);
            holder.ll_tiered_wholesale_price_2 = (LinearLayout) convertView.findViewById(R.id.ll_tiered_wholesale_price_2);
            holder.et_purchase_quantity_min_2 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_min_2);
            holder.et_purchase_quantity_max_2 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_max_2);
            holder.et_wholesale_unit_price_2 = (EditText) convertView.findViewById(R.id.et_wholesale_unit_price_2);
            holder.ll_tiered_wholesale_price_3 = (LinearLayout) convertView.findViewById(R.id.ll_tiered_wholesale_price_3);
            holder.et_purchase_quantity_min_3 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_min_3);
            holder.et_purchase_quantity_max_3 = (EditText) convertView.findViewById(R.id.et_purchase_quantity_max_3);
            holder.et_wholesale_unit_price_3 = (EditText) convertView.findViewById(R.id.et_wholesale_unit_price_3);
            holder.btn_delete_tiered_price = (Button) convertView.findViewById(R.id.btn_delete_tiered_price);
            holder.btn_add_tiered_price = (Button) convertView.findViewById(R.id.btn_add_tiered_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 避免ListView重排时出现错乱情况
        holder.et_sku_stock.clearFocus();
        holder.et_wholesale_unit_price_1.clearFocus();
        holder.et_wholesale_unit_price_2.clearFocus();
        holder.et_wholesale_unit_price_3.clearFocus();

        holder.et_purchase_quantity_min_1.clearFocus();
        holder.et_purchase_quantity_min_2.clearFocus();
        holder.et_purchase_quantity_min_3.clearFocus();
        holder.et_purchase_quantity_max_1.clearFocus();
        holder.et_purchase_quantity_max_2.clearFocus();
        holder.et_purchase_quantity_max_3.clearFocus();

        // Each edit field's tag holds the watcher attached on the previous bind, so these removals
        // must run before the setText calls below. On a newly inflated row the tags are null and
        // instanceof fails, so nothing is removed.
        if (holder.et_sku_stock.getTag() instanceof TextWatcher) {
            holder.et_sku_stock.removeTextChangedListener((TextWatcher) holder.et_sku_stock.getTag());
        }
        if (holder.et_wholesale_unit_price_1.getTag() instanceof TextWatcher) {
            holder.et_wholesale_unit_price_1.removeTextChangedListener((TextWatcher) holder.et_wholesale_unit_price_1.getTag());
        }
        if (holder.et_wholesale_unit_price_2.getTag() instanceof TextWatcher) {
            holder.et_wholesale_unit_price_2.removeTextChangedListener((TextWatcher) holder.et_wholesale_unit_price_2.getTag());
        }
        if (holder.et_wholesale_unit_price_3.getTag() instanceof TextWatcher) {
            holder.et_wholesale_unit_price_3.removeTextChangedListener((TextWatcher) holder.et_wholesale_unit_price_3.getTag());
        }

        if (holder.et_purchase_quantity_min_1.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_min_1.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_min_1.getTag());
        }
        if (holder.et_purchase_quantity_min_2.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_min_2.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_min_2.getTag());
        }
        if (holder.et_purchase_quantity_min_3.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_min_3.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_min_3.getTag());
        }

        if (holder.et_purchase_quantity_max_1.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_max_1.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_max_1.getTag());
        }
        if (holder.et_purchase_quantity_max_2.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_max_2.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_max_2.getTag());
        }
        if (holder.et_purchase_quantity_max_3.getTag() instanceof TextWatcher) {
            holder.et_purchase_quantity_max_3.removeTextChangedListener((TextWatcher) holder.et_purchase_quantity_max_3.getTag());
        }

        // 获取数据源对象
        final WholesaleGoodsInfo.Sku item = data.get(position);
        holder.tv_sku_id.setText(item.getSku_id());
        holder.tv_sku_num.setText(item.getSku_num());
        // Both type strings are joined with an ideographic comma when both are present; for
        // example "Red" and "XL" give "Red、XL". When only the second is present it is used alone.
        // When only the first is present it is kept as is. When neither is present, including
        // null, the text becomes empty.
        String sku_type = item.getSku_type();
        String sku_type_2 = item.getSku_type_2();
        if (!TextUtils.isEmpty(sku_type) && !TextUtils.isEmpty(sku_type_2)) {
            sku_type += "、" + sku_type_2;
        } else if (TextUtils.isEmpty(sku_type)) {
            if (!TextUtils.isEmpty(sku_type_2)) {
                sku_type = sku_type_2;
            } else {
                sku_type = "";
            }
        }
        holder.tv_sku_types.setText(sku_type);
        // This runs after the old watchers are gone and before the new ones are attached, so
        // filling the stock field does not write back into any SKU.
        holder.et_sku_stock.setText(item.getSku_stock());



        // The step price list is read without a null check, so every SKU must carry a list. Its
        // size decides how many tier rows show and which buttons show. Three or more shows all
        // three rows with delete only. Two shows two rows with add and delete. One shows one row
        // with add only. Entries past the third are never displayed. An empty list matches no
        // branch, so this bind changes no tier visibility or tier text.
        ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
        int size = sku_step_price_info.size();
        if (size >= 3) {
            holder.ll_tiered_wholesale_price_1.setVisibility(View.VISIBLE);
            holder.ll_tiered_wholesale_price_2.setVisibility(View.VISIBLE);
            holder.ll_tiered_wholesale_price_3.setVisibility(View.VISIBLE);

            holder.btn_add_tiered_price.setVisibility(View.GONE);
            holder.btn_delete_tiered_price.setVisibility(View.VISIBLE);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo1 = sku_step_price_info.get(0);
            String buy_min1 = skuStepPriceInfo1.getBuy_min();
            holder.et_purchase_quantity_min_1.setText(buy_min1);
            String buy_max1 = skuStepPriceInfo1.getBuy_max();
            holder.et_purchase_quantity_max_1.setText(buy_max1);
            String price1 = skuStepPriceInfo1.getPrice();
            holder.et_wholesale_unit_price_1.setText(price1);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo2 = sku_step_price_info.get(1);
            String buy_min2 = skuStepPriceInfo2.getBuy_min();
            holder.et_purchase_quantity_min_2.setText(buy_min2);
            String buy_max2 = skuStepPriceInfo2.getBuy_max();
            holder.et_purchase_quantity_max_2.setText(buy_max2);
            String price2 = skuStepPriceInfo2.getPrice();
            holder.et_wholesale_unit_price_2.setText(price2);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo3 = sku_step_price_info.get(2);
            String buy_min3 = skuStepPriceInfo3.getBuy_min();
            holder.et_purchase_quantity_min_3.setText(buy_min3);
            String buy_max3 = skuStepPriceInfo3.getBuy_max();
            // A stored maximum of "0" on the last visible tier is shown as an empty field. Earlier
            // tiers show their maximum as stored. buy_max3 must not be null here, since equals is
            // called on it.
            if (buy_max3.equals("0")) {
                holder.et_purchase_quantity_max_3.setText("");
            } else {
                holder.et_purchase_quantity_max_3.setText(buy_max3);
            }
            String price3 = skuStepPriceInfo3.getPrice();
            holder.et_wholesale_unit_price_3.setText(price3);
        } else if (size == 2) {
            holder.ll_tiered_wholesale_price_1.setVisibility(View.VISIBLE);
            holder.ll_tiered_wholesale_price_2.setVisibility(View.VISIBLE);
            holder.ll_tiered_wholesale_price_3.setVisibility(View.GONE);

            holder.btn_add_tiered_price.setVisibility(View.VISIBLE);
            holder.btn_delete_tiered_price.setVisibility(View.VISIBLE);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo1 = sku_step_price_info.get(0);
            String buy_min1 = skuStepPriceInfo1.getBuy_min();
            holder.et_purchase_quantity_min_1.setText(buy_min1);
            String buy_max1 = skuStepPriceInfo1.getBuy_max();
            holder.et_purchase_quantity_max_1.setText(buy_max1);
            String price1 = skuStepPriceInfo1.getPrice();
            holder.et_wholesale_unit_price_1.setText(price1);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo2 = sku_step_price_info.get(1);
            String buy_min2 = skuStepPriceInfo2.getBuy_min();
            holder.et_purchase_quantity_min_2.setText(buy_min2);
            String buy_max2 = skuStepPriceInfo2.getBuy_max();
            // In the two-tier case, tier 2 is the last one shown, so its "0" maximum is blanked in
            // the same way as tier 3 above.
            if(buy_max2.equals("0")){
                holder.et_purchase_quantity_max_2.setText("");
            } else {
                holder.et_purchase_quantity_max_2.setText(buy_max2);
            }
            String price2 = skuStepPriceInfo2.getPrice();
            holder.et_wholesale_unit_price_2.setText(price2);
        } else if (size == 1) {
            holder.ll_tiered_wholesale_price_1.setVisibility(View.VISIBLE);
            holder.ll_tiered_wholesale_price_2.setVisibility(View.GONE);
            holder.ll_tiered_wholesale_price_3.setVisibility(View.GONE);

            holder.btn_add_tiered_price.setVisibility(View.VISIBLE);
            holder.btn_delete_tiered_price.setVisibility(View.GONE);

            WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo1 = sku_step_price_info.get(0);
            String buy_min1 = skuStepPriceInfo1.getBuy_min();
            holder.et_purchase_quantity_min_1.setText(buy_min1);
            String buy_max1 = skuStepPriceInfo1.getBuy_max();
            // With a single tier, the first tier's "0" maximum becomes an empty field; a value
            // such as "100" is shown unchanged.
            if(buy_max1.equals("0")){
                holder.et_purchase_quantity_max_1.setText("");
            } else {
                holder.et_purchase_quantity_max_1.setText(buy_max1);
            }
            String price1 = skuStepPriceInfo1.getPrice();
            holder.et_wholesale_unit_price_1.setText(price1);
        }

        // Final copy so the anonymous click listener can reach this row's views.
        final ViewHolder holder1 = holder;
        // Delete works from the bottom. If row 3 is visible, it is hidden, add reappears, and the
        // third tier is removed when the list has exactly three. Otherwise row 2 and the delete
        // button are hidden, and the second tier is removed when the list has exactly two. The
        // list is changed without notifyDataSetChanged, so the visibility changes made here must
        // match the list. The position is the one captured when this row was last bound.
        holder.btn_delete_tiered_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder1.ll_tiered_wholesale_price_3.getVisibility() == View.VISIBLE) {
                    holder1.ll_tiered_wholesale_price_3.setVisibility(View.GONE);
                    holder1.btn_add_tiered_price.setVisibility(View.VISIBLE);

                    ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = data.get(position).getSku_step_price_info();
                    int size = sku_step_price_info.size();
                    if (size == 3) {
                        sku_step_price_info.remove(2);
                    }
                } else {
                    holder1.ll_tiered_wholesale_price_2.setVisibility(View.GONE);
                    holder1.btn_delete_tiered_price.setVisibility(View.GONE);

                    ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = data.get(position).getSku_step_price_info();
                    int size = sku_step_price_info.size();
                    if (size == 2) {
                        sku_step_price_info.remove(1);
                    }
                }
            }
        });


        // Writes every change of the stock field to the SKU at the captured position as raw text.
        // Nothing is parsed, so clearing the field stores an empty string.
        TextWatcher et_sku_stock_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String replace = s.toString();
                item.setSku_stock(replace);
            }
        };
        holder.et_sku_stock.addTextChangedListener(et_sku_stock_watcher);
        holder.et_sku_stock.setTag(et_sku_stock_watcher);

        // Each tier watcher writes one field of one tier back to the model. A size check guards
        // it, so typing into a row whose tier is not yet in the list changes nothing. For example,
        // row 2 does nothing while the list holds one entry.
        TextWatcher et_purchase_quantity_min_1_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 1) {
                    sku_step_price_info.get(0).setBuy_min(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_min_1.addTextChangedListener(et_purchase_quantity_min_1_watcher);
        holder.et_purchase_quantity_min_1.setTag(et_purchase_quantity_min_1_watcher);

        // Despite the local name minQuantity, this watcher passes the text to setBuy_max of the
        // first tier.
        TextWatcher et_purchase_quantity_max_1_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 1) {
                    sku_step_price_info.get(0).setBuy_max(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_max_1.addTextChangedListener(et_purchase_quantity_max_1_watcher);
        holder.et_purchase_quantity_max_1.setTag(et_purchase_quantity_max_1_watcher);

        // The unit price is stored exactly as typed; it is checked only when the add button is
        // pressed.
        TextWatcher et_wholesale_unit_price_1_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String unitPrice = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 1) {
                    sku_step_price_info.get(0).setPrice(unitPrice);
                }
            }
        };
        holder.et_wholesale_unit_price_1.addTextChangedListener(et_wholesale_unit_price_1_watcher);
        holder.et_wholesale_unit_price_1.setTag(et_wholesale_unit_price_1_watcher);


        // Tier 2 watchers match the tier 1 ones but need at least two entries. They are attached
        // even while row 2 is hidden.
        TextWatcher et_purchase_quantity_min_2_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 2) {
                    sku_step_price_info.get(1).setBuy_min(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_min_2.addTextChangedListener(et_purchase_quantity_min_2_watcher);
        holder.et_purchase_quantity_min_2.setTag(et_purchase_quantity_min_2_watcher);

        // Writes the tier-2 maximum, despite the local name minQuantity.
        TextWatcher et_purchase_quantity_max_2_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 2) {
                    sku_step_price_info.get(1).setBuy_max(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_max_2.addTextChangedListener(et_purchase_quantity_max_2_watcher);
        holder.et_purchase_quantity_max_2.setTag(et_purchase_quantity_max_2_watcher);

        // Stores the tier-2 price text; with fewer than two tiers the edit is not kept in the
        // model.
        TextWatcher et_wholesale_unit_price_2_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String unitPrice = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 2) {
                    sku_step_price_info.get(1).setPrice(unitPrice);
                }
            }
        };
        holder.et_wholesale_unit_price_2.addTextChangedListener(et_wholesale_unit_price_2_watcher);
        holder.et_wholesale_unit_price_2.setTag(et_wholesale_unit_price_2_watcher);


        // Tier 3 watchers write only when the list has all three entries, index 2 being the third
        // tier.
        TextWatcher et_purchase_quantity_min_3_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 3) {
                    sku_step_price_info.get(2).setBuy_min(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_min_3.addTextChangedListener(et_purchase_quantity_min_3_watcher);
        holder.et_purchase_quantity_min_3.setTag(et_purchase_quantity_min_3_watcher);

        // Writes the tier-3 maximum; after a blanked "0" is shown, an empty field here stores an
        // empty string rather than "0".
        TextWatcher et_purchase_quantity_max_3_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String minQuantity = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 3) {
                    sku_step_price_info.get(2).setBuy_max(minQuantity);
                }
            }
        };
        holder.et_purchase_quantity_max_3.addTextChangedListener(et_purchase_quantity_max_3_watcher);
        holder.et_purchase_quantity_max_3.setTag(et_purchase_quantity_max_3_watcher);

        // Stores the tier-3 price text as typed, guarded like the other tier 3 watchers.
        TextWatcher et_wholesale_unit_price_3_watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                WholesaleGoodsInfo.Sku item = data.get(position);
                String unitPrice = s.toString();
                ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = item.getSku_step_price_info();
                if (sku_step_price_info.size() >= 3) {
                    sku_step_price_info.get(2).setPrice(unitPrice);
                }
            }
        };
        holder.et_wholesale_unit_price_3.addTextChangedListener(et_wholesale_unit_price_3_watcher);
        holder.et_wholesale_unit_price_3.setTag(et_wholesale_unit_price_3_watcher);

        // Add checks the rows and appends the next tier. With row 2 hidden, only row 1 must pass
        // its check, and delete is shown. With row 2 shown and row 3 hidden, rows 1 and 2 must
        // both pass. When all three rows are visible, neither branch matches and a click does
        // nothing.
        final ViewHolder holder2 = holder;
        holder.btn_add_tiered_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder2.ll_tiered_wholesale_price_2.getVisibility() == View.GONE) {
                    if (determineWhetherTieredPricingIsCompleteForFirstRow(holder2)) {
                        holder2.btn_delete_tiered_price.setVisibility(View.VISIBLE);
                        // Appends the tier and triggers the rebind that reveals the new row.
                        addNewPriceInfoItemToDataList(position, holder2);
                    }
                } else if (holder2.ll_tiered_wholesale_price_3.getVisibility() == View.GONE) {
                    if (determineWhetherTieredPricingIsCompleteForFirstRow(holder2) && determineWhetherTieredPricingIsCompleteForSecondRow(holder2)) {
                        addNewPriceInfoItemToDataList(position, holder2);
                    }
                }
            }
        });

        // The returned view carries the holder in its tag and the watchers in its edit fields'
        // tags for the next reuse.
        return convertView;
    }

    /**
     * Checks row 1 as shown on screen, not the model. Both quantities must be non-empty. The price
     * must be non-empty and pass CheckUtil.isValidAmount. Both quantities must parse as int, with
     * the minimum not above the maximum. The first failure shows one toast and returns false. For
     * example, min "10" and max "5" fails the order check. Min "10" and max "abc" lands in the
     * NumberFormatException catch. Min "1" and max "9" with an accepted price returns true.
     */
    private boolean determineWhetherTieredPricingIsCompleteForFirstRow(ViewHolder holder) {
        String minimumPurchaseQuantity = holder.et_purchase_quantity_min_1.getText().toString();
        String maximumPurchaseQuantity = holder.et_purchase_quantity_max_1.getText().toString();
        if (TextUtils.isEmpty(minimumPurchaseQuantity) || TextUtils.isEmpty(maximumPurchaseQuantity)) {
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
            return false;
        }

        String wholesalePrice = holder.et_wholesale_unit_price_1.getText().toString();
        if (TextUtils.isEmpty(wholesalePrice)) {
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_wholesale_price));
            return false;
        } else if(!CheckUtil.isValidAmount(wholesalePrice)){
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_wholesale_price));
            return false;
        }

        try {
            int minQuantity = Integer.valueOf(minimumPurchaseQuantity);
            int maxQuantity = Integer.valueOf(maximumPurchaseQuantity);
            if (minQuantity > maxQuantity) {
                ToastUtil.showMessage(mContext.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showMessage(mContext.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Applies the row 1 checks to row 2, except that the min/max order is not checked when the
     * maximum parses to 0. So min "20" with max "0" passes, while min "20" with max "15" fails.
     * Text that is not a number, or lies outside int range, still reaches the catch and toasts the
     * range message.
     */
    private boolean determineWhetherTieredPricingIsCompleteForSecondRow(ViewHolder holder) {
        String minimumPurchaseQuantity = holder.et_purchase_quantity_min_2.getText().toString();
        String maximumPurchaseQuantity = holder.et_purchase_quantity_max_2.getText().toString();
        if (TextUtils.isEmpty(minimumPurchaseQuantity) || TextUtils.isEmpty(maximumPurchaseQuantity)) {
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_minimum_purchase_range));
            return false;
        }

        String wholesalePrice = holder.et_wholesale_unit_price_2.getText().toString();
        if (TextUtils.isEmpty(wholesalePrice)) {
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_wholesale_price));
            return false;
        } else if(!CheckUtil.isValidAmount(wholesalePrice)){
            ToastUtil.showMessage(mContext.getString(R.string.please_fill_in_the_complete_wholesale_price));
            return false;
        }

        try {
            int minQuantity = Integer.parseInt(minimumPurchaseQuantity);
            int maxQuantity = Integer.parseInt(maximumPurchaseQuantity);
            if (maxQuantity != 0 && !TextUtils.isEmpty(maximumPurchaseQuantity)) {
                if (minQuantity > maxQuantity) {
                    ToastUtil.showMessage(mContext.getString(R.string.maximum_purchase_quantity_cannot_less_than_minimum_purchase_quantity));
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            ToastUtil.showMessage(mContext.getString(R.string.please_enter_correct_number_for_the_minimum_purchase_range));
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Builds a blank tier with id "0" and derives its minimum as the last visible row's maximum
     * plus one; for example, row 1 max "50" gives a new minimum "51". The last tier already in the
     * list is updated from that row's on-screen text so it matches what is shown. The new tier is
     * appended only while the list holds at most two entries. notifyDataSetChanged then makes
     * getView recompute the rows and buttons from the new size.
     */
    private void addNewPriceInfoItemToDataList(int position, ViewHolder holder) {
        // Sku and SkuStepPriceInfo are inner classes, so a new outer WholesaleGoodsInfo and Sku
        // must exist to construct a SkuStepPriceInfo.
        WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPriceInfo = new WholesaleGoodsInfo().new Sku().new SkuStepPriceInfo();
        skuStepPriceInfo.setId("0");
        skuStepPriceInfo.setPrice("");
        skuStepPriceInfo.setBuy_min("");
        ArrayList<WholesaleGoodsInfo.Sku.SkuStepPriceInfo> sku_step_price_info = data.get(position).getSku_step_price_info();
        // Row 2 hidden means one tier is shown, so row 1 gives the boundary.
        if (holder.ll_tiered_wholesale_price_2.getVisibility() == View.GONE) {
            String maximumPurchaseQuantity = holder.et_purchase_quantity_max_1.getText().toString();
            try {
                // A maximum that does not parse leaves the new minimum empty. A maximum of
                // 2147483647 wraps to -2147483648 with no exception, since int addition overflows
                // silently.
                skuStepPriceInfo.setBuy_min(String.valueOf(Integer.valueOf(maximumPurchaseQuantity) + 1));
            } catch (NumberFormatException e) {
                skuStepPriceInfo.setBuy_min("");
                e.printStackTrace();
            }

            // Index size - 1 targets the last tier in the list. Its maximum is copied
            // unconditionally. Its minimum and price are overwritten only by non-empty text.
            int size = sku_step_price_info.size();
            if (size >= 1) {
                WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPrice = sku_step_price_info.get(size - 1);
                skuStepPrice.setBuy_max(maximumPurchaseQuantity);

                String minimumPurchaseQuantity = holder.et_purchase_quantity_min_1.getText().toString();
                if(!TextUtils.isEmpty(minimumPurchaseQuantity)) {
                    skuStepPrice.setBuy_min(minimumPurchaseQuantity);
                }
                String wholesaleUnitPrice = holder.et_wholesale_unit_price_1.getText().toString();
                if(!TextUtils.isEmpty(wholesaleUnitPrice)) {
                    skuStepPrice.setPrice(wholesaleUnitPrice);
                }
            }
        } else if (holder.ll_tiered_wholesale_price_3.getVisibility() == View.GONE) {
            // With two rows shown, row 2 gives the boundary, and the list needs at least two
            // entries before its last tier is updated.
            String maximumPurchaseQuantity = holder.et_purchase_quantity_max_2.getText().toString();
            try {
                skuStepPriceInfo.setBuy_min(String.valueOf(Integer.valueOf(maximumPurchaseQuantity) + 1));
            } catch (NumberFormatException e) {
                skuStepPriceInfo.setBuy_min("");
                e.printStackTrace();
            }

            int size = sku_step_price_info.size();
            if (size >= 2) {
                WholesaleGoodsInfo.Sku.SkuStepPriceInfo skuStepPrice = sku_step_price_info.get(size - 1);
                skuStepPrice.setBuy_max(maximumPurchaseQuantity);

                String minimumPurchaseQuantity = holder.et_purchase_quantity_min_2.getText().toString();
                if(!TextUtils.isEmpty(minimumPurchaseQuantity)) {
                    skuStepPrice.setBuy_min(minimumPurchaseQuantity);
                }
                String wholesaleUnitPrice = holder.et_wholesale_unit_price_2.getText().toString();
                if(!TextUtils.isEmpty(wholesaleUnitPrice)) {
                    skuStepPrice.setPrice(wholesaleUnitPrice);
                }
            }
        } else {
            // All three rows visible: no boundary is taken and the new tier's minimum stays empty.
            skuStepPriceInfo.setBuy_min("");
        }
        // Every new tier starts with an empty maximum.
        skuStepPriceInfo.setBuy_max("");
        int size = sku_step_price_info.size();
        // Caps the list at three tiers: with three or more entries the new tier is discarded.
        if (size <= 2) {
            sku_step_price_info.add(skuStepPriceInfo);
        }

        // Rebinds the rows so the visible tiers and buttons are recomputed from the list size.
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views. The three numbered groups of min, max and price fields map to
     * indexes 0, 1 and 2 of the SKU's step price list. Each edit field's tag holds its current
     * watcher.
     */
    private class ViewHolder {
        private TextView tv_sku_id;
        private TextView tv_sku_num;
        private TextView tv_sku_types;
        private EditText et_sku_stock;
        private LinearLayout ll_tiered_wholesale_price_1;
        private EditText et_purchase_quantity_min_1;
        private EditText et_purchase_quantity_max_1;
        private EditText et_wholesale_unit_price_1;

        private LinearLayout ll_tiered_wholesale_price_2;
        private EditText et_purchase_quantity_min_2;
        private EditText et_purchase_quantity_max_2;
        private EditText et_wholesale_unit_price_2;

        private LinearLayout ll_tiered_wholesale_price_3;
        private EditText et_purchase_quantity_min_3;
        private EditText et_purchase_quantity_max_3;
        private EditText et_wholesale_unit_price_3;

        private Button btn_delete_tiered_price;
        private Button btn_add_tiered_price;
    }
}
