/*
 * Connects the view fields of WholesaleRefundDetailsActivity to views in its layout, and can clear
 * them again. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id under the given root with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind sets
 * every field assigned here to null, then drops the target, so a second call throws
 * IllegalStateException. Any change to a layout id or view class must also be made here.
 */
package com.bridevio.iboss.wholesale;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.MyListView;

public class WholesaleRefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private WholesaleRefundDetailsActivity target;

  public WholesaleRefundDetailsActivity_ViewBinding(WholesaleRefundDetailsActivity target) {
    // The decor view is the window's root, so any id in the activity's content can be found.
    // setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public WholesaleRefundDetailsActivity_ViewBinding(WholesaleRefundDetailsActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The element with this id must be a MyListView, or the cast check fails.
    target.lv_refund_state = Utils.findRequiredViewAsType(source, R.id.lv_refund_state, "field 'lv_refund_state'", MyListView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.tvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'tvBuyerPhone'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", TextView.class);
    target.tvGoodsState = Utils.findRequiredViewAsType(source, R.id.tv_goods_state, "field 'tvGoodsState'", TextView.class);
    target.im_refund_voucher1 = Utils.findRequiredViewAsType(source, R.id.im_refund_voucher1, "field 'im_refund_voucher1'", ImageView.class);
    target.im_refund_voucher2 = Utils.findRequiredViewAsType(source, R.id.im_refund_voucher2, "field 'im_refund_voucher2'", ImageView.class);
    target.im_refund_voucher3 = Utils.findRequiredViewAsType(source, R.id.im_refund_voucher3, "field 'im_refund_voucher3'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvHandset = Utils.findRequiredViewAsType(source, R.id.tv_handset, "field 'tvHandset'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvRefundSn = Utils.findRequiredViewAsType(source, R.id.tv_refund_sn, "field 'tvRefundSn'", TextView.class);
    target.im_goods_voucher1 = Utils.findRequiredViewAsType(source, R.id.im_goods_voucher1, "field 'im_goods_voucher1'", ImageView.class);
    target.im_goods_voucher2 = Utils.findRequiredViewAsType(source, R.id.im_goods_voucher2, "field 'im_goods_voucher2'", ImageView.class);
    target.im_goods_voucher3 = Utils.findRequiredViewAsType(source, R.id.im_goods_voucher3, "field 'im_goods_voucher3'", ImageView.class);
    target.la_goods_information = Utils.findRequiredViewAsType(source, R.id.la_goods_information, "field 'la_goods_information'", LinearLayout.class);
    target.tv_refund_guide = Utils.findRequiredViewAsType(source, R.id.tv_refund_guide, "field 'tv_refund_guide'", TextView.class);
    target.tv_refund_tv_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_tv_time, "field 'tv_refund_tv_time'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tmp_1 = Utils.findRequiredViewAsType(source, R.id.tmp_1, "field 'tmp_1'", TextView.class);
    // The activity has 28 @BindView fields, and each is assigned once above. A new annotated field
    // needs its own line here and in unbind.
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    WholesaleRefundDetailsActivity target = this.target;
    // Guards against a second call, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the guard above.
    this.target = null;

    // After this, code that touches these fields, such as updateUi running from a late network
    // callback, gets null references.
    target.btnBack = null;
    target.tvTitle = null;
    target.lv_refund_state = null;
    target.tv_refund_amount = null;
    target.tvBuyerName = null;
    target.tvBuyerPhone = null;
    target.tvRefundType = null;
    target.tvRefundReason = null;
    target.tvRefundExplain = null;
    target.tvGoodsState = null;
    target.im_refund_voucher1 = null;
    target.im_refund_voucher2 = null;
    target.im_refund_voucher3 = null;
    target.tvAddress = null;
    target.tvReceiver = null;
    target.tvHandset = null;
    target.tvExpressName = null;
    target.tvRefundSn = null;
    target.im_goods_voucher1 = null;
    target.im_goods_voucher2 = null;
    target.im_goods_voucher3 = null;
    target.la_goods_information = null;
    target.tv_refund_guide = null;
    target.tv_refund_tv_time = null;
    target.tv_product_name = null;
    target.tv_number = null;
    target.tmp_1 = null;
    target.shop_img = null;
  }
}
