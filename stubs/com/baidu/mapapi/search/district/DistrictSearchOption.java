// Stand-in for the Baidu search SDK (its service can't be had): finds only the cities the GeoCoder stand-in knows.
package com.baidu.mapapi.search.district;

/** The district (city) to look up. */
public class DistrictSearchOption {

    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
