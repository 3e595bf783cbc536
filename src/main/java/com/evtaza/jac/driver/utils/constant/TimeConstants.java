/*
 * Millisecond counts per unit, for example HOUR = 60 × 60000 = 3600000 and DAY = 24 × 3600000 =
 * 86400000.
 */
package com.evtaza.jac.driver.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间相关常量
 */
public final class TimeConstants {

    public static final int MILLISECOND = 1;

    public static final int SECOND = 1000;

    public static final int MINUTE = 60000;

    public static final int HOUR = 3600000;

    public static final int DAY = 86400000;

    /**
     * Retained only in source, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
