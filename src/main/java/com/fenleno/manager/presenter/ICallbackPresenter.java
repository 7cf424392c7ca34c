/*
 * Contract for loading a page of data filtered by name, status and offset.
 */
package com.fenleno.manager.presenter;

public interface ICallbackPresenter {
    void loadData(String name, int status, int offset);
}
