/*
 * Drives the stock search screen. It loads the companies the user can pick, runs a keyword
 * inventory search for a chosen company, and records search keywords in the local database.
 * Network results come back through OrderManager callbacks, where the "rows" array is parsed with
 * Gson and passed to the view together with the page value. The loading state is shown and hidden
 * around each request when isShow is true.
 */
package com.fenleno.merchant.inventory.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.inventory.callBack.HttpCallBack;
import com.fenleno.merchant.inventory.db.AppDatabase;
import com.fenleno.merchant.inventory.db.Search;
import com.fenleno.merchant.inventory.entity.Company;
import com.fenleno.merchant.inventory.entity.InventoryInfo;
import com.fenleno.merchant.inventory.manager.OrderManager;
import com.fenleno.merchant.inventory.view.IStockSearchView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class IStockSearchImpl implements IStockSearchPresenter {

    private IStockSearchView stockSearchView;

    public IStockSearchImpl(IStockSearchView stockSearchView) {
        this.stockSearchView = stockSearchView;
    }

    @Override
    public void saveSeachLabel(final Context context, final Search mSearch) {
        // The database work runs on AsyncTask's background executor, so the caller returns before
        // the keyword is stored.
        AsyncTask.execute(() -> {
            Search search = AppDatabase.getInstance(context).getSearchDao()
                   .findInfo(mSearch.getKeyword());

            // An existing keyword is kept as a single row and only its search time is refreshed,
            // so repeating a search adds no duplicate.
            if (search != null) {
                search.setSearchTime(System.currentTimeMillis());
                AppDatabase.getInstance(context).getSearchDao().update(search);
            } else {
                // Pruning happens only when more than 5 entries exist before the insert. For
                // example, with 6 stored, autoDelete runs and then the new keyword is added; with
                // 5 stored, the insert alone brings the count to 6.
                if (AppDatabase.getInstance(context).getSearchDao().getCount().intValue() > 5) {
                    AppDatabase.getInstance(context).getSearchDao().autoDelete();
                }
                AppDatabase.getInstance(context).getSearchDao().insert(mSearch);
            }
        });
    }

    @Override
    public void loadData(int pageSize, Company mCompany, String keyworks, boolean isShow) {

        // A missing company is reported as an error for this page without showing the loading
        // state, so no hide call is needed.
        if (mCompany == null) {
            stockSearchView.initDataError(pageSize,"company is null");
            return;
        }
        if (isShow) {
            stockSearchView.showLoadingState();
        }
        OrderManager.getInstance().getStoreDetail(mCompany.getAgentId(),keyworks,pageSize, new HttpCallBack() {
            @Override
            public void success(Object result) {
                JSONArray jsonA = JsonUtil.getJSONArray(result.toString(), "rows", new JSONArray());
                Gson gson = new Gson();
                Type type = new TypeToken<List<InventoryInfo>>() {}.getType();
                List<InventoryInfo> inventoryInfoList = gson.fromJson(jsonA.toString(),type);
                if (isShow) {
                    stockSearchView.hideLoadingState();
                }
                stockSearchView.initData(pageSize,inventoryInfoList);
            }

            @Override
            public void error(String error) {
                if (isShow) {
                    stockSearchView.hideLoadingState();
                }
                stockSearchView.initDataError(pageSize,error);
            }
        });
    }

    @Override
    public void loadData(boolean isShow) {
        if (isShow) {
            stockSearchView.showLoadingState();
        }
        OrderManager.getInstance().getStore(new HttpCallBack() {
            @Override
            public void success(Object result) {
                if (isShow) {
                    stockSearchView.hideLoadingState();
                }
                JSONArray jsonA = JsonUtil.getJSONArray(result.toString(), "rows", new JSONArray());
                Gson gson = new Gson();
                Type type = new TypeToken<List<Company>>() {}.getType();
                List<Company> mCompanyList = gson.fromJson(jsonA.toString(),type);
                stockSearchView.getCompany(mCompanyList);
            }

            @Override
            public void error(String error) {
                if (isShow) {
                    stockSearchView.hideLoadingState();
                }
                // Page 0 is reported on failure because the company list request has no page.
                stockSearchView.initDataError(0,error);
            }
        });
    }
}
