/*
 * Base view whose load results carry an int type tag and a CalendarEvent alongside the data.
 */
package com.fenleno.merchant.inventory.view;

import com.fenleno.common.entity.CalendarEvent;

public interface IProductView<T> extends IBaseView {

    void initDataError(int type, String msg);

    void initData(int type, T data, CalendarEvent event);
}
