/*
 * Reports a request's result: typed data on success, otherwise an error message.
 */
package com.fenleno.merchant.inventory.callBack;

public interface HttpCallBack<T> {
    void success(T data);
    void error(String message);
}
