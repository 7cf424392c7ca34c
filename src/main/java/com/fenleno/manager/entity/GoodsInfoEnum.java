package com.fenleno.manager.entity;

/** Whether goods are picked for a retail sale or a purchase: the price label and the kind. */
public enum GoodsInfoEnum {
    RETAIL("零售价", "RETAIL"),
    PURCHASE("采购价", "PURCHASE");

    private final String name;
    private final String label;

    GoodsInfoEnum(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
