/*
 * Contract for loading a page filtered by name, status, offset and time range.
 */
package com.fenleno.manager.presenter;

public interface IPrepurchasePresenter {
    void loadData(String name, int status, int offset, String startTime, String endTime);
}
