/*
 * Connects CancelSmsSureOneActivity's four annotated view fields to its layout. The constructor
 * finds each required id under the given root, the decor view by default, and casts it; a missing
 * view raises an exception naming the field. unbind nulls all four fields.
 */
package com.bridevio.iboss.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CancelSmsSureOneActivity_ViewBinding implements Unbinder {
  private CancelSmsSureOneActivity target;

  public CancelSmsSureOneActivity_ViewBinding(CancelSmsSureOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelSmsSureOneActivity_ViewBinding(CancelSmsSureOneActivity target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
  }

  @Override
  public void unbind() {
    CancelSmsSureOneActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.btn_get_code = null;
    target.et_code = null;
    target.btn_send = null;
  }
}
