/*
 * Connects a SettleDetailActivity to its layout: the constructor looks up each required view by
 * id, casts it to the declared widget type and stores it in the activity's fields. It also
 * attaches debounced click listeners that forward to the activity's back, bind, tv_confirm_settle
 * and tv_goto_duizhang methods. The four clickable views are kept in this object's own fields so
 * unbind can later remove their listeners. unbind works once; it clears the activity's view fields
 * and the listeners, and a second call throws.
 */
package com.bridevio.iboss.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;

public class SettleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettleDetailActivity target;

    /**
     * Views that were given click listeners, held only so unbind can remove those listeners; each
     * is the same object stored in the matching activity field.
     */
    private View view7f0b0392;
    private View view7f0b02e5;
    private View view7f0b0562;
    private View view7f0b0565;

    public SettleDetailActivity_ViewBinding(SettleDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must be found somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SettleDetailActivity_ViewBinding(final SettleDetailActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent
        // or the view has another type, so a layout lacking any of these views fails here during
        // binding.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // For clickable views the lookup and the cast are separate steps so the plain View can be
        // kept and given a listener; the description names both the field and the handler for the
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        view7f0b0392 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        target.tv_settle_num = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tv_settle_num'", TextView.class);
        target.tv_settle_time = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tv_settle_time'", TextView.class);
        target.tv_settle_state = Utils.findRequiredViewAsType(source, R.id.tv_settle_state, "field 'tv_settle_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_card, "field 'll_add_card' and method 'bind'");
        target.ll_add_card = Utils.castView(view, R.id.ll_add_card, "field 'll_add_card'", LinearLayout.class);
        view7f0b02e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind(p0);
            }
        });
        target.tv_shouldget = Utils.findRequiredViewAsType(source, R.id.tv_shouldget, "field 'tv_shouldget'", TextView.class);
        target.tv_settle_price = Utils.findRequiredViewAsType(source, R.id.tv_settle_price, "field 'tv_settle_price'", TextView.class);
        target.tv_settle_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_settle_price_1, "field 'tv_settle_price_1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_settle, "field 'tv_confirm_settle' and method 'tv_confirm_settle'");
        target.tv_confirm_settle = Utils.castView(view, R.id.tv_confirm_settle, "field 'tv_confirm_settle'", TextView.class);
        view7f0b0565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_confirm_settle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_duizhang, "field 'tv_goto_duizhang' and method 'tv_goto_duizhang'");
        target.tv_goto_duizhang = Utils.castView(view, R.id.tv_goto_duizhang, "field 'tv_goto_duizhang'", TextView.class);
        view7f0b0562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_goto_duizhang(p0);
            }
        });
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.tv_bank_car_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_car_num, "field 'tv_bank_car_num'", TextView.class);
        target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
        target.ll_hide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'll_hide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettleDetailActivity target = this.target;
        // After the first unbind target is null, so a second call stops here instead of
        // dereferencing null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that any later unbind hits the guard above.
        this.target = null;

        // Nulling the activity's view references lets the view tree be released even while the
        // activity object is still reachable.
        target.tv_title = null;
        target.btn_back = null;
        target.tv_settle_num = null;
        target.tv_settle_time = null;
        target.tv_settle_state = null;
        target.ll_add_card = null;
        target.tv_shouldget = null;
        target.tv_settle_price = null;
        target.tv_settle_price_1 = null;
        target.tv_confirm_settle = null;
        target.tv_goto_duizhang = null;
        target.tv_account_name = null;
        target.tv_bank_car_num = null;
        target.lv_record = null;
        target.ll_hide = null;

        // The anonymous listeners hold the activity, so detaching them from the stored views stops
        // those views from keeping it alive.
        view7f0b0392.setOnClickListener(null);
        view7f0b0392 = null;
        view7f0b02e5.setOnClickListener(null);
        view7f0b02e5 = null;
        view7f0b0565.setOnClickListener(null);
        view7f0b0565 = null;
        view7f0b0562.setOnClickListener(null);
        view7f0b0562 = null;
    }
}
