/*
 * Binds SelectBankCards' back button, title and card list to views found by id under a root view,
 * and sends debounced back-button clicks to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the root. unbind clears the three fields and the click listener,
 * and it throws if called a second time.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class SelectBankCards_ViewBinding implements Unbinder {
  private SelectBankCards target;

  private View btnBackView;

  public SelectBankCards_ViewBinding(SelectBankCards target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankCards_ViewBinding(final SelectBankCards target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Debouncing drops clicks that come too soon after the previous one, so rapid double taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCards = Utils.findRequiredViewAsType(source, R.id.lv_cards, "field 'lvCards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBankCards target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvCards = null;

    // Detaching the listener removes its reference to the target activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
