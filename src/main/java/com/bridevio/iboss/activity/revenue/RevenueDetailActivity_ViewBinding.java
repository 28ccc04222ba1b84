/*
 * Connects RevenueDetailActivity's annotated fields and back-button click to views under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity's decor view as
 * root. Each lookup throws, quoting the field or method description, if the view is missing or has
 * the wrong type.
 */
package com.bridevio.iboss.activity.revenue;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class RevenueDetailActivity_ViewBinding implements Unbinder {
  private RevenueDetailActivity target;

  /**
   * Keeps the btn_back view so unbind can remove its click listener.
   */
  private View view2131296396;

  public RevenueDetailActivity_ViewBinding(RevenueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevenueDetailActivity_ViewBinding(final RevenueDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsDealDone = Utils.findRequiredViewAsType(source, R.id.vs_deal_done, "field 'vsDealDone'", ViewStub.class);
    target.vsReturnMoney = Utils.findRequiredViewAsType(source, R.id.vs_return_money, "field 'vsReturnMoney'", ViewStub.class);
    target.vsSettlementIncome = Utils.findRequiredViewAsType(source, R.id.vs_settlement_income, "field 'vsSettlementIncome'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296396 = view;
    // The debouncing listener drops clicks that follow in quick succession, so finish is not
    // triggered again and again by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RevenueDetailActivity target = this.target;
    // A second unbind throws. Fields that initView fills, such as contentView and the tvContent
    // views, are not touched here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vsDealDone = null;
    target.vsReturnMoney = null;
    target.vsSettlementIncome = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
