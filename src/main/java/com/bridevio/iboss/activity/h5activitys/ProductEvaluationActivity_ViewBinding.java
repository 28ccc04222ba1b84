/*
 * Fills and clears ProductEvaluationActivity's bound view fields for ButterKnife. The constructor
 * looks up each view id under a root view and assigns it, already cast, to the matching field;
 * unbind later sets them all to null. A binding serves one target and can be unbound once; any
 * later unbind call throws.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class ProductEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ProductEvaluationActivity target;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity layout. It
   * must be called after setContentView, or the required lookups throw.
   */
  public ProductEvaluationActivity_ViewBinding(ProductEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType finds each id under source and casts the view to the given class. The
   * quoted field description goes into the exception it throws when a view is absent or of another
   * type. The twenty lookups run in order, so the first missing view stops binding.
   */
  public ProductEvaluationActivity_ViewBinding(ProductEvaluationActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.tv_all_line = Utils.findRequiredViewAsType(source, R.id.tv_all_line, "field 'tv_all_line'", TextView.class);
    target.tv_comment_hao = Utils.findRequiredViewAsType(source, R.id.tv_comment_hao, "field 'tv_comment_hao'", TextView.class);
    target.tv_comment_hao_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_hao_num, "field 'tv_comment_hao_num'", TextView.class);
    target.tv_comment_hao_line = Utils.findRequiredViewAsType(source, R.id.tv_comment_hao_line, "field 'tv_comment_hao_line'", TextView.class);
    target.tv_comment_zhong = Utils.findRequiredViewAsType(source, R.id.tv_comment_zhong, "field 'tv_comment_zhong'", TextView.class);
    target.tv_comment_zhong_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_zhong_num, "field 'tv_comment_zhong_num'", TextView.class);
    target.tv_comment_zhong_line = Utils.findRequiredViewAsType(source, R.id.tv_comment_zhong_line, "field 'tv_comment_zhong_line'", TextView.class);
    target.tv_comment_cha = Utils.findRequiredViewAsType(source, R.id.tv_comment_cha, "field 'tv_comment_cha'", TextView.class);
    target.tv_comment_cha_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_cha_num, "field 'tv_comment_cha_num'", TextView.class);
    target.tv_comment_cha_line = Utils.findRequiredViewAsType(source, R.id.tv_comment_cha_line, "field 'tv_comment_cha_line'", TextView.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", ListView.class);
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", RelativeLayout.class);
    target.layout_comment_hao = Utils.findRequiredViewAsType(source, R.id.layout_comment_hao, "field 'layout_comment_hao'", RelativeLayout.class);
    target.layout_comment_zhong = Utils.findRequiredViewAsType(source, R.id.layout_comment_zhong, "field 'layout_comment_zhong'", RelativeLayout.class);
    target.layout_comment_cha = Utils.findRequiredViewAsType(source, R.id.layout_comment_cha, "field 'layout_comment_cha'", RelativeLayout.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
  }

  /**
   * target is cleared before the fields are nulled, so the guard above trips on any repeat call.
   * Afterwards the activity's view fields are null, and code that touches them then gets null.
   */
  @Override
  public void unbind() {
    ProductEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.tv_all = null;
    target.tv_all_num = null;
    target.tv_all_line = null;
    target.tv_comment_hao = null;
    target.tv_comment_hao_num = null;
    target.tv_comment_hao_line = null;
    target.tv_comment_zhong = null;
    target.tv_comment_zhong_num = null;
    target.tv_comment_zhong_line = null;
    target.tv_comment_cha = null;
    target.tv_comment_cha_num = null;
    target.tv_comment_cha_line = null;
    target.lv_comment = null;
    target.layout_all = null;
    target.layout_comment_hao = null;
    target.layout_comment_zhong = null;
    target.layout_comment_cha = null;
    target.layout_refresh = null;
  }
}
