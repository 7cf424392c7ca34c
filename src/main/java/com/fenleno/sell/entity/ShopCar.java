package com.fenleno.sell.entity;

/** A line of the shopping cart: a product, its unit price and how many; chosen for checkout or not. */
public class ShopCar {
    private String id;
    private String goodsName;
    private double price;
    private int number;
    private String img;
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
