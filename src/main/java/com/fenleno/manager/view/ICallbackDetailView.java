package com.fenleno.manager.view;

import com.fenleno.manager.entity.OrderResult;

/** A screen completing the return of a sales order. */
public interface ICallbackDetailView {

    void initData(OrderResult result);

    void error(String msg);
}
