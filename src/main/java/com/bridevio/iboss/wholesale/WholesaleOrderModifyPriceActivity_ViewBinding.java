/*
 * Connects each view field of WholesaleOrderModifyPriceActivity to the view with the matching id
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * decor view, so it needs the layout to be set already; the two-argument one searches any given
 * root.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class WholesaleOrderModifyPriceActivity_ViewBinding implements Unbinder {
  private WholesaleOrderModifyPriceActivity target;

  public WholesaleOrderModifyPriceActivity_ViewBinding(WholesaleOrderModifyPriceActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleOrderModifyPriceActivity_ViewBinding(WholesaleOrderModifyPriceActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has a different
    // type, so the layout ids and these field types must stay in step.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.tv_collect_money = Utils.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'tv_collect_money'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", EditText.class);
    target.tv_buyer_pay = Utils.findRequiredViewAsType(source, R.id.tv_buyer_pay, "field 'tv_buyer_pay'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", MyListView.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WholesaleOrderModifyPriceActivity target = this.target;
    // Because target is nulled just below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding its views after unbinding.
    target.btn_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_order_number = null;
    target.tv_total_price = null;
    target.tv_preferential = null;
    target.tv_collect_money = null;
    target.btn_submit = null;
    target.tv_freight = null;
    target.tv_buyer_pay = null;
    target.tv_address = null;
    target.list_order = null;
    target.sv_all = null;
  }
}
