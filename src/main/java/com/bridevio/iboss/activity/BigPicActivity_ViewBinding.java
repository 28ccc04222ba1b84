/*
 * Connects BigPicActivity's img_bigpic field and its click handler to the view with that id. The
 * view is kept so that unbind can detach the listener and clear the field. unbind works once; a
 * second call throws.
 */
package com.bridevio.iboss.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BigPicActivity_ViewBinding implements Unbinder {
  private BigPicActivity target;

  private View view2131296895;

  public BigPicActivity_ViewBinding(BigPicActivity target) {
    // This constructor searches the activity's whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BigPicActivity_ViewBinding(final BigPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_bigpic, "field 'img_bigpic' and method 'img_bigpic'");
    target.img_bigpic = Utils.castView(view, R.id.img_bigpic, "field 'img_bigpic'", ImageView.class);
    view2131296895 = view;
    // ButterKnife's debouncing listener swallows extra taps that arrive before the first one is
    // handled, so finish() is not triggered repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_bigpic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigPicActivity target = this.target;
    // target is set to null just below, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bigpic = null;

    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
