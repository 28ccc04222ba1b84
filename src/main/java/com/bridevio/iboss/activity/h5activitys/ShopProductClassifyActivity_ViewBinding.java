/*
 * Finds the five views of the category screen under a root view and stores them in the activity's
 * fields, then clears them again on unbind, which may run only once. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopProductClassifyActivity_ViewBinding implements Unbinder {
  private ShopProductClassifyActivity target;

  public ShopProductClassifyActivity_ViewBinding(ShopProductClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has another class, and the
   * error names the field.
   */
  public ShopProductClassifyActivity_ViewBinding(ShopProductClassifyActivity target, View source) {
    this.target = target;

    target.layout_line = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layout_line'", LinearLayout.class);
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.lv_classify = Utils.findRequiredViewAsType(source, R.id.lv_classify, "field 'lv_classify'", ListView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields are cleared makes a second unbind throw
    // IllegalStateException instead of repeating the work.
    ShopProductClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_line = null;
    target.layout_all = null;
    target.btn_back = null;
    target.tv_left = null;
    target.lv_classify = null;
  }
}
