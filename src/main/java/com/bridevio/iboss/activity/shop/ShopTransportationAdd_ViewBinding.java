/*
 * Connects a ShopTransportationAdd screen to its layout. The constructor looks up fourteen views
 * by id and stores each in the matching field of the target. Seven of those views also get
 * debounced click listeners that forward to target methods. Those seven views are also kept in
 * this object's own fields, so unbind can strip their listeners after it has nulled the target's
 * fields. Binding needs the layout to be in place already, and unbind works only once.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class ShopTransportationAdd_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ShopTransportationAdd target;

  /**
   * Raw view behind tv_shopdirect, kept here because unbind nulls target.tv_shopdirect before it
   * removes this view's listener.
   */
  private View tvShopdirectView;

  private View btnBackView;

  private View tvRightView;

  private View rlPricingMannerView;

  private View btnAddWayView;

  private View btnIsdefaultView;

  private View btnShipfreeView;

  public ShopTransportationAdd_ViewBinding(ShopTransportationAdd target) {
    // Searches the whole window's decor view, so setContentView must already have run; otherwise
    // the first required lookup finds nothing and throws IllegalStateException naming the missing
    // field.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTransportationAdd_ViewBinding(final ShopTransportationAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws if the id is absent or the
    // view is not an EditText, so a renamed or retyped view fails here at bind time rather than
    // later.
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", EditText.class);
    // Views that also get a click handler are looked up uncast first, so the same View object can
    // be cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shopdirect, "field 'tv_shopdirect' and method 'gotoWhere'");
    target.tv_shopdirect = Utils.castView(view, R.id.tv_shopdirect, "field 'tv_shopdirect'", TextView.class);
    tvShopdirectView = view;
    // The debouncing listener collapses rapid repeated taps; it captures the final target, so each
    // accepted click calls gotoWhere on this activity with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWhere(p0);
      }
    });
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
    target.layout_add_way = Utils.findRequiredViewAsType(source, R.id.layout_add_way, "field 'layout_add_way'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFinish(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The handler method has the same name as the field, tv_right; the string is only the error
    // description used if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'tv_right'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right(p0);
      }
    });
    target.lv_way = Utils.findRequiredViewAsType(source, R.id.lv_way, "field 'lv_way'", MyListView.class);
    target.tv_info1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tv_info1'", TextView.class);
    // Field rl_pricing_manner is wired to a method spelled rl_pricing_manager, so renaming either
    // one in the activity means updating this call too.
    view = Utils.findRequiredView(source, R.id.rl_pricing_manner, "field 'rl_pricing_manner' and method 'rl_pricing_manager'");
    target.rl_pricing_manner = Utils.castView(view, R.id.rl_pricing_manner, "field 'rl_pricing_manner'", RelativeLayout.class);
    rlPricingMannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_pricing_manager(p0);
      }
    });
    target.tv_pricing_manner = Utils.findRequiredViewAsType(source, R.id.tv_pricing_manner, "field 'tv_pricing_manner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_way, "field 'btn_add_way' and method 'addWay'");
    target.btn_add_way = Utils.castView(view, R.id.btn_add_way, "field 'btn_add_way'", Button.class);
    btnAddWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_isdefault, "field 'btn_isdefault' and method 'btn_isdefault'");
    target.btn_isdefault = Utils.castView(view, R.id.btn_isdefault, "field 'btn_isdefault'", Button.class);
    btnIsdefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_isdefault(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shipfree, "field 'btn_shipfree' and method 'btn_shipfree'");
    target.btn_shipfree = Utils.castView(view, R.id.btn_shipfree, "field 'btn_shipfree'", Button.class);
    btnShipfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_shipfree(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopTransportationAdd target = this.target;
    // Nulling target before clearing anything makes any second unbind throw instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to the bound views.
    target.tv_shopname = null;
    target.tv_shopdirect = null;
    target.layout_main = null;
    target.layout_add_way = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.lv_way = null;
    target.tv_info1 = null;
    target.rl_pricing_manner = null;
    target.tv_pricing_manner = null;
    target.btn_add_way = null;
    target.btn_isdefault = null;
    target.btn_shipfree = null;

    // Each anonymous listener holds the target, so the listeners are removed to stop a view that
    // outlives the activity from keeping it reachable.
    tvShopdirectView.setOnClickListener(null);
    tvShopdirectView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlPricingMannerView.setOnClickListener(null);
    rlPricingMannerView = null;
    btnAddWayView.setOnClickListener(null);
    btnAddWayView = null;
    btnIsdefaultView.setOnClickListener(null);
    btnIsdefaultView = null;
    btnShipfreeView.setOnClickListener(null);
    btnShipfreeView = null;
  }
}
