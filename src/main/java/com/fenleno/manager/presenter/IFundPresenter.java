package com.fenleno.manager.presenter;

import com.fenleno.manager.entity.FinanceType;

/** Loads one receivable or payable. */
public interface IFundPresenter {

    void loadData(FinanceType fund, String id);
}
