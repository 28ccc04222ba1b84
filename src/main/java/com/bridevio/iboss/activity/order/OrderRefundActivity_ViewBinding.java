/*
 * Binds OrderRefundActivity's @BindView fields to views found under a root view, wires its three
 * @OnClick methods, and undoes all of this in unbind. The one-argument constructor searches the
 * activity's decor view; the two-argument one accepts any root view. Each required lookup fails
 * with an exception whose message names the field, or the field and method, if the id is missing
 * or the view has the wrong type. The three clickable views are also kept in fields of this class,
 * so unbind can still detach their listeners after the target's own fields have been set to null.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding has already been released.
   */
  private OrderRefundActivity target;

  /**
   * view2131296581, view2131297450 and view2131296411 hold the consent_refund, rl_express and
   * btn_confirm views, so unbind can remove their click listeners.
   */
  private View view2131296581;

  private View view2131297450;

  private View view2131296411;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each call looks up the id under source and casts the result to the field's type; a missing
    // or mismatched view stops the binding with a message naming the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.sv_rolling = Utils.findRequiredViewAsType(source, R.id.sv_rolling, "field 'sv_rolling'", ScrollView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_buyers_name = Utils.findRequiredViewAsType(source, R.id.tv_buyers_name, "field 'tv_buyers_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_clinch_time = Utils.findRequiredViewAsType(source, R.id.tv_clinch_time, "field 'tv_clinch_time'", TextView.class);
    target.tv_delivery_shift = Utils.findRequiredViewAsType(source, R.id.tv_delivery_shift, "field 'tv_delivery_shift'", TextView.class);
    target.tv_refund_serial = Utils.findRequiredViewAsType(source, R.id.tv_refund_serial, "field 'tv_refund_serial'", TextView.class);
    target.tv_refund_lines = Utils.findRequiredViewAsType(source, R.id.tv_refund_lines, "field 'tv_refund_lines'", TextView.class);
    target.refund_way = Utils.findRequiredViewAsType(source, R.id.refund_way, "field 'refund_way'", TextView.class);
    target.refund_why = Utils.findRequiredViewAsType(source, R.id.refund_why, "field 'refund_why'", TextView.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.lla_send = Utils.findRequiredViewAsType(source, R.id.lla_send, "field 'lla_send'", LinearLayout.class);
    // The ll_bottom field is bound to the id lla_bottom; the message text uses the field name, so
    // an error points at the Java side.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.lla_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_message = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btn_message'", Button.class);
    target.btn_delivery = Utils.findRequiredViewAsType(source, R.id.btn_delivery, "field 'btn_delivery'", Button.class);
    // Lookup and cast are split here because the same view also gets a click listener; the message
    // names agreeRefund too, so a missing id shows both uses.
    view = Utils.findRequiredView(source, R.id.consent_refund, "field 'consent_refund' and method 'agreeRefund'");
    target.consent_refund = Utils.castView(view, R.id.consent_refund, "field 'consent_refund'", Button.class);
    view2131296581 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a fast double tap from
    // firing agreeRefund and its request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeRefund(p0);
      }
    });
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
    target.lv_message = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lv_message'", MyListView.class);
    // Same pattern as consent_refund: the picker row is bound and routed to selectExpress.
    view = Utils.findRequiredView(source, R.id.rl_express, "field 'rl_express' and method 'selectExpress'");
    target.rl_express = Utils.castView(view, R.id.rl_express, "field 'rl_express'", RelativeLayout.class);
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpress(p0);
      }
    });
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.et_express_sn = Utils.findRequiredViewAsType(source, R.id.et_express_sn, "field 'et_express_sn'", EditText.class);
    // Same pattern again: the confirm button is bound and routed to confirm, which checks the
    // express choice and tracking number.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.tv_refund_state = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tv_refund_state'", TextView.class);
    target.lla_countdown = Utils.findRequiredViewAsType(source, R.id.lla_countdown, "field 'lla_countdown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields are, so any later unbind sees the binding as released.
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.sv_rolling = null;
    target.tv_countdown = null;
    target.tv_buyers_name = null;
    target.tv_order_number = null;
    target.tv_price = null;
    target.tv_freight = null;
    target.tv_clinch_time = null;
    target.tv_delivery_shift = null;
    target.tv_refund_serial = null;
    target.tv_refund_lines = null;
    target.refund_way = null;
    target.refund_why = null;
    target.tv_refund_time = null;
    target.lla_send = null;
    target.ll_bottom = null;
    target.btn_message = null;
    target.btn_delivery = null;
    target.consent_refund = null;
    target.lv_product = null;
    target.lv_message = null;
    target.rl_express = null;
    target.tv_express = null;
    target.et_express_sn = null;
    target.btn_confirm = null;
    target.tv_refund_state = null;
    target.lla_countdown = null;

    // Listeners are removed through the kept views because the target's fields are already null at
    // this point.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
