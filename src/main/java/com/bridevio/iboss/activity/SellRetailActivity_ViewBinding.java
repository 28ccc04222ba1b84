/*
 * Wires SellRetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, stores it in the matching activity field, and gives the five clickable
 * rows and buttons a debouncing listener. Each listener forwards to onViewClicked, which tells the
 * rows apart by view id. unbind reverses this: it nulls the fields, detaches the listeners, and
 * may run only once.
 */
package com.bridevio.iboss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.R;

public class SellRetailActivity_ViewBinding implements Unbinder {
    private SellRetailActivity target;

    /**
     * Kept so unbind can detach exactly the listeners set here; the activity fields are nulled
     * separately.
     */
    private View commodityClickView;
    private View orderClickView;
    private View incomeClickView;
    private View shareClickView;
    private View backClickView;



    public SellRetailActivity_ViewBinding(SellRetailActivity target) {
        // Uses the window's decor view as the root to search, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SellRetailActivity_ViewBinding(final SellRetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change shows up as a crash at bind time.
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        view = Utils.findRequiredView(source, R.id.rl_commodity, "field 'rlCommodity' and method 'onViewClicked'");
        target.rlCommodity = Utils.castView(view, R.id.rl_commodity, "field 'rlCommodity'", RelativeLayout.class);
        commodityClickView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, then calls
        // doClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rder, "field 'rlRder' and method 'onViewClicked'");
        target.rlRder = Utils.castView(view, R.id.rl_rder, "field 'rlRder'", RelativeLayout.class);
        orderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onViewClicked'");
        target.rlIncome = Utils.castView(view, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
        incomeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_title and v_point get no listener, so there are no click-view fields for them.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v_point = Utils.findRequiredViewAsType(source, R.id.v_point, "field 'v_point'", TextView.class);
    }

    @Override
    public void unbind() {
        SellRetailActivity target = this.target;
        // The target is read and nulled first, so a second call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRight = null;
        target.rlCommodity = null;
        target.rlRder = null;
        target.rlIncome = null;
        target.rlShare = null;
        target.tv_title = null;
        target.btn_back = null;
        target.v_point = null;

        // Removing the listeners drops the inner classes' reference to the activity once the views
        // are released.
        commodityClickView.setOnClickListener(null);
        commodityClickView = null;
        orderClickView.setOnClickListener(null);
        orderClickView = null;
        incomeClickView.setOnClickListener(null);
        incomeClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
