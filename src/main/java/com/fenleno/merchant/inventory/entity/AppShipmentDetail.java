/*
 * Read-only holder of one product row of a shipment order: name, unit, quantity, unit price, line
 * total and its SKU key/value pairs, with getters only.
 */
package com.fenleno.merchant.inventory.entity;

import java.util.List;

/**
 * One product row of a shipment order, with its SKU values.
 */
public class AppShipmentDetail {
    /**
     * One Sku for each attribute of this product.
     */
    private List<Sku> maps;
    private String productName;
    private String unit;
    private int number;
    private double price;
    private double totalMoney;

    public List<Sku> getMaps() {
        return maps;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnit() {
        return unit;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
