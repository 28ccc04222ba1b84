/*
 * Finds the ShopNewPinPaiActivity views by id, stores them in the activity's fields and attaches
 * two click handlers. unbind later clears all of these. The constructor must run after the
 * activity's content view is set: every lookup is required, and a missing id throws an exception
 * naming the field. The target field and the two saved views are the state that binding and
 * unbinding share.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopNewPinPaiActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ShopNewPinPaiActivity target;

  /**
   * Holds the img_search view so that unbind can remove the click listener attached to it.
   */
  private View view2131296928;

  private View view2131296396;

  public ShopNewPinPaiActivity_ViewBinding(ShopNewPinPaiActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopNewPinPaiActivity_ViewBinding(final ShopNewPinPaiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClickimg_search'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view2131296928 = view;
    // DebouncingOnClickListener forwards the click to doClick and drops a repeat click that
    // arrives while another click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickimg_search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    // These views have no click handler, so a typed lookup is enough and no reference to them is
    // kept here.
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_nosearchresult = Utils.findRequiredViewAsType(source, R.id.tv_nosearchresult, "field 'tv_nosearchresult'", TextView.class);
    target.lv_searchresult = Utils.findRequiredViewAsType(source, R.id.lv_searchresult, "field 'lv_searchresult'", ListView.class);
    target.lv_1 = Utils.findRequiredViewAsType(source, R.id.lv_1, "field 'lv_1'", ListView.class);
    target.lv_2 = Utils.findRequiredViewAsType(source, R.id.lv_2, "field 'lv_2'", ListView.class);
    target.lv_3 = Utils.findRequiredViewAsType(source, R.id.lv_3, "field 'lv_3'", ListView.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    // The layout id ed is stored in the field etSearch.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ed, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopNewPinPaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_search = null;
    target.btn_back = null;
    target.btn_add = null;
    target.tv_confirm = null;
    target.tv_nosearchresult = null;
    target.lv_searchresult = null;
    target.lv_1 = null;
    target.lv_2 = null;
    target.lv_3 = null;
    target.lv_search = null;
    target.etSearch = null;

    // Detaching the listeners drops their reference to the activity.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
