/*
 * Binds six views of ExpressSelectActivity by id under the source view and wires two of them to
 * click handlers: btn_back to gotofinish and btn_gotoset to btn_gotoset. Each goes through a
 * debouncing listener that drops fast repeat taps. The list, title, right text and empty-state
 * layout need no listener, so findRequiredViewAsType fetches and casts each in one step. unbind
 * must run only once: it nulls the target first, then every bound field, then detaches both
 * listeners.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ExpressSelectActivity_ViewBinding implements Unbinder {
  private ExpressSelectActivity target;

  private View btnBackView;

  private View btnGotosetView;

  public ExpressSelectActivity_ViewBinding(ExpressSelectActivity target) {
    // Defaults the lookup root to the window's decor view, so setContentView must come first, as
    // it does in ExpressSelectActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressSelectActivity_ViewBinding(final ExpressSelectActivity target, View source) {
    this.target = target;

    View view;
    // The list's item clicks are not bound here; the activity sets mListener itself in initUI.
    target.lv_muban = Utils.findRequiredViewAsType(source, R.id.lv_muban, "field 'lv_muban'", ListView.class);
    // A missing btn_back id throws, and this description names both the field and its click
    // method.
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
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_gotoset, "field 'btn_gotoset' and method 'btn_gotoset'");
    target.btn_gotoset = Utils.castView(view, R.id.btn_gotoset, "field 'btn_gotoset'", Button.class);
    btnGotosetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_gotoset(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_muban = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll_nodata = null;
    target.btn_gotoset = null;

    // Only the two clickable views had references kept, so only they are detached.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGotosetView.setOnClickListener(null);
    btnGotosetView = null;
  }
}
