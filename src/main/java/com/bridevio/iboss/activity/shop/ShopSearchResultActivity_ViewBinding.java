/*
 * Binds the views of ShopSearchResultActivity. It looks up each required view by id in a source
 * view, casts it, and stores it in the activity's fields. A click listener on the back button
 * forwards to onClickack. unbind clears the fields and detaches that listener, and it may run only
 * once.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopSearchResultActivity_ViewBinding implements Unbinder {
  private ShopSearchResultActivity target;

  /**
   * Holds the back button so unbind can remove its click listener after the activity's fields are
   * cleared.
   */
  private View view855;

  public ShopSearchResultActivity_ViewBinding(ShopSearchResultActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchResultActivity_ViewBinding(final ShopSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view855 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickack(clicked);
      }
    });
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.lv_searchresult = Utils.findRequiredViewAsType(source, R.id.lv_searchresult, "field 'lv_searchresult'", ListView.class);
    target.img_pinpai = Utils.findRequiredViewAsType(source, R.id.img_pinpai, "field 'img_pinpai'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopSearchResultActivity target = this.target;
    // Nulling target first makes a second unbind call throw here instead of running the clearing
    // steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_confirm = null;
    target.lv_searchresult = null;
    target.img_pinpai = null;
    target.tv_name = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view855.setOnClickListener(null);
    view855 = null;
  }
}
