/*
 * Opens or creates the SQLite file aminities_list.db at version 1; SQLite calls onCreate only when
 * that file is new.
 */
package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The amenities cache (table aminities_list), cleared at login and logout.
 */
public class DBHelper_Aminities extends SQLiteOpenHelper {
    public DBHelper_Aminities(Context context) {
        super(context, "aminities_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row keeps an amenity's id, name and image as text, while SQLite fills _id.
        db.execSQL("CREATE TABLE aminities_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
