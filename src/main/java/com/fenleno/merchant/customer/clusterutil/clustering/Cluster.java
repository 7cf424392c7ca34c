package com.fenleno.merchant.customer.clusterutil.clustering;

import java.util.Collection;

/**
 * Items that are shown as one marker.
 */
public interface Cluster<T extends ClusterItem> {
    Collection<T> getItems();
}
