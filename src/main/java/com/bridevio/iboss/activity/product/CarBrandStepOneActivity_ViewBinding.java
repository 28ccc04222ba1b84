/*
 * Binds the brand ListView and back button of CarBrandStepOneActivity, routing back-button clicks
 * through a debouncing listener to header_ib_imagebutton. unbind clears both fields and the
 * listener, and throws if called twice.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CarBrandStepOneActivity_ViewBinding implements Unbinder {
  private CarBrandStepOneActivity target;

  private View headerIbImagebuttonView;

  public CarBrandStepOneActivity_ViewBinding(CarBrandStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarBrandStepOneActivity_ViewBinding(final CarBrandStepOneActivity target, View source) {
    this.target = target;

    View view;
    // Only fetched and cast; the list's item clicks are set by the activity itself in
    // initListView.
    target.lv_top = Utils.findRequiredViewAsType(source, R.id.lv_carbrands, "field 'lv_top'", ListView.class);
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'header_ib_imagebutton'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header_ib_imagebutton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarBrandStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_top = null;
    target.header_ib_imagebutton = null;

    // Only the back button received a listener, so only that one needs detaching.
    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
  }
}
