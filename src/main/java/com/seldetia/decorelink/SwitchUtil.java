package com.seldetia.decorelink;

import org.jetbrains.annotations.NotNull;

public final class SwitchUtil {
    /**
     * This is a compile-time constant. Classes that read it inline the value, so changing it means
     * rebuilding them.
     */
    @NotNull
    public final static SwitchUtil INSTANCE = new SwitchUtil();

    private SwitchUtil() {

    }

    /**
     * 错误日志打印
     */
    public static final boolean FAULT_LOG_SWITCH = false;
}
