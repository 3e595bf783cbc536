package com.seldetia.decorelink;

import org.jetbrains.annotations.NotNull;

public final class SwitchUtil {
    @NotNull
    public final static SwitchUtil INSTANCE = new SwitchUtil();

    private SwitchUtil() {

    }

    /**
     * 错误日志打印
     * This is a compile-time constant. Classes that read it inline the value, so changing it means
     * rebuilding them.
     */
    public static final boolean FAULT_LOG_SWITCH = false;
}
