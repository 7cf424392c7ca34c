/*
 * A Serializable value object for a picked place: province, city and area names, a street address,
 * a region code kept as text, and coordinates. Getters and setters do no checks. getAddressDesc is
 * the only member that derives a value; it joins the set name parts in a fixed order.
 */
package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/** A picked place: its region (names and the six-digit region code), street address and coordinates. */
public class Address implements Serializable {

    private String province;
    private String city;
    private String area;
    private String address;
    private String cityCode;
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    /** The place as one line: city, area and street address, led by the province when asked for. */
    public String getAddressDesc(boolean withProvince) {
        StringBuilder desc = new StringBuilder();
        // When withProvince is false the province enters the array as null, so the loop skips it
        // just like any unset part.
        for (String part : new String[]{withProvince ? province : null, city, area, address}) {
            if (part != null) {
                // Parts are joined with no separator: province "P", city "C", area null and
                // address "S 1" with withProvince true give "PCS 1".
                desc.append(part);
            }
        }
        // If every part is null, the result is an empty string, never null.
        return desc.toString();
    }
}
