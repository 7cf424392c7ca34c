/*
 * Contract for loading shipment pages, either by calendar range or by the fixed status.
 */
package com.fenleno.merchant.inventory.presenter;

import com.fenleno.common.entity.CalendarEvent;

public interface IProductPresenter {

    void loadDataByTime(int pageSize, CalendarEvent calendarEvent,boolean show);
    void loadData(int pageSize, boolean isShow);
}
