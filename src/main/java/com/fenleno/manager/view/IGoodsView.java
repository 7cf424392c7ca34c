/*
 * Callbacks for a stock list screen: the loaded rows or an error message.
 */
package com.fenleno.manager.view;

import com.fenleno.manager.entity.InventoryResult;

import java.util.List;

/** A list of stock. */
public interface IGoodsView {

    void initData(List<InventoryResult> data);

    void error(String msg);
}
