/*
 * Holds one lazily created, LRU-evicted SimpleCache in the app cache directory; init must run
 * before getCache returns anything, and all callers share that one instance.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** 视频播放的全局磁盘缓存（同一目录只能有一个 SimpleCache，故全局共用） */
object ExoPlayerCacheManager {

    private const val CACHE_DIR = "exo_video_cache"
    /**
     * This is 200 MiB, that is 209,715,200 bytes; the evictor drops the least recently used
     * content once the total exceeds it.
     */
    private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

    private var cache: SimpleCache? = null

    /** 已创建的缓存，未 init 时为 null */
    @JvmStatic
    fun getCache(): Cache? = cache

    /** 创建缓存（重复调用不会重建） */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (cache != null) return
        // The application context is kept so that the cache and its database provider do not hold
        // on to an Activity.
        val appContext = context.applicationContext
        cache = SimpleCache(
            File(appContext.cacheDir, CACHE_DIR),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(appContext)
        )
    }
}
