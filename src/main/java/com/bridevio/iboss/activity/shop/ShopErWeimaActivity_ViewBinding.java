/*
 * Finds ShopErWeimaActivity's btn_back and img_erweima under a root view and routes back-button
 * clicks to onClickack through a debouncing listener. unbind nulls those fields and detaches the
 * listener.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopErWeimaActivity_ViewBinding implements Unbinder {
  private ShopErWeimaActivity target;

  private View btnBackView;

  public ShopErWeimaActivity_ViewBinding(ShopErWeimaActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShopErWeimaActivity_ViewBinding(final ShopErWeimaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so the layout must
    // contain both views.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    // Kept so unbind can remove the click listener afterwards.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickack(v);
      }
    });
    target.img_erweima = Utils.findRequiredViewAsType(source, R.id.img_erweima, "field 'img_erweima'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopErWeimaActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.img_erweima = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
