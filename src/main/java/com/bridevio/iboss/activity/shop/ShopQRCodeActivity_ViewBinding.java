/*
 * Binds ShopQRCodeActivity's title, button, images, labels and page container by id. Only btn_back
 * gets a click handler, which calls back. That button is kept in a field so that unbind can detach
 * its listener after nulling every bound field; a second unbind throws.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.RoundImageView;

public class ShopQRCodeActivity_ViewBinding implements Unbinder {
  private ShopQRCodeActivity target;

  /**
   * btn_back view, kept so that unbind can remove its listener.
   */
  private View view2131296396;

  public ShopQRCodeActivity_ViewBinding(ShopQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from the layout, binding throws with the quoted
   * field description.
   */
  public ShopQRCodeActivity_ViewBinding(final ShopQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    // DebouncingOnClickListener forwards the click to doClick and ignores a repeat click that
    // arrives while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.img_qr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'img_qr'", ImageView.class);
    // img_shoplogo is cast to the app's RoundImageView, so the layout must use that view type for
    // this id.
    target.img_shoplogo = Utils.findRequiredViewAsType(source, R.id.img_shoplogo, "field 'img_shoplogo'", RoundImageView.class);
    target.im_user_ionc = Utils.findRequiredViewAsType(source, R.id.im_user_ionc, "field 'im_user_ionc'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    // The layout id ll_page is stored in the field mLlPage.
    target.mLlPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'mLlPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.img_qr = null;
    target.img_shoplogo = null;
    target.im_user_ionc = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.mLlPage = null;

    // Removing the listener releases the activity held by the anonymous listener class.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
