/*
 * Binds ShopBaoYouSettingActivity's views by id. Debouncing listeners route the header image
 * button to gotofinish and btn_add to gotoAdd, while tv_done and the list are only looked up and
 * cast. Both clicked views are kept so that unbind can clear the target's fields and detach their
 * listeners; a second unbind throws.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopBaoYouSettingActivity_ViewBinding implements Unbinder {
  private ShopBaoYouSettingActivity target;

  private View view7f090238;
  private View view7f090086;

  public ShopBaoYouSettingActivity_ViewBinding(ShopBaoYouSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBaoYouSettingActivity_ViewBinding(final ShopBaoYouSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.lv_productlist = Utils.findRequiredViewAsType(source, R.id.lv_productlist, "field 'lv_productlist'", ListView.class);
    // btn_add has no matching field, so the view is looked up only to attach its listener and is
    // never cast; the description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'gotoAdd'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoAdd(p0);
      }
    });
  }

  @Override public void unbind() {
    ShopBaoYouSettingActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.tv_done = null;
    target.lv_productlist = null;

    // Removing the listeners drops the references from these views back to the activity.
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
