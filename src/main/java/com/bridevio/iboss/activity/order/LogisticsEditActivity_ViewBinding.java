/*
 * Connects LogisticsEditActivity's annotated fields and click handlers to views in its layout, and
 * removes them again on unbind. The one-argument constructor searches under the window's decor
 * view. Required lookups throw when an id is missing, with a message that names the field or
 * method. Clicks on the courier switch and on the scan row go through a debouncing listener to
 * tv_switch and scanExpressCode.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class LogisticsEditActivity_ViewBinding implements Unbinder {
  private LogisticsEditActivity target;

  /**
   * Views holding listeners are kept here so unbind can detach them.
   */
  private View viewTvSwitch;

  private View viewRlScanExpressCode;

  public LogisticsEditActivity_ViewBinding(LogisticsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsEditActivity_ViewBinding(final LogisticsEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'tv_switch'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_switch(p0);
      }
    });
    target.ed_num = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'ed_num'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_scan_express_code, "method 'scanExpressCode'");
    viewRlScanExpressCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanExpressCode();
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsEditActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_switch = null;
    target.ed_num = null;
    target.btn_commit = null;

    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewRlScanExpressCode.setOnClickListener(null);
    viewRlScanExpressCode = null;
  }
}
