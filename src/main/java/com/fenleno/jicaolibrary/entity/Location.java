/*
 * Holds a mutable map point, set through the constructor or the setters. cityCode has neither a
 * setter nor a constructor argument, so it reads 0 unless deserialization fills it.
 */
package com.fenleno.jicaolibrary.entity;

/** A place on the map, with the administrative code of its district (e.g. 510107). */
public class Location {
    private double latitude;
    private double longitude;
    private int cityCode;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCityCode() {
        return cityCode;
    }
}
