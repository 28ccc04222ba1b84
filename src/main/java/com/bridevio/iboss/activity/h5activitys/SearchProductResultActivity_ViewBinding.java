/*
 * Looks up every view the search-result screen needs under a root view and stores each one in the
 * matching field of the activity, then clears those fields again on unbind. The one-argument
 * constructor takes the window's decor view as that root and hands off to the two-argument
 * constructor, which does all the lookups. Unbind undoes them and can run only once per binding.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyGridView;
import com.bridevio.iboss.view.MyListView;

/**
 * Implements ButterKnife's Unbinder, so whoever bound the activity gets one object with which to
 * release all of these view references at once.
 */
public class SearchProductResultActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields were filled in, kept so unbind knows what to clear. It
   * becomes null once unbind has run.
   */
  private SearchProductResultActivity target;

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target) {
    // The decor view is the top of the activity's window, so lookups from it reach every view in
    // the content the activity has set. That content must already be in place, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is not found under source, or the view found is not of the
   * stated class, ButterKnife throws, and the quoted text naming the field goes into that error
   * message.
   */
  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target, View source) {
    this.target = target;

    // Each line writes a different field, so their order does not matter. Source must be the view
    // tree that holds all of these ids.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    target.grid_product = Utils.findRequiredViewAsType(source, R.id.grid_product, "field 'grid_product'", MyGridView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_all_line = Utils.findRequiredViewAsType(source, R.id.tv_all_line, "field 'tv_all_line'", TextView.class);
    target.tv_sall = Utils.findRequiredViewAsType(source, R.id.tv_sall, "field 'tv_sall'", TextView.class);
    target.tv_sall_line = Utils.findRequiredViewAsType(source, R.id.tv_sall_line, "field 'tv_sall_line'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_price_line = Utils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'tv_price_line'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_retry_tips = Utils.findRequiredViewAsType(source, R.id.tv_retry_tips, "field 'tv_retry_tips'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.txt_no_more_data = Utils.findRequiredViewAsType(source, R.id.txt_no_more_data, "field 'txt_no_more_data'", TextView.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", RelativeLayout.class);
    target.layout_sall = Utils.findRequiredViewAsType(source, R.id.layout_sall, "field 'layout_sall'", RelativeLayout.class);
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", RelativeLayout.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
    target.layout_none = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layout_none'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local and nulls it before the views are cleared. A second call then
    // finds null and throws IllegalStateException instead of clearing a target that is no longer
    // bound.
    SearchProductResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views. Code that
    // reads one of these fields after unbind gets null.
    target.layout_refresh = null;
    target.grid_product = null;
    target.btn_back = null;
    target.btn_right = null;
    target.et_search = null;
    target.tv_all = null;
    target.tv_all_line = null;
    target.tv_sall = null;
    target.tv_sall_line = null;
    target.tv_price = null;
    target.tv_right = null;
    target.tv_price_line = null;
    target.tv_type = null;
    target.tv_tip = null;
    target.tv_retry_tips = null;
    target.tv_car = null;
    target.tv_title = null;
    target.tv_brand = null;
    target.tv_model = null;
    target.txt_no_more_data = null;
    target.rl_car = null;
    target.layout_all = null;
    target.layout_sall = null;
    target.layout_price = null;
    target.layout_type = null;
    target.lv_product = null;
    target.layout_none = null;
  }
}
