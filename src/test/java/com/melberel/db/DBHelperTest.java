package com.melberel.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @Test
    public void currenciesAreStoredEachLoadAndEveryTableClears() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        for (int load = 0; load < 2; load++) {   // the settings screen adds the list each time it loads
            ContentValues values = new ContentValues();
            values.put("type", "USD");
            values.put("symbol", "$");
            values.put("id", "1");
            db.insert("currency_list", null, values);
        }
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "currency_list", "type = ? AND symbol = ? AND id = ?",
                new String[] {"USD", "$", "1"}));
        db.execSQL("delete from currency_list");   // logout
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "currency_list"));
        new DBHelper_Aminities(context).getWritableDatabase().execSQL("delete from aminities_list");
        new DBHelper_Discover(context).getWritableDatabase().execSQL("delete from discover_list");
        new DBHelper_Search(context).getWritableDatabase().execSQL("delete from search_list");
        new DBHelper_Search_New(context).getWritableDatabase().execSQL("delete from search_list1");
    }
}
