/*
 * Progress and error callbacks for views that load data; IFinanceManageView extends it.
 */
package com.bridevio.iboss.activity.finance.view;

public interface LoadDataView {
  void showProgress();

  void hideProgress();

  void showError(String message);
}
