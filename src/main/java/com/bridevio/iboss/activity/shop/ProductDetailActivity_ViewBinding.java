/*
 * Connects the product-detail screen's view fields to their widgets and later clears them again.
 * One constructor uses the activity's window decor view as the lookup root. The other accepts any
 * root, and each looks up every field by id and expected class. unbind() drops those references
 * once, and a second call throws. The field names and classes here must match the ones declared on
 * the activity, and every id must exist in the inflated layout.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyGridView;
import com.bridevio.iboss.view.MyListView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null so the binding stops holding it
   * and a repeated unbind can be detected.
   */
  private ProductDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below will throw.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. The helper throws IllegalStateException when the id is missing under
   * source or the view is not of the requested class, so a layout lacking any one of these widgets
   * fails here rather than later as a null field.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
    target.tv_collect_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tv_collect_num'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_praise = Utils.findRequiredViewAsType(source, R.id.tv_store_praise, "field 'tv_store_praise'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_comment_none = Utils.findRequiredViewAsType(source, R.id.tv_comment_none, "field 'tv_comment_none'", TextView.class);
    target.tv_car_brand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tv_car_brand'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_matched = Utils.findRequiredViewAsType(source, R.id.tv_matched, "field 'tv_matched'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.img_store_logo = Utils.findRequiredViewAsType(source, R.id.img_store_logo, "field 'img_store_logo'", ImageView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    // These two ids must be declared in the layout as the project's MyListView and MyGridView
    // classes, not as plain list or grid views, or the type check fails.
    target.lv_commit = Utils.findRequiredViewAsType(source, R.id.lv_commit, "field 'lv_commit'", MyListView.class);
    target.grid_desc = Utils.findRequiredViewAsType(source, R.id.grid_desc, "field 'grid_desc'", MyGridView.class);
    // The next four containers are RelativeLayouts and the four after them LinearLayouts. Changing
    // a container's class in the layout means changing both the activity field and the class
    // passed here.
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.rl_car_none = Utils.findRequiredViewAsType(source, R.id.rl_car_none, "field 'rl_car_none'", RelativeLayout.class);
    target.nav_bar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'nav_bar'", RelativeLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.layout_car = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", LinearLayout.class);
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
    target.layout_web = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layout_web'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    ProductDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, one for one. A field added above also needs a line
    // here, or the activity keeps that view after unbinding.
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_sale_num = null;
    target.tv_collect_num = null;
    target.tv_praise = null;
    target.tv_brand = null;
    target.tv_store_name = null;
    target.tv_store_praise = null;
    target.tv_add = null;
    target.tv_comment_none = null;
    target.tv_car_brand = null;
    target.tv_model = null;
    target.tv_matched = null;
    target.tv_discount_price = null;
    target.img_store_logo = null;
    target.iv_brand = null;
    target.btn_back = null;
    target.lv_commit = null;
    target.grid_desc = null;
    target.rl_car = null;
    target.layout_bottom = null;
    target.rl_car_none = null;
    target.nav_bar = null;
    target.ll_shop = null;
    target.layout_car = null;
    target.ll_commit = null;
    target.layout_main = null;
    target.layout_web = null;
  }
}
