// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// the SQLite database "cdpdata" with the events table the provider serves.
package com.tencent.cdp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CdpDataDBHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public CdpDataDBHelper(Context context) {
        super(context, "cdpdata", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX time_idx ON events (created_at)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
