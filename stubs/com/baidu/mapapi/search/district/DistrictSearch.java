// Stand-in for the Baidu search SDK (its service can't be had): finds only the cities the GeoCoder stand-in knows.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;

/**
 * Answers each search later on the main thread (callers set the listener after searching): the
 * centre of a city that {@link GeoCoder} knows, else "not found".
 */
public class DistrictSearch {

    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(DistrictSearchOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                DistrictResult result = new DistrictResult();
                LatLng centre = GeoCoder.cityCentre(option.cityName);
                if (centre != null) {
                    result.centerPt = centre;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                listener.onGetDistrictResult(result);
            }
        });
    }

    /** Releases the search: its listener is told of nothing more. */
    public void destroy() {
        listener = null;
    }
}
