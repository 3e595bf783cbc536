/*
 * Wraps one private SharedPreferences file behind type-dispatched reads and writes. A single
 * Editor is created at construction and reused by every write. clear, put and remove each call
 * apply() right away, so each call stands alone and is not batched with the others. creatNewHelper
 * replaces a null or empty file name with Constants.FILE_NAME, while the constructor passes the
 * name on unchanged. The runtime type of the value or default chooses which typed accessor is
 * used.
 */
package com.seldetia.decorelink.base.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.seldetia.decorelink.Constants
import kotlin.jvm.JvmStatic

/**
 * SharedPreferencesHelper 类
 *
 * @constructor SharedPreferences加载
 *
 * @param sharedFileName String?
 */
class SharedPreferencesHelper(context: Context, sharedFileName: String?) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background.
     */
    private val editor: SharedPreferences.Editor

    companion object {
        /**
         * 创建新的 SharedPreferencesHelper，文件名为空时使用默认文件名
         *
         * @param context Context
         * @param sharedFileName String?
         * @return SharedPreferencesHelper
         */
        @JvmStatic
        fun creatNewHelper(context: Context, sharedFileName: String?): SharedPreferencesHelper {
            // TextUtils.isEmpty is true for both null and "", so both cases fall back to the
            // default name.
            val tempSharedFileName: String? = if (TextUtils.isEmpty(sharedFileName)) {
                Constants.FILE_NAME
            } else {
                sharedFileName
            }
            return SharedPreferencesHelper(context, tempSharedFileName)
        }
    }

    /**
     * 初始化
     *
     * @param context Context
     * @param sharedFileName String?
     */
    init {
        editor = sharedPreferences.edit()
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        editor.clear()
        editor.apply()
    }

    /**
     * 查询某个key是否存在
     *
     * @param key String?
     * @return Boolean
     */
    fun contain(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * 返回所有的键值对
     *
     * @return Map<String, *>
     */
    fun getAll(): Map<String, Any?> {
        // By the SharedPreferences contract, callers must not modify this map.
        val map: Map<String, *> = sharedPreferences.all
        return map
    }

    /**
     * 按默认值的类型读取，其它类型默认读取String
     *
     * @param key String
     * @param defaultObject Any
     * @return Any
     */
    fun getSharedPreference(key: String?, defaultObject: Any?): Any? {
        // The default's runtime type chooses the getter, so a default of 0 reads an Int. A Double
        // default, like a null default, falls to getString with a null default and so ignores the
        // given value. A key stored under a different type makes the typed getter throw
        // ClassCastException.
        return when (defaultObject) {
            is String -> sharedPreferences.getString(key, defaultObject)
            is Int -> sharedPreferences.getInt(key, defaultObject)
            is Boolean -> sharedPreferences.getBoolean(key, defaultObject)
            is Float -> sharedPreferences.getFloat(key, defaultObject)
            is Long -> sharedPreferences.getLong(key, defaultObject)
            else -> sharedPreferences.getString(key, null)
        }
    }

    /**
     * 保存数据到SharedPreferences中
     *
     * @param key String
     * @param value Object
     */
    fun put(key: String?, value: Any) {
        when (value) {
            is String -> {
                editor.putString(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            else -> {
                // Unlisted types are saved as text. A Double 1.5 is stored as "1.5" and can only
                // be read back with a String default.
                editor.putString(key, value.toString())
            }
        }
        editor.apply()
    }

    /**
     * 删除某个key
     *
     * @param key String
     */
    fun remove(key: String?) {
        editor.remove(key)
        editor.apply()
    }
}
