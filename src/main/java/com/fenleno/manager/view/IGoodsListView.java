package com.fenleno.manager.view;

import com.fenleno.manager.entity.GoodsDetailResponse;
import com.fenleno.manager.entity.GoodsListResponse;

import java.util.List;

/** A goods picker: the goods of a page and the SKUs of one goods. */
public interface IGoodsListView {

    void initData(List<GoodsListResponse> data);

    void loadSkuDetail(String goodsId, GoodsDetailResponse response);

    void error(String msg);
}
