package com.fenleno.manager.presenter;

/** Loads one sales order. */
public interface IOrderDetailPresenter {

    void loadData(String id);
}
