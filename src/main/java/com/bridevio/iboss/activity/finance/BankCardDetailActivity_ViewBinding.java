/*
 * Wires BankCardDetailActivity's annotated fields to views found in a source view and routes
 * back-button clicks to its btn_back method; unbind reverses both. The one-argument constructor
 * uses the activity's window decor view as the source, so the content view must already be set,
 * and unbind may run only once.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class BankCardDetailActivity_ViewBinding implements Unbinder {
  private BankCardDetailActivity target;

  private View view7f09008c;

  public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardDetailActivity_ViewBinding(final BankCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_id = Utils.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tv_bank_id'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_kaihuhang_name = Utils.findRequiredViewAsType(source, R.id.tv_kaihuhang_name, "field 'tv_kaihuhang_name'", TextView.class);
    // The back button is fetched once and used twice: it is cast into the activity field and kept
    // in view7f09008c so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f09008c = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding a click to
    // btn_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank_name = null;
    target.tv_bank_id = null;
    target.tv_title = null;
    target.tv_company_name = null;
    target.tv_address = null;
    target.tv_kaihuhang_name = null;
    target.btn_back = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
