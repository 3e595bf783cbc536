/*
 * Measures, counts, formats and deletes an Android app's on-disk data: cache directories, the
 * files directory, WebView data, image caches, a database file and shared preferences. Sizes and
 * counts come from recursive walks in getFolderSize and countFilesInDir. Most deletion goes
 * through deleteDir, which removes everything, or deleteCacheInDir, which removes only by name.
 * clearCacheByType dispatches an enum value to one clear routine, and clearAllCache chains several
 * of them in a fixed order. The object keeps no state, so each call reads the file system afresh;
 * clearWebViewCache can block its caller for up to two seconds, and clearWebViewCacheAsync moves
 * that work onto a worker thread.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 缓存工具类
 */
object CacheUtils {

    // 缓存类型枚举
    enum class CacheType {
        INTERNAL_CACHE,   // 内部存储缓存
        EXTERNAL_CACHE,   // 外部存储缓存
        WEBVIEW_CACHE,    // WebView缓存
        IMAGE_CACHE,      // 图片缓存
        /**
         * ALL runs clearAllCache, which does not call clearImageCache, so the Glide disk-cache
         * call is made only for IMAGE_CACHE.
         */
        ALL               // 所有缓存
    }

    /**
     * 获取完整的缓存数量
     */
    fun getCacheFileCount(context: Context): Int {
        // Counts only regular files, recursing into subdirectories; the directories themselves add
        // nothing, and a null externalCacheDir contributes 0.
        var count = 0
        count += countFilesInDir(context.cacheDir)
        count += countFilesInDir(context.externalCacheDir)
        count += countFilesInDir(context.filesDir)
        return count
    }

