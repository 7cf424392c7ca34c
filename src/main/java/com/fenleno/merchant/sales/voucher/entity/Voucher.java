package com.fenleno.merchant.sales.voucher.entity;

/** A voucher category and how many vouchers it holds. */
public class Voucher {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
