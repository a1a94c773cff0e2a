package com.melberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The currencies of the settings screen (table currency_list: type, symbol, id; rows are added
 * each time the list loads), cleared at login and logout.
 */
public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        super(context, "currency_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE currency_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, symbol TEXT, id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
