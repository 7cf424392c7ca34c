/*
 * Mutable count and unit price for one goods row, set at construction and changed later through
 * the setters. Price is a double, unlike the BigDecimal amounts elsewhere, so count × price can
 * pick up rounding error.
 */
package com.fenleno.manager.entity;

/** The quantity and unit price chosen for one goods row. */
public class SelectedGoods {

    private int count;
    private double price;

    public SelectedGoods(int count, double price) {
        this.count = count;
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
