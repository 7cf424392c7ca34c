/*
 * Contract for loading a goods list page and one goods detail.
 */
package com.fenleno.manager.presenter;

import com.fenleno.manager.entity.GoodsListRequest;

public interface IGoodsListPresenter {

    void loadData(GoodsListRequest request, int shopId, int offSet);

    void loadDetail(String id, String shopId);
}
