package com.fenleno.manager.view;

import com.fenleno.manager.entity.CallbakResult;

import java.util.List;

/** A list of return orders. */
public interface ICallbackView {

    void initData(List<CallbakResult> data);

    void error(String msg);
}
