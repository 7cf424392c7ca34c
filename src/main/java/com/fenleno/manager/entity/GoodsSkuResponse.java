package com.fenleno.manager.entity;

/** One SKU of a goods. */
public class GoodsSkuResponse {

    private int goodsNumber;

    public int getGoodsNumber() {
        return goodsNumber;
    }
}
