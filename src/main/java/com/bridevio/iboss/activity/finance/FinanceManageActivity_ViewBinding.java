/*
 * Binds FinanceManageActivity's annotated fields to views inside a source view and connects three
 * click targets: the back button, the withdraw text and the help icon, which forward to back,
 * tv_outcash and doubt. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind also clears every bound field, so the activity holds no views afterwards.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.RunningTextView;
import com.bridevio.iboss.view.TouchScrollView;

public class FinanceManageActivity_ViewBinding implements Unbinder {
  private FinanceManageActivity target;

  private View view7f09008c;

  private View view7f0906c8;

  private View view7f0902c6;

  public FinanceManageActivity_ViewBinding(FinanceManageActivity target) {
    // Without an explicit source, views are looked up in the activity's window decor view, which
    // holds the content set by setContentView, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FinanceManageActivity_ViewBinding(final FinanceManageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is missing from the source, and the quoted field and
    // method names appear in its message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.lv_finance = Utils.findRequiredViewAsType(source, R.id.lv_finance, "field 'lv_finance'", ListView.class);
    // These fields are checked against RunningTextView, so a layout that uses a plain TextView for
    // these ids fails at bind time.
    target.tv_totle_income = Utils.findRequiredViewAsType(source, R.id.tv_totle_income, "field 'tv_totle_income'", RunningTextView.class);
    target.tv_daijiesuan = Utils.findRequiredViewAsType(source, R.id.tv_daijiesuan, "field 'tv_daijiesuan'", RunningTextView.class);
    target.tv_jiesuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanzhong, "field 'tv_jiesuanzhong'", RunningTextView.class);
    target.tv_withdraw_deposit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_deposit, "field 'tv_withdraw_deposit'", RunningTextView.class);
    target.ll_prehide = Utils.findRequiredViewAsType(source, R.id.ll_prehide, "field 'll_prehide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_outcash, "field 'tv_outcash' and method 'tv_outcash'");
    target.tv_outcash = Utils.castView(view, R.id.tv_outcash, "field 'tv_outcash'", TextView.class);
    view7f0906c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_outcash(v);
      }
    });
    target.ll_fake = Utils.findRequiredViewAsType(source, R.id.ll_fake, "field 'll_fake'", LinearLayout.class);
    target.sc_scroll = Utils.findRequiredViewAsType(source, R.id.sc_scroll, "field 'sc_scroll'", TouchScrollView.class);
    target.tvBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tvBaozhengjin'", RunningTextView.class);
    // The help icon has no field, only a click method, so its view is kept solely to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_doubt, "method 'doubt'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doubt(v);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceManageActivity target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
    target.lv_finance = null;
    target.tv_totle_income = null;
    target.tv_daijiesuan = null;
    target.tv_jiesuanzhong = null;
    target.tv_withdraw_deposit = null;
    target.ll_prehide = null;
    target.tv_outcash = null;
    target.ll_fake = null;
    target.sc_scroll = null;
    target.tvBaozhengjin = null;

    // Listeners are removed so that the views no longer hold references back to the activity
    // through the anonymous listener classes.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
  }
}
