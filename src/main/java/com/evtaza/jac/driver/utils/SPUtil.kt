/*
 * Wraps one SharedPreferences file behind a singleton so callers can read and write typed values
 * by key. The file is opened by init, or lazily by any method that takes a Context; methods
 * without one throw IllegalStateException until that has happened once. Lists are stored as JSON
 * array strings. Most writes go through the asynchronous apply of the core-ktx edit block, while
 * the Sync methods and commitAsync use commit instead. getUUID stands apart and reads only Build
 * fields.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

object SPUtil {

    /**
     * Null until init runs; every accessor checks it through ensureInitialized before
     * dereferencing it with !!.
     */
    private var sp: SharedPreferences? = null


    private const val DEFAULT_SP_NAME = "app_sp"
    /**
     * A passed context opens the default file, so a context-taking call made first also sets the
     * file that later context-free calls use.
     */
    private fun ensureInitialized(context: Context? = null) {
        if (sp != null) return

        if (context != null) {
            init(context)
        } else {
            throw IllegalStateException("SPUtil not initialized. Call SPUtil.init(context) first.")
        }
    }

    /**
     * Calling this again replaces the open file for every later call, including when spName
     * differs.
     */
    fun init(context: Context, spName: String = DEFAULT_SP_NAME) {
        sp = context.applicationContext
            .getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    // Device id built from the last digit of the lengths of several Build fields
    fun getUUID(context: Context?): String {
        // Each field adds one digit, so the result is always "HM" plus 13 digits; for example a
        // BRAND of length 6 appends 6 and a MODEL of length 12 appends 2.
        val stringBuilder = StringBuilder().apply {
            append("HM")
            append(Build.BOARD.length % 10)
            append(Build.BRAND.length % 10)
            append(Build.CPU_ABI.length % 10)
            append(Build.DEVICE.length % 10)
            append(Build.DISPLAY.length % 10)
            append(Build.HOST.length % 10)
            append(Build.ID.length % 10)
            append(Build.MANUFACTURER.length % 10)
            append(Build.MODEL.length % 10)
            append(Build.PRODUCT.length % 10)
            append(Build.TAGS.length % 10)
            append(Build.TYPE.length % 10)
            append(Build.USER.length % 10)
        }

        return stringBuilder.toString()
    }

    fun getBoolean(appContext: Context, key: String, default: Boolean = false): Boolean {
        ensureInitialized(appContext)
        return sp!!.getBoolean(key, default)
    }

    fun getFloat(key: String, default: Float = 0f): Float {
        ensureInitialized()
        return sp!!.getFloat(key, default)
    }

    fun getInt(key: String, default: Int = 0): Int {
        ensureInitialized()
        return sp!!.getInt(key, default)
    }

    fun getLong(key: String, default: Long = 0L): Long {
        ensureInitialized()
        return sp!!.getLong(key, default)
    }

    fun getString(appContext: Context, key: String, default: String = ""): String {
        ensureInitialized(appContext)
        return sp!!.getString(key, default) ?: default
    }

    fun getStringList(key: String, default: List<String> = emptyList()): List<String> {
        ensureInitialized()
        // Reads the JSON text written by putStringList; a missing key, or text that fails to parse
        // as a JSON array, yields default.
        return sp!!.getString(key, null)?.let { toListOrNull(it) } ?: default
    }

    fun getStringSet(key: String, default: Set<String> = emptySet()): Set<String> {
        ensureInitialized()
        // The set returned by SharedPreferences should not be modified by the caller.
        return sp!!.getStringSet(key, default) ?: default
    }

    fun putBoolean(appContext: Context, key: String, value: Boolean) {
        ensureInitialized(appContext)
        // The edit block applies, so memory changes at once, the disk write happens in the
        // background, and no success value is returned.
        sp!!.edit { putBoolean(key, value) }
    }

    fun putFloat(key: String, value: Float) {
        ensureInitialized()
        sp!!.edit { putFloat(key, value) }
    }

    fun putInt(key: String, value: Int) {
        ensureInitialized()
        sp!!.edit { putInt(key, value) }
    }

    fun putLong(key: String, value: Long) {
        ensureInitialized()
        sp!!.edit { putLong(key, value) }
    }

    fun putString(appContext: Context, key: String, value: String?) {
        ensureInitialized(appContext)
        sp!!.edit { putString(key, value) }
    }

    fun putStringList(key: String, value: List<String>) {
        ensureInitialized()
        // For example, listOf("a", "b") is stored as the string ["a","b"].
        val json = JSONArray(value).toString()
        sp!!.edit { putString(key, json) }
    }

    fun putStringSet(key: String, value: Set<String>) {
        ensureInitialized()
        sp!!.edit { putStringSet(key, value) }
    }

    /**
     * All three keys are removed in one edit, so they disappear together.
     */
    fun remove(appContext: Context, key: String, KEY_USER_NAME: String, KEY_USER_PHONE: String) {
        ensureInitialized(appContext)
        sp!!.edit {
            remove(key)
            remove(KEY_USER_NAME)
            remove(KEY_USER_PHONE)
        }
    }

    fun clear() {
        ensureInitialized()
        sp!!.edit { clear() }
    }

    fun contains(key: String): Boolean {
        ensureInitialized()
        return sp!!.contains(key)
    }

    fun putBooleanSync(appContext: Context, key: String, value: Boolean): Boolean {
        ensureInitialized(appContext)
        // commit writes on the calling thread and returns whether the write reached disk.
        return sp!!.edit().putBoolean(key, value).commit()
    }

    fun putStringSync(appContext: Context, key: String, value: String?): Boolean {
        ensureInitialized(appContext)
        return sp!!.edit().putString(key, value).commit()
    }

    fun commitAsync(key: String, value: Any) {
        ensureInitialized()
        // The write runs on the IO dispatcher, so the value may not be visible yet when this
        // returns.
        GlobalScope.launch(Dispatchers.IO) {
            with(sp!!.edit()) {
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Set<*> -> {
                        // Non-String members are dropped, so setOf("a", 1) stores just "a".
                        val stringSet = value.filterIsInstance<String>().toSet()
                        putStringSet(key, stringSet)
                    }
                    else -> {}
                }
                // A value of any other type reaches this point with nothing staged, so no key
                // changes.
                commit()
            }
        }
    }

    fun removeByPrefix(prefix: String) {
        ensureInitialized()
        // Keys are taken from a snapshot of all entries and then removed together in one edit.
        val keysToRemove = sp!!.all.keys.filter { it.startsWith(prefix) }
        if (keysToRemove.isEmpty()) return
        with(sp!!.edit()) {
            keysToRemove.forEach { remove(it) }
            apply()
        }
    }

    private fun toListOrNull(s: String): List<String>? = runCatching {
        // Any parse error is caught by runCatching and turned into null.
        JSONArray(s).let { arr -> ArrayList<String>(arr.length()).apply { for (i in 0 until arr.length()) add(arr.getString(i)) } }
    }.getOrNull()


}
