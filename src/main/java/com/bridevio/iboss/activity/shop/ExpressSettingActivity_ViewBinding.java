/*
 * Connects ExpressSettingActivity's annotated fields and click handlers to views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id and casts it to the field's
 * type. It wraps btn_back and tv_right clicks in debouncing listeners that call gotofinish and
 * btn_gotoset. Those two views are also kept here so unbind can detach their listeners.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ExpressSettingActivity_ViewBinding implements Unbinder {
  private ExpressSettingActivity target;

  private View btnBackView;

  private View tvRightView;

  public ExpressSettingActivity_ViewBinding(ExpressSettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressSettingActivity_ViewBinding(final ExpressSettingActivity target, View source) {
    this.target = target;

    View view;
    target.lv_muban = Utils.findRequiredViewAsType(source, R.id.lv_muban, "field 'lv_muban'", ListView.class);
    // The description string only feeds the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotofinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'btn_gotoset'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_gotoset(p0);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpressSettingActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_muban = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll_nodata = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
