/*
 * Connects AddProductActivity to the views in its layout. The constructor looks up each view by id
 * and stores it in a field of the activity. For clickable views it also installs a debounced
 * listener that forwards the tap to a named activity method. References to those clickable views
 * are kept here so that unbind can detach their listeners later. unbind must run once, after
 * binding; it nulls the activity's view fields and the listeners, and it throws if called again.
 */
package com.bridevio.iboss.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.HomeSortGridView;

/**
 * As a Butter Knife Unbinder, whoever holds this object releases every binding below by calling
 * unbind.
 */
public class AddProductActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private AddProductActivity target;
    /**
     * Each View field below holds a view that got a click listener, kept only so unbind can detach
     * that listener; views bound without a listener are not stored in this class.
     */
    private View layoutAddSizeView;
    private View rlProductParameterView;
    private View rlCategoryLocalView;
    private View rlBrandView;
    private View rlCarView;
    private View imgCarmodelArrView;
    private View btnBackView;
    private View yunfeiRlView;
    private View imgProduct1View;
    private View imgProduct2View;
    private View imgProduct3View;
    private View imgProduct4View;
    private View imgProduct5View;
    private View btnProductDel1View;
    private View btnProductDel2View;
    private View btnProductDel3View;
    private View btnProductDel4View;
    private View btnProductDel5View;
    private View rlCategoryView;
    private View btnSaveLeftView;
    private View btnSaveRightView;
    private View anzhuangRlView;
    private View btnSwitchView;
    private View btnSwitchRepairView;
    private View btnSwitchInvoiceView;
    private View ivPnHintView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set;
     * otherwise the required lookups cannot find their ids and throw.
     */
    public AddProductActivity_ViewBinding(AddProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view from source in a fixed sequence; the first missing id or wrong view type
     * throws IllegalStateException, naming the field from the description string, and fields
     * assigned before that point stay set on the target.
     */
    public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
        // Captured before any lookup; unbind relies on it being non-null to tell a live binding
        // from a released one.
        this.target = target;

        // Views with no click handler use one combined lookup-and-cast and are not kept in a field
        // of this class.
        target.lv_size = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lv_size'", ListView.class);
        // Clickable views take two steps: the untyped lookup gives a View to attach the listener
        // to, and castView then checks its type for the activity field. The description names both
        // the field and the handler, so an error points at both.
        View view = Utils.findRequiredView(source, R.id.layout_add_size, "field 'layout_add_size' and method 'addSpec'");
        target.layout_add_size = Utils.castView(view, R.id.layout_add_size, "field 'layout_add_size'", LinearLayout.class);
        // Kept so unbind can remove this listener later.
        layoutAddSizeView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still pending on the main thread. That gate is shared by all such listeners, so
        // a fast tap on one view and then another runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind sets the listener to null; each handler receives the tapped view
                // and must accept a View argument.
                target.addSpec(v);
            }
        });
        // Field and id names differ here: R.id.ed1 fills title1 and R.id.ed2 fills title2, so
        // layout changes must follow the ids, not the field names.
        target.title1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'title1'", EditText.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'title2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_product_parameter, "field 'rl_product_parameter' and method 'addParameter'");
        target.rl_product_parameter = Utils.castView(view, R.id.rl_product_parameter, "field 'rl_product_parameter'", RelativeLayout.class);
        rlProductParameterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addParameter(v);
            }
        });
        // The handler name does not follow the view name: taps on rl_category_local reach
        // addGroup.
        view = Utils.findRequiredView(source, R.id.rl_category_local, "field 'rl_category_local' and method 'addGroup'");
        target.rl_category_local = Utils.castView(view, R.id.rl_category_local, "field 'rl_category_local'", RelativeLayout.class);
        rlCategoryLocalView = view;
        // Setting a click listener also marks a layout view such as this RelativeLayout as
        // clickable, so no layout flag is needed for the tap to register.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGroup(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rl_brand' and method 'addBrand'");
        target.rl_brand = Utils.castView(view, R.id.rl_brand, "field 'rl_brand'", RelativeLayout.class);
        rlBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBrand(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'addCar'");
        target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
        rlCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar(v);
            }
        });
        target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", ListView.class);
        view = Utils.findRequiredView(source, R.id.img_carmodel_arr, "field 'img_carmodel_arr' and method 'clickimg_carmodel_arr'");
        target.img_carmodel_arr = Utils.castView(view, R.id.img_carmodel_arr, "field 'img_carmodel_arr'", ImageView.class);
        imgCarmodelArrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickimg_carmodel_arr(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        // The layout id is yunfei_rl1 while the field and the handler are both yunfei_rl; a field
        // and a method may share a name in Java, so target.yunfei_rl(v) calls the method.
        view = Utils.findRequiredView(source, R.id.yunfei_rl1, "field 'yunfei_rl' and method 'yunfei_rl'");
        target.yunfei_rl = Utils.castView(view, R.id.yunfei_rl1, "field 'yunfei_rl'", RelativeLayout.class);
        yunfeiRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yunfei_rl(v);
            }
        });
        // The five image slots and the five delete buttons after them follow one pattern, with the
        // slot number in the id, field and handler; img_product3 maps to setImg3 and
        // btn_product_del3 maps to delImg3.
        view = Utils.findRequiredView(source, R.id.img_product1, "field 'img_product1' and method 'setImg1'");
        target.img_product1 = Utils.castView(view, R.id.img_product1, "field 'img_product1'", ImageView.class);
        imgProduct1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImg1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_product2, "field 'img_product2' and method 'setImg2'");
        target.img_product2 = Utils.castView(view, R.id.img_product2, "field 'img_product2'", ImageView.class);
        imgProduct2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImg2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_product3, "field 'img_product3' and method 'setImg3'");
        target.img_product3 = Utils.castView(view, R.id.img_product3, "field 'img_product3'", ImageView.class);
        imgProduct3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImg3(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_product4, "field 'img_product4' and method 'setImg4'");
        target.img_product4 = Utils.castView(view, R.id.img_product4, "field 'img_product4'", ImageView.class);
        imgProduct4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImg4(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_product5, "field 'img_product5' and method 'setImg5'");
        target.img_product5 = Utils.castView(view, R.id.img_product5, "field 'img_product5'", ImageView.class);
        imgProduct5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImg5(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_del1, "field 'btn_product_del1' and method 'delImg1'");
        target.btn_product_del1 = Utils.castView(view, R.id.btn_product_del1, "field 'btn_product_del1'", Button.class);
        btnProductDel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delImg1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_del2, "field 'btn_product_del2' and method 'delImg2'");
        target.btn_product_del2 = Utils.castView(view, R.id.btn_product_del2, "field 'btn_product_del2'", Button.class);
        btnProductDel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delImg2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_del3, "field 'btn_product_del3' and method 'delImg3'");
        target.btn_product_del3 = Utils.castView(view, R.id.btn_product_del3, "field 'btn_product_del3'", Button.class);
        btnProductDel3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delImg3(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_del4, "field 'btn_product_del4' and method 'delImg4'");
        target.btn_product_del4 = Utils.castView(view, R.id.btn_product_del4, "field 'btn_product_del4'", Button.class);
        btnProductDel4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delImg4(v);
            }
        });
        // Last of the numbered delete buttons; adding a sixth slot would need a new stored-view
        // field, a lookup, a listener and an unbind step here.
        view = Utils.findRequiredView(source, R.id.btn_product_del5, "field 'btn_product_del5' and method 'delImg5'");
        target.btn_product_del5 = Utils.castView(view, R.id.btn_product_del5, "field 'btn_product_del5'", Button.class);
        btnProductDel5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delImg5(v);
            }
        });
        target.tv_localcategory = Utils.findRequiredViewAsType(source, R.id.tv_localcategory, "field 'tv_localcategory'", TextView.class);
        target.ed_productname = Utils.findRequiredViewAsType(source, R.id.ed_productname, "field 'ed_productname'", EditText.class);
        // Field and handler share the name rl_category, as they do for btn_save_left,
        // btn_save_right, anzhuang_rl, the three switch buttons and iv_pn_hint below.
        view = Utils.findRequiredView(source, R.id.rl_category, "field 'rl_category' and method 'rl_category'");
        target.rl_category = Utils.castView(view, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
        rlCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_category(v);
            }
        });
        target.tv_allcategory = Utils.findRequiredViewAsType(source, R.id.tv_allcategory, "field 'tv_allcategory'", TextView.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
        // btn_save_left and btn_save_right get separate handlers, so each button's tap reaches its
        // own same-named method.
        view = Utils.findRequiredView(source, R.id.btn_save_left, "field 'btn_save_left' and method 'btn_save_left'");
        target.btn_save_left = Utils.castView(view, R.id.btn_save_left, "field 'btn_save_left'", Button.class);
        btnSaveLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_save_left(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_right, "field 'btn_save_right' and method 'btn_save_right'");
        target.btn_save_right = Utils.castView(view, R.id.btn_save_right, "field 'btn_save_right'", Button.class);
        btnSaveRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_save_right(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.anzhuang_rl, "field 'anzhuang_rl' and method 'anzhuang_rl'");
        target.anzhuang_rl = Utils.castView(view, R.id.anzhuang_rl, "field 'anzhuang_rl'", RelativeLayout.class);
        anzhuangRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.anzhuang_rl(v);
            }
        });
        // btn_switch, btn_switch_repair and btn_switch_invoice are three independent buttons, each
        // with its own handler; none is linked to the others here.
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btn_switch' and method 'btn_switch'");
        target.btn_switch = Utils.castView(view, R.id.btn_switch, "field 'btn_switch'", Button.class);
        btnSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_switch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_repair, "field 'btn_switch_repair' and method 'btn_switch_repair'");
        target.btn_switch_repair = Utils.castView(view, R.id.btn_switch_repair, "field 'btn_switch_repair'", Button.class);
        btnSwitchRepairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_switch_repair(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch_invoice, "field 'btn_switch_invoice' and method 'btn_switch_invoice'");
        target.btn_switch_invoice = Utils.castView(view, R.id.btn_switch_invoice, "field 'btn_switch_invoice'", Button.class);
        btnSwitchInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_switch_invoice(v);
            }
        });
        // castView accepts HomeSortGridView only if the layout inflates that class or a subclass
        // of it at this id.
        target.gv_product_parameter = Utils.findRequiredViewAsType(source, R.id.gv_product_parameter, "field 'gv_product_parameter'", HomeSortGridView.class);
        // Several ids from here on do not match their fields: tpl_type_val_rl1 fills
        // tpl_type_val_rl, et_tpl_type_val fills et_tpl, tv_tpl_type_val fills tv_tpl,
        // ll_yunfei_spacing fills ll_spacing and tv_paras_line fills tv_paras_lines.
        target.tpl_type_val_rl = Utils.findRequiredViewAsType(source, R.id.tpl_type_val_rl1, "field 'tpl_type_val_rl'", RelativeLayout.class);
        target.mtv_10 = Utils.findRequiredViewAsType(source, R.id.mtv_10, "field 'mtv_10'", TextView.class);
        target.et_tpl = Utils.findRequiredViewAsType(source, R.id.et_tpl_type_val, "field 'et_tpl'", EditText.class);
        target.tv_tpl = Utils.findRequiredViewAsType(source, R.id.tv_tpl_type_val, "field 'tv_tpl'", TextView.class);
        target.ll_spacing = Utils.findRequiredViewAsType(source, R.id.ll_yunfei_spacing, "field 'll_spacing'", LinearLayout.class);
        target.tv_paras_lines = Utils.findRequiredViewAsType(source, R.id.tv_paras_line, "field 'tv_paras_lines'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_inventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tv_inventory'", TextView.class);
        // v_line is looked up without a cast, so any view type at that id is accepted.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // The pn views use the same required lookups; if any of them is missing from the layout,
        // the whole bind fails.
        target.et_productpn=Utils.findRequiredViewAsType(source, R.id.et_productpn, "field 'et_productpn'", EditText.class);
        target.ll_pn=Utils.findRequiredViewAsType(source, R.id.ll_pn, "field 'll_pn'", LinearLayout.class);
        target.tv_pn_hint = Utils.findRequiredViewAsType(source, R.id.tv_pn_hint, "field 'tv_pn_hint'", TextView.class);
        // The only clickable view after the save and switch buttons; its stored reference is the
        // last one detached in unbind.
        view = Utils.findRequiredView(source, R.id.iv_pn_hint, "field 'iv_pn_hint' and method 'iv_pn_hint'");
        target.iv_pn_hint = Utils.castView(view, R.id.iv_pn_hint, "field 'iv_pn_hint'", ImageView.class);
        ivPnHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_pn_hint(v);
            }
        });
        // Binding ends here; any new view must also be cleared in unbind, or the activity keeps a
        // reference to it after release.
        target.tv_pn_nes = Utils.findRequiredViewAsType(source, R.id.tv_pn_nes, "field 'tv_pn_nes'", TextView.class);
    }

    /**
     * Releases the bindings exactly once; a second call throws IllegalStateException because
     * target is already cleared.
     */
    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared first while the fields are still nulled
        // through the copy.
        AddProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above fires on any later call.
        this.target = null;

        // After this the activity's view fields are null; activity code that runs after unbind and
        // touches them throws NullPointerException.
        target.lv_size = null;
        target.layout_add_size = null;
        target.title1 = null;
        target.title2 = null;
        target.rl_product_parameter = null;
        target.rl_category_local = null;
        target.rl_brand = null;
        target.rl_car = null;
        target.lv_car = null;
        target.img_carmodel_arr = null;
        target.btn_back = null;
        target.yunfei_rl = null;
        target.img_product1 = null;
        target.img_product2 = null;
        target.img_product3 = null;
        target.img_product4 = null;
        target.img_product5 = null;
        target.btn_product_del1 = null;
        target.btn_product_del2 = null;
        target.btn_product_del3 = null;
        target.btn_product_del4 = null;
        target.btn_product_del5 = null;
        target.tv_localcategory = null;
        target.ed_productname = null;
        target.rl_category = null;
        target.tv_allcategory = null;
        target.tv_brand = null;
        target.tv_express = null;
        target.btn_save_left = null;
        target.btn_save_right = null;
        target.anzhuang_rl = null;
        target.btn_switch = null;
        target.btn_switch_repair = null;
        target.btn_switch_invoice = null;
        target.gv_product_parameter = null;
        target.tpl_type_val_rl = null;
        target.mtv_10 = null;
        target.et_tpl = null;
        target.tv_tpl = null;
        target.ll_spacing = null;
        target.tv_paras_lines = null;
        target.tv_price = null;
        target.tv_inventory = null;
        target.v_line = null;
        target.et_productpn = null;
        target.ll_pn = null;
        target.tv_pn_hint = null;
        target.iv_pn_hint = null;
        target.tv_pn_nes = null;

        // Each stored clickable view drops its listener, which removes that listener's reference
        // to the activity, and then the field here is cleared.
        layoutAddSizeView.setOnClickListener(null);
        layoutAddSizeView = null;
        rlProductParameterView.setOnClickListener(null);
        rlProductParameterView = null;
        rlCategoryLocalView.setOnClickListener(null);
        rlCategoryLocalView = null;
        rlBrandView.setOnClickListener(null);
        rlBrandView = null;
        rlCarView.setOnClickListener(null);
        rlCarView = null;
        imgCarmodelArrView.setOnClickListener(null);
        imgCarmodelArrView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        yunfeiRlView.setOnClickListener(null);
        yunfeiRlView = null;
        imgProduct1View.setOnClickListener(null);
        imgProduct1View = null;
        imgProduct2View.setOnClickListener(null);
        imgProduct2View = null;
        imgProduct3View.setOnClickListener(null);
        imgProduct3View = null;
        imgProduct4View.setOnClickListener(null);
        imgProduct4View = null;
        imgProduct5View.setOnClickListener(null);
        imgProduct5View = null;
        btnProductDel1View.setOnClickListener(null);
        btnProductDel1View = null;
        btnProductDel2View.setOnClickListener(null);
        btnProductDel2View = null;
        btnProductDel3View.setOnClickListener(null);
        btnProductDel3View = null;
        btnProductDel4View.setOnClickListener(null);
        btnProductDel4View = null;
        btnProductDel5View.setOnClickListener(null);
        btnProductDel5View = null;
        rlCategoryView.setOnClickListener(null);
        rlCategoryView = null;
        btnSaveLeftView.setOnClickListener(null);
        btnSaveLeftView = null;
        btnSaveRightView.setOnClickListener(null);
        btnSaveRightView = null;
        anzhuangRlView.setOnClickListener(null);
        anzhuangRlView = null;
        btnSwitchView.setOnClickListener(null);
        btnSwitchView = null;
        btnSwitchRepairView.setOnClickListener(null);
        btnSwitchRepairView = null;
        btnSwitchInvoiceView.setOnClickListener(null);
        btnSwitchInvoiceView = null;
        ivPnHintView.setOnClickListener(null);
        ivPnHintView = null;
    }
}
