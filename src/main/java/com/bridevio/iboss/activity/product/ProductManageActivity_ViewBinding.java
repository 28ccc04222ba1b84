/*
 * Connects ProductManageActivity's annotated fields and click methods to views in its layout, and
 * undoes those links on unbind. The constructor looks up each view by id and casts it into the
 * activity field. For the four clickable views, it keeps the view and installs a debounced
 * listener that calls the matching method. unbind clears all six fields and the four listeners.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class ProductManageActivity_ViewBinding implements Unbinder {
  private ProductManageActivity target;

  private View headerIbImagebuttonView;
  private View btnAddView;
  private View btnLView;
  private View btnRView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, as onCreate
   * does before ButterKnife.bind.
   */
  public ProductManageActivity_ViewBinding(ProductManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductManageActivity_ViewBinding(final ProductManageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, this throws an exception whose message includes this
    // field-and-method description.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'exit'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    // Drops a click that follows an earlier one before that one has been handled, so a quick
    // double tap makes a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_l, "field 'btn_l' and method 'gotoLeft'");
    target.btn_l = Utils.castView(view, R.id.btn_l, "field 'btn_l'", Button.class);
    btnLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r, "field 'btn_r' and method 'gotoRight'");
    target.btn_r = Utils.castView(view, R.id.btn_r, "field 'btn_r'", Button.class);
    btnRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRight(p0);
      }
    });
    // These two views have no click handler, so no reference is kept for unbinding.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    target.lv_income = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lv_income'", ListView.class);
  }

  @Override
  public void unbind() {
    ProductManageActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.btn_add = null;
    target.btn_l = null;
    target.btn_r = null;
    target.layout_refresh = null;
    target.lv_income = null;

    // Detaching the listeners releases the anonymous classes that reference the activity.
    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnLView.setOnClickListener(null);
    btnLView = null;
    btnRView.setOnClickListener(null);
    btnRView = null;
  }
}
