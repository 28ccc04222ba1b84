/*
 * Binds the ten widget fields of an EvaluateListRecyclerAdapter.ViewHolder to views in a row
 * layout, and clears them again on unbind. The constructor looks up each field by id inside the
 * given source view and casts it to the declared widget type. unbind() drops the holder reference
 * and nulls every field, so the row's views are no longer held through the holder.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.RatingBar;

public class EvaluateListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set in the constructor and becomes null after the first
   * unbind().
   */
  private EvaluateListRecyclerAdapter.ViewHolder target;

  public EvaluateListRecyclerAdapter$ViewHolder_ViewBinding(EvaluateListRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is not found under
    // source or the view is not of the requested class, so the layout must contain all ten ids.
    target.img_evaluate = Utils.findRequiredViewAsType(source, R.id.img_evaluate, "field 'img_evaluate'", ImageView.class);
    target.tv_evaluate_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_goods_name, "field 'tv_evaluate_goods_name'", TextView.class);
    target.rb_evaluate_satisfaction = Utils.findRequiredViewAsType(source, R.id.rb_evaluate_satisfaction, "field 'rb_evaluate_satisfaction'", RatingBar.class);
    target.tv_evaluate_satisfaction_state = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_satisfaction_state, "field 'tv_evaluate_satisfaction_state'", TextView.class);
    target.tv_evaluate_content = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tv_evaluate_content'", TextView.class);
    target.rv_evaluate_img = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_img, "field 'rv_evaluate_img'", RecyclerView.class);
    target.ll_evaluate_reply = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_reply, "field 'll_evaluate_reply'", LinearLayout.class);
    target.bt_evaluate_reply = Utils.findRequiredViewAsType(source, R.id.bt_evaluate_reply, "field 'bt_evaluate_reply'", Button.class);
    target.tv_evaluate_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_reply_content, "field 'tv_evaluate_reply_content'", TextView.class);
    target.ll_evaluate_reply_content = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_reply_content, "field 'll_evaluate_reply_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateListRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind() on the same binding ends here, because the reference was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeated call hits the check above
    // instead of nulling the fields twice.
    this.target = null;

    // Every field set in the constructor is reset here, one for one, so a field added above also
    // needs a matching line below.
    target.img_evaluate = null;
    target.tv_evaluate_goods_name = null;
    target.rb_evaluate_satisfaction = null;
    target.tv_evaluate_satisfaction_state = null;
    target.tv_evaluate_content = null;
    target.rv_evaluate_img = null;
    target.ll_evaluate_reply = null;
    target.bt_evaluate_reply = null;
    target.tv_evaluate_reply_content = null;
    target.ll_evaluate_reply_content = null;
  }
}
