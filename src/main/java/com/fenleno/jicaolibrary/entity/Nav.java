/*
 * Acts as a plain mutable holder for a navigation target: a name, phone and address to show, and a
 * latitude/longitude pair for the route. Every field has a getter and a setter, and no value is
 * checked.
 */
package com.fenleno.jicaolibrary.entity;

/** A place to navigate to: who is there, how to call them, and where it is. */
public class Nav {
    private String name;
    private String phone;
    private String address;
    /**
     * The coordinates are primitive doubles, so they read 0.0 until they are set.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
