// Stand-in for the Baidu search SDK (its service can't be had): every search reports no result.
package com.baidu.mapapi.search.geocode;

/** What to geocode: an address within a city. */
public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
