/*
 * Binds a SettleDoneActivity's fields to views in its layout. Clicks on btn_back and
 * btn_confirm_settle are routed through debounced listeners to the activity's back and
 * btn_confirm_settle methods. Those two views are kept here so unbind can remove their listeners
 * after nulling every bound field. The binding works once, and a second unbind throws.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class SettleDoneActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which makes a repeated unbind detectable.
     */
    private SettleDoneActivity target;

    /**
     * The two views that received click listeners, kept only so unbind can detach them.
     */
    private View view7f0b0392;
    private View view7f0b03aa;

    public SettleDoneActivity_ViewBinding(SettleDoneActivity target) {
        // Searches the whole window's view tree via the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettleDoneActivity_ViewBinding(final SettleDoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has a
        // different type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        view7f0b0392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        target.tv_settle_num = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tv_settle_num'", TextView.class);
        target.tv_settle_time = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tv_settle_time'", TextView.class);
        target.tv_settle_state = Utils.findRequiredViewAsType(source, R.id.tv_settle_state, "field 'tv_settle_state'", TextView.class);
        target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
        target.tv_settle_price = Utils.findRequiredViewAsType(source, R.id.tv_settle_price, "field 'tv_settle_price'", TextView.class);
        target.tv_shouldget = Utils.findRequiredViewAsType(source, R.id.tv_shouldget, "field 'tv_shouldget'", TextView.class);
        target.tv_settle_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_settle_price_1, "field 'tv_settle_price_1'", TextView.class);
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.tv_bank_car_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_car_num, "field 'tv_bank_car_num'", TextView.class);
        // Must be a ScrollView, because the activity calls smoothScrollTo on this field after
        // loading.
        target.sc_settle_done = Utils.findRequiredViewAsType(source, R.id.sc_settle_done, "field 'sc_settle_done'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_settle, "field 'btn_confirm_settle' and method 'btn_confirm_settle'");
        target.btn_confirm_settle = Utils.castView(view, R.id.btn_confirm_settle, "field 'btn_confirm_settle'", Button.class);
        view7f0b03aa = view;
        // Debounced, so rapid repeated taps open the record screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm_settle(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettleDoneActivity target = this.target;
        // A second unbind finds target already null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.btn_back = null;
        target.tv_settle_num = null;
        target.tv_settle_time = null;
        target.tv_settle_state = null;
        target.lv_record = null;
        target.tv_settle_price = null;
        target.tv_shouldget = null;
        target.tv_settle_price_1 = null;
        target.tv_account_name = null;
        target.tv_bank_car_num = null;
        target.sc_settle_done = null;
        target.btn_confirm_settle = null;

        // Removing the listeners drops their references to the activity held by the views.
        view7f0b0392.setOnClickListener(null);
        view7f0b0392 = null;
        view7f0b03aa.setOnClickListener(null);
        view7f0b03aa = null;
    }
}
