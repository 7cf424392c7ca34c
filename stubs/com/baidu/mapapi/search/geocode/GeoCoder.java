// Stand-in for the Baidu search SDK (its service can't be had): geocodes only a few district names.
package com.baidu.mapapi.search.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/** Answers each geocode on the main thread: the point of a known district, else "not found". */
public class GeoCoder {

    /** Points of the districts it knows, by "city address". */
    private static final Map<String, LatLng> PLACES = new HashMap<>();

    static {
        PLACES.put("成都市 武侯区", new LatLng(30.642, 104.043));
        PLACES.put("成都市 锦江区", new LatLng(30.657, 104.083));
        PLACES.put("成都市 青羊区", new LatLng(30.674, 104.062));
        PLACES.put("成都市 金牛区", new LatLng(30.692, 104.052));
        PLACES.put("成都市 成华区", new LatLng(30.660, 104.101));
        PLACES.put("成都市 简阳市", new LatLng(30.411, 104.547));
        PLACES.put("杭州市 西湖区", new LatLng(30.259, 120.130));
        PLACES.put("杭州市 上城区", new LatLng(30.242, 120.169));
    }

    private OnGetGeoCoderResultListener listener;

    /**
     * The centre of a city it knows (named with or without 市): the mean of the points of its town's
     * districts (区; its outlying county-level cities, 市, left out), else null.
     */
    public static LatLng cityCentre(String name) {
        double latitude = 0;
        double longitude = 0;
        int districts = 0;
        for (Map.Entry<String, LatLng> place : PLACES.entrySet()) {
            String city = place.getKey().substring(0, place.getKey().indexOf(' '));
            if ((city.equals(name) || city.equals(name + "市")) && place.getKey().endsWith("区")) {
                latitude += place.getValue().latitude;
                longitude += place.getValue().longitude;
                districts++;
            }
        }
        return districts == 0 ? null : new LatLng(latitude / districts, longitude / districts);
    }

    /** The city of the known district nearest to a point, if one lies within 50 km, else "". */
    public static String cityAt(double latitude, double longitude) {
        String city = "";
        float nearest = 50000;
        float[] metres = new float[1];
        for (Map.Entry<String, LatLng> place : PLACES.entrySet()) {
            Location.distanceBetween(latitude, longitude, place.getValue().latitude, place.getValue().longitude, metres);
            if (metres[0] <= nearest) {
                nearest = metres[0];
                city = place.getKey().substring(0, place.getKey().indexOf(' '));
            }
        }
        return city;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                LatLng point = PLACES.get(option.city + " " + option.address);
                listener.onGetGeoCodeResult(point == null ? new GeoCodeResult() : new GeoCodeResult(point));
            }
        });
    }

    /** Releases the search: its listener is told of nothing more. */
    public void destroy() {
        listener = null;
    }
}
