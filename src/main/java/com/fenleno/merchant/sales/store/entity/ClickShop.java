package com.fenleno.merchant.sales.store.entity;

/** A goods item with the number of times customers opened it. */
public class ClickShop {

    private String name;
    private int click;

    public String getName() {
        return name;
    }

    public int getClick() {
        return click;
    }
}
