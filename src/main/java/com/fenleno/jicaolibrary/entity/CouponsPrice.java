package com.fenleno.jicaolibrary.entity;


/**
 * The price of a work order once a coupon is applied.
 */
public class CouponsPrice {
    private double discountedPrice;

    public double getDiscountedPrice() {
        return discountedPrice;
    }
}
