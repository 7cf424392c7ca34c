// Stand-in for the Baidu Location SDK: it reports the device's last known fix, or nothing.
package com.baidu.location;

/** Receives the fixes of a {@link LocationClient}. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
