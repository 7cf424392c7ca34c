// Stand-in for the Baidu search SDK (its service can't be had): every search reports no result.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

/** Answers each search, later on the main thread (callers set the listener after searching), with "not found". */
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
                listener.onGetDistrictResult(new DistrictResult());
            }
        });
    }
}
