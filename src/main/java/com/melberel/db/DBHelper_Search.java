/*
 * Opens or creates search_list.db at version 1; onCreate builds its table only when the file does
 * not yet exist.
 */
package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recent searches (table search_list), cleared by the sign-in screen.
 */
public class DBHelper_Search extends SQLiteOpenHelper {
    public DBHelper_Search(Context context) {
        super(context, "search_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row holds one search text, and _id grows with each insert.
        db.execSQL("CREATE TABLE search_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, search TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
