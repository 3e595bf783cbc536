/*
 * Second counts for common spans, for example ONE_DAY = 24 × 60 × 60 = 86400.
 */
package com.evtaza.jac.driver.utils.constant;

/**
 * 缓存时间常量（单位：秒）
 */
public interface CacheConstants {
    int ONE_SECOND = 1;
    int ONE_MINUTE = 60;
    int ONE_HOUR = 60 * 60;
    int ONE_DAY = 24 * 60 * 60;
}
