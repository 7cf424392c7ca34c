package com.fenleno.manager.entity;

/** A goods category as the category spinners show it. */
public class GoodsType {

    private String id;
    private String name;

    public GoodsType(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
