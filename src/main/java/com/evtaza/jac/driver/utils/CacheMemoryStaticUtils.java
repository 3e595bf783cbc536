package com.evtaza.jac.driver.utils;

import androidx.annotation.NonNull;

/**
 * <pre>
 *    desc  : 内存缓存操作封装的静态类
 * </pre>
 *
 */
public final class CacheMemoryStaticUtils {

    public static CacheMemoryUtils instance;

    public static CacheMemoryUtils getDefaultInstance() {
        if (instance != null) return instance;
        return CacheMemoryUtils.getDefaultInstance();
    }

    public static void setDefaultInstance(CacheMemoryUtils instance) {
        CacheMemoryStaticUtils.instance = instance;
    }

    /**
     * 缓存内容写入
     *
     * @param key   键
     * @param value 值
     */
    public static void put(@NonNull final String key, final Object value) {
        getDefaultInstance().put(key, value, -1);
    }

    /**
     * 缓存内容写入
     *
     * @param key         键
     * @param value       值
     * @param saveSeconds 保存时间，单位：秒
     */
    public static void put(@NonNull final String key, final Object value, final int saveSeconds) {
        getDefaultInstance().put(key, value, saveSeconds);
    }

    /**
     * 缓存内容写入
     *
     * @param key          键
     * @param value        值
     * @param cacheUtils   {@link CacheMemoryUtils}实例
     */
    public static void put(@NonNull final String key, final Object value, @NonNull CacheMemoryUtils cacheUtils) {
        cacheUtils.put(key, value, -1);
    }

    /**
     * 缓存内容写入
     *
     * @param key         键
     * @param value       值
     * @param saveSeconds 保存时间，单位：秒
     * @param cacheUtils  {@link CacheMemoryUtils}实例
     */
    public static void put(@NonNull final String key,
                           final Object value,
                           final int saveSeconds,
                           @NonNull CacheMemoryUtils cacheUtils) {
        cacheUtils.put(key, value, saveSeconds);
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
    public static <T> T get(@NonNull final String key) {
        return getDefaultInstance().get(key, null);
    }

    /**
     * 获取缓存内容
     *
     * @param key          键
     * @param cacheUtils {@link CacheMemoryUtils}实例
     * @param <T>        此参数的作用仅是为了返回值强转而做，
     *                   必须保证存进去的类型和取出来的类型一致才能无异常，
     *                   若为基础数据类型记得传包装类型
     * @return 值
     */
    public static <T> T get(@NonNull final String key, @NonNull CacheMemoryUtils cacheUtils) {
        return cacheUtils.get(key, null);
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
    public static <T> T get(@NonNull final String key, final T defaultValue) {
        return getDefaultInstance().get(key, defaultValue);
    }

    /**
     * 获取缓存内容
     *
     * @param key          键
     * @param defaultValue 当找不到对应值时的默认值
     * @param cacheUtils  {@link CacheMemoryUtils}实例
     * @param <T>          此参数的作用仅是为了返回值强转而做，
     *                     必须保证存进去的类型和取出来的类型一致才能无异常，
     *                     若为基础数据类型记得传包装类型
     * @return 值
     */
    public static <T> T get(@NonNull final String key,
                            final T defaultValue,
                            @NonNull CacheMemoryUtils cacheUtils) {
        return cacheUtils.get(key, defaultValue);
    }

    /**
     * 获取缓存的大小
     *
     * @return 大小
     */
    public static int getSize() {
        return getDefaultInstance().getSize();
    }

    /**
     * 获取缓存的大小
     *
     * @param cacheUtils {@link CacheMemoryUtils}实例
     * @return 大小
     */
    public static int getSize(@NonNull CacheMemoryUtils cacheUtils) {
        return cacheUtils.getSize();
    }

    /**
     * 移除该键对应的缓存内容
     *
     * @param key 键
     * @return 值
     */
    public static Object remove(@NonNull final String key) {
        return getDefaultInstance().remove(key);
    }

    /**
     * 移除该键对应的缓存内容
     *
     * @param key        键
     * @param cacheUtils {@link CacheMemoryUtils}实例
     * @return 值
     */
    public static Object remove(@NonNull final String key, @NonNull CacheMemoryUtils cacheUtils) {
        return cacheUtils.remove(key);
    }

    /**
     * 清除所有缓存
     */
    public static void clear() {
        getDefaultInstance().clear();
    }

    /**
     * 清除所有缓存
     *
     * @param cacheUtils {@link CacheMemoryUtils}实例
     */
    public static void clear(@NonNull CacheMemoryUtils cacheUtils) {
        cacheUtils.clear();
    }
}
