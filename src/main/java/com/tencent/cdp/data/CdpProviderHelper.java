/*
 * Holds the values behind provider codes 2 to 6: four kept in fields and the app end data kept in
 * PersistentLoader. storeValue writes the value from the matching ContentValues key, and
 * buildCursor returns it as a single-column, single-row cursor named after that key. For codes 5
 * and 6 a successful write also notifies observers of the URI, which is what lets
 * CdpDataContentObserver pick up the change.
 */
package com.tencent.cdp.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.cdp.LogUtil;
import com.tencent.cdp.data.persistent.PersistentLoader;

public class CdpProviderHelper {

    public ContentResolver resolver;
    public long appStartTime = 0;
    public int activityStartedCount = 0;
    /**
     * Default session interval returned by code 5 until a value is stored.
     */
    public int sessionIntervalTime = 30000;
    public int autoTrackEventType = 0;

    public interface URI_CODE {
    }

    public CdpProviderHelper(Context context) {
        try {
            resolver = context.getContentResolver();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Example: code 5 with the default value gives a cursor with column "session_interval_time"
     * and one row holding 30000. For a code outside 2 to 6 both key and value stay null, so the
     * cursor has a null column name and a null cell.
     */
    public final MatrixCursor buildCursor(int code) {
        MatrixCursor matrixCursor = null;
        try {
            Object value = null;
            String key = null;
            if (code == 2) {
                value = appStartTime;
                key = "app_start_time";
            } else if (code == 3) {
                value = PersistentLoader.instance.appEndData.get();
                key = "app_end_data";
            } else if (code == 4) {
                value = activityStartedCount;
                key = "activity_started_count";
            } else if (code == 5) {
                value = sessionIntervalTime;
                key = "session_interval_time";
            } else if (code == 6) {
                value = autoTrackEventType;
                key = "auto_track_event_type";
            }
            matrixCursor = new MatrixCursor(new String[]{key});
            matrixCursor.addRow(new Object[]{value});
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        // Null only when building the cursor threw.
        return matrixCursor;
    }

    public final void storeValue(int code, Uri uri, ContentValues values) {
        if (code == 2) {
            try {
                // A missing key makes getAsLong return null, and unboxing it throws; the exception
                // is logged and the old value kept.
                appStartTime = values.getAsLong("app_start_time");
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else if (code == 3) {
            try {
                String data = values.getAsString("app_end_data");
                PersistentLoader.instance.appEndData.commit(data);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else if (code == 4) {
            try {
                activityStartedCount = values.getAsInteger("activity_started_count");
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else if (code == 5) {
            try {
                sessionIntervalTime = values.getAsInteger("session_interval_time");
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                // Returning here skips the change notification, so observers are told only when
                // the value was really stored.
                return;
            }
            try {
                resolver.notifyChange(uri, null);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else if (code == 6) {
            try {
                autoTrackEventType = values.getAsInteger("auto_track_event_type");
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                return;
            }
            try {
                resolver.notifyChange(uri, null);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }
}
