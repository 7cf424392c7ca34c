/*
 * One goods SKU line of a sales order. The goods and SKU ids, quantity and unit price have
 * setters, so they can be changed after loading. The name, image string and attribute list can
 * only be read.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** One goods SKU line of a sales order. */
public class GoodsSku {

    private String goodsId;
    private String goodsSkuId;
    private String name;
    private String wheelsImge;
    /**
     * A primitive, so it reads 0 until set; no lower or upper bound is checked.
     */
    private int goodsNumber;
    private BigDecimal goodsPrice;
    /**
     * No setter, so the attribute list is only what was filled from outside; it may be null.
     */
    private List<Sku> maps;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getName() {
        return name;
    }

    public String getWheelsImge() {
        return wheelsImge;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public List<Sku> getMaps() {
        return maps;
    }
}
