/*
 * Connects WithDrawDetailActivity's annotated fields to views found under a root view, and routes
 * btn_back clicks to its back(View) method. unbind releases both the fields and the listener, and
 * a second unbind throws IllegalStateException.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

/**
 * Binds WithDrawDetailActivity's views to its fields and wires btn_back to back.
 */
public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on the back button.
   */
  private View view7f080077;

  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawDetailActivity_ViewBinding(final WithDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given class; the quoted text names
    // the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.ll_records = Utils.findRequiredViewAsType(source, R.id.ll_records, "field 'll_records'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f080077 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields lets the null check above reject any later call.
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_bank_account = null;
    target.ll_records = null;

    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
