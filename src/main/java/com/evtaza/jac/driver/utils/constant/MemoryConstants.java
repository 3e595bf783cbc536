/*
 * Byte-size multipliers in powers of 1024, for example GIGABYTE = 1024³ = 1073741824.
 */
package com.evtaza.jac.driver.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 存储单位常量
 */
public final class MemoryConstants {

    public static final int BYTE = 1; //Byte

    public static final int KILOBYTE = 1024; //KB

    public static final int MEGABYTE = 1048576; //MB

    public static final int GIGABYTE = 1073741824; //GB

    /**
     * Retained only in source, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
