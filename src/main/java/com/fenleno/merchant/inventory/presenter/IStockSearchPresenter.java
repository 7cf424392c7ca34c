/*
 * Contract for the stock search screen: saving search keywords, loading the company list, and
 * searching one company's inventory by keyword.
 */
package com.fenleno.merchant.inventory.presenter;

import android.content.Context;

import com.fenleno.merchant.inventory.db.Search;
import com.fenleno.merchant.inventory.entity.Company;

public interface IStockSearchPresenter {
    void saveSeachLabel(Context context, Search mSearch);

    void loadData(int pageSize,Company mCompany,String keyworks,boolean isShow);

    void loadData(boolean isShow);
}
