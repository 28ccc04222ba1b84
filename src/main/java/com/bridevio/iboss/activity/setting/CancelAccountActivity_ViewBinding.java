/*
 * Binds CancelAccountActivity's annotated view fields and its back-click method, and undoes that
 * binding in unbind. The constructor looks up each required view by id and assigns it to the
 * target's field. It also attaches a debounced click listener that calls back, keeping that view
 * so unbind can detach the listener and null every field.
 */
package com.bridevio.iboss.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. It is nulled on unbind so that a second unbind can be
   * detected.
   */
  private CancelAccountActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnBackView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the activity's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with the quoted description if the id is missing or the
    // view has a different type. The layout must therefore contain every one of these ids.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.layoutAgree, "field 'fluidLayout'", LinearLayout.class);
    target.tvAgreeMent = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreeMent'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.fluidLayout = null;
    target.tvAgreeMent = null;
    target.tv_cancel = null;
    target.tvSure = null;
    target.mListView = null;
    target.tv_title = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
