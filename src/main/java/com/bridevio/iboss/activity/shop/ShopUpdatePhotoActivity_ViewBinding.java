/*
 * Binds ShopUpdatePhotoActivity's five clickable views. For each view, the constructor finds it by
 * id, casts it into the activity's field and attaches a debounced listener that calls the matching
 * handler: img_logo to gotoLogo, header_ib_imagebutton to gotoFinish, tv_complete to gotoComplete,
 * btn_takephoto to gotoTakePhoto and btn_fromalbum to gotoAlbum. The raw views are also held here
 * so unbind can detach the listeners after nulling the activity's fields.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopUpdatePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private ShopUpdatePhotoActivity target;

  private View imgLogoView;

  private View headerIbImagebuttonView;

  private View tvCompleteView;

  private View btnTakephotoView;

  private View btnFromalbumView;

  public ShopUpdatePhotoActivity_ViewBinding(ShopUpdatePhotoActivity target) {
    // Looks up views in the window's decor view, so the content view must be set before this
    // constructor runs or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShopUpdatePhotoActivity_ViewBinding(final ShopUpdatePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks img_logo; castView
    // throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'gotoLogo'");
    target.img_logo = Utils.castView(view, R.id.img_logo, "field 'img_logo'", ImageView.class);
    imgLogoView = view;
    // Each anonymous listener captures the final target parameter, which is why unbind has to
    // remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotoFinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'gotoComplete'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoComplete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_takephoto, "field 'btn_takephoto' and method 'gotoTakePhoto'");
    target.btn_takephoto = Utils.castView(view, R.id.btn_takephoto, "field 'btn_takephoto'", Button.class);
    btnTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTakePhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fromalbum, "field 'btn_fromalbum' and method 'gotoAlbum'");
    target.btn_fromalbum = Utils.castView(view, R.id.btn_fromalbum, "field 'btn_fromalbum'", Button.class);
    btnFromalbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAlbum(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopUpdatePhotoActivity target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.header_ib_imagebutton = null;
    target.tv_complete = null;
    target.btn_takephoto = null;
    target.btn_fromalbum = null;

    // Nulling the activity's fields above does not reach these copies, so the listeners are
    // detached through them.
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    btnTakephotoView.setOnClickListener(null);
    btnTakephotoView = null;
    btnFromalbumView.setOnClickListener(null);
    btnFromalbumView = null;
  }
}
