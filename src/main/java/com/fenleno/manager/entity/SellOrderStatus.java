package com.fenleno.manager.entity;

/** Whether a new sales order is paid on the spot or to be collected. */
public enum SellOrderStatus {
    RECEIPT("已收款"),
    UNCOLLECTED("未收款");

    private final String name;

    SellOrderStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
