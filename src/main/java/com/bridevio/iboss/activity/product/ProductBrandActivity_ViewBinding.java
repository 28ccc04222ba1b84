/*
 * Finds ProductBrandActivity's header button and brand list in a root view and stores them in the
 * activity's fields. Header clicks go to gofinish through a debouncing listener, and unbind
 * reverses all of this.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ProductBrandActivity_ViewBinding implements Unbinder {
  private ProductBrandActivity target;

  /**
   * Keeps the header button so unbind can remove its click listener.
   */
  private View view2131296824;

  public ProductBrandActivity_ViewBinding(ProductBrandActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProductBrandActivity_ViewBinding(final ProductBrandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofinish(p0);
      }
    });
    target.lv_bottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lv_bottom'", ListView.class);
  }

  @Override
  public void unbind() {
    ProductBrandActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.lv_bottom = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
