/*
 * One picked goods SKU passed between screens through Java serialization. It holds the goods and
 * SKU ids, the attribute key and value, name and info, the picked quantity with a maximum, the
 * retail and purchase prices as doubles, and image URLs. Every field is set through setters, and
 * none is checked against another.
 */
package com.fenleno.manager.entity;

import java.io.Serializable;
import java.util.List;

/** One picked goods SKU with its quantity and prices; travels between screens. */
public class GoodsSkuRequest implements Serializable {

    private String goodsId;
    private String goodsSkuId;
    /**
     * skuId, skuKey and skuValue have setters but no getters in this class.
     */
    private String skuId;
    private String skuKey;
    private String skuValue;
    private String name;
    private String info;
    /**
     * The picked quantity is not clamped to maxNumber here, so the caller must keep goodsNumber
     * within 0 to maxNumber.
     */
    private int goodsNumber;
    private int maxNumber;
    /**
     * Prices are doubles here, not BigDecimal as in the other entities, so decimal fractions such
     * as 0.1 are stored inexactly.
     */
    private double retailPrice;
    private double purchasePrice;
    /**
     * Java serialization only succeeds if the concrete list assigned here is itself serializable,
     * such as an ArrayList.
     */
    private List<String> imageUrls;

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

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
