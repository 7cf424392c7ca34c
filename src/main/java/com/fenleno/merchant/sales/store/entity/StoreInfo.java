/*
 * Holds the store's profile, business hours, location and photo URLs as read-only text fields. It
 * is Serializable, so it can be passed in an Intent or Bundle, and its imgs list must then be
 * serializable too.
 */
package com.fenleno.merchant.sales.store.entity;

import java.io.Serializable;
import java.util.List;

/** The merchant's store as the server previews it: profile, hours, place and photos. */
public class StoreInfo implements Serializable {

    private String id;
    private String name;
    private String logo;
    private String mobile;
    private String address;
    private String introduction;
    /**
     * The business start and end times are plain strings, in whatever form the data arrives.
     */
    private String businessStartTime;
    private String businessEndTime;
    /**
     * Latitude and longitude are strings and must be parsed to numbers before use as coordinates.
     */
    private String latitude;
    private String longitude;
    /**
     * imgs holds the photo URLs and may be null.
     */
    private List<String> imgs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
