/*
 * Connects SubmitBankcardActivity's annotated view fields to the views found by id in its layout.
 * unbind clears them again.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class SubmitBankcardActivity_ViewBinding implements Unbinder {
  private SubmitBankcardActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole layout.
   */
  public SubmitBankcardActivity_ViewBinding(SubmitBankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs a view with that id and type. The string names the field in the exception
   * thrown when the view is missing or has the wrong type.
   */
  public SubmitBankcardActivity_ViewBinding(SubmitBankcardActivity target, View source) {
    this.target = target;

    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.im_arrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'im_arrow'", ImageView.class);
    target.det_cardnumber = Utils.findRequiredViewAsType(source, R.id.det_cardnumber, "field 'det_cardnumber'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.im_arrow1 = Utils.findRequiredViewAsType(source, R.id.im_arrow1, "field 'im_arrow1'", ImageView.class);
    target.det_name = Utils.findRequiredViewAsType(source, R.id.det_name, "field 'det_name'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.lla_company_name = Utils.findRequiredViewAsType(source, R.id.lla_company_name, "field 'lla_company_name'", LinearLayout.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
  }

  /**
   * Can run only once, because the target reference is cleared first and a second call throws. It
   * then nulls every bound field so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    SubmitBankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bankname = null;
    target.im_arrow = null;
    target.det_cardnumber = null;
    target.tv_address = null;
    target.im_arrow1 = null;
    target.det_name = null;
    target.btn_submit = null;
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.lla_company_name = null;
    target.tv_company_name = null;
  }
}
