/*
 * Loads the stock list for the stock screen in two chained requests: first the list of companies,
 * then the inventory of the first company in that list. The RxJava chain runs both network calls
 * and the JSON parsing on the IO scheduler. It delivers the final result to an HttpDisposable on
 * the Android main thread, where the view is updated. getData pulls the "rows" array out of each
 * response, so the company list and the inventory page are both read from the same field.
 */
package com.fenleno.merchant.inventory.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.inventory.entity.Company;
import com.fenleno.merchant.inventory.entity.InventoryInfo;
import com.fenleno.merchant.inventory.service.OrderService;
import com.fenleno.merchant.inventory.view.IStockView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class IStockImpl implements IStockPresenter {

    private IStockView stockView;

    public IStockImpl(IStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public void loadData(final boolean isShow, final int pageSize) {
        if (isShow) {
            stockView.showLoadingState();
        }
        // The empty string is only a seed item, so the first flatMap runs once inside the chain.
        Observable.just("")
                   .observeOn(Schedulers.io())
                   .flatMap(new Function<String, ObservableSource<String>>() {
                       @Override
                       public ObservableSource<String> apply(String s) throws Exception {
                           return ApiClient.getInstance(OrderService.class)
                                           .getStore()
                                           .compose(new DefaultTransformer<>());
                       }
                   })
                   .observeOn(Schedulers.io())
                   .flatMap(new Function<String, ObservableSource<String>>() {
                       @Override
                       public ObservableSource<String> apply(String companies) throws Exception {
                           Gson gson = new Gson();
                           Type type = new TypeToken<List<Company>>() {}.getType();
                           // The chain needs at least one company in the "rows" array, because the
                           // inventory request always uses the agent id at index 0.
                           List<Company> mCompanyList = gson.fromJson(getData(companies), type);
                           // 取第一个公司的库存
                           return ApiClient.getInstance(OrderService.class)
                                     .getStoreDetail(mCompanyList.get(0).getAgentId(),pageSize, 3)
                                     .compose(new DefaultTransformer<>());
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new HttpDisposable<String>() {
                       @Override
                       public void success(String results) {
                           // Loading is hidden before parsing, so the loading state ends even when
                           // the inventory list is empty.
                           if (isShow) {
                               stockView.hideLoadingState();
                           }
                           Gson gson = new Gson();
                           Type type = new TypeToken<List<InventoryInfo>>() {}.getType();
                           List<InventoryInfo> mInventoryInfos = gson.fromJson(getData(results),type);
                           stockView.initData(pageSize,mInventoryInfos);
                       }

                       @Override
                       public void error(String error) {
                           if (isShow) {
                               stockView.hideLoadingState();
                           }
                           stockView.initDataError(pageSize,error);
                       }
                   });
    }

    private String getData(String result){
        JSONArray jsonA = JsonUtil.getJSONArray(result, "rows", new JSONArray());
        return jsonA.toString();
    }
}
