/*
 * Binds ReturnManageActivity's list, back button and add text by id. Debouncing listeners route
 * the back button to onClickack and the add text to gotoTv_add. The two clickable views are kept
 * so that unbind can detach their listeners after clearing the target's fields; unbind may run
 * only once.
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

public class ReturnManageActivity_ViewBinding implements Unbinder {
  private ReturnManageActivity target;

  private View view7f09008c;
  private View view7f0905b0;

  public ReturnManageActivity_ViewBinding(ReturnManageActivity target) {
    // Uses the decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnManageActivity_ViewBinding(final ReturnManageActivity target, View source) {
    this.target = target;

    View view;
    // The list has no click method, so it is only looked up and cast, and it is not kept for
    // unbind.
    target.lv_category = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'lv_category'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'gotoTv_add'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view7f0905b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoTv_add(p0);
      }
    });
  }

  @Override public void unbind() {
    ReturnManageActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_category = null;
    target.btn_back = null;
    target.tv_add = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
  }
}
