/*
 * Finds WithdrawActivity's seven annotated views under a root view and assigns them to its fields.
 * It then hooks btn_back, tv_all and btn_withdraw so that every click calls the activity's single
 * onClick(View), which tells the three apart by id. unbind nulls the fields, removes the three
 * listeners and clears the target, and a second unbind throws IllegalStateException. The
 * one-argument constructor searches the window's decor view, so the layout must be set before
 * binding.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

/**
 * Binds WithdrawActivity's views to its fields and wires btn_back, tv_all and btn_withdraw to its
 * onClick method.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * There is one field per clicked view, so unbind can remove exactly the listeners set here.
   */
  private View view7f080077;
  private View view7f0800d7;
  private View view7f08033e;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, with the
    // quoted text naming the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The same local View is reused for each clicked view, and the field keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f080077 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap on btn_withdraw reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    view7f08033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest lets the check above reject any repeated unbind.
    this.target = null;

    target.tv_title = null;
    target.tv_bank_name = null;
    target.tv_bank_num = null;
    target.tv_max_money = null;
    target.tv_tip = null;
    target.et_money = null;
    target.et_password = null;

    // The listeners are removed from the views themselves, so the views no longer reference the
    // activity through them.
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f08033e.setOnClickListener(null);
    view7f08033e = null;
  }
}
