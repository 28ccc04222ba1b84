/*
 * Binds NoticeDetailActivity's six view fields from a root view and sends back-button clicks to
 * onViewClicked; unbind reverses both. Any missing or wrongly typed view makes the constructor
 * throw, naming the field.
 */
package com.bridevio.iboss.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view2131296396;

  /**
   * Looks up views under the activity's decor view, covering the whole window.
   */
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131296396 = view;
    // Repeat clicks are debounced before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.messageTittle = Utils.findRequiredViewAsType(source, R.id.messageTittle, "field 'messageTittle'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.messagetime, "field 'messageTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  /**
   * Nulls target first so a second call throws "Bindings already cleared.", then clears every
   * field and the back button's listener.
   */
  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.messageTittle = null;
    target.messageTime = null;
    target.webView = null;
    target.llWeb = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
