/*
 * Binds the list activity's empty-state layout and marketing list view into its fields by id,
 * searching under the window's decor view unless another root is passed. unbind nulls both fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.bridevio.iboss.activity.marketing;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class MarketingListActivity_ViewBinding implements Unbinder {
  private MarketingListActivity target;

  public MarketingListActivity_ViewBinding(MarketingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingListActivity_ViewBinding(MarketingListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", RelativeLayout.class);
    target.lv_marketings = Utils.findRequiredViewAsType(source, R.id.lv_marketings, "field 'lv_marketings'", ListView.class);
  }

  @Override
  public void unbind() {
    MarketingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nodata = null;
    target.lv_marketings = null;
  }
}
