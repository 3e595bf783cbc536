/*
 * Gathers values shared across the SDK: version string, result codes, connection and bond codes,
 * broadcast keys and the preference file name. imei and FILE_NAME are mutable statics, and a
 * running flag is read and set through INSTANCE.
 */
package com.seldetia.decorelink;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    public static final String SDK_VERSION = "v1.1.3";


    public static final int SUCCESS = 0;
    public static final int ERROR = -1;


    @JvmField
    public static @NotNull
    String imei = "imei";

    private Constants() {

    }


    public static final int STATUS_UNKNOWN = -1;

    public static final int STATUS_CONNECTED = 0x10;

    public static final int STATUS_DISCONNECTED = 0x20;


    /**
     * Not final, so any code can reassign it; SaveByShareUtil reads it only when it first creates
     * its shared helper.
     */
    @JvmField
    public static @NotNull String FILE_NAME = "deCORELinkBaseSDK";//偏好设置文件名称


    /**
     * Starts true; because it is static, isRunning and setRunning act on this one value whichever
     * reference calls them.
     */
    private static boolean isRunning = true;


    //设备绑定状态
    public static final int BLE_NOT_BOND = 0x00;
    public static final int BLE_BONDING = 0x01;
    public static final int BLE_BOND_SUCCESS = 0x02;
    public static final int BLE_BOND_ERROR = 0x03;
    //连接状态
    public static final int BLE_DECORELINK = 0x00;
    public static final int BLE_RSSI = 0x02;
    public static final int BLE_SHOW_PAIR_CODE = 0x04;
    public static final int BLE_NOTIFY_SUCCESS = 0x03;
    public static final int BLE_NOTIFY_FAILD = 0x04;
    public static final int BLE_SUCCESS = 0x00;
    public static final int BLE_FAILD = -0x01;


    public static final String ACTION_CONNECT_STATUS_CHANGED = "action.connect_status_changed";

    public static final String EXTRA_STATUS =
            "extra.status";


    public static final int BOND_BONDED = 0x0c;


    public static final String EXTRA_MAC = "extra.mac";
    public static final String ACTION_CHARACTER_CHANGED = "action.character_changed";


    public static final int ICCE = 0x01;

    public static final int CCC = 0x02;

    public static final int PRIVATE = 0x03;

    public static final int OTHER = 0x04;


    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }
}
