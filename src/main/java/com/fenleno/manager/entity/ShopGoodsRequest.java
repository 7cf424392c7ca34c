package com.fenleno.manager.entity;

/** Goods taken into the shop's stock: which SKU and how many. */
public class ShopGoodsRequest {

    private String goodsSkuId;
    private int goodsNumber;

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
