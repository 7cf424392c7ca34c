/*
 * Keeps one shared Location for the process. It is seeded from the stored user geo info, or from
 * fixed default coordinates when none is stored, and callers read it or update it in place.
 */
package com.fenleno.jicaolibrary.manager;

import android.content.Context;

import com.fenleno.jicaolibrary.entity.Location;

public class MyLocationManager {

    private static MyLocationManager instance;
    private Location currentLocation;

    private MyLocationManager(Context context) {
        try {
            currentLocation = UserInfoManager.getInstance(context).getUserGeoInfo();
        } catch (Exception e) {
            // stored location unavailable; the default below is used
        }
        // default coordinates when no stored location exists
        if (currentLocation == null)
            currentLocation = new Location(30.67, 104.06);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context is used
     * only on that first call and ignored afterwards.
     */
    public static synchronized MyLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new MyLocationManager(context);
        }
        return instance;
    }

    /**
     * Copies the coordinates into the held object rather than replacing it, so references returned
     * earlier by getCurrentLocation see the change; a null argument throws.
     */
    public void setCurrentLocation(Location location) {
        currentLocation.setLongitude(location.getLongitude());
        currentLocation.setLatitude(location.getLatitude());
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }
}
