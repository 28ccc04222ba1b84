/*
 * Wires MoneySettingActivity's seven annotated fields to their views by id and hooks two clicks:
 * the header image button to gotofinish and the custom money row to gotorl_custom_money. Each
 * lookup casts the view to the field's declared type. The two clickable views are remembered here
 * so unbind can detach their listeners. unbind then nulls every field and refuses a second call.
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

public class MoneySettingActivity_ViewBinding implements Unbinder {
  private MoneySettingActivity target;

  private View headerIbImagebuttonView;

  private View rlCustomMoneyView;

  public MoneySettingActivity_ViewBinding(MoneySettingActivity target) {
    // Looks views up under the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public MoneySettingActivity_ViewBinding(final MoneySettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error whose message includes this description of the field and
    // method.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    // The debouncing wrapper drops a repeat tap that arrives before the first one has been
    // handled. A fast double tap on a clickable view therefore runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", EditText.class);
    // rl_express_way and the other plain fields are only looked up and cast; no listener is
    // attached to them.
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
  }

  @Override
  public void unbind() {
    MoneySettingActivity target = this.target;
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
    rlCustomMoneyView.setOnClickListener(null);
    rlCustomMoneyView = null;
  }
}
