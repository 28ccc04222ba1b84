/*
 * Connects RevenueManageActivity's annotated fields and click handlers to views under a root view,
 * and undoes this in unbind. The one-argument constructor uses the activity's decor view as root.
 * Each lookup throws, quoting the field or method description, if the view is missing or has the
 * wrong type. The three tabs are stored in activity fields and also get click listeners, while the
 * back button and the two help icons only get listeners. Each clickable view is kept in a field
 * here so unbind can detach its listener.
 */
package com.bridevio.iboss.activity.revenue;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.RunningTextView;

public class RevenueManageActivity_ViewBinding implements Unbinder {
  private RevenueManageActivity target;

  /**
   * Each of these six fields holds one clickable view found in the constructor, stored right after
   * its lookup.
   */
  private View view2131296396;

  private View view2131297599;

  private View view2131297600;

  private View view2131297601;

  private View view2131296979;

  private View view2131296974;

  public RevenueManageActivity_ViewBinding(RevenueManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevenueManageActivity_ViewBinding(final RevenueManageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", RunningTextView.class);
    target.tvReadyIncome = Utils.findRequiredViewAsType(source, R.id.tv_ready_income, "field 'tvReadyIncome'", RunningTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", PullToRefreshView.class);
    // The view is fetched once, castView checks it is a TextView for the tab1 field, and the same
    // object gets the listener, so the field and the click target are one view.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'setTab1'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    view2131297599 = view;
    // Clicks are passed to the activity together with the clicked view; clicks that follow too
    // quickly are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'setTab2'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab3' and method 'setTab3'");
    target.tab3 = Utils.castView(view, R.id.tab_3, "field 'tab3'", TextView.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab3(p0);
      }
    });
    target.vsNoData = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNoData'", ViewStub.class);
    // The back button and the two help icons have no fields in the activity; they are reached only
    // through these listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_today_income_doubt, "method 'todayIncomeDoubt'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todayIncomeDoubt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settlement_income_doubt, "method 'settlementIncomeDoubt'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementIncomeDoubt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevenueManageActivity target = this.target;
    // A second unbind throws. llNoData, which showNoData sets, is not touched here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvTodayIncome = null;
    target.tvReadyIncome = null;
    target.listView = null;
    target.layoutRefresh = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.vsNoData = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
