/*
 * Generated view binding for OrderModifyPriceActivity. The constructor finds each of the ten bound
 * views by id under a root view and assigns it to the matching activity field. unbind clears them
 * and can run only once per binding.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class OrderModifyPriceActivity_ViewBinding implements Unbinder {
  private OrderModifyPriceActivity target;

  public OrderModifyPriceActivity_ViewBinding(OrderModifyPriceActivity target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderModifyPriceActivity_ViewBinding(OrderModifyPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.tv_collect_money = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'tv_collect_money'", TextView.class);
    // btn_submit is cast to TextView, so any TextView subclass in the layout satisfies it.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    // The freight view must be an EditText, because the activity attaches a text watcher to it and
    // sets its selection.
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", EditText.class);
    target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", MyListView.class);
  }

  @Override
  public void unbind() {
    OrderModifyPriceActivity target = this.target;
    // Rejects a second unbind, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_order_number = null;
    target.tv_total_price = null;
    target.tv_preferential = null;
    target.tv_collect_money = null;
    target.btn_submit = null;
    target.tv_freight = null;
    target.list_order = null;
  }
}
