package com.fenleno.widget.entity;

/** Price and stock of one SKU combination. */
public class BaseSkuModel {
    private double price;
    private int stock;

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
