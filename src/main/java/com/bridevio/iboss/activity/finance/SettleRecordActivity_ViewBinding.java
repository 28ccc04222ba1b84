/*
 * Binds the views of a SettleRecordActivity layout to the activity's fields and forwards clicks on
 * four of them to the activity's methods. The constructor looks up each id under the source view,
 * checks its type and assigns it. unbind() later clears every field and click listener, and can
 * run only once. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set.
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

/**
 * Binds SettleRecordActivity's views to its fields and wires btn_back, btn_confirm_settle, tv_tuotou
 * and tv_return to the methods of the same names.
 */
public class SettleRecordActivity_ViewBinding implements Unbinder {
    private SettleRecordActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View viewBack;
    private View viewConfirm;
    private View viewTuotou;
    private View viewReturn;

    public SettleRecordActivity_ViewBinding(SettleRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettleRecordActivity_ViewBinding(final SettleRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names the field and method given in this
        // description when the id is not in the layout; castView fails the same way when the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        viewBack = view;
        // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
        // has run, so a quick double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // Fields without a click handler need only the type check, so they use
        // findRequiredViewAsType.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_settle_num = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tv_settle_num'", TextView.class);
        target.tv_settle_time = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tv_settle_time'", TextView.class);
        target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_settle, "field 'btn_confirm_settle' and method 'btn_confirm_settle'");
        target.btn_confirm_settle = Utils.castView(view, R.id.btn_confirm_settle, "field 'btn_confirm_settle'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm_settle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuotou, "field 'tv_tuotou' and method 'tv_tuotou'");
        target.tv_tuotou = Utils.castView(view, R.id.tv_tuotou, "field 'tv_tuotou'", TextView.class);
        viewTuotou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_tuotou(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'tv_return'");
        target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_return(p0);
            }
        });
        target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
        target.ll_type0 = Utils.findRequiredViewAsType(source, R.id.ll_type0, "field 'll_type0'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettleRecordActivity target = this.target;
        // Because target is cleared first, any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.tv_title = null;
        target.tv_settle_num = null;
        target.tv_settle_time = null;
        target.lv_record = null;
        target.btn_confirm_settle = null;
        target.tv_tuotou = null;
        target.tv_return = null;
        target.ll_type1 = null;
        target.ll_type0 = null;

        // Removing each listener drops the view's reference back to the activity through the
        // anonymous listener.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewTuotou.setOnClickListener(null);
        viewTuotou = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
