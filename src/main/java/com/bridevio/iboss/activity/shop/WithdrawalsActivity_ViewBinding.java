/*
 * Binds the eight view fields of WithdrawalsActivity to views found by id in the source view and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as its source, so setContentView must already have run. Each lookup is required: a missing
 * id or a view of another type fails the whole binding.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.btn_binding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'btn_binding'", Button.class);
    target.lla_new_withdrawals1 = Utils.findRequiredViewAsType(source, R.id.lla_new_withdrawals1, "field 'lla_new_withdrawals1'", LinearLayout.class);
    target.lla_binding_bank = Utils.findRequiredViewAsType(source, R.id.lla_binding_bank, "field 'lla_binding_bank'", RelativeLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw, so the
    // fields are released exactly once.
    this.target = null;

    // Setting every field to null drops the activity's references to its views; the fields must
    // not be used after unbind.
    target.tv_title = null;
    target.btn_back = null;
    target.btn_binding = null;
    target.lla_new_withdrawals1 = null;
    target.lla_binding_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_number = null;
    target.tv_pre = null;
  }
}
