package com.fenleno.merchant.walet.entity;

/** The wallet's totals: all income and all withdrawn money. */
public class IncomeandDepoist {
    private double income;
    private double deposit;

    public double getIncome() {
        return income;
    }

    public double getDeposit() {
        return deposit;
    }
}
