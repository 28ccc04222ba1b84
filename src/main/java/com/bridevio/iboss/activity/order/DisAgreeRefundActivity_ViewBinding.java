/*
 * Finds the five views of DisAgreeRefundActivity by id and sends clicks on back, save and photo to
 * gotoFinish, disagree and setPhoto. The three clickable views are kept in fields so unbind can
 * remove their listeners as well as null the activity's fields.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class DisAgreeRefundActivity_ViewBinding implements Unbinder {
  private DisAgreeRefundActivity target;

  /**
   * Kept only so unbind can detach the click listeners it attached.
   */
  private View btnBackView;
  private View btnSaveView;
  private View imgPhotoView;

  public DisAgreeRefundActivity_ViewBinding(DisAgreeRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisAgreeRefundActivity_ViewBinding(final DisAgreeRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names both the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    // castView throws if the found view is not a Button.
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables it,
    // so taps landing together run gotoFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFinish(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'disagree'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // The same debouncing applies to save, so taps landing together call disagree only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disagree(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'setPhoto'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPhoto(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisAgreeRefundActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.btn_save = null;
    target.img_photo = null;

    // Removing each listener stops the clickable views from holding the activity through the
    // anonymous listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
  }
}
