/*
 * Connects UpdateCashPasswordActivity to its layout. The constructor finds each required view by
 * id, assigns it to the activity's field, and routes taps on btn_back, btn_update and tv_rtnum
 * through debounced listeners to back, update and getCode(View). Those three views are also held
 * here so unbind can remove their listeners after nulling the activity's eight fields. unbind
 * works once and throws on a second call.
 */
package com.bridevio.iboss.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class UpdateCashPasswordActivity_ViewBinding implements Unbinder {
  private UpdateCashPasswordActivity target;

  private View view7f09008c;

  private View view7f0900e7;

  private View view7f090700;

  public UpdateCashPasswordActivity_ViewBinding(UpdateCashPasswordActivity target) {
    // Searches the whole window from the decor view, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateCashPasswordActivity_ViewBinding(final UpdateCashPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'update'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
    // A plain field binding: this view gets no listener, so nothing is stored for it in this
    // object.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rtnum, "field 'tv_rtnum' and method 'getCode'");
    target.tv_rtnum = Utils.castView(view, R.id.tv_rtnum, "field 'tv_rtnum'", TextView.class);
    view7f090700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the one-argument getCode, the tap handler that checks the phone and starts the
        // request and countdown.
        target.getCode(p0);
      }
    });
    target.ed_num = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'ed_num'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ed_pass1 = Utils.findRequiredViewAsType(source, R.id.ed_pass1, "field 'ed_pass1'", EditText.class);
    target.ed_pass2 = Utils.findRequiredViewAsType(source, R.id.ed_pass2, "field 'ed_pass2'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateCashPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.btn_update = null;
    target.tv_title = null;
    target.tv_rtnum = null;
    target.ed_num = null;
    target.et_code = null;
    target.ed_pass1 = null;
    target.ed_pass2 = null;

    // The listeners captured the activity as target, so removing them stops taps from reaching it
    // after unbind.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f090700.setOnClickListener(null);
    view7f090700 = null;
  }
}
