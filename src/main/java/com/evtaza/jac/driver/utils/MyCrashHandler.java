package com.evtaza.jac.driver.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide handler; one shared instance is created on the first getInstance call.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    public static MyCrashHandler instance;
    public String stackTrace;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static MyCrashHandler getInstance() {
        if (instance == null) {
            instance = new MyCrashHandler();
        }
        return instance;
    }

    /**
     * 记录异常信息
     *
     * @param throwable 异常
     * @return 异常为 null 时返回 false
     */
    public final boolean recordException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        /*使用Writer构建一个StringWriter将打印出来的信息放到内存里面*/
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        stackTrace = stringWriter.toString();
        LogUtils.e("JAC_CRASH", "打印报错信息======: " + stackTrace);
        return true;
    }

    public void init(Context context) {
        // The previous default handler is kept before this one is installed, so it can still be
        // called; a second init keeps it rather than taking this handler as its own previous one.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        LogUtils.e("JAC_CRASH", "打印报错信息: " + e.getMessage());
        // The trace is logged and written to the log file before the previous default handler,
        // which ends the process, is called.
        if (recordException(e)) {
            LogUtils.file("\n==============开始===========" + stackTrace);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
