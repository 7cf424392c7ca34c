package com.fenleno.manager.presenter;

/** Loads the sales ("SELL_ORDER") or purchase ("PURCHASE_ORDER") orders goods can be returned from. */
public interface ISelectOrderPresenter {

    void loadData(String name, String type, int page, int size);
}
