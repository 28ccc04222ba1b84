/*
 * Connects a WholesaleShipmentsActivity to its layout. It looks up each bound view under a root
 * view, stores it in the matching activity field, and routes clicks on four views to the
 * activity's handler methods. unbind undoes this one time, clearing the fields and click
 * listeners, and throws if it is called again.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class WholesaleShipmentsActivity_ViewBinding implements Unbinder {
    private WholesaleShipmentsActivity target;

    /**
     * Views that got click listeners are kept here so unbind can detach those listeners.
     */
    private View viewBtnBack;
    private View viewRlExpress;
    private View viewBtnConfirm;
    private View viewRlScanExpressCode;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * as onCreate does before ButterKnife.bind.
     */
    public WholesaleShipmentsActivity_ViewBinding(WholesaleShipmentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WholesaleShipmentsActivity_ViewBinding(final WholesaleShipmentsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // a missing view fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        viewBtnBack = view;
        // The debouncing listener lets a rapid double tap reach the handler only once, so, for
        // example, confirm is not submitted twice by one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoFinish(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sl_order = Utils.findRequiredViewAsType(source, R.id.sl_order, "field 'sl_order'", ScrollView.class);
        target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_addressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tv_addressee'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_express, "field 'rl_express' and method 'selectExpress'");
        target.rl_express = Utils.castView(view, R.id.rl_express, "field 'rl_express'", RelativeLayout.class);
        viewRlExpress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectExpress(p0);
            }
        });
        target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
        target.et_express_sn = Utils.findRequiredViewAsType(source, R.id.et_express_sn, "field 'et_express_sn'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
        target.btn_check_logitics = Utils.findRequiredViewAsType(source, R.id.btn_check_logitics, "field 'btn_check_logitics'", Button.class);
        // The scan row has no field in the activity; only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.rl_scan_express_code, "method 'scanExpressCode'");
        viewRlScanExpressCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanExpressCode();
            }
        });
    }

    @Override
    public void unbind() {
        WholesaleShipmentsActivity target = this.target;
        // target is nulled right after this check, so any second call to unbind reaches the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.tv_title = null;
        target.sl_order = null;
        target.lv_product = null;
        target.tv_address = null;
        target.tv_addressee = null;
        target.tv_phone = null;
        target.rl_express = null;
        target.tv_express = null;
        target.et_express_sn = null;
        target.btn_confirm = null;
        target.btn_check_logitics = null;

        // Removing the listeners drops the anonymous click classes, which hold the activity, from
        // views that may outlive it.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewRlExpress.setOnClickListener(null);
        viewRlExpress = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewRlScanExpressCode.setOnClickListener(null);
        viewRlScanExpressCode = null;
    }
}
