/*
 * Base view whose data and error callbacks are both tagged with an int type.
 */
package com.fenleno.merchant.inventory.view;

public interface IStockView<T> extends IBaseView {

    void initDataError(int type, String msg);

    void initData(int type, T data);
}
