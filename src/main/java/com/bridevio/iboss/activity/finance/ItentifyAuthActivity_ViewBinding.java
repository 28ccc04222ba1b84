/*
 * Binds ItentifyAuthActivity's title, back button, card number field and save button from a source
 * view. Back and save clicks are forwarded to its back and btn_save methods. unbind clears the
 * four fields, detaches both listeners and can be called only once.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ItentifyAuthActivity_ViewBinding implements Unbinder {
  private ItentifyAuthActivity target;

  private View view7f09008c;

  private View view7f0900d7;

  public ItentifyAuthActivity_ViewBinding(ItentifyAuthActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ItentifyAuthActivity_ViewBinding(final ItentifyAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    // Kept so that unbind can detach this listener; nulling the btn_back field alone would leave
    // the listener attached.
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f0900d7 = view;
    // Clicks are debounced before they reach btn_save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save(v);
      }
    });
  }

  @Override
  public void unbind() {
    ItentifyAuthActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.et_card_no = null;
    target.btn_save = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
