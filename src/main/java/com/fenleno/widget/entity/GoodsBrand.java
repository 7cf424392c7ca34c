package com.fenleno.widget.entity;

/** A goods brand, as the server lists it. */
public class GoodsBrand {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
