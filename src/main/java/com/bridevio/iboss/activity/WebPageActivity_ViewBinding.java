/*
 * Binds the views of a WebPageActivity layout to its fields and sends clicks on the back, copy and
 * confirm-copy buttons to the activity's onViewClicked. The one-argument constructor searches from
 * the window's decor view, and the two-argument constructor looks up each view by id, with Utils
 * throwing if a required view is missing or has the wrong type. unbind then clears the fields and
 * detaches the listeners, and it may run only once.
 */
package com.bridevio.iboss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  /**
   * Kept so unbind can remove the listeners from the same view objects after the target's fields
   * have been set to null.
   */
  private View btnBackView;
  private View btnCopyView;
  private View btnOkCopyView;

  public WebPageActivity_ViewBinding(WebPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebPageActivity_ViewBinding(final WebPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // All three buttons share one handler, so onViewClicked must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_copy, "field 'btn_ok_copy' and method 'onViewClicked'");
    target.btn_ok_copy = Utils.castView(view, R.id.btn_ok_copy, "field 'btn_ok_copy'", Button.class);
    btnOkCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnCopy = null;
    target.btn_ok_copy = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnOkCopyView.setOnClickListener(null);
    btnOkCopyView = null;
  }
}
