package com.fenleno.manager.view;

/** A screen showing one loaded value, or a message. */
public interface BaseView<T> {

    void initData(T data);

    void error(String msg);
}
