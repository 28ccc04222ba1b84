/*
 * Connects the seven @BindView fields of WholesaleOrdersCancelTradingActivity to the views with
 * matching ids, and detaches them on unbind. One constructor searches the activity's whole window;
 * the other searches a given view. unbind nulls every field it set, and it may run only once for
 * each binding.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class WholesaleOrdersCancelTradingActivity_ViewBinding implements Unbinder {
  private WholesaleOrdersCancelTradingActivity target;

  public WholesaleOrdersCancelTradingActivity_ViewBinding(
      WholesaleOrdersCancelTradingActivity target) {
    // Uses the decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleOrdersCancelTradingActivity_ViewBinding(
      WholesaleOrdersCancelTradingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view's class does not match.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // btn_submit is bound as a TextView, matching the type of the activity's field, not as a
    // Button.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.list_cancel = Utils.findRequiredViewAsType(source, R.id.list_cancel, "field 'list_cancel'", MyListView.class);
  }

  @Override
  public void unbind() {
    WholesaleOrdersCancelTradingActivity target = this.target;
    // The first unbind nulls target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity no longer holds its views after unbinding.
    target.btn_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_order_number = null;
    target.tv_price = null;
    target.btn_submit = null;
    target.list_cancel = null;
  }
}
