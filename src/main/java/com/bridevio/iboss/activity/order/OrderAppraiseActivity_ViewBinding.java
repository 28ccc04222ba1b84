/*
 * Connects OrderAppraiseActivity's annotated fields to views in its layout, and its back and save
 * buttons to gotoFinish and appraise. unbind undoes all of this. The one-argument constructor
 * searches under the window's decor view. Every lookup is required and throws with a message
 * naming the missing field or method. Both click handlers use a debouncing listener, so taps
 * arriving in quick succession are dropped after the first.
 */
package com.bridevio.iboss.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class OrderAppraiseActivity_ViewBinding implements Unbinder {
  private OrderAppraiseActivity target;

  /**
   * Only views that carry a listener are kept, so unbind can clear those listeners; plain fields
   * need no such reference.
   */
  private View viewBtnBack;

  private View viewBtnSave;

  public OrderAppraiseActivity_ViewBinding(OrderAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAppraiseActivity_ViewBinding(final OrderAppraiseActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both stored in a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFinish(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_buyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tv_buyer'", TextView.class);
    target.rb_description = Utils.findRequiredViewAsType(source, R.id.rb_description, "field 'rb_description'", RatingBar.class);
    target.rb_service = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rb_service'", RatingBar.class);
    target.rb_speed = Utils.findRequiredViewAsType(source, R.id.rb_speed, "field 'rb_speed'", RatingBar.class);
    target.rb_express = Utils.findRequiredViewAsType(source, R.id.rb_express, "field 'rb_express'", RatingBar.class);
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
    // Save works the same way as back: a single lookup fills btn_save and wires appraise.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'appraise'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraise(p0);
      }
    });
    target.sl_evaluation = Utils.findRequiredViewAsType(source, R.id.sl_evaluation, "field 'sl_evaluation'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OrderAppraiseActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.tv_buyer = null;
    target.rb_description = null;
    target.rb_service = null;
    target.rb_speed = null;
    target.rb_express = null;
    target.lv_product = null;
    target.btn_save = null;
    target.sl_evaluation = null;

    // Listeners are detached so these views no longer call into the activity after unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
