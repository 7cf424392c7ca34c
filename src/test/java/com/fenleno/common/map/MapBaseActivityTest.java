/*
 * Robolectric tests of MapBaseActivity through a small subclass whose hooks log their calls in
 * order. The first test covers permission results, which start the screen when any location
 * permission is granted. The second covers a fix set by AppRunner.locate, which reaches
 * onLocationReceived and then the Baidu map's location layer.
 */
package com.fenleno.common.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenleno.merchant.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapBaseActivityTest {

    /** The smallest map screen: it locates once permitted and shows each fix. */
    public static class Screen extends MapBaseActivity {
        /**
         * Ordered hook log: "permitted" first, then one "fix lat,lng" entry per location.
         */
        final List<String> calls = new ArrayList<>();
        MapView mapView;

        @Override
        protected void onGetLocationPermission() {
            calls.add("permitted");
            // The map view is created only once permission is given, so it stays null before the
            // grant.
            mapView = new MapView(this);
            initLocationManager();
            initMapView(mapView);
        }

        @Override
        protected void onLocationReceived(BDLocation location) {
            calls.add("fix " + location.getLatitude() + "," + location.getLongitude());
            showMyLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Test
    public void thePermissionIsAskedForUnlessHeldAndItsGrantStartsTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.requestLocationPermission();
        // While the permission is not held, no hook runs; the request goes to the system instead.
        assertTrue(screen.calls.isEmpty());
        assertNotNull(shadowOf(screen).getLastRequestedPermission());

        // A result whose only entry is denied leaves the log empty and shows the no-permission
        // toast.
        screen.onRequestPermissionsResult(201, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.calls.isEmpty());
        assertEquals("没有定位权限，无法获取您的位置", ShadowToast.getTextOfLatestToast());

        // One granted entry is enough, even with the fine permission denied.
        screen.onRequestPermissionsResult(201, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED});
        assertEquals("permitted", screen.calls.get(0));

        // With the coarse permission already held, requestLocationPermission reaches the hook
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.calls.clear();
        screen.requestLocationPermission();
        assertEquals("permitted", screen.calls.get(0));
    }

    @Test
    public void eachFixReachesTheHookAndTheMap() {
        AppRunner.locate(30.66, 104.06);

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.requestLocationPermission();
        // The fix is delivered through the main looper, so it is idled first; entry 0 is
        // "permitted" and entry 1 is the fix.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fix 30.66,104.06", screen.calls.get(1));
        // showMyLocation has put the fix into the map's location data and enabled the my-location
        // layer.
        assertEquals(30.66, screen.mapView.getMap().getLocationData().latitude, 1e-9);
        assertTrue(screen.mapView.getMap().isMyLocationEnabled());
    }
}
