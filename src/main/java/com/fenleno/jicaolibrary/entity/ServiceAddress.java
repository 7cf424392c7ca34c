/*
 * Holds a service area as region codes (province, city) and display names. Only the names have
 * setters, so the codes come from deserialization, while the names can be filled or replaced
 * afterwards.
 */
package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/** The area where the user takes orders: region codes and their names. */
public class ServiceAddress implements Serializable {
    private String province;
    private String city;
    private String provinceName;
    private String cityName;
    /**
     * No area code field sits beside areaName.
     */
    private String areaName;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
