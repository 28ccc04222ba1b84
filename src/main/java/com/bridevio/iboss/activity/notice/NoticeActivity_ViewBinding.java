/*
 * Connects NoticeActivity's bound fields and click methods to views found under a root view, and
 * detaches them again in unbind. Each required lookup throws if the id is missing or the view has
 * the wrong type, and the message names the field and method involved. The three clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.bridevio.iboss.activity.notice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;

/**
 * 消息公告
 */

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Hold the left button, the header back button and the right button, kept only so unbind can
     * clear their listeners.
     */
    private View view2131296434;
    private View view2131296824;
    private View view2131296461;

    /**
     * Uses the activity's decor view as the root, so lookups cover the whole window.
     */
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", ListView.class);
        target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", PullToRefreshView.class);
        view = Utils.findRequiredView(source, R.id.btn_l, "field 'btn_l' and method 'gotoLeft'");
        target.btn_l = Utils.castView(view, R.id.btn_l, "field 'btn_l'", Button.class);
        view2131296434 = view;
        // The debouncing listener drops rapid repeat clicks before passing the click on to
        // gotoLeft.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLeft(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton' and method 'back'");
        target.header_ib_imagebutton = Utils.castView(view, R.id.header_ib_imagebutton, "field 'header_ib_imagebutton'", ImageButton.class);
        view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_r, "field 'btn_r' and method 'gotoRight'");
        target.btn_r = Utils.castView(view, R.id.btn_r, "field 'btn_r'", Button.class);
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoRight(p0);
            }
        });
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    }

    /**
     * Clears target first, so a second call throws instead of running again. It nulls every bound
     * field so the activity no longer refers to its views, then detaches the three click
     * listeners.
     */
    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_notice = null;
        target.layout_refresh = null;
        target.btn_l = null;
        target.header_ib_imagebutton = null;
        target.btn_r = null;
        target.tv_prompt = null;
        target.tv_system = null;

        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
    }
}
