/*
 * Stores fault log rows and moves them through two states: insert adds rows with done 0, query
 * reads up to 50 rows, update marks the undone ones as 1, and delete removes every row marked 1.
 * init must run first; until then insert returns false, query returns an empty list, and update
 * and delete still return true. All four methods are synchronized, and each one opens and closes
 * the database itself.
 */
package com.seldetia.decorelink.sqlite

import android.content.ContentValues
import android.content.Context

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation
import com.seldetia.decorelink.sqlite.bean.FaultLogBean

@NBSInstrumented
object FaultLogDB {

    /**
     * Cap on the rows returned by query, passed to SQLite as the LIMIT argument.
     */
    const val LIMIT = 50
    /**
     * Values stored in the done column: 0 when a row is written by insert, 1 after update.
     */
    const val DONE = 1
    const val UN_DONE = 0

    private var dbHelper: DbHelper? = null

    /**
     * 初始化数据库
     */
    fun init(context: Context) {
        dbHelper = DbHelper(context)
    }

    /**
     * 插入数据
     */
    @Synchronized
    fun insert(uLog: FaultLogBean): Boolean {
        val db = dbHelper?.writableDatabase
        return try {
            // 将uLog对象写入数据库
            val values = ContentValues().apply {
                put("userId", uLog.userId)
                put("vin", uLog.vin)
                put("log", uLog.log)
                put("brand", uLog.phoneBrand)
                put("model", uLog.phoneModel)
                // done is always written as UN_DONE here, whatever value the bean carries.
                put("done", UN_DONE)
            }

            val insert = db?.let { NBSSQLiteInstrumentation.insert(it, "fault", null, values) }
            // insert gives -1 on failure. A null result means init has not run and nothing was
            // written, so false is returned.
            if (insert != null) {
                insert != -1L
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The database is closed after every call, so the next call opens it again through the
            // helper.
            db?.close()
        }
    }

    /**
     * 查询数据
     */
    @Synchronized
    fun query(): MutableList<FaultLogBean>? {
        val db = dbHelper?.readableDatabase
        return try {
            val cursor = db?.let {
                // Both flag values are matched, so finished and unfinished rows are read alike;
                // with ids 1 to 120 present, ORDER BY _id and LIMIT 50 return rows 1 to 50.
                NBSSQLiteInstrumentation.rawQuery(
                    it,
                    "SELECT * FROM fault WHERE done = ? OR done = ? ORDER BY _id LIMIT ?",
                    arrayOf(DONE.toString(), UN_DONE.toString(), LIMIT.toString())
                )
            }

            val list = mutableListOf<FaultLogBean>()
            cursor?.use {
                while (it.moveToNext()) {
                    val faultLog = FaultLogBean(
                        id = it.getLong(it.getColumnIndexOrThrow("_id")),
                        userId = it.getString(it.getColumnIndexOrThrow("userId")),
                        vin = it.getString(it.getColumnIndexOrThrow("vin")),
                        log = it.getString(it.getColumnIndexOrThrow("log")),
                        phoneBrand = it.getString(it.getColumnIndexOrThrow("brand")),
                        phoneModel = it.getString(it.getColumnIndexOrThrow("model")),
                        done = it.getInt(it.getColumnIndexOrThrow("done"))
                    )
                    list.add(faultLog)
                }
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception yields null, unlike the empty list returned when there are no rows or
            // no database.
            null
        } finally {
            // 关闭数据库，释放资源
            db?.close()
        }
    }

    /**
     * 修改数据
     */
    @Synchronized
    fun update(list: List<FaultLogBean>): Boolean {
        val db = dbHelper?.writableDatabase
        return try {
            for (faultLog in list) {
                // Rows already at DONE are skipped, and each remaining row is updated by its _id.
                // The count of changed rows is not checked, so true comes back even when no id
                // matches.
                if (faultLog.done == UN_DONE) {
                    val values = ContentValues().apply {
                        put("done", DONE)
                    }
                    val whereClause = "_id = ?"
                    val whereArgs = arrayOf(faultLog.id.toString())
                    db?.let { NBSSQLiteInstrumentation.update(it, "fault", values, whereClause, whereArgs) }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            db?.close()
        }
    }

    /**
     * 删除已处理的数据
     */
    @Synchronized
    fun delete(): Boolean {
        val db = dbHelper?.writableDatabase
        return try {
            // Removes every row with done = 1 in one statement; rows still at 0 remain for the
            // next query.
            db?.let { NBSSQLiteInstrumentation.delete(it, "fault", "done = ?", arrayOf(DONE.toString())) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            db?.close()
        }
    }
}
