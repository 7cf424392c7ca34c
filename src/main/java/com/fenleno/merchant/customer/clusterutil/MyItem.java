package com.fenleno.merchant.customer.clusterutil;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.fenleno.merchant.customer.clusterutil.clustering.ClusterItem;

/**
 * A customer on the map: where he is and his mobile ("num").
 */
public class MyItem implements ClusterItem {
    private final LatLng position;
    private final String num;
    /** Only for drawing the marker; not part of the item's JSON. */
    private final transient Context context;

    public MyItem(LatLng position, String num, Context context) {
        this.position = position;
        this.num = num;
        this.context = context;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getNum() {
        return num;
    }
}
