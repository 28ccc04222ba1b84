/*
 * Wires ProductCarActivity's views from a root view. lv_top and tv_nodata are only looked up.
 * done, btn_morecar and the header button also get debouncing click listeners that call done,
 * btn_morecar and header_ib_imagebutton. unbind nulls all five fields and removes the three
 * listeners.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class ProductCarActivity_ViewBinding implements Unbinder {
  private ProductCarActivity target;

  /**
   * This field and the two below keep the three clickable views so unbind can detach their
   * listeners; in order they hold done, btn_morecar and the header button.
   */
  private View view2131296640;

  private View view2131296441;

  private View view2131296824;

  public ProductCarActivity_ViewBinding(ProductCarActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ProductCarActivity_ViewBinding(final ProductCarActivity target, View source) {
    this.target = target;

    View view;
    target.lv_top = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lv_top'", MyListView.class);
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_morecar, "field 'btn_morecar' and method 'btn_morecar'");
    target.btn_morecar = Utils.castView(view, R.id.btn_morecar, "field 'btn_morecar'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_morecar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'header_ib_imagebutton'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header_ib_imagebutton(p0);
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductCarActivity target = this.target;
    // Bindings can be cleared once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_top = null;
    target.done = null;
    target.btn_morecar = null;
    target.header_ib_imagebutton = null;
    target.tv_nodata = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
