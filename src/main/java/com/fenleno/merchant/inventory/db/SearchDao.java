/*
 * Stores stock-search keywords with the time each was last searched and reads them back newest
 * first; autoDelete trims the table to the five latest. Rows are found by keyword and updated by
 * id.
 */
package com.fenleno.merchant.inventory.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the search history table.
 */
public class SearchDao {

    /** How many keywords autoDelete keeps. */
    private static final int KEEP = 5;

    private final SQLiteOpenHelper helper;

    SearchDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The stored row of this keyword, or null. */
    public Search findInfo(String keyword) {
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT id, keyword, searchTime FROM search WHERE keyword = ?", new String[]{keyword})) {
            // Null when no row matches; keywords are unique, so at most one row can match.
            return c.moveToFirst() ? new Search(c.getLong(0), c.getString(1), c.getLong(2)) : null;
        }
    }

    /** The keywords, latest search first. */
    public List<Search> getAll() {
        List<Search> all = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT id, keyword, searchTime FROM search ORDER BY searchTime DESC, id DESC", null)) {
            while (c.moveToNext()) {
                all.add(new Search(c.getLong(0), c.getString(1), c.getLong(2)));
            }
        }
        return all;
    }

    public Integer getCount() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM search", null)) {
            // COUNT(*) always returns one row, so moveToFirst succeeds even on an empty table.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    public void insert(Search search) {
        // id is left out so SQLite assigns it; a keyword already stored breaks the UNIQUE rule and
        // is not inserted.
        helper.getWritableDatabase().insert("search", null, values(search));
    }

    public void update(Search search) {
        // Matches by id, so the Search must come from findInfo or getAll; a new Search has id 0,
        // which matches no row.
        helper.getWritableDatabase().update("search", values(search), "id = ?",
                new String[]{String.valueOf(search.getId())});
    }

    /** Drops all but the latest searched keywords. */
    public void autoDelete() {
        // Uses the same order as getAll, so the rows kept are the first five that getAll returns.
        helper.getWritableDatabase().execSQL("DELETE FROM search WHERE id NOT IN (SELECT id FROM search"
                + " ORDER BY searchTime DESC, id DESC LIMIT ?)", new Object[]{KEEP});
    }

    private static ContentValues values(Search search) {
        ContentValues values = new ContentValues();
        values.put("keyword", search.getKeyword());
        values.put("searchTime", search.getSearchTime());
        return values;
    }
}
