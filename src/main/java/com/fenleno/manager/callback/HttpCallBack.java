/*
 * Delivers an asynchronous result as either a typed value or an error message.
 */
package com.fenleno.manager.callback;

public interface HttpCallBack<T> {

    void success(T t);

    void error(String errorMsg);
}
