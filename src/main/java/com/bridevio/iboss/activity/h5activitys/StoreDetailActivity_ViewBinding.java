/*
 * Binds the detail screen's views: the constructors look up every ButterKnife-annotated view by id
 * in a source view and assign it to the matching field on the activity, and unbind clears those
 * same fields. Required lookups mean a layout missing any of these ids fails at bind time, not
 * later. rb_score has no annotation and is not handled here.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run after setContentView, since the lookups need the inflated layout; ButterKnife.bind
     * in onCreate follows that order.
     */
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
        this.target = target;

        target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
        target.layout_hot_sale = Utils.findRequiredViewAsType(source, R.id.layout_hot_sale, "field 'layout_hot_sale'", LinearLayout.class);
        target.layout_classify = Utils.findRequiredViewAsType(source, R.id.layout_classify, "field 'layout_classify'", LinearLayout.class);
        target.layout_none = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layout_none'", LinearLayout.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_hot_sale = Utils.findRequiredViewAsType(source, R.id.tv_hot_sale, "field 'tv_hot_sale'", TextView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
        target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
        target.sl_product = Utils.findRequiredViewAsType(source, R.id.sl_product, "field 'sl_product'", ScrollView.class);
    }

    @Override
    public void unbind() {
        StoreDetailActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks the binding cleared before the fields are released,
        // so later views can be collected with the activity.
        this.target = null;

        target.layout_all = null;
        target.layout_hot_sale = null;
        target.layout_classify = null;
        target.layout_none = null;
        target.btn_back = null;
        target.img_logo = null;
        target.img_head = null;
        target.tv_title = null;
        target.tv_all = null;
        target.tv_hot_sale = null;
        target.tv_commit = null;
        target.tv_memo = null;
        target.tv_ad = null;
        target.tv_tip = null;
        target.tv_company = null;
        target.lv_product = null;
        target.sl_product = null;
    }
}
