/*
 * Binds the four view fields of ProductShowPnImageActivity and sends btn_back clicks to back().
 * The button is kept so that unbind can detach its listener. Lookups throw if an id is missing or
 * a type differs. unbind works once and throws on a second call.
 */
package com.bridevio.iboss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductShowPnImageActivity_ViewBinding implements Unbinder {
  private ProductShowPnImageActivity target;

  private View view2131296396;

  public ProductShowPnImageActivity_ViewBinding(ProductShowPnImageActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public ProductShowPnImageActivity_ViewBinding(final ProductShowPnImageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // btn_back is looked up once, then cast and stored, so the same object gets the listener that
    // unbind later clears.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.iv_pn = Utils.findRequiredViewAsType(source, R.id.iv_pn, "field 'iv_pn'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductShowPnImageActivity target = this.target;
    // A null target means the bindings were already cleared. It is set to null just below so that
    // this check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.iv_pn = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
