/*
 * Binds MoneyValuationActivity's header button, done text and four edit fields to their views. The
 * two clickable views are routed through debouncing listeners to gotofinish and tv_done. Those two
 * views are kept in fields so unbind can remove their listeners after nulling the activity's
 * bindings.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class MoneyValuationActivity_ViewBinding implements Unbinder {
  private MoneyValuationActivity target;

  private View headerIbImagebuttonView;

  private View tvDoneView;

  public MoneyValuationActivity_ViewBinding(MoneyValuationActivity target) {
    // Uses the decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyValuationActivity_ViewBinding(final MoneyValuationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'gotofinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    headerIbImagebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotofinish(p0);
      }
    });
    // The view id and the handler method are both named tv_done. The description here only appears
    // in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'tv_done'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_done(p0);
      }
    });
    // ed_1 to ed_4 get no listeners; they are just found and cast to EditText.
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed_3'", EditText.class);
    target.ed_4 = Utils.findRequiredViewAsType(source, R.id.ed_4, "field 'ed_4'", EditText.class);
  }

  @Override
  public void unbind() {
    MoneyValuationActivity target = this.target;
    // Throws on a second call because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;
    target.tv_done = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.ed_4 = null;

    headerIbImagebuttonView.setOnClickListener(null);
    headerIbImagebuttonView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
