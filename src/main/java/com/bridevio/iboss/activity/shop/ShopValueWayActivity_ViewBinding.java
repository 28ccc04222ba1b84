/*
 * Binds ShopValueWayActivity's back button and three pricing rows. The constructor finds each view
 * by id, casts it into the activity's field and adds a debounced click listener that calls
 * gotoExit or the matching gotoLayout handler. The same four views are held here so unbind can
 * remove their listeners after the activity's fields are nulled. unbind works once and throws on a
 * second call.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopValueWayActivity_ViewBinding implements Unbinder {
  private ShopValueWayActivity target;

  private View btnBackView;

  private View layoutWeightView;

  private View layoutCountView;

  private View layoutTijiView;

  public ShopValueWayActivity_ViewBinding(ShopValueWayActivity target) {
    // Uses the decor view as the search root, which only works after setContentView has filled it.
    this(target, target.getWindow().getDecorView());
  }

  public ShopValueWayActivity_ViewBinding(final ShopValueWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoExit'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoExit(p0);
      }
    });
    // castView requires a RelativeLayout, so a change to the row's view type fails here with
    // IllegalStateException rather than with a ClassCastException later.
    view = Utils.findRequiredView(source, R.id.layout_weight, "field 'layout_weight' and method 'gotoLayout_weight'");
    target.layout_weight = Utils.castView(view, R.id.layout_weight, "field 'layout_weight'", RelativeLayout.class);
    layoutWeightView = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so a double tap on a row does
    // not launch the detail screen twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLayout_weight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_count, "field 'layout_count' and method 'gotoLayout_count'");
    target.layout_count = Utils.castView(view, R.id.layout_count, "field 'layout_count'", RelativeLayout.class);
    layoutCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLayout_count(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tiji, "field 'layout_tiji' and method 'gotoLayout_tiji'");
    target.layout_tiji = Utils.castView(view, R.id.layout_tiji, "field 'layout_tiji'", RelativeLayout.class);
    layoutTijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLayout_tiji(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopValueWayActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.layout_weight = null;
    target.layout_count = null;
    target.layout_tiji = null;

    // Listeners are removed through this object's own copies, because the activity's fields were
    // nulled just above and each listener still references the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutWeightView.setOnClickListener(null);
    layoutWeightView = null;
    layoutCountView.setOnClickListener(null);
    layoutCountView = null;
    layoutTijiView.setOnClickListener(null);
    layoutTijiView = null;
  }
}
