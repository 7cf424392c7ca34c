package com.fenleno.manager.entity;

import java.util.List;

/** The return of goods of a purchase order. */
public class PurchaseCallbackRequest {

    private String id;
    private List<Object> goodsSkuRequestList;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsSkuRequestList(List<Object> goodsSkuRequestList) {
        this.goodsSkuRequestList = goodsSkuRequestList;
    }
}
