/*
 * Binds BankCardActivity's four view fields from a source view and routes tv_right clicks to
 * addCard and btn_back clicks to back. On unbind it clears the fields and detaches both listeners.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View tvRightView;

  private View btnBackView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // With one argument, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    // One local is reused for both clickable views; the field copies hold each one for unbind.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names the field and the method so that a missing view is reported with both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'addCard'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // Repeated taps in quick succession are dropped before addCard is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The list view only has its field set; no listener is attached here.
    target.lv_card = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lv_card'", ListView.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.btn_back = null;
    target.lv_card = null;

    // The listeners capture target, so removing them drops that reference along with the cleared
    // fields.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
