/*
 * Request body for changing a shop, built only through setters and never read back here. The id
 * names the shop, and the other fields carry its new values.
 */
package com.fenleno.jicaolibrary.network.entity;

import java.util.List;

/**
 * Changed fields of the shop; fields left unset are not sent.
 */
public class UpdataStoreinfoRequest {
    private String id;
    private String name;
    private String mobile;
    private String introduction;
    private String logo;
    /**
     * Coordinates are strings here, while ServiceAddressRequest and ChargeStandardRequest use
     * doubles, so callers convert before setting them.
     */
    private String latitude;
    private String longitude;
    /**
     * Each region level has both a code field and a display-name field. Nothing here derives one
     * from the other, so setting only the code leaves the name unset.
     */
    private String province;
    private String city;
    private String area;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * The opening and closing times are free text; nothing here checks their format or that the
     * start comes before the end.
     */
    private String businessStartTime;
    private String businessEndTime;
    /**
     * The list is stored by reference, so later changes to it change this request as well.
     */
    private List<String> imgs;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
