/*
 * Connects ProductParameterActivity's bound fields and click methods to views under a root view;
 * the one-argument constructor uses the window's decor view as that root. Each view is looked up
 * by id and cast to its field's type. tv_done and header_ib_imagebutton also get click listeners
 * that call tv_done and onFinish. unbind clears the fields and listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ProductParameterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the check that rejects a second unbind.
   */
  private ProductParameterActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131297842;

  private View view2131296824;

  public ProductParameterActivity_ViewBinding(ProductParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductParameterActivity_ViewBinding(final ProductParameterActivity target, View source) {
    this.target = target;

    View view;
    target.lv_left = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lv_left'", ListView.class);
    target.lv_right = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lv_right'", ListView.class);
    target.ed_single = Utils.findRequiredViewAsType(source, R.id.ed_single, "field 'ed_single'", EditText.class);
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    // One lookup serves both the tv_done field and its click method, and the message names both
    // for the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    view2131297842 = view;
    // Routes clicks to target.tv_done through ButterKnife's DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'onFinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductParameterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_left = null;
    target.lv_right = null;
    target.ed_single = null;
    target.ll_single = null;
    target.tv_done = null;
    target.header_ib_imagebutton = null;

    // Listeners are removed through the stored views, because the activity's fields holding them
    // were set to null above.
    view2131297842.setOnClickListener(null);
    view2131297842 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
