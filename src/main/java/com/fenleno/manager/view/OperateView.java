package com.fenleno.manager.view;

import com.fenleno.jicaolibrary.entity.PayOrder;

/** A screen acting on purchase orders: cancel, delete, receive, pay. */
public interface OperateView {

    void cancelSuccess(int pos);

    void deleteSuccess(int pos);

    void receiveSuccess(int pos);

    void paySuccess(int pos);

    void payOrder(PayOrder payOrder);

    void error(String msg);
}
