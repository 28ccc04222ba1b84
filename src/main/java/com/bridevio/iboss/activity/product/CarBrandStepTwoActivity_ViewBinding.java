/*
 * Binds CarBrandStepTwoActivity's list and back button, and wires two debounced click handlers:
 * the back button to header_ib_imagebutton and the done view to done. The done view is looked up
 * only for its click and is never stored on the activity, so the binding keeps its own reference
 * in doneView. unbind nulls the activity's fields, removes both listeners, and throws on a second
 * call.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CarBrandStepTwoActivity_ViewBinding implements Unbinder {
  private CarBrandStepTwoActivity target;

  private View headerIbImagebuttonView;

  private View doneView;

  public CarBrandStepTwoActivity_ViewBinding(CarBrandStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarBrandStepTwoActivity_ViewBinding(final CarBrandStepTwoActivity target, View source) {
    this.target = target;

    View view;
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
    // Still a required lookup, so a layout without R.id.done makes binding fail with the "method
    // 'done'" description.
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarBrandStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_top = null;
    target.header_ib_imagebutton = null;

    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    // doneView is the only handle on that view, so its listener has to be cleared here.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
