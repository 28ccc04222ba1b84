/*
 * ButterKnife binding for LogisticsCheckActivity: the constructor looks up the annotated views in
 * the source view, stores them in the activity's fields and routes taps on the edit button to
 * onclick. unbind reverses this by nulling those fields and detaching the click listener, and it
 * may run only once.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class LogisticsCheckActivity_ViewBinding implements Unbinder {
  private LogisticsCheckActivity target;

  /**
   * Kept so unbind can detach the click listener from the edit button.
   */
  private View view7f0900a6;

  public LogisticsCheckActivity_ViewBinding(LogisticsCheckActivity target) {
    // Uses the window's decor view as root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsCheckActivity_ViewBinding(final LogisticsCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_edit_logitics, "field 'btn_edit_logitics' and method 'onclick'");
    target.btn_edit_logitics = Utils.castView(view, R.id.btn_edit_logitics, "field 'btn_edit_logitics'", Button.class);
    view7f0900a6 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ship_type = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'ship_type'", TextView.class);
    target.express_code = Utils.findRequiredViewAsType(source, R.id.express_code, "field 'express_code'", TextView.class);
    target.express_name = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'express_name'", TextView.class);
    target.express_sn = Utils.findRequiredViewAsType(source, R.id.express_sn, "field 'express_sn'", TextView.class);
    target.tv_logistics_title = Utils.findRequiredViewAsType(source, R.id.tv_logistics_title, "field 'tv_logistics_title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LogisticsCheckActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_edit_logitics = null;
    target.ship_type = null;
    target.express_code = null;
    target.express_name = null;
    target.express_sn = null;
    target.tv_logistics_title = null;
    target.mScrollView = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
