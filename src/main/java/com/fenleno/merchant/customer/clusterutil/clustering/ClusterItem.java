package com.fenleno.merchant.customer.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

/**
 * Something placed on the map that may be gathered into a cluster.
 */
public interface ClusterItem {
    LatLng getPosition();
}
