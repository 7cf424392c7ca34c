// Stand-in for the Baidu search SDK (its service can't be had): every search reports no result.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** A district answer: its centre, null when not found. */
public class DistrictResult extends SearchResult {

    public LatLng centerPt;
}
