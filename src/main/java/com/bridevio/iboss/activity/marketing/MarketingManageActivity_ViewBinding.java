/*
 * Binds three views of the manage activity and routes clicks on the default item row to the
 * activity's onclickLl_default_item handler. The row view is also kept in llDefaultItemView so
 * that unbind can detach the listener it installed. unbind nulls the activity's fields, and a
 * second call throws IllegalStateException because the target is already cleared.
 */
package com.bridevio.iboss.activity.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class MarketingManageActivity_ViewBinding implements Unbinder {
  private MarketingManageActivity target;

  /**
   * Held only so unbind can remove the click listener set on this row.
   */
  private View llDefaultItemView;

  public MarketingManageActivity_ViewBinding(MarketingManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingManageActivity_ViewBinding(final MarketingManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the cast field and the click source, which is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_default_item, "field 'll_default_item' and method 'onclickLl_default_item'");
    target.ll_default_item = Utils.castView(view, R.id.ll_default_item, "field 'll_default_item'", LinearLayout.class);
    llDefaultItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickLl_default_item(clickedView);
      }
    });
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketingManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_default_item = null;
    target.img_main = null;
    target.tv_title_item = null;

    // Clearing the listener stops the row from holding the anonymous listener, which captures the
    // activity.
    llDefaultItemView.setOnClickListener(null);
    llDefaultItemView = null;
  }
}
