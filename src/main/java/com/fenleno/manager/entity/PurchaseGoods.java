/*
 * One line of a purchase order. It is either read from JSON inside PurchaseDetailResponse or built
 * by hand through the setters for goods, name, image, info, count and price. id, skuId and maps
 * have getters only, so a hand-built line leaves them null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** One goods SKU line of a purchase order. */
public class PurchaseGoods {

    private String id;
    private String goodsId;
    private String goodsSkuId;
    private String skuId;
    private String goodsName;
    private String wheelsImge;
    private String info;
    /**
     * Primitive int, so a count missing from the JSON reads as 0 rather than null.
     */
    private int goodsNumber;
    /**
     * Null until it is set or when the JSON omits it; callers must check it before multiplying by
     * goodsNumber.
     */
    private BigDecimal price;
    /**
     * SKU key/value pairs; with no setter, only deserialization fills this list.
     */
    private List<Sku> maps;

    public String getId() {
        return id;
    }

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

    public String getSkuId() {
        return skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWheelsImge() {
        return wheelsImge;
    }

    public void setWheelsImge(String wheelsImge) {
        this.wheelsImge = wheelsImge;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public List<Sku> getMaps() {
        return maps;
    }
}
