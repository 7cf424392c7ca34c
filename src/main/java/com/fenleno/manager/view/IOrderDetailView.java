package com.fenleno.manager.view;

import com.fenleno.manager.entity.OrderResult;

/** A screen showing one sales order. */
public interface IOrderDetailView {

    void initData(OrderResult result);

    void error(String msg);
}
