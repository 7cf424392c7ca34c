package com.fenleno.merchant.inventory.entity;

/**
 * One SKU attribute of a product, e.g. 颜色 / 白色.
 */
public class Sku {
    private String skuKey;
    private String skuValue;

    public String getSkuKey() {
        return skuKey;
    }

    public String getSkuValue() {
        return skuValue;
    }
}
