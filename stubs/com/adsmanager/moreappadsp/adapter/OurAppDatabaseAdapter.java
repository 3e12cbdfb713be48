// Stand-in for the cross-promotion library com.adsmanager.moreappadsp, which no registry serves:
// its local SQLite table of promoted apps, which its server data would fill. Nothing fills it
// here, so a fresh install has no records.
package com.adsmanager.moreappadsp.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OurAppDatabaseAdapter extends SQLiteOpenHelper {

    public static final String TABLE = "our_apps";

    public OurAppDatabaseAdapter(Context context) {
        super(context, "moreapps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, package_name TEXT, app_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The number of promoted apps in the table.
     */
    public long getRecordFoundOrNot() {
        try {
            return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
        } finally {
            close();
        }
    }
}
