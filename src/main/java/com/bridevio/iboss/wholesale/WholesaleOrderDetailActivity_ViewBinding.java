/*
 * Connects the order-detail activity's fields to views in its layout, wires click handlers, and
 * later releases both. The constructor looks up each view by id under a source view, which
 * defaults to the window decor view. It casts each view to its field's type and stores it on the
 * activity. For clickable views it also keeps the view privately and attaches a
 * DebouncingOnClickListener that forwards the click to an activity method. unbind reverses all of
 * this exactly once: it nulls every bound activity field, detaches every listener through the kept
 * views, and throws IllegalStateException if called again.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class WholesaleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings were already cleared.
   */
  private WholesaleOrderDetailActivity target;

  /**
   * Thirteen views, one per click handler, are kept so that unbind can detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View btnBackView;
  private View tvPhoneView;
  private View btnConfirmView;
  private View btnCheckLogisticsView;
  private View rlContactBuyerView;
  private View btnLogisticsView;
  private View btnCancelView;
  private View btnUpdatePriceView;
  private View rlaEvaluationView;
  private View btnCheckEvaluationView;
  private View btnOrderCopyView;
  private View btnRelationCopyView;
  private View btnReceiveAllcopyView;

  /**
   * Searches the activity's decor view, so the activity's layout must already be set before this
   * constructor runs; otherwise the required lookups fail.
   */
  public WholesaleOrderDetailActivity_ViewBinding(WholesaleOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every binding follows one of two patterns. Display-only views get a lookup and cast; clickable
   * views get a lookup, a cast, a stored reference and a forwarding listener. A missing id or a
   * wrong view type makes the Utils call throw, so the layout and field types must agree.
   */
  public WholesaleOrderDetailActivity_ViewBinding(final WholesaleOrderDetailActivity target,
      View source) {
    this.target = target;

    // This variable is reused for each clickable view, and its value is copied into the matching
    // private field before it is overwritten.
    View view;
    // The description string goes into the exception if the id is missing, and it names both the
    // field and the handler tied to that id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'gotoFinish'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // Debouncing drops a click that arrives while a previous debounced click is still being
    // handled, so a quick double tap calls gotoFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged to the activity's handler.
        target.gotoFinish(p0);
      }
    });
    // This is a display-only view, so the lookup and cast happen in one call and no listener is
    // attached.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", MyListView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_addressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tv_addressee'", TextView.class);
    // tv_phone both shows a value and is clickable, and its clicks are forwarded to dialPhone.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'dialPhone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPhone(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    // Two ids differ by one letter. btn_check_logitics goes to the handler of the same name and is
    // kept in btnCheckLogisticsView. btn_check_logistics, further down, goes to Logistics and is
    // kept in btnLogisticsView. Match the pairs by handler, not by the spelling of the private
    // field names.
    view = Utils.findRequiredView(source, R.id.btn_check_logitics, "field 'btn_check_logitics' and method 'btn_check_logitics'");
    target.btn_check_logitics = Utils.castView(view, R.id.btn_check_logitics, "field 'btn_check_logitics'", Button.class);
    btnCheckLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_check_logitics(p0);
      }
    });
    target.tv_buyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tv_buyer'", TextView.class);
    target.tv_appoint_ship_msg = Utils.findRequiredViewAsType(source, R.id.tv_appoint_ship_msg, "field 'tv_appoint_ship_msg'", TextView.class);
    target.tv_order_type_value = Utils.findRequiredViewAsType(source, R.id.tv_order_type_value, "field 'tv_order_type_value'", TextView.class);
    // The whole rl_contact_buyer row is clickable, not just a button, and it forwards to the
    // method of the same name.
    view = Utils.findRequiredView(source, R.id.rl_contact_buyer, "field 'rl_contact_buyer' and method 'rl_contact_buyer'");
    target.rl_contact_buyer = Utils.castView(view, R.id.rl_contact_buyer, "field 'rl_contact_buyer'", RelativeLayout.class);
    rlContactBuyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_contact_buyer(p0);
      }
    });
    target.lla_logistics = Utils.findRequiredViewAsType(source, R.id.lla_logistics, "field 'lla_logistics'", LinearLayout.class);
    target.tv_the_time = Utils.findRequiredViewAsType(source, R.id.tv_the_time, "field 'tv_the_time'", TextView.class);
    // This is the second logistics binding; its handler is Logistics, with a capital L.
    view = Utils.findRequiredView(source, R.id.btn_check_logistics, "field 'btn_check_logistics' and method 'Logistics'");
    target.btn_check_logistics = Utils.castView(view, R.id.btn_check_logistics, "field 'btn_check_logistics'", Button.class);
    btnLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logistics(p0);
      }
    });
    target.tv_totalcount = Utils.findRequiredViewAsType(source, R.id.tv_totalcount, "field 'tv_totalcount'", TextView.class);
    target.tv_totalprise = Utils.findRequiredViewAsType(source, R.id.tv_totalprise, "field 'tv_totalprise'", TextView.class);
    target.lla_processed = Utils.findRequiredViewAsType(source, R.id.lla_processed, "field 'lla_processed'", LinearLayout.class);
    // Cancel and price-update each have their own button and their own handler, cancelOrder and
    // updatePrice.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancelOrder'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_price, "field 'btn_update_price' and method 'updatePrice'");
    target.btn_update_price = Utils.castView(view, R.id.btn_update_price, "field 'btn_update_price'", Button.class);
    btnUpdatePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePrice(p0);
      }
    });
    // Two views lead to two different evaluation handlers: the rla_evaluation row calls
    // setEvaluation2, and btn_check_evaluation calls setEvaluation1.
    view = Utils.findRequiredView(source, R.id.rla_evaluation, "field 'rla_evaluation' and method 'setEvaluation2'");
    target.rla_evaluation = Utils.castView(view, R.id.rla_evaluation, "field 'rla_evaluation'", RelativeLayout.class);
    rlaEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEvaluation2(p0);
      }
    });
    target.sl_order = Utils.findRequiredViewAsType(source, R.id.sl_order, "field 'sl_order'", ScrollView.class);
    target.lla_evaluation = Utils.findRequiredViewAsType(source, R.id.lla_evaluation, "field 'lla_evaluation'", LinearLayout.class);
    target.tv_evaluation_time = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tv_evaluation_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_evaluation, "field 'btn_check_evaluation' and method 'setEvaluation1'");
    target.btn_check_evaluation = Utils.castView(view, R.id.btn_check_evaluation, "field 'btn_check_evaluation'", Button.class);
    btnCheckEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEvaluation1(p0);
      }
    });
    target.rl_favorable = Utils.findRequiredViewAsType(source, R.id.rl_favorable, "field 'rl_favorable'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.la_invoice = Utils.findRequiredViewAsType(source, R.id.la_invoice, "field 'la_invoice'", RelativeLayout.class);
    // v_line_gb is bound as a plain View, so no cast is applied and any view type in the layout is
    // accepted.
    target.v_line_gb = Utils.findRequiredView(source, R.id.v_line_gb, "field 'v_line_gb'");
    target.tv_order_total_text = Utils.findRequiredViewAsType(source, R.id.tv_order_total_text, "field 'tv_order_total_text'", TextView.class);
    target.tv_goods_prise = Utils.findRequiredViewAsType(source, R.id.tv_goods_prise, "field 'tv_goods_prise'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_favorable = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tv_favorable'", TextView.class);
    target.rl_business_favorable = Utils.findRequiredViewAsType(source, R.id.rl_business_favorable, "field 'rl_business_favorable'", RelativeLayout.class);
    target.tv_business_favorable_text = Utils.findRequiredViewAsType(source, R.id.tv_business_favorable_text, "field 'tv_business_favorable_text'", TextView.class);
    target.tv_business_favorable = Utils.findRequiredViewAsType(source, R.id.tv_business_favorable, "field 'tv_business_favorable'", TextView.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.rl_relation = Utils.findRequiredViewAsType(source, R.id.rl_relation, "field 'rl_relation'", RelativeLayout.class);
    // The order-copy and relation-copy buttons call orderCopy and relationCopy respectively.
    view = Utils.findRequiredView(source, R.id.btn_order_copy, "field 'btn_order_copy' and method 'orderCopy'");
    target.btn_order_copy = Utils.castView(view, R.id.btn_order_copy, "field 'btn_order_copy'", Button.class);
    btnOrderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCopy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relation_copy, "field 'btn_relation_copy' and method 'relationCopy'");
    target.btn_relation_copy = Utils.castView(view, R.id.btn_relation_copy, "field 'btn_relation_copy'", Button.class);
    btnRelationCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relationCopy(p0);
      }
    });
    target.tv_relation_num = Utils.findRequiredViewAsType(source, R.id.tv_relation_num, "field 'tv_relation_num'", TextView.class);
    target.tv_buyer_number = Utils.findRequiredViewAsType(source, R.id.tv_buyer_number, "field 'tv_buyer_number'", TextView.class);
    target.rl_operator_name = Utils.findRequiredViewAsType(source, R.id.rl_operator_name, "field 'rl_operator_name'", RelativeLayout.class);
    target.tv_operator_name = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tv_operator_name'", TextView.class);
    // Although it has a button-style id, btn_receive_allcopy is cast to TextView, so the layout
    // element must be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_receive_allcopy, "field 'btn_receive_allcopy' and method 'allcopy'");
    target.btn_receive_allcopy = Utils.castView(view, R.id.btn_receive_allcopy, "field 'btn_receive_allcopy'", TextView.class);
    btnReceiveAllcopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allcopy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of teardown can
    // still reach the activity.
    WholesaleOrderDetailActivity target = this.target;
    // A second unbind fails fast here instead of clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references into the view hierarchy.
    target.btn_back = null;
    target.tv_title = null;
    target.lv_product = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.tv_order_type = null;
    target.tv_order_state = null;
    target.tv_addressee = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.btn_confirm = null;
    target.btn_check_logitics = null;
    target.tv_buyer = null;
    target.tv_appoint_ship_msg = null;
    target.tv_order_type_value = null;
    target.rl_contact_buyer = null;
    target.lla_logistics = null;
    target.tv_the_time = null;
    target.btn_check_logistics = null;
    target.tv_totalcount = null;
    target.tv_totalprise = null;
    target.lla_processed = null;
    target.btn_cancel = null;
    target.btn_update_price = null;
    target.rla_evaluation = null;
    target.sl_order = null;
    target.lla_evaluation = null;
    target.tv_evaluation_time = null;
    target.btn_check_evaluation = null;
    target.rl_favorable = null;
    target.rl_message = null;
    target.la_invoice = null;
    target.v_line_gb = null;
    target.tv_order_total_text = null;
    target.tv_goods_prise = null;
    target.tv_freight = null;
    target.tv_favorable = null;
    target.rl_business_favorable = null;
    target.tv_business_favorable_text = null;
    target.tv_business_favorable = null;
    target.ll_evaluate = null;
    target.rl_relation = null;
    target.btn_order_copy = null;
    target.btn_relation_copy = null;
    target.tv_relation_num = null;
    target.tv_buyer_number = null;
    target.rl_operator_name = null;
    target.tv_operator_name = null;
    target.btn_receive_allcopy = null;

    // The listeners are removed through the stored views because the activity's fields were nulled
    // above. Each stored view reference is then dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCheckLogisticsView.setOnClickListener(null);
    btnCheckLogisticsView = null;
    rlContactBuyerView.setOnClickListener(null);
    rlContactBuyerView = null;
    btnLogisticsView.setOnClickListener(null);
    btnLogisticsView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdatePriceView.setOnClickListener(null);
    btnUpdatePriceView = null;
    rlaEvaluationView.setOnClickListener(null);
    rlaEvaluationView = null;
    btnCheckEvaluationView.setOnClickListener(null);
    btnCheckEvaluationView = null;
    btnOrderCopyView.setOnClickListener(null);
    btnOrderCopyView = null;
    btnRelationCopyView.setOnClickListener(null);
    btnRelationCopyView = null;
    btnReceiveAllcopyView.setOnClickListener(null);
    btnReceiveAllcopyView = null;
  }
}
