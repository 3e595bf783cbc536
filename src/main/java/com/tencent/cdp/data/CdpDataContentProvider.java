/*
 * Content provider that routes URIs by code: code 1 reads and writes the "events" table of the
 * SQLite database from CdpDataDBHelper, while codes 2 to 6 are small values held in memory by
 * CdpProviderHelper. onCreate registers the URIs under an authority built from the package name. A
 * shared enabled flag is switched off the first time a writable database cannot be opened; from
 * then on every call returns its empty result (0, null or the given URI) without touching the
 * database. update is not supported.
 */
package com.tencent.cdp.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.cdp.LogUtil;

@NBSInstrumented
public class CdpDataContentProvider extends ContentProvider {
    /**
     * Static, so the URI table is shared by every instance of the provider.
     */
    public static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public CdpProviderHelper providerHelper;
    public CdpDataDBHelper dbHelper;
    public boolean enabled = true;

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (UnsupportedOperationException e) {
                // Falls back to a fixed package name when the application context does not support
                // getPackageName.
                packageName = "com.tencent.cdp.android.sdk.test";
            }

            String authority = packageName + ".CdpDataContentProvider";

            dbHelper = new CdpDataDBHelper(context);
            providerHelper = new CdpProviderHelper(context);

            try {
                // Codes: 1 events table, 2 app start time, 3 app end data, 4 activity started
                // count, 5 session interval time, 6 auto-track event type; unmatched URIs give
                // NO_MATCH (-1).
                uriMatcher.addURI(authority, "events", 1);
                uriMatcher.addURI(authority, "app_start_time", 2);
                uriMatcher.addURI(authority, "app_end_data", 3);
                uriMatcher.addURI(authority, "activity_started_count", 4);
                uriMatcher.addURI(authority, "session_interval_time", 5);
                uriMatcher.addURI(authority, "auto_track_event_type", 6);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        // Returns true even without a context, in which case the helpers stay null and later calls
        // fail inside their catch blocks.
        return true;
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {

        if (!enabled) {
            return 0;
        }

        SQLiteDatabase db = null;
        try {
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                enabled = false;
                LogUtil.printStackTrace(e);
                return 0;
            }

            // The per-row insert calls open the writable database from the same helper, so all
            // rows run inside this one transaction and commit together.
            db.beginTransaction();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                insert(uri, values[i]);
            }
            db.setTransactionSuccessful();
            // Returns the number of values passed in, not the number of rows actually stored; rows
            // that insert rejects are still counted.
            return length;
        } finally {
            if (db != null) {
                // Without setTransactionSuccessful having run, ending the transaction rolls back
                // every row of the batch.
                db.endTransaction();
            }
        }

    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {

        if (!enabled) {
            return 0;
        }

        try {
            // Only the events table can be deleted from; any other code falls through and returns
            // 0.
            int code = uriMatcher.match(uri);

            if (1 == code) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                    LogUtil.printStackTrace(e);
                    return 0;
                }

                if (db == null) {
                    return db.delete("events", selection, selectionArgs);
                } else {
                    // Returns the number of rows removed from "events" by the given selection.
                    return NBSSQLiteInstrumentation.delete(db, "events", selection, selectionArgs);
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // No MIME types are reported for any URI.
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {

        // An empty or null row is not stored and the caller gets back its own URI unchanged.
        if (!enabled || values == null || values.size() == 0) {
            return uri;
        }

        try {
            int code = uriMatcher.match(uri);
            if (code == 1) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                    LogUtil.printStackTrace(e);
                    return uri;
                }

                // An event row needs both "data" and "created_at"; otherwise nothing is written
                // and the original URI is returned.
                if (values.containsKey("data") && values.containsKey("created_at")) {
                    long result;
                    if (db == null) {
                        result = db.insert("events", "_id", values);
                    } else {
                        result = NBSSQLiteInstrumentation.insert(db, "events", "_id", values);
                    }
                    LogUtil.d("CdpDataContentProvider", "insert result is " + result + ", values is " + values.getAsString("data"));
                    // The new row id is appended to the request URI, e.g. .../events becomes
                    // .../events/42.
                    return ContentUris.withAppendedId(uri, result);
                } else {
                    LogUtil.d("CdpDataContentProvider", "insert failed, values is not valid");
                }

            } else {
                // Every non-event code, including NO_MATCH, is passed to storeValue, which ignores
                // codes it does not handle.
                providerHelper.storeValue(code, uri, values);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return uri;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!enabled) {
            return null;
        }
        try {
            int code = uriMatcher.match(uri);
            if (1 == code) {
                SQLiteDatabase db = null;
                try {
                    // A writable database is opened even for reads, so a read failure also
                    // disables the provider.
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                    LogUtil.printStackTrace(e);
                    return null;
                }

                if (db == null) {
                    return db.query("events", projection, selection, selectionArgs, null, null, sortOrder);
                } else {
                    return NBSSQLiteInstrumentation.query(db, "events", projection, selection, selectionArgs, null, null, sortOrder);
                }
            }
            // Codes 2 to 6 are answered with a one-row cursor built from memory; an unmatched code
            // also reaches buildCursor.
            return providerHelper.buildCursor(code);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // Always 0; the in-memory values are changed through insert instead.
        return 0;
    }
}
