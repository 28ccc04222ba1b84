/*
 * Loads the logged-in user's cash bank-card info and cash list with two POST requests, keeps each
 * result in a field, and uses them to choose between an alert and the withdrawal screen. cash()
 * reads mFinance from getFinance and passes on mMyBankInfo from getBankCardwInfo, so both requests
 * should finish before it is called.
 */
package com.bridevio.iboss.activity.finance.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.finance.view.IFinanceManageView;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.Finance;
import com.bridevio.iboss.entity.MyBankInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

public class FinancemanagPresenter {

    IFinanceManageView mView;
    /**
     * Stays null until getBankCardwInfo finishes, and becomes an empty MyBankInfo if the request
     * fails.
     */
    private MyBankInfo mMyBankInfo;
    Finance    mFinance;
    public FinancemanagPresenter(IFinanceManageView view){
        mView = view;

    }

    public void getBankCardwInfo(Context context) {
        mView.showProgress();
        HashMap<String, Object> httpValue = new HashMap<String, Object>();
        httpValue.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        BossHttpBase.doTaskPost(context, Constants.HTTP_SERVER + "/cashMange/get_cash_bank_info", httpValue, MyBankInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The progress view is hidden before the cast, so a failed cast is only
                    // printed and leaves mMyBankInfo unchanged.
                    mView.hideProgress();
                    mMyBankInfo = (MyBankInfo) data;
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFail(String data) {
                // An empty object, rather than null, lets gotoCash get past its null check to the
                // card-number check.
                mMyBankInfo = new MyBankInfo();
                mView.hideProgress();
                mView.showError(TextUtils.isEmpty(data) ? "网络异常" : data);
            }
        });
    }

    public void getFinance(Context context) {
        HashMap<String, Object> httpValue = new HashMap<String, Object>();
        httpValue.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        BossHttpBase.doTaskPost(context, Constants.HTTP_SERVER + "/cashMange/get_cash_list", httpValue, Finance.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                try {
                     mFinance = (Finance) data;
                     mView.showFinance(mFinance);
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFail(String data) {
                mView.showError(TextUtils.isEmpty(data) ? "网络异常" : data);
            }
        });
    }

    /**
     * gotoCash returns silently when there is no bank info or max_money is null, shows alert 0
     * when the card number is null or empty, and otherwise opens the withdrawal screen.
     */
    public void gotoCash() {
        if(mMyBankInfo==null){return;}
        if(mMyBankInfo==null){return;}
        if(mMyBankInfo.bankcard_num==null||mMyBankInfo.bankcard_num.equals("")){mView.showAlert(0);return;}
        if(mMyBankInfo.max_money==null){return;}
        mView.gotoOutcash(mMyBankInfo);
    }

    public void cash() {
        if(mFinance == null){mView.showError("网络异常");return;}
        // back_card_state values "0", "2" and "3" show the alert with the same number, and "1"
        // opens withdrawal with mMyBankInfo, which may still be null. Any other value does
        // nothing.
        if("0".equals(mFinance.back_card_state)){mView.showAlert(0);return;}
        if("2".equals(mFinance.back_card_state)){mView.showAlert(2);return;}
        if("1".equals(mFinance.back_card_state)){mView.gotoOutcash(mMyBankInfo);return;}
        if("3".equals(mFinance.back_card_state)){mView.showAlert(3);return;}
    }
}
