// Stand-in for the Baidu search SDK (its service can't be had): every search reports no result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** A reverse-geocode answer. */
public class ReverseGeoCodeResult extends SearchResult {
}
