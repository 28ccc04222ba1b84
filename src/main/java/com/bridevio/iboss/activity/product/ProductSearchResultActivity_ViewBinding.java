/*
 * Connects ProductSearchResultActivity's bound fields and click methods to views under a root
 * view; without an explicit root, the window's decor view is used. Views are looked up by id and
 * cast to their field types. header_ib_imagebutton, btn_add and tv_search also get click listeners
 * that call exit, add and gotoSearch. ed, layout_refresh and lv_income are only assigned. unbind
 * nulls every field, removes the three listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class ProductSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there stops a second unbind.
   */
  private ProductSearchResultActivity target;

  /**
   * Together with the next two fields, keeps the three clickable views so unbind can detach their
   * listeners.
   */
  private View view2131296824;

  private View view2131296390;

  private View view2131298055;

  public ProductSearchResultActivity_ViewBinding(ProductSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchResultActivity_ViewBinding(final ProductSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'exit'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296390 = view;
    // Clicks reach target.add through ButterKnife's DebouncingOnClickListener, like the other two
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    // Views with no click method are assigned through findRequiredViewAsType, without keeping a
    // reference for unbind.
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'gotoSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
      }
    });
    // The view is cast to PullToRefreshView; a view of another type under this id makes the lookup
    // fail.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
    target.lv_income = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lv_income'", ListView.class);
  }

  @Override
  public void unbind() {
    ProductSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity even though
    // the lines below use the local copy.
    this.target = null;

    target.header_ib_imagebutton = null;
    target.btn_add = null;
    target.ed = null;
    target.tv_search = null;
    target.layout_refresh = null;
    target.lv_income = null;

    // Detaches each stored view's listener and drops the view, since the activity's fields for
    // these views were nulled above.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;
  }
}
