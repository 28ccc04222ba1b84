/*
 * Binds four views of AddProductSuccessActivity to its fields and sends their clicks to the
 * matching activity methods. The constructor looks up each view by id under a source view, casts
 * it, and stores it on the target. It also keeps a private reference to each view so unbind can
 * detach the listener later. Clicks pass through DebouncingOnClickListener, so a fast second tap
 * is dropped before it reaches the activity. unbind may run only once; a second call throws.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class AddProductSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private AddProductSuccessActivity target;

  /**
   * Private handles on the clickable views, kept so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View tvDoneView;

  private View headerIbImagebuttonView;

  private View tvGoonaddView;

  private View tvYulanView;

  public AddProductSuccessActivity_ViewBinding(AddProductSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductSuccessActivity_ViewBinding(final AddProductSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and this description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
    // The header back button's clicks go to gofinish rather than to a method named after the
    // field.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goonadd, "field 'tv_goonadd' and method 'tv_goonadd'");
    target.tv_goonadd = Utils.castView(view, R.id.tv_goonadd, "field 'tv_goonadd'", TextView.class);
    tvGoonaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_goonadd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yulan, "field 'tv_yulan' and method 'tv_yulan'");
    target.tv_yulan = Utils.castView(view, R.id.tv_yulan, "field 'tv_yulan'", TextView.class);
    tvYulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_yulan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the null check above.
    this.target = null;

    target.tv_done = null;
    target.header_ib_imagebutton = null;
    target.tv_goonadd = null;
    target.tv_yulan = null;

    // Removing the listeners means the views no longer call into the old activity.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    tvGoonaddView.setOnClickListener(null);
    tvGoonaddView = null;
    tvYulanView.setOnClickListener(null);
    tvYulanView = null;
  }
}
