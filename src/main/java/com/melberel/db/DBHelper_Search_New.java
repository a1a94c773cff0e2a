package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recent searches (table search_list1), cleared at logout and by the settings screen.
 */
public class DBHelper_Search_New extends SQLiteOpenHelper {
    public DBHelper_Search_New(Context context) {
        super(context, "search_list1.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_list1 (_id INTEGER PRIMARY KEY AUTOINCREMENT, search TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
