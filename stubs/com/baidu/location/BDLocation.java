// Stand-in for the Baidu Location SDK: it reports the device's last known fix, or nothing.
package com.baidu.location;

/** A location fix. */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The fix's city ("成都市"), or "" where it is not known. */
    public String getCity() {
        return city;
    }
}
