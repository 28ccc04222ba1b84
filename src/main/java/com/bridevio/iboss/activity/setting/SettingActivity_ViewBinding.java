/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and attaches debounced click listeners that forward taps to the
 * activity's handler methods. Views that get a listener are also kept in this object's private
 * View fields, because unbind needs them after the activity's own fields are cleared. The
 * constructor must run after the activity's content view is set. unbind may run only once, and
 * after it the bound fields are null and those views no longer react to clicks.
 */
package com.bridevio.iboss.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each private View field here holds one view that received a click listener, so unbind can
   * remove it. Views bound only as fields, such as clearcache_tv, have no entry.
   */
  private View view7f0900cf;

  private View view7f090085;

  private View view7f090094;

  private View view7f0907b9;

  private View view7f0900eb;

  private View view7f09013a;

  private View view7f0907bf;

  private View view7f0904a9;

  private View view7f0904d1;

  private View view7f0904d2;

  private View view7f0904be;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * It works only after setContentView has inflated the layout; otherwise the required lookups
   * fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent under source, and the
   * description string names the field or method in that error. castView throws if the view is not
   * of the stated class, so a layout change that swaps a Button for another widget fails here
   * rather than at first use.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_receivepush, "field 'btn_receivepush' and method 'switchpush'");
    target.btn_receivepush = Utils.castView(view, R.id.btn_receivepush, "field 'btn_receivepush'", Button.class);
    view7f0900cf = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls switchpush once. Every listener in this
    // constructor behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchpush(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2g3g, "field 'btn_2g3g' and method 'switch2g3g'");
    target.btn_2g3g = Utils.castView(view, R.id.btn_2g3g, "field 'btn_2g3g'", Button.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switch2g3g(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_ring, "field 'btn_chat_ring' and method 'switchChatRing'");
    target.btn_chat_ring = Utils.castView(view, R.id.btn_chat_ring, "field 'btn_chat_ring'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchChatRing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_login, "field 'un_login' and method 'exitLogin'");
    target.un_login = Utils.castView(view, R.id.un_login, "field 'un_login'", RelativeLayout.class);
    view7f0907b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_broadcast, "field 'btn_voice_broadcast' and method 'switchVoiceBroadcast'");
    target.btn_voice_broadcast = Utils.castView(view, R.id.btn_voice_broadcast, "field 'btn_voice_broadcast'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchVoiceBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearcache_rl, "field 'clearcache_rl' and method 'clearcache_rl'");
    target.clearcache_rl = Utils.castView(view, R.id.clearcache_rl, "field 'clearcache_rl'", RelativeLayout.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearcache_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_version, "field 'update_version' and method 'update_version'");
    target.update_version = Utils.castView(view, R.id.update_version, "field 'update_version'", LinearLayout.class);
    view7f0907bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_version(p0);
      }
    });
    // These three are plain field bindings with no listener, so nothing is stored for them here
    // and unbind only nulls the activity fields.
    target.clearcache_tv = Utils.findRequiredViewAsType(source, R.id.clearcache_tv, "field 'clearcache_tv'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.detail_tv_06 = Utils.findRequiredViewAsType(source, R.id.detail_tv_06, "field 'detail_tv_06'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_env, "field 'rl_env' and method 'rl_env'");
    target.rl_env = Utils.castView(view, R.id.rl_env, "field 'rl_env'", RelativeLayout.class);
    view7f0904a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_env(p0);
      }
    });
    target.rl_binding_phone = Utils.findRequiredViewAsType(source, R.id.rl_binding_phone, "field 'rl_binding_phone'", RelativeLayout.class);
    target.tv_binding_phone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tv_binding_phone'", TextView.class);
    target.rl_binding_wechat = Utils.findRequiredViewAsType(source, R.id.rl_binding_wechat, "field 'rl_binding_wechat'", RelativeLayout.class);
    target.tv_binding_wechat = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat, "field 'tv_binding_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "field 'rl_unsubscribe' and method 'unsubscribeUserCount'");
    target.rl_unsubscribe = Utils.castView(view, R.id.rl_unsubscribe, "field 'rl_unsubscribe'", RelativeLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one is called without the clicked view, so
        // unsubscribeUserCount takes no parameter.
        target.unsubscribeUserCount();
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.tv_env_line = Utils.findRequiredView(source, R.id.tv_env_line, "field 'tv_env_line'");
    // rl_user, and rl_privacy below, have click handlers but no activity field; the only reference
    // to each is the one kept in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'rl_user'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_user(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'rl_privacy'");
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_privacy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared on the first call, so a second call finds it null and throws; each binding
    // can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code in the activity that
    // reads them after unbind sees null.
    target.btn_receivepush = null;
    target.btn_2g3g = null;
    target.btn_chat_ring = null;
    target.un_login = null;
    target.btn_voice_broadcast = null;
    target.clearcache_rl = null;
    target.update_version = null;
    target.clearcache_tv = null;
    target.tv_cache_size = null;
    target.detail_tv_06 = null;
    target.rl_env = null;
    target.rl_binding_phone = null;
    target.tv_binding_phone = null;
    target.rl_binding_wechat = null;
    target.tv_binding_wechat = null;
    target.rl_unsubscribe = null;
    target.tv_env_line = null;

    // Each listener captured the activity as target, so it is removed from the stored view;
    // otherwise taps would keep calling into the activity after unbind.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f0907b9.setOnClickListener(null);
    view7f0907b9 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f0907bf.setOnClickListener(null);
    view7f0907bf = null;
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
  }
}
