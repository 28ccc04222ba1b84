/*
 * Declares, on top of LoadDataView, the callbacks a wholesale order detail screen supplies:
 * showing the detail, state and invoice, showing or hiding sections, and navigating to shipment,
 * logistics, cancel, evaluation, price change and chat.
 */
package com.bridevio.iboss.view;

import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.entity.WholesaleOrderDetail;

public interface WholesaleIOrderDetailView extends LoadDataView {
    /**
     * 设置状态
     *
     * @param orderList
     * @param color
     * @param info
     */
    void setState(WholesaleOrderDetail orderList, String color, String info);
    /**
     * 显示 普通发票
     *
     * @param invoiceInfo
     */
    void showNormalInvoice(WholesaleOrderDetail.OrderList.InvoiceInfo invoiceInfo);

    /**
     * 显示 增值税发票
     *
     * @param invoiceInfo
     */
    void showAddvalueInvoice(WholesaleOrderDetail.OrderList.InvoiceInfo invoiceInfo);

    /**
     * 显示线
     */
    void showLine();

    /**
     * 显示提示
     */
    void showAlert();

    /**
     * 去发货
     */
    void gotoShipment(WholesaleOrderDetail.OrderList orderList);

    /**
     * 查看物流
     */
    void gotoCheckLogitics(String  order_id);

    /**
     * Takes WholesaleOrder.OrderList, the list-level type, while gotoShipment takes the nested
     * WholesaleOrderDetail.OrderList, so callers must convert accordingly.
     */
    void gotoCancelOrder(WholesaleOrder.OrderList orderList);
    void gotoSetEvaluation1(WholesaleOrder.OrderList orderList);

    void gotoIm(UserInfo userInfo);

    /**
     * 设置评价
     * @param type
     */
    void gotoSetEvaluation2(String type, WholesaleOrder.OrderList orderList);

    void showWholesaleOrderDetail(WholesaleOrderDetail orderList);

    void gotoUpdatePrice(WholesaleOrderDetail order);
    void switchButton(int position);
    /**
     * Each boolean toggle below passes true to show its section and false to hide it.
     */
    void showRlMesssage(boolean isShow);
    void showLLProgress(boolean isShow);
    void showLogistics(boolean isShow);
}
