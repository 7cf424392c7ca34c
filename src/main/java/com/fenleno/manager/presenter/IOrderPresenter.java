package com.fenleno.manager.presenter;

/** Loads a page of sales orders or of receivables/payables; cancels a sales order. */
public interface IOrderPresenter {

    void loadData(Object request);

    void cancel(int pos, String id);
}
