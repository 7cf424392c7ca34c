package com.fenleno.merchant.home;

/** Today's sales of the store: the amount taken and the number of sales orders. */
public class TodaySell {
    private double money;
    private int totalNumber;

    public double getMoney() {
        return money;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
