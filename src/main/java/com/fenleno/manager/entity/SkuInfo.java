package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** The SKU of one attribute combination: id, price, stock. */
public class SkuInfo {

    private String id;
    private BigDecimal price;
    private int stock;

    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
