/*
 * Centres a Baidu map at zoom 16 on the latitude and longitude of the WorkOrderDetail passed as
 * "work_order_info", and writes the same coordinates under the map with five decimals. The
 * lifecycle overrides pass resume, pause and destroy on to the MapView, keeping it in step with
 * the activity.
 */
package com.fenleno.common.map;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.WorkOrderDetail;

import java.util.Locale;

/**
 * "他在哪": the map around the work order of the extra "work_order_info", where the engineer
 * is heading.
 */
public class IsWhereActivity extends BaseActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_is_where);
        setTitle("他在哪");
        WorkOrderDetail order = (WorkOrderDetail) getIntent().getSerializableExtra("work_order_info");
        mapView = findViewById(R.id.map_view);
        // With no order, the map keeps its default view and the address text stays as the layout
        // sets it.
        if (order != null) {
            LatLng target = new LatLng(order.getLatitude(), order.getLongitude());
            // Target and zoom are set together in one status. The address line then prints the
            // coordinates in the default locale, so 31.2304, 121.4737 shows as "31.23040,
            // 121.47370".
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(target).zoom(16).build()));
            ((TextView) findViewById(R.id.tv_address)).setText(String.format(Locale.getDefault(),
                    "%.5f, %.5f", order.getLatitude(), order.getLongitude()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
