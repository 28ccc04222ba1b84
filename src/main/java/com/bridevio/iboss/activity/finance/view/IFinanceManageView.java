/*
 * Finance view contract: the LoadDataView progress and error callbacks plus an alert by type,
 * showing a Finance, gotoOutcash with a MyBankInfo, and an outcash state flag.
 */
package com.bridevio.iboss.activity.finance.view;

import com.bridevio.iboss.entity.Finance;
import com.bridevio.iboss.entity.MyBankInfo;

public interface IFinanceManageView extends LoadDataView {
  void showAlert(int type);
  void gotoOutcash(MyBankInfo myBankInfo);
  void showFinance(Finance finance);
  void outcashState(Boolean isOutcash);
}
