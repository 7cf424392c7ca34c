package com.fenleno.merchant.inventory.entity;

import java.util.List;

/**
 * One product in stock: how many were bought in (stockNum) and how many are left (number).
 */
public class InventoryInfo {
    private List<Sku> maps;
    private String productName;
    private String unit;
    private int stockNum;
    private int number;

    public List<Sku> getMaps() {
        return maps;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnit() {
        return unit;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getNumber() {
        return number;
    }
}
