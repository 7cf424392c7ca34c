/*
 * Holds a product's name, unit price and image reference and exposes them through getters only;
 * nothing shown here sets them.
 */
package com.fenleno.sell.entity;

/** A product of the shopping area. */
public class Goods {
    private String id;
    private String name;
    private double price;
    private String img;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }
}
