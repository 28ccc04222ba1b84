/*
 * Fetches the income summary and paged B2B order lists with BossHttpBase GET calls and forwards
 * the parsed entities to an IRevenueView. Each request carries the logged-in user's token. Results
 * come back through an OnResult callback as Object and are cast to the entity class passed in.
 */
package com.bridevio.iboss.activity.revenue.presenter;

import android.content.Context;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.activity.revenue.view.IRevenueView;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.RevenueBusiness;
import com.bridevio.iboss.entity.RevenueIncome;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

public class RevenuePresenter {
    /**
     * Receives all results and errors. It is set once in the constructor.
     */
    IRevenueView mView;

    public RevenuePresenter(IRevenueView iRevenueView) {
        this.mView = iRevenueView;
    }

    public LoadDataView getView() {
        return mView;
    }

    /**
     * 获取收入信息
     *
     * @param mContext
     */
    public void getIncomeInfo(Context mContext) {
        // This request never shows or hides progress. A failure only reports the error.
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserSerivce.getInstance().getLoginUser(mContext).token);
        BossHttpBase.doTaskGet(mContext, Constants.HTTP_SERVER + "/b2bIncome/get_income_info/", map, RevenueIncome.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // A failed cast or an exception thrown by the view is printed and swallowed,
                    // so the view gets neither data nor an error.
                    mView.getInComeInfo((RevenueIncome) o);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err) {
                mView.showError(err);
            }
        });
    }

    /**
     * 根据不同的订单类型数据
     *
     * @param mContext
     * @param page
     * @param type
     */
    public void getB2bOrderList(Context mContext, int page, int type) {
        mView.showProgress();
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserSerivce.getInstance().getLoginUser(mContext).token);
        // Page and type are sent as strings. For example, page 2 becomes "2".
        map.put("page", page + "");
        map.put("type", type + "");
        BossHttpBase.doTaskGet(mContext, Constants.HTTP_SERVER + "/b2bIncome/get_b2b_order_list/", map, RevenueBusiness.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // Progress is hidden before the cast. The spinner therefore clears even if the
                    // cast or the view callback then throws into the catch below.
                    mView.hideProgress();
                    mView.getB2bOrderList((RevenueBusiness) o);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err) {
                // Failure both hides progress and shows the error, which matches the success
                // path's pairing with showProgress.
                mView.hideProgress();
                mView.showError(err);
            }
        });
    }

}
