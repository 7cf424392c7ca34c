package com.fenleno.merchant.inventory.db;

/**
 * A stock-search keyword kept in the search history, with the time it was last searched.
 */
public class Search {
    private long id;
    private final String keyword;
    private long searchTime;

    /** A keyword searched now. */
    public Search(String keyword) {
        this(0, keyword, System.currentTimeMillis());
    }

    Search(long id, String keyword, long searchTime) {
        this.id = id;
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
