// Stand-in for the Baidu Map SDK, which needs its native renderer and services: it only lets the app run.
package com.baidu.mapapi.map;

/** A marker image, by resource id. */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
