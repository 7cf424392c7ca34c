package com.fenleno.manager.presenter;

/** Loads the order of a return. */
public interface ICallbackDetailPresenter {

    void loadData(String id);
}
