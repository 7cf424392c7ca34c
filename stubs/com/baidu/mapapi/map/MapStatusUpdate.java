// Stand-in for the Baidu Map SDK, which needs its native renderer and services: it only lets the app run.
package com.baidu.mapapi.map;

/** A change of the map's status, made by {@link MapStatusUpdateFactory}. */
public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    /** The current status with what the change sets (a null change sets nothing). */
    MapStatus applyTo(MapStatus current) {
        if (change == null) {
            return current;
        }
        return new MapStatus(change.target == null ? current.target : change.target,
                change.zoom < 0 ? current.zoom : change.zoom);
    }
}
