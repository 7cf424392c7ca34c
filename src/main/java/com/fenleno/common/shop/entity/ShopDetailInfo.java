package com.fenleno.common.shop.entity;

import java.util.List;

/** The details of a shop's goods: price, naming, pictures and total stock. */
public class ShopDetailInfo {
    private double retailPrice;
    private String name;
    private String brandName;
    private String unit;
    private String firstClassifyName;
    private String secondClassifyName;
    private List<String> wheelUrl;
    private List<String> describeUrl;
    private int totalNumber;

    public double getRetailPrice() {
        return retailPrice;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getUnit() {
        return unit;
    }

    public String getFirstClassifyName() {
        return firstClassifyName;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    /** The banner pictures. */
    public List<String> getWheelUrl() {
        return wheelUrl;
    }

    /** The description pictures, shown one under another. */
    public List<String> getDescribeUrl() {
        return describeUrl;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
