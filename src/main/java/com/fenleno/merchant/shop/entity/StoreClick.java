package com.fenleno.merchant.shop.entity;

/** The shop's click count on one day (month and day of month). */
public class StoreClick {
    private int months;
    private int days;
    private int clickCount;

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }

    public int getClickCount() {
        return clickCount;
    }
}
