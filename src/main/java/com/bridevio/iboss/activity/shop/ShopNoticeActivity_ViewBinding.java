/*
 * Binds ShopNoticeActivity's text box, count label and two buttons by id. btn_back clicks go to
 * onClickack and btn_confirm clicks go to confirm. unbind clears the fields and both listeners,
 * and it may run only once.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopNoticeActivity_ViewBinding implements Unbinder {
  private ShopNoticeActivity target;

  /**
   * Kept only so that unbind can remove the btn_back listener.
   */
  private View view2131296396;

  /**
   * Kept only so that unbind can remove the btn_confirm listener.
   */
  private View view2131296411;

  public ShopNoticeActivity_ViewBinding(ShopNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id throws an exception whose message includes the quoted
   * field description.
   */
  public ShopNoticeActivity_ViewBinding(final ShopNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.hasnum = Utils.findRequiredViewAsType(source, R.id.hasnum, "field 'hasnum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopNoticeActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.btn_back = null;
    target.btn_confirm = null;
    target.hasnum = null;

    // Removing the listeners releases the activity that the anonymous listener classes hold.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
