package com.fenleno.manager.view;

import com.fenleno.jicaolibrary.entity.PayOrder;

/** A screen where receivables are collected and payables paid. */
public interface PayView {

    void success(String msg, int pos);

    void paySuccess(int pos);

    void payOrder(PayOrder payOrder);

    void error(String msg);
}
