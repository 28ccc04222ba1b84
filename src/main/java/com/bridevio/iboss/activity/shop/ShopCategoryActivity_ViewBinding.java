/*
 * Connects ShopCategoryActivity's layout to its six view fields and four click handlers. tv_nodata
 * and lv_category are only looked up and cast. The back, add, edit and delete views also get a
 * DebouncingOnClickListener that forwards to onClickack, onAdd, tv_edit or tv_delete. unbind nulls
 * every target field, detaches each listener and throws if called twice.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopCategoryActivity_ViewBinding implements Unbinder {
  private ShopCategoryActivity target;

  private View view2131296396;

  private View view2131297833;

  private View view2131297843;

  private View view2131297712;

  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target) {
    // The decor view is the lookup root, so this works only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCategoryActivity_ViewBinding(final ShopCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.lv_category = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lv_category'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    // Each clickable view is kept in its own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onAdd'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    target.tv_nodata = null;
    target.lv_category = null;
    target.btn_back = null;
    target.tv_add = null;
    target.tv_edit = null;
    target.tv_delete = null;

    // Removing listeners releases the references the anonymous listeners hold to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
