/*
 * Binds the title text and back button of WithdrawalRetrievePasswordActivity to views found by id,
 * and clears those fields on unbind. The one-argument constructor searches the activity window's
 * decor view. A missing view or a view of the wrong type fails during construction, and unbind
 * works only once.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class WithdrawalRetrievePasswordActivity_ViewBinding implements Unbinder {
  private WithdrawalRetrievePasswordActivity target;

  public WithdrawalRetrievePasswordActivity_ViewBinding(
      WithdrawalRetrievePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalRetrievePasswordActivity_ViewBinding(
      WithdrawalRetrievePasswordActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
  }

  @Override
  public void unbind() {
    WithdrawalRetrievePasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
  }
}
