/*
 * Binds ShipmentsActivity's views by id and wires its three click handlers: btn_back to
 * gotoFinish, rl_express to selectExpress and btn_confirm to confirm. Each clickable view is also
 * kept in its own field, view7f09008c, view7f0904aa and view7f09009b, so unbind can remove its
 * listener. Listeners are DebouncingOnClickListener, which ignores further clicks until it
 * re-enables itself on the main thread, so a fast double tap runs the handler once. The
 * one-argument constructor roots lookups at the window's decor view, so the activity's content
 * must already be set.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class ShipmentsActivity_ViewBinding implements Unbinder {
  private ShipmentsActivity target;

  private View view7f09008c;

  private View view7f0904aa;

  private View view7f09009b;

  public ShipmentsActivity_ViewBinding(ShipmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ShipmentsActivity_ViewBinding(final ShipmentsActivity target, View source) {
    this.target = target;

    View view;
    // Looking up the raw View before casting lets the same View be stored for unbind, and the
    // message names both the field and the handler if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFinish(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, since nothing else needs
    // them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_order = Utils.findRequiredViewAsType(source, R.id.sl_order, "field 'sl_order'", ScrollView.class);
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_addressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tv_addressee'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_express, "field 'rl_express' and method 'selectExpress'");
    target.rl_express = Utils.castView(view, R.id.rl_express, "field 'rl_express'", RelativeLayout.class);
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpress(p0);
      }
    });
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.et_express_sn = Utils.findRequiredViewAsType(source, R.id.et_express_sn, "field 'et_express_sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.btn_check_logitics = Utils.findRequiredViewAsType(source, R.id.btn_check_logitics, "field 'btn_check_logitics'", Button.class);
  }

  @Override
  public void unbind() {
    ShipmentsActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.sl_order = null;
    target.lv_product = null;
    target.tv_address = null;
    target.tv_addressee = null;
    target.tv_phone = null;
    target.rl_express = null;
    target.tv_express = null;
    target.et_express_sn = null;
    target.btn_confirm = null;
    target.btn_check_logitics = null;

    // The saved view references are what let listeners be detached after the target's fields have
    // been nulled; each is then dropped too.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
