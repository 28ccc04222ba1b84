/*
 * Declares the calls that drive an order detail screen. They show order details and invoices,
 * toggle sections, show an alert and set state, and open chat, cancellation, shipment, logistics
 * and evaluation screens. Implementers must also meet everything LoadDataView declares.
 */
package com.bridevio.iboss.activity.order.view;

import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.entity.InvoiceData;
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.entity.OrderDetail;

public interface IOrderDetailView extends LoadDataView {

    /**
     * 展示状态
     */
    public void switchButton(int status);

    /**
     * 设置价格
     */
    public void gotoUpdatePrice(OrderDetail data);

    /**
     * 展示订单详情
     *
     * @param data
     */
    public void showOrderDetail(OrderDetail data);

    /**
     * 展示普通发票
     *
     * @param invoice
     */
    public void showNormalInvoice(InvoiceData invoice);

    /**
     * 展示增值税发票
     *
     * @param invoice
     */

    public void showAddvalueInvoice(InvoiceData invoice);





    public void gotoIm(UserInfo userInfo, String mobile);

    /**
     * Cancellation and both evaluation calls take Order.OrderList, while gotoShipment takes
     * OrderDetail.OrderList; the two types are not interchangeable.
     */
    public void gotoCancelOrder(Order.OrderList orderList);

    public void gotoShipment(OrderDetail.OrderList orderList);

    public void gotoCheckLogitics(String id);

    public void gotoSetEvaluation1(Order.OrderList orderList);

    /**
     * Also receives a shop string that gotoSetEvaluation1 does not get.
     */
    public void gotoSetEvaluation2(String shop,Order.OrderList orderList);


    public void showLogistics(boolean isVisibility);

    public void showRlMesssage(boolean isVisibility);

    public void showLLProgress(boolean isVisibility);

    public void showAlert();

    public void setState(OrderDetail od, String name, String express_type);


}
