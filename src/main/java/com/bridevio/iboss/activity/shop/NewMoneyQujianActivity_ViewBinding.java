/*
 * Wires NewMoneyQujianActivity's seven fields to their views and attaches debouncing click
 * listeners to three of them. The header image button goes to gotofinish, the express way row to
 * addArea and the custom money row to gotorl_custom_money. Those three views are stored here.
 * unbind nulls all seven fields, removes the three listeners and throws if called again.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class NewMoneyQujianActivity_ViewBinding implements Unbinder {
  private NewMoneyQujianActivity target;

  private View headerIbImagebuttonView;

  private View rlExpressWayView;

  private View rlCustomMoneyView;

  public NewMoneyQujianActivity_ViewBinding(NewMoneyQujianActivity target) {
    // The lookup root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewMoneyQujianActivity_ViewBinding(final NewMoneyQujianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", EditText.class);
    // Unlike the MoneySettingActivity binding, rl_express_way here is clickable and routed to
    // addArea.
    view = Utils.findRequiredView(source, R.id.rl_express_way, "field 'rl_express_way' and method 'addArea'");
    target.rl_express_way = Utils.castView(view, R.id.rl_express_way, "field 'rl_express_way'", RelativeLayout.class);
    rlExpressWayView = view;
    // Debouncing drops a repeat tap that arrives before the previous one has been handled, so a
    // quick double tap starts AddAreaActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addArea(p0);
      }
    });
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
    // The id is ed_areamoney while the field is tv_custom_money. The description string uses the
    // field name, so a missing view is reported under that name.
    target.tv_custom_money = Utils.findRequiredViewAsType(source, R.id.ed_areamoney, "field 'tv_custom_money'", EditText.class);
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", Button.class);
  }

  @Override
  public void unbind() {
    NewMoneyQujianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.tv_money = null;
    target.rl_express_way = null;
    target.tv_express = null;
    target.rl_custom_money = null;
    target.tv_custom_money = null;
    target.btn_switch = null;

    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    // Each stored view has its listener cleared so the view no longer holds a reference to the
    // activity through the handler.
    rlExpressWayView.setOnClickListener(null);
    rlExpressWayView = null;
    rlCustomMoneyView.setOnClickListener(null);
    rlCustomMoneyView = null;
  }
}
