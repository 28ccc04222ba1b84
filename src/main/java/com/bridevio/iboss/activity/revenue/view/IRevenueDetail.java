/*
 * View contract for the income-detail screen, adding one callback for the parsed detail Response.
 */
package com.bridevio.iboss.activity.revenue.view;

import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.entity.Response;

public interface IRevenueDetail extends LoadDataView {
    void getRevenueDetail(Response response);
}
