/*
 * Base view for stock search: typed data or error callbacks, plus a callback that delivers the
 * list of companies.
 */
package com.fenleno.merchant.inventory.view;

import com.fenleno.merchant.inventory.entity.Company;

import java.util.List;

public interface IStockSearchView<T> extends IBaseView {

    void initDataError(int type, String msg);

    void initData(int type, T data);

    void getCompany(List<Company> entities);
}
