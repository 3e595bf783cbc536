/*
 * Sends SDK log lines to android.util.Log under one fixed tag, each call guarded by a static
 * switch that starts enabled. setOpenLog(false) silences every method at once, and the byte
 * overloads render their data as hex through HexUtil before logging.
 */
package com.calleza.basealgorithm.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogTool {
    private static final String TAG = "SDK_LOG";
    private static boolean SKD_OpenLog = true;

    /**
     * 设置是否打印日志
     */
    public static void setOpenLog(boolean value) {
        SKD_OpenLog = value;
    }

    /**
     * error  日志
     */
    public static void e(String log) {
        if (SKD_OpenLog) {
            Log.e(TAG, log);
        }
    }

    /**
     * info  日志
     */
    public static  void i(String title, byte bs) {
        if (SKD_OpenLog) {
            // The message is built only when logging is on, so disabled logging also skips the hex
            // conversion.
            Log.i(TAG, title + "  " + HexUtil.ByteToHexStr(bs));
        }
    }

    /**
     * info  日志
     */
    public static  void i(String log) {
        if (SKD_OpenLog) {
            Log.i(TAG, log);
        }
    }

    /**
     * error  日志
     */
    public static  void e(String title, String bs) {
        if (SKD_OpenLog) {
            Log.e(TAG, title + "  " + bs);
        }
    }

    /**
     * info  日志
     */
    public static  void i(String title, String bs) {
        if (SKD_OpenLog) {
            Log.i(TAG, title + "  " + bs);
        }
    }

    /**
     * info  日志
     */
    public static void i(String title, byte[] bs) {
        if (SKD_OpenLog) {
            Log.i(TAG, title + "  " + HexUtil.BytesToHexStr(bs));
        }
    }

}
