// Stand-in for the Baidu search SDK (its service can't be had): finds only the cities the GeoCoder stand-in knows.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** A district answer: its centre, null when not found. */
public class DistrictResult extends SearchResult {

    public LatLng centerPt;
}
