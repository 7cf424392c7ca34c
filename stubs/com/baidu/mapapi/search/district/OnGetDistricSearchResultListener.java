// Stand-in for the Baidu search SDK (its service can't be had): finds only the cities the GeoCoder stand-in knows.
package com.baidu.mapapi.search.district;

/** Receives district answers. */
public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
