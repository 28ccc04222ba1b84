/*
 * Binds ProductGroupActivity's views from a root view. lv_group and ll_nodata are only looked up.
 * tv_done, the header button and btn_gotoset also get debouncing click listeners calling tv_done,
 * gofinish and btn_gotoset. unbind nulls the five fields and detaches the three listeners.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ProductGroupActivity_ViewBinding implements Unbinder {
  private ProductGroupActivity target;

  /**
   * This field and the two below hold tv_done, the header button and btn_gotoset, in that order,
   * so unbind can detach their listeners.
   */
  private View view2131297842;

  private View view2131296824;

  private View view2131296427;

  public ProductGroupActivity_ViewBinding(ProductGroupActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProductGroupActivity_ViewBinding(final ProductGroupActivity target, View source) {
    this.target = target;

    View view;
    target.lv_group = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'lv_group'", ListView.class);
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    view2131297842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofinish(p0);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_gotoset, "field 'btn_gotoset' and method 'btn_gotoset'");
    target.btn_gotoset = Utils.castView(view, R.id.btn_gotoset, "field 'btn_gotoset'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_gotoset(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_group = null;
    target.tv_done = null;
    target.header_ib_imagebutton = null;
    target.ll_nodata = null;
    target.btn_gotoset = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // the activity.
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
