/*
 * Wires WholesaleHomeActivity's views and click handlers from a layout, and undoes that wiring on
 * unbind. The constructor binds thirteen view fields and attaches debouncing click listeners to
 * seven views, each forwarding to the activity's handler methods. The views that get listeners are
 * also kept in fields here, so unbind can detach them. unbind nulls the activity's fields, removes
 * each listener and may run only once.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class WholesaleHomeActivity_ViewBinding implements Unbinder {
  private WholesaleHomeActivity target;

  /**
   * Listener-bearing views are held here rather than on the activity so unbind can reach them;
   * share_peijian and rl_share_notice have no activity field at all.
   */
  private View btnBackView;
  private View rlCommodityView;
  private View rlOrderView;
  private View rlOrderReturnView;
  private View rlProfitView;
  private View sharePeijianView;
  private View rlShareNoticeView;

  public WholesaleHomeActivity_ViewBinding(WholesaleHomeActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleHomeActivity_ViewBinding(final WholesaleHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits lookup from typing, so the same view can get
    // both a field and a listener; if the id is missing, the quoted text names both in the error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before its re-enable, which is
    // posted to the main thread, has run, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_commodity, "field 'rlCommodity' and method 'onViewClicked'");
    target.rlCommodity = Utils.castView(view, R.id.rl_commodity, "field 'rlCommodity'", RelativeLayout.class);
    rlCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_return, "field 'rlOrderReturn' and method 'onViewClicked'");
    target.rlOrderReturn = Utils.castView(view, R.id.rl_order_return, "field 'rlOrderReturn'", RelativeLayout.class);
    rlOrderReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profit, "field 'rlProfit' and method 'onViewClicked'");
    target.rlProfit = Utils.castView(view, R.id.rl_profit, "field 'rlProfit'", RelativeLayout.class);
    rlProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPurchasesStore = Utils.findRequiredViewAsType(source, R.id.rl_purchases_store, "field 'rlPurchasesStore'", RelativeLayout.class);
    target.tvOrderPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_point, "field 'tvOrderPoint'", TextView.class);
    target.tvRefundPoint = Utils.findRequiredViewAsType(source, R.id.tv_refund_point, "field 'tvRefundPoint'", TextView.class);
    // Both annotated methods claim this view, so one listener calls them in this order: first
    // onViewClicked, which has no case for this id, then onSharePeiJian.
    view = Utils.findRequiredView(source, R.id.share_peijian, "method 'onViewClicked' and method 'onSharePeiJian'");
    sharePeijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onSharePeiJian(p0);
      }
    });
    // Method-only binding: the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_share_notice, "method 'shareNotice'");
    rlShareNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNotice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WholesaleHomeActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.rlCommodity = null;
    target.rlOrder = null;
    target.rlOrderReturn = null;
    target.rlProfit = null;
    target.rlPurchasesStore = null;
    target.tvOrderPoint = null;
    target.tvRefundPoint = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind; each view
    // field is nulled right after.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlCommodityView.setOnClickListener(null);
    rlCommodityView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlOrderReturnView.setOnClickListener(null);
    rlOrderReturnView = null;
    rlProfitView.setOnClickListener(null);
    rlProfitView = null;
    sharePeijianView.setOnClickListener(null);
    sharePeijianView = null;
    rlShareNoticeView.setOnClickListener(null);
    rlShareNoticeView = null;
  }
}
