/*
 * Opens or creates the SQLite file discover_list.db at version 1, building its table in onCreate
 * only the first time the file is made.
 */
package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The discover cities cache (table discover_list), cleared at login and logout.
 */
public class DBHelper_Discover extends SQLiteOpenHelper {
    public DBHelper_Discover(Context context) {
        super(context, "discover_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A row per city holds its id, name and image as text, with _id set by SQLite.
        db.execSQL("CREATE TABLE discover_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id TEXT, city_name TEXT, city_image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
