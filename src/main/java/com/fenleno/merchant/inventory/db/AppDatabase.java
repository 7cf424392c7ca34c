/*
 * Opens the SQLite file inventory.db at version 1 through one shared helper and creates the
 * search-history table the first time the file is made. Its SearchDao does the reads and writes.
 */
package com.fenleno.merchant.inventory.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database; it holds the stock-search history.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static AppDatabase instance;
    private final Context context;
    private final SearchDao searchDao = new SearchDao(this);

    private AppDatabase(Context context) {
        super(context, "inventory.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // A new helper is built when the call brings a different application context; otherwise
        // the same helper is reused.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // keyword is UNIQUE, so each keyword has at most one row.
        db.execSQL("CREATE TABLE search (id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL UNIQUE,"
                + " searchTime INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
