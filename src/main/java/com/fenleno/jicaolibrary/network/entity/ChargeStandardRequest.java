/*
 * Body of getChargeStandard. It names the service category and item, plus the place whose charge
 * standard is wanted.
 */
package com.fenleno.jicaolibrary.network.entity;

/**
 * Asks for the charge standard of a service category and item at a place.
 */
public class ChargeStandardRequest {
    private String joinsWorkServiceCategory;
    private String joinsWorkServiceItem;
    /**
     * The coordinates are primitive doubles, so an unset one stays 0.0 rather than null.
     */
    private double longitude;
    private double latitude;

    public void setJoinsWorkServiceCategory(String joinsWorkServiceCategory) {
        this.joinsWorkServiceCategory = joinsWorkServiceCategory;
    }

    public void setJoinsWorkServiceItem(String joinsWorkServiceItem) {
        this.joinsWorkServiceItem = joinsWorkServiceItem;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
