/*
 * Loads one income-detail record and hands it to an IRevenueDetail view, picking the result type
 * from the numeric type code. The request runs in an RxJava Observable built from a Callable,
 * passes through a protocol handler that yields a JSONObject, and is then parsed by Gson into a
 * Response of the matching entity. SchedulerHelper decides the threads used. Progress is shown
 * before the request and hidden on either outcome.
 */
package com.bridevio.iboss.activity.revenue.presenter;

import android.content.Context;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.finance.view.LoadDataView;
import com.bridevio.iboss.activity.revenue.view.IRevenueDetail;
import com.bridevio.iboss.entity.Response;
import com.bridevio.iboss.entity.RevenueDealDone;
import com.bridevio.iboss.entity.RevenueReturn;
import com.bridevio.iboss.entity.RevenueSettlementIncome;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.utils.JsonUtils;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.rxutils.ProtocolHelper;
import com.bridevio.iboss.utils.rxutils.SchedulerHelper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 提供给收入明细接口使用
 */
public class RevenueDetailPresenter {

    /**
     * Receives every callback. It is set once in the constructor and never replaced.
     */
    IRevenueDetail mView;

    public RevenueDetailPresenter(IRevenueDetail iRevenueDetail) {
        this.mView = iRevenueDetail;
    }

    /**
     * Exposes the view through its LoadDataView supertype, which IRevenueDetail extends.
     */
    public LoadDataView getView() {
        return mView;
    }


    /**
     * 根据不同的类型类调用不同的接口
     *
     * @param mContext
     * @param type
     */
    public void getInComeDetail(Context mContext, int type, String id) {
        mView.showProgress();
        // The Callable does the blocking POST. It captures type, id and mContext from the
        // enclosing method, so those parameters must stay effectively final.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Only type and id are posted here. No token is added in this method, unlike the
                // requests in RevenuePresenter.
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("id", id);
                final String result = HttpRequest.getInstance().postRequest(mContext, Constants.HTTP_SERVER + "/b2bIncome/get_b2b_order_data_info/", map);
                L.i("返回数据===="+result);

                return result;
            }
        }).compose(ProtocolHelper.<JSONObject>applyProtocolHandler(mContext))
                .map(new Func1<JSONObject, Response>() {
                    @Override
                    public Response call(JSONObject jsonObject) {
                        // The same type code that was sent also chooses the parse target. 1 gives
                        // RevenueDealDone and 2 gives RevenueReturn. Any other value, such as 0 or
                        // 3, falls through to RevenueSettlementIncome.
                        if (type == 1) {
                            //成交数据
                            return (Response) JsonUtils.fromJson(jsonObject.toString(), new TypeToken<Response<RevenueDealDone>>() {
                            }.getType());
                        } else if (type == 2) {
                            return (Response) JsonUtils.fromJson(jsonObject.toString(), new TypeToken<Response<RevenueReturn>>() {
                            }.getType());
                        } else {
                            return (Response) JsonUtils.fromJson(jsonObject.toString(), new TypeToken<Response<RevenueSettlementIncome>>() {
                            }.getType());
                        }
                    }
                }).compose(SchedulerHelper.<Response>applySchedulers()).subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request, the protocol handler or the parsing all arrive
                        // here. The message is shown before progress is hidden.
                        e.printStackTrace();
                        mView.showError(e.getMessage());
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(Response response) {
                        // Progress is hidden before the parsed Response is delivered. The view
                        // must cast its payload according to the type it requested.
                        mView.hideProgress();
                        mView.getRevenueDetail(response);
                    }
                });
    }

}
