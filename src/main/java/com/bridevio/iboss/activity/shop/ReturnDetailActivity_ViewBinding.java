/*
 * Connects ReturnDetailActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each id in the source view and casts it to the field's type. For each of
 * the four clickable views it installs a debouncing listener that calls the matching handler, and
 * it keeps the view so that unbind can detach it. unbind reverses this a single time: it clears
 * the target's fields and listeners, and a second call throws.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ReturnDetailActivity_ViewBinding implements Unbinder {
  private ReturnDetailActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners installed on them.
   */
  private View view7f09008c;
  private View view7f09023d;
  private View view7f090717;
  private View view7f0900a0;

  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    // This form uses the decor view, so the layout must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnDetailActivity_ViewBinding(final ReturnDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method from this
    // description if the id is absent; castView throws if the view is of a different type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    view7f09008c = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_ok, "field 'header_ok' and method 'gotoHeader_ok'");
    target.header_ok = Utils.castView(view, R.id.header_ok, "field 'header_ok'", TextView.class);
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoHeader_ok(p0);
      }
    });
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", EditText.class);
    target.tv_shopphone = Utils.findRequiredViewAsType(source, R.id.tv_shopphone, "field 'tv_shopphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shopdirect, "field 'tv_shopdirect' and method 'onClickTv_shopdirect'");
    target.tv_shopdirect = Utils.castView(view, R.id.tv_shopdirect, "field 'tv_shopdirect'", TextView.class);
    view7f090717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTv_shopdirect(p0);
      }
    });
    target.tv_shopnotice = Utils.findRequiredViewAsType(source, R.id.tv_shopnotice, "field 'tv_shopnotice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_direct, "field 'btn_custom_direct' and method 'onClickbtn_custom_direct'");
    target.btn_custom_direct = Utils.castView(view, R.id.btn_custom_direct, "field 'btn_custom_direct'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickbtn_custom_direct(p0);
      }
    });
  }

  @Override public void unbind() {
    ReturnDetailActivity target = this.target;
    // A null target means unbind already ran; this check makes a second call throw instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.header_ok = null;
    target.tv_shopname = null;
    target.tv_shopphone = null;
    target.tv_shopdirect = null;
    target.tv_shopnotice = null;
    target.btn_custom_direct = null;

    // Removing the listeners drops the references from these views back to the activity.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f090717.setOnClickListener(null);
    view7f090717 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
