/*
 * View contract for the revenue screen, with callbacks for the income summary and one page of B2B
 * orders.
 */
package com.bridevio.iboss.activity.revenue.view;

import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.entity.RevenueBusiness;
import com.bridevio.iboss.entity.RevenueIncome;

public interface IRevenueView extends LoadDataView {
    void getInComeInfo(RevenueIncome revenueIncome);

    void getB2bOrderList(RevenueBusiness businessDetail);
}
