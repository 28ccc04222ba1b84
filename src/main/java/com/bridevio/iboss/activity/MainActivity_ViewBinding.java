/*
 * Binds MainActivity's view fields from its layout and routes four views' clicks to activity
 * methods. Each clicked view is kept in a field so that unbind can remove its listener. A missing
 * id or a widget of the wrong type throws at bind time. unbind clears every field and listener
 * once; calling it again throws.
 */
package com.bridevio.iboss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.fcchatting.view.banner.Banner;
import com.bridevio.iboss.view.HomeSortGridView;
import com.bridevio.iboss.view.RoundAngleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these view fields holds a view that got a click listener; they are used only by
   * unbind.
   */
  private View view2131296911;

  private View view2131296453;

  private View view2131297486;

  private View view2131296492;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so every id below must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ll_banner is stored as a plain View with no cast. findRequiredView throws if the id is
    // absent.
    target.ll_banner = Utils.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
    // findRequiredViewAsType also checks the class. If the layout switches to a different widget
    // type, binding fails here and the quoted field name appears in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.tv_good_rate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'tv_good_rate'", TextView.class);
    target.tv_bill_count = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tv_bill_count'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.seting_img = Utils.findRequiredViewAsType(source, R.id.seting_img, "field 'seting_img'", ImageButton.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", HomeSortGridView.class);
    target.rb_env1 = Utils.findRequiredViewAsType(source, R.id.rb_env1, "field 'rb_env1'", LinearLayout.class);
    target.rb_env2 = Utils.findRequiredViewAsType(source, R.id.rb_env2, "field 'rb_env2'", LinearLayout.class);
    target.rb_env3 = Utils.findRequiredViewAsType(source, R.id.rb_env3, "field 'rb_env3'", LinearLayout.class);
    target.header_htv_subtitle = Utils.findRequiredViewAsType(source, R.id.header_htv_subtitle, "field 'header_htv_subtitle'", TextView.class);
    // A view with a handler is looked up once, cast separately and stored, so that the same object
    // receives the listener and is later detached.
    view = Utils.findRequiredView(source, R.id.img_main, "field 'img_main' and method 'img_main'");
    target.img_main = Utils.castView(view, R.id.img_main, "field 'img_main'", RoundAngleImageView.class);
    view2131296911 = view;
    // Debounced, so a burst of taps calls img_main only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_main(p0);
      }
    });
    target.img_nocredit = Utils.findRequiredViewAsType(source, R.id.img_nocredit, "field 'img_nocredit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btn_preview' and method 'gotoShop'");
    target.btn_preview = Utils.castView(view, R.id.btn_preview, "field 'btn_preview'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on btn_preview is handled by gotoShop, not by a method named after the view.
        target.gotoShop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'rl_title'");
    target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_title(p0);
      }
    });
    target.tv_aptitude = Utils.findRequiredViewAsType(source, R.id.tv_aptitude, "field 'tv_aptitude'", TextView.class);
    target.im_good_ratess = Utils.findRequiredViewAsType(source, R.id.im_good_ratess, "field 'im_good_ratess'", ImageView.class);
    // The message names the field btnWebPage while the id is btn_web_page. These strings only
    // appear in error text.
    view = Utils.findRequiredView(source, R.id.btn_web_page, "field 'btnWebPage' and method 'onViewClicked'");
    target.btnWebPage = Utils.castView(view, R.id.btn_web_page, "field 'btnWebPage'", Button.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind: target is cleared right after, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MainActivity's view fields are null. Any code in the activity that touches them
    // after unbind will hit a null.
    target.ll_banner = null;
    target.mBanner = null;
    target.tv_shopname = null;
    target.tv_good_rate = null;
    target.tv_bill_count = null;
    target.tv_income = null;
    target.seting_img = null;
    target.mGridView = null;
    target.rb_env1 = null;
    target.rb_env2 = null;
    target.rb_env3 = null;
    target.header_htv_subtitle = null;
    target.img_main = null;
    target.img_nocredit = null;
    target.btn_preview = null;
    target.rl_title = null;
    target.tv_aptitude = null;
    target.im_good_ratess = null;
    target.btnWebPage = null;
    target.mFlAdContainer = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
