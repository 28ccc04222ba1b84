/*
 * Looks up four views of CreateShopSuccessActivity, stores them in its fields, and routes clicks
 * on the two buttons to the activity's back and btn_guangguang methods through
 * DebouncingOnClickListener. The one-argument constructor searches the window's decor view. unbind
 * reverses everything once: it clears the fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.bridevio.iboss.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class CreateShopSuccessActivity_ViewBinding implements Unbinder {
  private CreateShopSuccessActivity target;

  /**
   * The clicked views are held here so unbind can clear their listeners even after the target's
   * fields are nulled.
   */
  private View btnBackView;
  private View btnGuangguangView;

  public CreateShopSuccessActivity_ViewBinding(CreateShopSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateShopSuccessActivity_ViewBinding(final CreateShopSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guangguang, "field 'btn_guangguang' and method 'btn_guangguang'");
    target.btn_guangguang = Utils.castView(view, R.id.btn_guangguang, "field 'btn_guangguang'", Button.class);
    btnGuangguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_guangguang(p0);
      }
    });
    target.tv_shops = Utils.findRequiredViewAsType(source, R.id.tv_shops, "field 'tv_shops'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateShopSuccessActivity target = this.target;
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.btn_guangguang = null;
    target.tv_shops = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGuangguangView.setOnClickListener(null);
    btnGuangguangView = null;
  }
}
