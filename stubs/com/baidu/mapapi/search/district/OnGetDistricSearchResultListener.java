// Stand-in for the Baidu search SDK (its service can't be had): every search reports no result.
package com.baidu.mapapi.search.district;

/** Receives district answers. */
public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
