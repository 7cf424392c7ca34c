/*
 * Holds a shop's fields behind read-only getters. It is Serializable so a whole instance can
 * travel as an intent extra, which is how the shop info screen receives it.
 */
package com.fenleno.common.shop.entity;

import java.io.Serializable;
import java.util.List;

/** A shop as its info page shows it: contact, hours, address and pictures. */
public class NearbyShop implements Serializable {
    private String shopId;
    private String shopName;
    private String shopMobile;
    private String address;
    private String addressDesc;
    /**
     * Coordinates are primitives, so an absent value reads as 0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String logo;
    private String businessStartTime;
    private String businessEndTime;
    private List<String> imgs;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLogo() {
        return logo;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    /**
     * Returns the held list itself, not a copy, so callers see and change the same list.
     */
    public List<String> getImgs() {
        return imgs;
    }
}
