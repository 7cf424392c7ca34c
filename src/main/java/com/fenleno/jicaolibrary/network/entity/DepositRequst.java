/*
 * Holds a bank id and a money amount as mutable fields, with plain getters and setters and no
 * checks on their values.
 */
package com.fenleno.jicaolibrary.network.entity;

public class DepositRequst {
    private long bankId;
    private double money;

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
