/*
 * Connects CancelSmsSureActivity's four annotated view fields to its layout. The constructor finds
 * each id under the given root, which defaults to the window's decor view, and casts it. It fails
 * with an exception naming the field when a view is missing. unbind nulls the fields.
 */
package com.bridevio.iboss.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CancelSmsSureActivity_ViewBinding implements Unbinder {
  private CancelSmsSureActivity target;

  public CancelSmsSureActivity_ViewBinding(CancelSmsSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelSmsSureActivity_ViewBinding(CancelSmsSureActivity target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
  }

  @Override
  public void unbind() {
    CancelSmsSureActivity target = this.target;
    // Unbinding may happen only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.btn_get_code = null;
    target.et_code = null;
    target.btn_login = null;
  }
}
