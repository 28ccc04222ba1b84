/*
 * Binds the two @BindView fields of WholesaleOrderRefundActivity to their views and clears them
 * again on unbind.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class WholesaleOrderRefundActivity_ViewBinding implements Unbinder {
  private WholesaleOrderRefundActivity target;

  public WholesaleOrderRefundActivity_ViewBinding(WholesaleOrderRefundActivity target) {
    // With no view given, the lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleOrderRefundActivity_ViewBinding(WholesaleOrderRefundActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    target.la_copy = Utils.findRequiredViewAsType(source, R.id.la_copy, "field 'la_copy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WholesaleOrderRefundActivity target = this.target;
    // Unbinding twice throws; target is nulled first so the second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.la_copy = null;
  }
}
