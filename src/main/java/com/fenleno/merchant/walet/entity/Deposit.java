package com.fenleno.merchant.walet.entity;

/**
 * The withdrawal rules: the weekdays allowed ("1,3,5", 1 = Monday), the server's time, the
 * smallest amount and the step every amount must be a multiple of.
 */
public class Deposit {
    private String week;
    private long sysTime;
    private int minAmount;
    private int numericalLimit;

    public String getWeek() {
        return week;
    }

    public long getSysTime() {
        return sysTime;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getNumericalLimit() {
        return numericalLimit;
    }
}
