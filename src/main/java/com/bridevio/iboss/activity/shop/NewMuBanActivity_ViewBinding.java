/*
 * Connects NewMuBanActivity's annotated fields to views found under a source view, and wires two
 * click listeners that call the activity's gotofinish and gotorl_custom_money methods. The
 * constructor does all lookups at once and stores the two clickable views, so unbind can later
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class NewMuBanActivity_ViewBinding implements Unbinder {
  private NewMuBanActivity target;

  private View headerIbImagebuttonView;
  private View rlCustomMoneyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public NewMuBanActivity_ViewBinding(NewMuBanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMuBanActivity_ViewBinding(final NewMuBanActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    // Kept only so unbind can remove the listener; views bound without a click handler are not
    // stored.
    headerIbImagebuttonView = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and nothing else is kept for
    // them.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", EditText.class);
    target.rl_express_way = Utils.findRequiredViewAsType(source, R.id.rl_express_way, "field 'rl_express_way'", RelativeLayout.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_money, "field 'rl_custom_money' and method 'gotorl_custom_money'");
    target.rl_custom_money = Utils.castView(view, R.id.rl_custom_money, "field 'rl_custom_money'", RelativeLayout.class);
    rlCustomMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotorl_custom_money(p0);
      }
    });
    target.tv_custom_money = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'tv_custom_money'", TextView.class);
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", Button.class);
    target.lv_qujian = Utils.findRequiredViewAsType(source, R.id.lv_qujian, "field 'lv_qujian'", ListView.class);
  }

  @Override
  public void unbind() {
    NewMuBanActivity target = this.target;
    // Because target is set to null below, a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.tv_money = null;
    target.rl_express_way = null;
    target.tv_express = null;
    target.rl_custom_money = null;
    target.tv_custom_money = null;
    target.btn_switch = null;
    target.lv_qujian = null;

    // Clearing the listeners breaks the link from each view back to target, which the anonymous
    // listeners capture.
    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    rlCustomMoneyView.setOnClickListener(null);
    rlCustomMoneyView = null;
  }
}
