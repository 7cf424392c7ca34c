// Stand-in for the Baidu search SDK (its service can't be had): a search's answer.
package com.baidu.mapapi.search.core;

/** A search answer; {@link #error} tells whether it found anything. */
public class SearchResult {

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
