/*
 * Opens the fault.db SQLite file at schema version 1 and keeps one table, fault, holding a row per
 * logged message with a done flag. Any version change, up or down, drops that table and recreates
 * it empty.
 */
package com.seldetia.decorelink.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation

@NBSInstrumented
class DbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // _id is an INTEGER PRIMARY KEY, so SQLite fills it in on insert, and FaultLogDB.query
        // orders rows by it.
        NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE fault (_id INTEGER PRIMARY KEY," +
                "userId TEXT," +
                "vin TEXT," +
                "log TEXT," +
                "brand TEXT," +
                "model TEXT," +
                "done INTEGER)")
    }

    /**
     * Downgrades reuse the upgrade path, so stored rows are discarded rather than migrated.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS fault")
        onCreate(db)
    }

    companion object {
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "fault.db"
    }

}
