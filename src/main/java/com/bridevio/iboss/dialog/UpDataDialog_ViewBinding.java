/*
 * Binds UpDataDialog's annotated fields to views in its layout and routes clicks on the upgrade,
 * cancel and install buttons to onViewClicked. Each lookup must succeed, or construction fails
 * with an exception naming the field. unbind reverses this by clearing the fields and click
 * listeners, and it can run only once per binding.
 */
package com.bridevio.iboss.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class UpDataDialog_ViewBinding implements Unbinder {
  private UpDataDialog target;

  private View btnUpgradeView;
  private View btnCancelView;
  private View btnInstallApkView;

  public UpDataDialog_ViewBinding(UpDataDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // UpDataDialog does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpDataDialog_ViewBinding(final UpDataDialog target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onViewClicked'");
    target.btn_upgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'", Button.class);
    // Kept so unbind can remove this view's listener.
    btnUpgradeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_installApk, "field 'btn_installApk' and method 'onViewClicked'");
    target.btn_installApk = Utils.castView(view, R.id.btn_installApk, "field 'btn_installApk'", Button.class);
    btnInstallApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpDataDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_content = null;
    target.tv_hint = null;
    target.btn_upgrade = null;
    target.btn_cancel = null;
    target.progressbar = null;
    target.btn_installApk = null;

    // Removing the listeners stops later clicks from calling into the released dialog.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnInstallApkView.setOnClickListener(null);
    btnInstallApkView = null;
  }
}
