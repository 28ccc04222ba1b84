/*
 * Fills the province screen's three annotated fields from a layout root and clears them again on
 * unbind(), which throws if called twice.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ProvinceNewActivity_ViewBinding implements Unbinder {
  private ProvinceNewActivity target;

  public ProvinceNewActivity_ViewBinding(ProvinceNewActivity target) {
    // Uses the decor view as the root, so the content view must be set first; onCreate calls
    // ButterKnife.bind(this) after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceNewActivity_ViewBinding(ProvinceNewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is of another
    // class.
    target.rv_province_new = Utils.findRequiredViewAsType(source, R.id.rv_province_new, "field 'rv_province_new'", RecyclerView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvinceNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_province_new = null;
    target.btn_back = null;
    target.tv_title = null;
  }
}
