/*
 * Wires the activity's views for ButterKnife: the constructor looks up each required view by id
 * and stores it in the activity's fields. Three views also get debounced click listeners that call
 * changepasswork_rl, gotoFinish and tv_right on the activity. unbind clears the fields and
 * listeners, and calling it a second time throws.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopValueWayDetailActivity_ViewBinding implements Unbinder {
  private ShopValueWayDetailActivity target;

  private View changepasswork_rlView;
  private View btn_backView;
  private View tv_rightView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ShopValueWayDetailActivity_ViewBinding(ShopValueWayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopValueWayDetailActivity_ViewBinding(final ShopValueWayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.changepasswork_rl, "field 'changepasswork_rl' and method 'changepasswork_rl'");
    target.changepasswork_rl = Utils.castView(view, R.id.changepasswork_rl, "field 'changepasswork_rl'", RelativeLayout.class);
    // Kept so unbind can detach the listener.
    changepasswork_rlView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click's
    // handling is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changepasswork_rl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btn_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFinish(v);
      }
    });
    // The views without click handlers are looked up and cast in a single step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'tv_right'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tv_rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_right(v);
      }
    });
    target.mtv_01 = Utils.findRequiredViewAsType(source, R.id.mtv_01, "field 'mtv_01'", TextView.class);
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed_3'", EditText.class);
    target.ed_4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'ed_4'", EditText.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.lv_way = Utils.findRequiredViewAsType(source, R.id.lv_way, "field 'lv_way'", ListView.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopValueWayDetailActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepasswork_rl = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.mtv_01 = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.ed_4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.lv_way = null;
    target.layout_main = null;

    // Detaching the listeners drops their references to the activity.
    changepasswork_rlView.setOnClickListener(null);
    changepasswork_rlView = null;
    btn_backView.setOnClickListener(null);
    btn_backView = null;
    tv_rightView.setOnClickListener(null);
    tv_rightView = null;
  }
}
