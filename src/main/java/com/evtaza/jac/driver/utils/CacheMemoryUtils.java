/*
 * Keeps values in an in-memory LRU cache keyed by string, with an optional expiry per entry.
 * Instances are shared by name through the static instances map. The factories that take no name
 * use the capacity as the name, so getDefaultInstance returns the cache named "256". Expiry is
 * checked only on get, which drops an expired entry when it reads it. Capacity counts entries, and
 * the least recently used entry is evicted once it is exceeded.
 */
package com.evtaza.jac.driver.utils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.evtaza.jac.driver.utils.constant.CacheConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *    desc  : 内存缓存操作
 * </pre>
 *
 */
public final class CacheMemoryUtils implements CacheConstants {

    public static final int DEFAULT_SIZE = 256;

    /**
     * getInstance reads and writes this registry under the class lock.
     */
    public static final Map<String, CacheMemoryUtils> instances = new HashMap<>();

    public final String cacheName;
    public final LruCache<String, CacheValue> cache;

    public CacheMemoryUtils(final String cacheName, final LruCache<String, CacheValue> cache) {
        this.cacheName = cacheName;
        this.cache = cache;
    }

    public static CacheMemoryUtils getDefaultInstance() {
        return getInstance(DEFAULT_SIZE);
    }

    /**
     * 获取内存缓存实例
     *
     * @param maxCount 最大容量
     * @return 实例
     */
    public static CacheMemoryUtils getInstance(int maxCount) {
        // getInstance(256) and getDefaultInstance therefore return the same cache.
        return getInstance(String.valueOf(maxCount), maxCount);
    }

    /**
     * 获取内存缓存实例
     *
     * @param cacheName 缓存名
     * @param maxCount  最大容量
     * @return 实例
     */
    public static synchronized CacheMemoryUtils getInstance(final String cacheName, int maxCount) {
        // The method is already synchronized on the class, so the inner block re-enters the same
        // lock. An existing name keeps its first capacity: getInstance("x", 10) followed by
        // getInstance("x", 20) returns the 10-entry cache both times.
        CacheMemoryUtils cache = instances.get(cacheName);
        if (cache == null) {
            synchronized (CacheMemoryUtils.class) {
                cache = instances.get(cacheName);
                if (cache == null) {
                    // LruCache rejects a capacity of 0 or less with an exception, so maxCount must
                    // be positive.
                    cache = new CacheMemoryUtils(cacheName, new LruCache<>(maxCount));
                    instances.put(cacheName, cache);
                }
            }
        }
        return cache;
    }

    /**
     * 缓存内容写入
     *
     * @param key   键
     * @param value 值
     */
    public void put(@NonNull final String key, final Object value) {
        put(key, value, -1);
    }

    /**
     * 缓存内容写入
     *
     * @param key         键
     * @param value       值
     * @param saveSeconds 保存时间，单位：秒
     */
    public void put(@NonNull final String key, final Object value, final int saveSeconds) {
        // A null value is ignored and leaves any existing entry for the key untouched.
        if (value == null) return;
        // Any negative saveSeconds means no expiry (-1); otherwise 60 gives now + 60000 ms. The
        // 1000L makes the product a long, so large values do not overflow int.
        long dueTime = saveSeconds < 0 ? -1 : System.currentTimeMillis() + saveSeconds * 1000L;
        cache.put(key, new CacheValue(dueTime, value));
    }

    /**
     * 获取缓存内容
     *
     * @param key 键
     * @param <T> 此参数的作用仅是为了返回值强转而做，
     *            必须保证存进去的类型和取出来的类型一致才能无异常，
     *            若为基础数据类型记得传包装类型
     * @return 值
     */
    public <T> T get(@NonNull final String key) {
        return get(key, null);
    }

    /**
     * 获取缓存内容
     *
     * @param key          键
     * @param defaultValue 当找不到对应值时的默认值
     * @param <T>          此参数的作用仅是为了返回值强转而做，
     *                     必须保证存进去的类型和取出来的类型一致才能无异常，
     *                     若为基础数据类型记得传包装类型
     * @return 值
     */
    public <T> T get(@NonNull final String key, final T defaultValue) {
        CacheValue cacheValue = cache.get(key);
        if (cacheValue == null) return defaultValue;
        // The comparison is strict, so an entry is still returned in the millisecond it falls due.
        // Expired entries still count in getSize until they are read or evicted.
        if (cacheValue.dueTime != -1 && cacheValue.dueTime < System.currentTimeMillis()) {
            cache.remove(key);
            return defaultValue;
        }
        // Unchecked cast: a type mismatch surfaces as a ClassCastException where the caller uses
        // the result.
        return (T) cacheValue.value;
    }

    /**
     * 获取缓存的大小
     *
     * @return 大小
     */
    public int getSize() {
        return cache.size();
    }

    /**
     * 移除该键对应的缓存内容
     *
     * @param key 键
     * @return 值
     */
    public Object remove(@NonNull final String key) {
        // Returns the stored value even if it has already expired.
        CacheValue cacheValue = cache.remove(key);
        if (cacheValue == null) return null;
        return cacheValue.value;
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        cache.evictAll();
    }

    @Override
    @NonNull
    public String toString() {
        return cacheName + "@" + Integer.toHexString(hashCode());
    }

    public static final class CacheValue {

        public long dueTime;
        public Object value;

        public CacheValue(long dueTime, Object value) {
            this.dueTime = dueTime;
            this.value = value;
        }
    }
}
