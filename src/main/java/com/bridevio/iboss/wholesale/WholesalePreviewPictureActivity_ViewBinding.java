/*
 * Binds the back button, the title and the image view of WholesalePreviewPictureActivity by id,
 * and clears them on unbind. The two-argument constructor does the lookups. unbind nulls each
 * field and throws if it is called a second time.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class WholesalePreviewPictureActivity_ViewBinding implements Unbinder {
  private WholesalePreviewPictureActivity target;

  public WholesalePreviewPictureActivity_ViewBinding(WholesalePreviewPictureActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public WholesalePreviewPictureActivity_ViewBinding(WholesalePreviewPictureActivity target,
      View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws, naming im_picture, if the layout lacks the id or holds a view that is not an
    // ImageView.
    target.im_picture = Utils.findRequiredViewAsType(source, R.id.im_picture, "field 'im_picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    WholesalePreviewPictureActivity target = this.target;
    // target is nulled right after this check, so the check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.im_picture = null;
  }
}
