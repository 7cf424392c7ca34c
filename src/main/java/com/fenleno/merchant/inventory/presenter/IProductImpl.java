/*
 * Loads the paged shipment list for the product screen, either by status or by a calendar time
 * range. Both paths share one callback from getResult. That callback hides the loading state when
 * the request asked for it, unwraps the "rows" array into MyOrder objects, and passes the page
 * value back to the view with either the data or the error.
 */
package com.fenleno.merchant.inventory.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.entity.CalendarEvent;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.inventory.callBack.HttpCallBack;
import com.fenleno.merchant.inventory.entity.MyOrder;
import com.fenleno.merchant.inventory.manager.OrderManager;
import com.fenleno.merchant.inventory.view.IProductView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class IProductImpl implements IProductPresenter {

    private IProductView productView;

    public IProductImpl(IProductView productView) {
        this.productView = productView;
    }

    /**
     * The event is null for status-based loads and is the calendar event for time-range loads; it
     * is passed to initData unchanged.
     */
    private HttpCallBack getResult(final int pageSize, final boolean isShow, final CalendarEvent event){
        return new HttpCallBack() {
            @Override
            public void success(Object result) {
                if (isShow) {
                    productView.hideLoadingState();
                }
                JSONArray jsonA = JsonUtil.getJSONArray(result.toString(), "rows", new JSONArray());
                Gson gson = new Gson();
                Type type = new TypeToken<List<MyOrder>>() {}.getType();
                List<MyOrder> myOrders = gson.fromJson(jsonA.toString(),type);
                productView.initData(pageSize,myOrders,event);
            }

            @Override
            public void error(String error) {
                if (isShow) {
                    productView.hideLoadingState();
                }
                productView.initDataError(pageSize,error);
            }
        };
    }


    @Override
    public void loadDataByTime(int pageSize, CalendarEvent calendarEvent, boolean show) {
        if (show) {
            productView.showLoadingState();
        }
        // The event's start and end fields become the time bounds, and pageSize is sent as the
        // page number.
        OrderManager.getInstance().getShoreTime(calendarEvent.start,calendarEvent.end, pageSize, getResult(pageSize,show,calendarEvent));
    }

    @Override
    public void loadData(int pageSize, boolean isShow) {
        if (isShow) {
            productView.showLoadingState();
        }

        // Status 3 is fixed for this screen, and pageSize is sent as the page number.
        OrderManager.getInstance().getShore(pageSize, 3, getResult(pageSize,isShow,null));
    }
}
