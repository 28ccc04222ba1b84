/*
 * Connects a ShopInfoActivity's view fields and click handlers to views found in a layout tree,
 * and undoes that connection on unbind. The constructor looks up each required view by id, checks
 * it against a view class and stores it on the target. Five of these views also get a
 * DebouncingOnClickListener that forwards the click to a target method, and those views are kept
 * in this object's own fields. unbind() nulls every target field, then removes and forgets the
 * five listeners, and it works only once per binding.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.RoundAngleImageView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind call uses that to detect it.
   */
  private ShopInfoActivity target;

  /**
   * Holds the view whose listener calls target.back, so unbind can remove that listener later.
   */
  private View view2131296396;

  /**
   * Holds the view whose listener calls target.right.
   */
  private View view2131298047;

  /**
   * Holds the view whose listener calls target.selectArea.
   */
  private View view2131297004;

  /**
   * Holds the view whose listener calls target.head.
   */
  private View view2131296905;

  /**
   * Holds the view whose listener calls target.img_switch.
   */
  private View view2131297456;

  /**
   * Searches from the activity's window decor view, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup under source is required, so a missing id or a view of the wrong class throws,
   * and fields later in the sequence stay unset.
   */
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that have a handler are fetched untyped first, so the same View object can be cast
    // into the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131296396 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'right'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
    // The class argument of each typed lookup is what the view is checked against, and a view of
    // another class makes the lookup throw.
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.et_edit_phone = Utils.findRequiredViewAsType(source, R.id.et_edit_phone, "field 'et_edit_phone'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", EditText.class);
    target.et_bank_account_name = Utils.findRequiredViewAsType(source, R.id.et_bank_account_name, "field 'et_bank_account_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // The whole area row is the click target, not only tv_area inside it.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'selectArea'");
    target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    target.tv_no_certification = Utils.findRequiredViewAsType(source, R.id.tv_no_certification, "field 'tv_no_certification'", TextView.class);
    target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'head'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", RoundAngleImageView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head(p0);
      }
    });
    // rl_head and img_head, the head image, each forward to their own method: img_switch and head.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'img_switch'");
    target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_switch(p0);
      }
    });
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_moblie = Utils.findRequiredViewAsType(source, R.id.rl_moblie, "field 'rl_moblie'", RelativeLayout.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    target.row_img = Utils.findRequiredViewAsType(source, R.id.row_img, "field 'row_img'", ImageView.class);
    target.et_company_phone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'et_company_phone'", EditText.class);
    target.et_company_email = Utils.findRequiredViewAsType(source, R.id.et_company_email, "field 'et_company_email'", EditText.class);
    target.etDinghuoName = Utils.findRequiredViewAsType(source, R.id.et_dinghuo_name, "field 'etDinghuoName'", EditText.class);
    target.etDinghuoPhone = Utils.findRequiredViewAsType(source, R.id.et_dinghuo_phone, "field 'etDinghuoPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the nulling below still reaches
    // the activity.
    ShopInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views from the layout it was
    // bound to.
    target.tv_title = null;
    target.btn_back = null;
    target.tv_right = null;
    target.tv_shop_name = null;
    target.et_edit_phone = null;
    target.et_user_name = null;
    target.tv_shop_address = null;
    target.et_bank_account_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.layout_area = null;
    target.tv_no_certification = null;
    target.tv_certification = null;
    target.img_head = null;
    target.rl_head = null;
    target.rl_name = null;
    target.rl_moblie = null;
    target.iv_first = null;
    target.row_img = null;
    target.et_company_phone = null;
    target.et_company_email = null;
    target.etDinghuoName = null;
    target.etDinghuoPhone = null;

    // Each listener's anonymous class holds the target, so the listener is removed before the
    // reference to its view is dropped.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131298047.setOnClickListener(null);
    view2131298047 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
