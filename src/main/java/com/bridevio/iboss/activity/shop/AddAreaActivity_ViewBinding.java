/*
 * Connects AddAreaActivity's cb_all and ll_area fields to views found under a source view, and
 * routes cb_all clicks to checkAll. unbind reverses this.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class AddAreaActivity_ViewBinding implements Unbinder {
  private AddAreaActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View cbAllView;

  public AddAreaActivity_ViewBinding(AddAreaActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddAreaActivity_ViewBinding(final AddAreaActivity target, View source) {
    this.target = target;

    View view;
    // A missing cb_all view makes this throw, with the description naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'checkAll'");
    target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    cbAllView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // checkAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll(p0);
      }
    });
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAreaActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_all = null;
    target.ll_area = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
