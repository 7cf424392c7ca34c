package com.fenleno.manager.entity;

import java.util.List;

/** The return of goods of a sales order. */
public class SellCallbackRequest {

    private String id;
    private List<Object> goodsList;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsList(List<Object> goodsList) {
        this.goodsList = goodsList;
    }
}
