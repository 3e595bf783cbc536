/*
 * Process-wide gateway to the SDK's event store: init builds the single instance once from a
 * ContextManager, and getInstance throws until that has happened. All event reads and deletes go
 * through the ContentResolver to the events URI rather than to SQLite directly. pullEvents turns
 * the oldest rows into one JSON array string and returns the last row id. After a successful
 * upload, deleteEventsUpTo is given that id to remove those rows and report how many are left.
 */
package com.tencent.cdp.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.tencent.cdp.LogUtil;
import com.tencent.cdp.core.ContextManager;

import java.io.File;

public class DbAdapter {
    public final DbParams params;
    public final File databaseFile;
    public ContentResolver resolver;
    public PersistentDataOperation persistentData;

    public static DbAdapter instance;

    public static DbAdapter getInstance() {
        if (null == instance) {
            throw new IllegalStateException("The static method getInstance(Context context, String packageName) should be called before calling getInstance()");
        }

        return instance;
    }

    public static void init(ContextManager contextManager) {
        if (null == instance) {
            // A second init call keeps the first instance and ignores the new ContextManager.
            instance = new DbAdapter(contextManager);
        }
    }

    public DbAdapter(ContextManager contextManager) {
        Context context = contextManager.getContext();
        this.resolver = context.getContentResolver();
        this.databaseFile = context.getDatabasePath("cdpdata");
        this.params = DbParams.getInstance(contextManager.getContext().getPackageName());
        this.persistentData = new PersistentDataOperation(context.getApplicationContext());
    }

    /**
     * @return array: [0]:last_id, [1]:message_string_array, [2]:message_array_length
     */
    public final String[] pullEvents(int limit) {
        Cursor cursor = null;
        int count = 0;
        String lastId = null;
        String rowsString = null;
        try {
            // Get the earliest <i>limit</i> events we can scrape out of the db.
            cursor = resolver.query(params.eventsUri, null, null, null, "created_at ASC LIMIT " + limit);

            if (null != cursor) {
                StringBuilder rowsBuilder = new StringBuilder();
                rowsBuilder.append("[");

                String dataFragment = ",";
                while (cursor.moveToNext()) {
                    count += 1;
                    // The last row's id is taken before its data is checked, so a rejected or
                    // empty last row is still covered by the later delete.
                    if (cursor.isLast()) {
                        lastId = cursor.getString(cursor.getColumnIndex("_id"));
                        dataFragment = "]";
                    }
                    try {
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        if (!TextUtils.isEmpty(data)) {
                            {
                                // 校验数据防篡改
                                int p = data.lastIndexOf("\t");
                                if (p > -1) {
                                    String v = data.substring(p).replaceFirst("\t", "");
                                    data = data.substring(0, p);
                                    if (TextUtils.isEmpty(data) || TextUtils.isEmpty(v)
                                            || !v.equals(String.valueOf(data.hashCode()))) {
                                        continue;
                                    }
                                }
                            }

                            // Drops the last character of the JSON object (its closing brace) so a
                            // "_flush_time" field can be added before closing it again.
                            rowsBuilder.append(data, 0, data.length() - 1);

                            rowsBuilder.append(",\"_flush_time\":").append(System.currentTimeMillis()).append("}");
                            // Adds "," after each row and "]" after the last. Two rows {"a":1} and
                            // {"b":2} give [{"a":1,"_flush_time":T},{"b":2,"_flush_time":T}].
                            rowsBuilder.append(dataFragment);
                        }
                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }
                }

                int end = rowsBuilder.length() - 1;
                // If the last row was skipped the text ends in a comma, which becomes the closing
                // bracket; if no row was appended "[" becomes "[]".
                if (rowsBuilder.charAt(end) == ',') {
                    rowsBuilder.setCharAt(end, ']');
                } else if (rowsBuilder.charAt(end) == '[') {
                    rowsBuilder.append("]");
                }
                rowsString = rowsBuilder.toString();
            }
        } catch (SQLiteException e) {
            LogUtil.i("Cdp.DbAdapter", "Could not pull records for SensorsData out of database " + "events" + ". Waiting to send.", e);
            // A read failure returns null so the caller sends nothing and retries later.
            lastId = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (lastId != null) {
            // The count includes skipped rows, since count is raised before each row's check.
            return new String[]{lastId, rowsString, String.valueOf(count)};
        }
        // Null also when the query returned no rows, because lastId is then never set.
        return null;
    }

    /**
     * Remove all events with "_id" less than or equal to <code>last_id</code>.
     *
     * @param last_id The last id that we want clean from db
     */
    public final int deleteEventsUpTo(String last_id) {
        int numberOfEventsLeft = -1;
        Cursor cursor = null;
        try {
            // Removes every row whose id is at or below last_id, i.e. the batch returned by
            // pullEvents and anything older.
            resolver.delete(params.eventsUri, "_id <= ?", new String[]{last_id});
            // Counts what remains by fetching the whole events table through the provider.
            cursor = resolver.query(params.eventsUri, null, null, null, null);
            if (cursor != null) {
                numberOfEventsLeft = cursor.getCount();
            }
        } catch (Exception ex) {
            LogUtil.printStackTrace(ex);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // -1 when the delete or the count failed, or the provider returned no cursor.
        return numberOfEventsLeft;
    }
}
