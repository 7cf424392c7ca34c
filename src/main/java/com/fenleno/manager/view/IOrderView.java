/*
 * Callbacks for paged lists of sales orders, receivables or payables, plus row actions given by
 * position.
 */
package com.fenleno.manager.view;

import android.view.View;

import com.fenleno.manager.entity.ArResponse;
import com.fenleno.manager.entity.DueResult;
import com.fenleno.manager.entity.SellResponse;

import java.util.List;

/** A list of sales orders, receivables or payables. */
public interface IOrderView {

    /**
     * currentPage tells the screen which page the rows belong to.
     */
    void loadSellOrderData(int currentPage, List<SellResponse> data);

    void updateData(int currentPage, List<ArResponse> data);

    void updateDueData(int currentPage, List<DueResult> data);

    void cancel(int pos);

    void onConfirm(int pos, View view);

    void error(String msg);
}
