/*
 * Binds each annotated field of `IncomeManageActivity` to its view, found by resource id under a
 * root view. It routes clicks on the back button, the three period buttons and the withdraw text
 * to the activity's handler methods through `DebouncingOnClickListener`. The clickable views are
 * kept so that `unbind` can detach their listeners. `unbind` clears every field and listener, and
 * can run only once.
 */
package com.bridevio.iboss.activity.income;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class IncomeManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; that null is how a second `unbind` is detected.
   */
  private IncomeManageActivity target;

  private View headerImageButtonView;
  private View btnLView;
  private View btnMid1View;
  private View btnRView;
  private View tvOutcashView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public IncomeManageActivity_ViewBinding(IncomeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeManageActivity_ViewBinding(final IncomeManageActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` looks up the id and casts the view. The quoted text names the field
    // in the exception thrown when the view is missing or of another type.
    target.lv_income = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lv_income'", ListView.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    // These views serve as both field and click target, so they are looked up once, cast
    // separately, and kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerImageButtonView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gofinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_l, "field 'btn_l' and method 'gotoLeft'");
    target.btn_l = Utils.castView(view, R.id.btn_l, "field 'btn_l'", Button.class);
    btnLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mid1, "field 'btn_mid1' and method 'gotomid1'");
    target.btn_mid1 = Utils.castView(view, R.id.btn_mid1, "field 'btn_mid1'", Button.class);
    btnMid1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotomid1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r, "field 'btn_r' and method 'gotoRight'");
    target.btn_r = Utils.castView(view, R.id.btn_r, "field 'btn_r'", Button.class);
    btnRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRight(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_totle_income = Utils.findRequiredViewAsType(source, R.id.tv_totle_income, "field 'tv_totle_income'", TextView.class);
    target.tv_totle_bill = Utils.findRequiredViewAsType(source, R.id.tv_totle_bill, "field 'tv_totle_bill'", TextView.class);
    target.tv_title_order = Utils.findRequiredViewAsType(source, R.id.tv_title_order, "field 'tv_title_order'", TextView.class);
    target.tv_title_income = Utils.findRequiredViewAsType(source, R.id.tv_title_income, "field 'tv_title_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_outcash, "field 'tv_outcash' and method 'gotoWithdraw'");
    target.tv_outcash = Utils.castView(view, R.id.tv_outcash, "field 'tv_outcash'", TextView.class);
    tvOutcashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWithdraw(v);
      }
    });
  }

  /**
   * Clears `target` first, so a second call throws `IllegalStateException` instead of touching
   * views again.
   */
  @Override
  public void unbind() {
    IncomeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.lv_income = null;
    target.layout_refresh = null;
    target.header_ib_imagebutton = null;
    target.btn_l = null;
    target.btn_mid1 = null;
    target.btn_r = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_totle_income = null;
    target.tv_totle_bill = null;
    target.tv_title_order = null;
    target.tv_title_income = null;
    target.tv_outcash = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // click classes.
    headerImageButtonView.setOnClickListener(null);
    headerImageButtonView = null;
    btnLView.setOnClickListener(null);
    btnLView = null;
    btnMid1View.setOnClickListener(null);
    btnMid1View = null;
    btnRView.setOnClickListener(null);
    btnRView = null;
    tvOutcashView.setOnClickListener(null);
    tvOutcashView = null;
  }
}
