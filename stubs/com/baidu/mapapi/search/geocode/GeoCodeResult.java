// Stand-in for the Baidu search SDK (its service can't be had): geocodes only a few district names.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** A geocode answer: the address's point, null when not found. */
public class GeoCodeResult extends SearchResult {

    private LatLng location;

    GeoCodeResult() {
    }

    /** A found point. */
    GeoCodeResult(LatLng location) {
        this.location = location;
        error = ERRORNO.NO_ERROR;
    }

    public LatLng getLocation() {
        return location;
    }
}
