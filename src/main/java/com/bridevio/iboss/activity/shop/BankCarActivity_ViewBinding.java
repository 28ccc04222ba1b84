/*
 * Fills BankCarActivity's five view fields from a source view and clears them again on unbind. No
 * listeners are set here, since the activity wires its own clicks in initUI.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class BankCarActivity_ViewBinding implements Unbinder {
  private BankCarActivity target;

  public BankCarActivity_ViewBinding(BankCarActivity target) {
    // With one argument, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankCarActivity_ViewBinding(BankCarActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.det_cardnumber = Utils.findRequiredViewAsType(source, R.id.det_cardnumber, "field 'det_cardnumber'", EditText.class);
    target.btn_next_step = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
  }

  @Override
  public void unbind() {
    BankCarActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.det_cardnumber = null;
    target.btn_next_step = null;
  }
}
