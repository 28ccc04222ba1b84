/*
 * Connects ShopBaseActivity's layout to its header button field and its click handlers. The
 * constructor finds each required view under the source root and stores the header button on the
 * target. It then gives each clickable row a DebouncingOnClickListener that forwards the click to
 * the matching activity method, and keeps the view in a field so unbind can reach it later. unbind
 * clears the target's field and every listener, and a second call throws IllegalStateException.
 */
package com.bridevio.iboss.activity.shop;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class ShopBaseActivity_ViewBinding implements Unbinder {
  private ShopBaseActivity target;

  private View view2131296824;

  private View view2131297483;

  private View view2131297454;

  private View view2131297488;

  private View view2131297439;

  private View view2131297484;

  public ShopBaseActivity_ViewBinding(ShopBaseActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBaseActivity_ViewBinding(final ShopBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'goFinish'");
    target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
    view2131296824 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopannounce, "method 'shopannounce'");
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopannounce(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fenzu, "method 'gotoCategory'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCategory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_transmuban, "method 'gorl_transmuban'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gorl_transmuban(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'goCard'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopinfo, "method 'goShopInfo'");
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShopInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then cleared, so the null check makes a repeated unbind
    // fail fast.
    ShopBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ib_imagebutton = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
