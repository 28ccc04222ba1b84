/*
 * Binds ShopPinpaiActivity's list and three clickable controls by id. btn_back goes to onClickack,
 * btn_add to gotoShopNewPinPaiActivity and tv_add to goShopNewPinPaiActivity. Each clickable view
 * is kept in a field so that unbind can detach its listener, and unbind throws if it is called a
 * second time.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopPinpaiActivity_ViewBinding implements Unbinder {
  private ShopPinpaiActivity target;

  /**
   * btn_back view, kept for unbind.
   */
  private View view2131296396;

  /**
   * btn_add view, kept for unbind.
   */
  private View view2131296390;

  /**
   * tv_add view, kept for unbind.
   */
  private View view2131297712;

  public ShopPinpaiActivity_ViewBinding(ShopPinpaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding throw with the
   * quoted field description.
   */
  public ShopPinpaiActivity_ViewBinding(final ShopPinpaiActivity target, View source) {
    this.target = target;

    View view;
    // The list has no handler, so a typed lookup is enough and no reference is kept here.
    target.lv_category = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lv_category'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'gotoShopNewPinPaiActivity'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShopNewPinPaiActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'goShopNewPinPaiActivity'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131297712 = view;
    // DebouncingOnClickListener drops a repeat click that arrives while a previous click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopNewPinPaiActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopPinpaiActivity target = this.target;
    // Guards against a double unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_category = null;
    target.btn_back = null;
    target.btn_add = null;
    target.tv_add = null;

    // Each saved view loses its listener, so nothing keeps a reference to the activity after
    // unbinding.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
  }
}
