/*
 * Looks up the title, back button and pull-to-refresh view of TypeMessageList by id when bound,
 * and sets those fields back to null on unbind.
 */
package com.bridevio.iboss.activity.notice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

public class TypeMessageList_ViewBinding implements Unbinder {
  private TypeMessageList target;

  public TypeMessageList_ViewBinding(TypeMessageList target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TypeMessageList_ViewBinding(TypeMessageList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mPullToRefreshView'", PullToRefreshView.class);
  }

  @Override
  public void unbind() {
    TypeMessageList target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.mPullToRefreshView = null;
  }
}
