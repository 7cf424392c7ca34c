package com.fenleno.common.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.fenleno.jicaolibrary.base.BaseActivity;

/**
 * Base of the map screens: asks for the location permission ({@link #onGetLocationPermission()}
 * once granted), runs the location client ({@link #onLocationReceived(BDLocation)} per fix) and
 * shows "my location" on the map given to {@link #initMapView(MapView)}.
 */
public abstract class MapBaseActivity extends BaseActivity {

    private static final int REQUEST_LOCATION = 201;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationClient locationClient;
    private BaiduMap map;

    protected abstract void onGetLocationPermission();

    protected abstract void onLocationReceived(BDLocation location);

    /** Calls {@link #onGetLocationPermission()} now if a location permission is held, else once granted. */
    protected void requestLocationPermission() {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                onGetLocationPermission();
                return;
            }
        }
        ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                onGetLocationPermission();
                return;
            }
        }
        showMsg("没有定位权限，无法获取您的位置");
    }

    /** Starts the location client; each fix goes to {@link #onLocationReceived(BDLocation)}. */
    protected void initLocationManager() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(this::onLocationReceived);
        }
        locationClient.start();
    }

    /** Turns on the map's "my location" layer. */
    protected void initMapView(MapView mapView) {
        map = mapView.getMap();
        map.setMyLocationEnabled(true);
    }

    /** Puts the "my location" point on the map (once {@link #initMapView(MapView)} has run). */
    protected void showMyLocation(LatLng point) {
        if (map != null) {
            map.setMyLocationData(new MyLocationData.Builder()
                    .latitude(point.latitude)
                    .longitude(point.longitude)
                    .build());
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
