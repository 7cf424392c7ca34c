package com.fenleno.widget.entity;

/** A goods class (either level), as the server lists it. */
public class GoodsclassOne {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
