/*
 * Base view for a detail screen that receives one loaded result or an error message.
 */
package com.fenleno.merchant.inventory.view;

public interface IProductDetailView<T> extends IBaseView {

    void initDataError(String msg);

    void initData(T data);
}
