// Stand-in for the Baidu Map SDK, which needs its native renderer and services: it only lets the app run.
package com.baidu.mapapi.map;

/** Makes marker images. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
