package com.fenleno.widget.entity;

/** The value chosen for one SKU attribute, and whether it is checked. */
public class SelectItem {
    private final String constituteId;
    private final String itemName;
    private final boolean check;

    public SelectItem(String constituteId, String itemName, boolean check) {
        this.constituteId = constituteId;
        this.itemName = itemName;
        this.check = check;
    }

    public String getConstituteId() {
        return constituteId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isCheck() {
        return check;
    }
}
