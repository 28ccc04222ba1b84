/*
 * Looks up each view field of OrdersCancelTradingActivity by id and assigns it, and nulls those
 * fields again in unbind. The one-argument constructor uses the window's decor view as the root,
 * so setContentView must already have run. findRequiredViewAsType throws if an id is absent from
 * the layout or the view has a different type. No click listeners are set here; the activity
 * registers its own in Initialize.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class OrdersCancelTradingActivity_ViewBinding implements Unbinder {
  private OrdersCancelTradingActivity target;

  public OrdersCancelTradingActivity_ViewBinding(OrdersCancelTradingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersCancelTradingActivity_ViewBinding(OrdersCancelTradingActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.list_cancel = Utils.findRequiredViewAsType(source, R.id.list_cancel, "field 'list_cancel'", MyListView.class);
  }

  @Override
  public void unbind() {
    OrdersCancelTradingActivity target = this.target;
    // Unbinding is one-shot: target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_order_number = null;
    target.tv_price = null;
    target.btn_submit = null;
    target.list_cancel = null;
  }
}