    /**
     * 计算目录下的文件数量
     */
    private fun countFilesInDir(dir: File?): Int {
        // Null, missing or non-directory input counts as 0, and a null from listFiles is skipped
        // through the safe call.
        if (dir == null || !dir.exists() || !dir.isDirectory) return 0

        var count = 0
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                count += countFilesInDir(file)
            } else {
                count++
            }
        }
        return count
    }

    /**
     * 删除指定类型的缓存
     */
    fun clearCacheByType(context: Context, type: CacheType): Boolean {
        return when (type) {
            CacheType.INTERNAL_CACHE -> clearInternalCache(context)
            CacheType.EXTERNAL_CACHE -> clearExternalCache(context)
            CacheType.WEBVIEW_CACHE -> clearWebViewCache(context)
            CacheType.IMAGE_CACHE -> clearImageCache(context)
            CacheType.ALL -> clearAllCache(context)
        }
    }

    /**
     * 清理 WebView 缓存
     */
    fun clearWebViewCache(context: Context): Boolean {
        return try {
            // success starts true and each step is joined with &&, so after the first failed
            // deletion the later deleteDir calls here are skipped by short-circuit, while the
            // WebView API step still runs.
            var success = true

            // 1. 清理 WebView 的缓存目录
            val webviewCacheDir = File(context.cacheDir, "webviewCache")
            if (webviewCacheDir.exists()) {
                success = success && deleteDir(webviewCacheDir)
            }

            // 2. 清理 webview.db 及其附属文件
            val webviewDatabase = context.getDatabasePath("webview.db")
            if (webviewDatabase.exists()) {
                // Only files in the database directory whose names start with "webview" are
                // removed. The app's other databases are left in place.
                webviewDatabase.parentFile?.listFiles { f: File -> f.name.startsWith("webview") }?.forEach { f ->
                    success = success && deleteDir(f)
                }
            }

            // 3. 删除 WebView 偏好设置文件
            val webviewPrefs = File(context.filesDir.parent, "shared_prefs/webview.xml")
            // filesDir.parent is the app's data directory, so this path points at the sibling
            // shared_prefs folder.
            if (webviewPrefs.exists()) {
                success = success && webviewPrefs.delete()
            }

            // 4. 清理其他 WebView 数据目录
            val possibleCacheDirs = listOf(
                File(context.filesDir.parent, "app_webview"),
                File(context.cacheDir, "WebView")
            )

            possibleCacheDirs.forEach { dir ->
                if (dir.exists()) {
                    success = success && deleteDir(dir)
                }
            }

            // 5. 通过 WebView 的 API 清理存储数据和 Cookie（需在主线程执行）
            val cacheLatch = java.util.concurrent.CountDownLatch(1)
            val handler = android.os.Handler(android.os.Looper.getMainLooper())

            // WebStorage and CookieManager are called on the main looper. The latch starts at 1
            // and is decremented either in the removeAllCookies callback or in the catch,
            // whichever runs, so the waiting thread is released as soon as either path finishes.
            handler.post {
                try {
                    // 清理 WebView 的存储数据
                    android.webkit.WebStorage.getInstance().deleteAllData()

                    // 清理 WebView 的 Cookie
                    android.webkit.CookieManager.getInstance().apply {
                        // The callback's success parameter shadows the outer success, so the
                        // cookie-removal outcome never changes this method's result; flush is
                        // called only when removal reports success.
                        removeAllCookies { success ->
                            if (success) {
                                android.webkit.CookieManager.getInstance().flush()
                            }
                            cacheLatch.countDown()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    cacheLatch.countDown()
                }
            }

            // 等待清理完成（最多2秒）
            cacheLatch.await(2, java.util.concurrent.TimeUnit.SECONDS)

            // 6. 清理外部缓存中的 WebView 目录
            val externalWebviewDir = File(context.externalCacheDir, "webview")
            // Reached once the latch hits zero or two seconds pass; await's boolean result is
            // ignored, so a timeout does not change the returned value.
            if (externalWebviewDir.exists()) {
                success = success && deleteDir(externalWebviewDir)
            }

            success

        } catch (e: Exception) {
            // Any exception thrown on this thread turns the whole result into false, even if
            // earlier deletions succeeded.
            e.printStackTrace()
            false
        }
    }

    /**
     * 清理 WebView 缓存（异步版本，避免阻塞主线程）
     */
    fun clearWebViewCacheAsync(context: Context, onComplete: (success: Boolean) -> Unit) {
        // A new plain thread per call runs the blocking clear, and the result is posted back to
        // the main looper, so onComplete always runs on the main thread.
        Thread {
            val success = clearWebViewCache(context)
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                onComplete(success)
            }
        }.start()
    }

    /**
     * 精细清理应用私有目录的缓存
     */
    fun clearCacheInFilesDir(context: Context): Boolean {
        // Only entries matched by deleteCacheInDir's name rules are removed, not the whole files
        // directory.
        val filesDir = context.filesDir
        return deleteCacheInDir(filesDir)
    }

    /**
     * 定时清理过期缓存（按时间清理）
     */
    fun cleanExpiredCache(context: Context, expiredDays: Int): Int {
        // The cutoff is an epoch-millisecond instant. With expiredDays 7 it is now minus
        // 604,800,000 ms, and anything last modified before it is deleted. With expiredDays 0 the
        // cutoff is the current instant.
        val expiredTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(expiredDays.toLong())
        var cleanedCount = 0

        // 清理内部缓存
        cleanedCount += deleteExpiredFiles(context.cacheDir, expiredTime)

        // 清理外部缓存
        context.externalCacheDir?.let { externalDir ->
            cleanedCount += deleteExpiredFiles(externalDir, expiredTime)
        }

        // The total counts deleted files and deleted empty directories alike.
        return cleanedCount
    }

    /**
     * 根据缓存大小判断是否需要清理
     */
    fun shouldCleanCache(context: Context, maxSizeMB: Long): Boolean {
        // This is the same five-part sum as getTotalCacheSize, so the files dir, database and
        // shared prefs count toward the limit.
        val cacheSize = getTotalCacheSizeInBytes(context)
        // Integer division floors the value: 1,572,864 bytes (1.5 MB) gives 1, so with maxSizeMB 1
        // the result is false, and it turns true only from 2,097,152 bytes.
        val cacheSizeMB = cacheSize / (1024 * 1024)
        return cacheSizeMB > maxSizeMB
    }

    /**
     * 获取各部分缓存详细信息
     */
    fun getDetailedCacheInfo(context: Context): Map<String, String> {
        // Keys are fixed strings, and values are locale-formatted by Formatter, so they are
        // display text rather than numbers.
        val info = mutableMapOf<String, String>()
        info["internal_cache"] = Formatter.formatFileSize(context, getInternalCacheSize(context))
        info["external_cache"] = Formatter.formatFileSize(context, getExternalCacheSize(context))
        info["files_dir"] = Formatter.formatFileSize(context, getFilesDirSize(context))
        info["database"] = Formatter.formatFileSize(context, getDatabaseSize(context))
        info["shared_prefs"] = Formatter.formatFileSize(context, getSharedPreferencesSize(context))
        return info
    }

    /**
     * 清理所有缓存
     */
    fun clearAllCache(context: Context): Boolean {
        // Order matters. Once a step fails, && skips every later step, so a failed internal-cache
        // delete leaves the external, files-dir and WebView data untouched. clearInternalCache
        // also removes cacheDir's webviewCache and WebView folders before clearWebViewCache looks
        // for them.
        var success = true
        success = success && clearInternalCache(context)
        success = success && clearExternalCache(context)
        success = success && clearCacheInFilesDir(context)
        success = success && clearWebViewCache(context)
        return success
    }

    /**
     * 递归删除目录下的缓存文件（用于精细清理）
     */
    private fun deleteCacheInDir(dir: File): Boolean {
        // A missing directory counts as success, so callers treat nothing to delete as done.
        if (!dir.exists() || !dir.isDirectory) return true

        var success = true

        // 遍历目录下的所有文件
        dir.listFiles()?.forEach { file ->
            when {
                // 如果是目录，递归处理
                file.isDirectory -> {
                    // 名称含 cache 或 temp 的目录整个删除，其余目录递归处理
                    if (file.name.contains("cache", ignoreCase = true) ||
                        file.name.contains("temp", ignoreCase = true)) {
                        // For example, a folder named "Temp_upload" or "httpCache" is removed
                        // whole, whatever it contains.
                        success = success && deleteDir(file)
                    } else {
                        success = success && deleteCacheInDir(file)
                    }
                }
                // 如果是文件，判断是否需要删除
                else -> {
                    // 判断是否为缓存文件（根据文件扩展名或名称）
                    if (file.name.endsWith(".tmp") ||
                        file.name.endsWith(".temp") ||
                        file.name.contains("cache", ignoreCase = true)) {
                        // The extension checks are case-sensitive while the "cache" check is not:
                        // "a.TMP" is kept, but "imgCache.bin" is deleted.
                        success = success && file.delete()
                    }
                }
            }
        }

        return success
    }

    /**
     * 删除过期文件
     */
    private fun deleteExpiredFiles(dir: File, expiredTime: Long): Int {
        // Returns the number of deleted entries, and a missing directory returns 0.
        if (!dir.exists() || !dir.isDirectory) return 0

        var count = 0
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                count += deleteExpiredFiles(file, expiredTime)
                // A directory is removed only after its children are processed, and only if it is
                // now empty and its own timestamp is older than the cutoff; if list() returns
                // null, the directory stays.
                if (file.list()?.isEmpty() == true && file.lastModified() < expiredTime) {
                    if (file.delete()) count++
                }
            } else if (file.lastModified() < expiredTime) {
                if (file.delete()) count++
            }
        }

        return count
    }

    /**
     * 清理内部存储缓存
     */
    fun clearInternalCache(context: Context): Boolean {
        // Removes cacheDir itself as well as its contents, since deleteDir ends with dir.delete().
        return deleteDir(context.cacheDir)
    }

    /**
     * 清理外部存储缓存
     */
    fun clearExternalCache(context: Context): Boolean {
        var success = true

        // 清理外部缓存目录
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // externalCacheDir is deleted whole only when storage is MEDIA_MOUNTED, while the
            // external files dir below is pruned selectively whatever the state.
            context.externalCacheDir?.let { externalDir ->
                success = success && deleteDir(externalDir)
            }
        }

        // 清理应用外部文件目录下的缓存
        context.getExternalFilesDir(null)?.let { externalFilesDir ->
            success = success && deleteCacheInDir(externalFilesDir)
        }

        return success
    }

    /**
     * 清理图片缓存
     */
    fun clearImageCache(context: Context): Boolean {
        return try {
            var success = true
            // Glide clearing runs on its own thread and is not awaited, and its outcome does not
            // feed success; only deleting the four folders below decides the result.
            clearGlideCache(context)
            clearPicassoCache()
            clearCoilCache(context)
            val extraCacheDirs = listOf(
                File(context.cacheDir, "image_cache"),
                File(context.cacheDir, "images"),
                File(context.externalCacheDir, "image_cache"),
                File(context.externalCacheDir, "images")
            )
            extraCacheDirs.forEach { dir ->
                if (dir.exists()) {
                    success = success && deleteDir(dir)
                }
            }
            success
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 清理 Glide 图片缓存
     */
    private fun clearGlideCache(context: Context) {
        // Glide's clearDiskCache must run off the main thread, hence the new thread. This try only
        // covers starting the thread, so an exception inside it is not caught here.
        try {
            // 在后台线程中执行
            Thread {
                com.bumptech.glide.Glide.get(context).clearDiskCache()
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清理 Picasso 图片缓存（暂未实现）
     */
    private fun clearPicassoCache() {
    }

    /**
     * 清理 Coil 图片缓存（暂未实现）
     */
    private fun clearCoilCache(context: Context) {
    }

    /**
     * 获取总缓存大小
     */
    fun getTotalCacheSize(context: Context): String {
        // Sums internal cache, external cache plus external files dir, files dir, the app_database
        // entries and the filtered shared_prefs files, then formats the total once.
        val totalSize = getInternalCacheSize(context) +
                getExternalCacheSize(context) +
                getFilesDirSize(context) +
                getDatabaseSize(context) +
                getSharedPreferencesSize(context)
        return Formatter.formatFileSize(context, totalSize)
    }

    /**
     * 获取总缓存大小（字节）
     */
    fun getTotalCacheSizeInBytes(context: Context): Long {
        // The same sum as getTotalCacheSize, left unformatted, and shouldCleanCache compares
        // against it.
        return getInternalCacheSize(context) +
                getExternalCacheSize(context) +
                getFilesDirSize(context) +
                getDatabaseSize(context) +
                getSharedPreferencesSize(context)
    }

    /**
     * 递归删除目录
     */
    private fun deleteDir(dir: File?): Boolean {
        // Null or missing input counts as success. Children are deleted depth-first, and the first
        // one that fails returns false at once, leaving the rest in place. If listFiles returns
        // null, the walk falls straight through to dir.delete().
        if (dir != null && dir.exists()) {
            if (dir.isDirectory) {
                dir.listFiles()?.forEach {
                    if (!deleteDir(it)) {
                        return false
                    }
                }
            }
            return dir.delete()
        }
        return true
    }

    /**
     * 递归计算文件夹大小
     */
    fun getFolderSize(file: File): Long {
        // Only file lengths are added, and directory entries themselves add nothing. A missing
        // path gives 0, and a plain file gives its own length.
        if (!file.exists()) return 0
        if (!file.isDirectory) return file.length()

        var size: Long = 0
        file.listFiles()?.forEach { child ->
            size += getFolderSize(child)
        }
        return size
    }

    /**
     * 获取内部缓存大小
     */
    private fun getInternalCacheSize(context: Context): Long {
        val cacheDir = context.cacheDir
        return if (cacheDir.exists() && cacheDir.isDirectory) {
            getFolderSize(cacheDir)
        } else 0
    }

    /**
     * 获取外部缓存大小
     */
    private fun getExternalCacheSize(context: Context): Long {
        var size: Long = 0
        // The external cache is counted only when storage is mounted, but the external files dir
        // is counted whatever the state, the same split as clearExternalCache.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let {
                if (it.exists() && it.isDirectory) {
                    size += getFolderSize(it)
                }
            }
        }
        context.getExternalFilesDir(null)?.let {
            if (it.exists() && it.isDirectory) {
                size += getFolderSize(it)
            }
        }
        return size
    }

    /**
     * 获取应用文件目录大小
     */
    private fun getFilesDirSize(context: Context): Long {
        val filesDir = context.filesDir
        return if (filesDir.exists() && filesDir.isDirectory) {
            getFolderSize(filesDir)
        } else 0
    }

    /**
     * 获取数据库大小
     */
    private fun getDatabaseSize(context: Context): Long {
        var size: Long = 0
        // Resolves the "app_database" name under the app's database directory; a directory there
        // is sized recursively, and a file by its length.
        val dbFile = context.getDatabasePath("app_database")
        if (dbFile.exists()) {
            size += if (dbFile.isDirectory) {
                getFolderSize(dbFile)
            } else dbFile.length()

            // Then adds the length of each entry in the database folder that CacheEmptyFileFilter
            // admits.
            dbFile.parentFile?.let { parent ->
                if (parent.exists()) {
                    parent.listFiles(CacheEmptyFileFilter())?.forEach { file ->
                        size += file.length()
                    }
                }
            }
        }
        return size
    }

    /** 应用数据库及其 -journal / -wal 等附属文件 */
    @JvmStatic
    fun isDatabaseFile(file: File): Boolean = file.name.startsWith("app_database")

    /** SharedPreferences 的 xml 文件 */
    @JvmStatic
    fun isSharedPrefsFile(file: File): Boolean = file.name.endsWith(".xml")

    /**
     * 获取SharedPreferences大小
     */
    private fun getSharedPreferencesSize(context: Context): Long {
        var size: Long = 0
        // shared_prefs sits beside filesDir in the app data directory, and only files admitted by
        // CacheExpiredFileFilter are summed.
        val sharedPrefsDir = File(context.filesDir.parent, "shared_prefs")
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
            sharedPrefsDir.listFiles(CacheExpiredFileFilter())?.forEach { file ->
                size += file.length()
            }
        }
        return size
    }

    /**
     * 格式化文件大小（使用系统工具）
     */
    fun formatSize(context: Context, sizeBytes: Long): String {
        return Formatter.formatFileSize(context, sizeBytes)
    }

    /**
     * 格式化文件大小（自定义格式）
     */
    fun formatSizeCustom(sizeBytes: Long): String {
        return when {
            // Binary units with one decimal: 1023 gives "1023 B" and 1536 gives "1.5 KB".
            // String.format uses the default locale, so the decimal separator may be a comma.
            sizeBytes < 1024 -> "$sizeBytes B"
            sizeBytes < 1024 * 1024 -> String.format("%.1f KB", sizeBytes / 1024.0)
            sizeBytes < 1024 * 1024 * 1024 -> String.format("%.1f MB", sizeBytes / (1024.0 * 1024.0))
            else -> String.format("%.1f GB", sizeBytes / (1024.0 * 1024.0 * 1024.0))
        }
    }

    /**
     * 获取可用存储空间
     */
    fun getAvailableStorageSize(): Long {
        // Measures the primary external storage volume as available blocks times block size; for
        // example, 1,000 blocks of 4,096 bytes give 4,096,000 bytes.
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    /**
     * 获取总存储空间
     */
    fun getTotalStorageSize(): Long {
        // Same volume, but it counts every block rather than only the available ones.
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }
}
