/*
 * Maps named Android permission groups to the manifest permission strings they cover. Callers pass
 * a group key to getPermissionsForGroup and get back the matching shared array; a string that is
 * not one of the keys is treated as a single permission name and wrapped in its own array, while
 * null yields an empty array. The class-level InlinedApi suppression silences lint for permission
 * constants newer than the app's minimum API level.
 */
package com.evtaza.jac.driver.utils.constant;

import android.Manifest;
import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限相关常量
 */
@SuppressLint("InlinedApi")
public final class PermissionConstants {

    /**
     * Every key must have a value distinct from the others, because getPermissionsForGroup
     * dispatches on string equality in its switch.
     */
    public static final String CALENDAR = "CALENDAR";//日历
    public static final String CAMERA = "CAMERA"; //相机

    public static final String CONTACTS = "CONTACTS"; //联系人(包括读取、写入、以及访问账户列表)
    public static final String LOCATION = "LOCATION"; //定位(包括精确定位以及粗略定位)

    public static final String MICROPHONE = "MICROPHONE"; //麦克风

    public static final String SENSORS = "SENSORS";   // 传感器

    public static final String SMS = "SMS"; //短信，包括发送/接收/读取短信以及接收WAP推送和彩信
    public static final String STORAGE = "STORAGE"; //存储（包括读写操作）

    public static final String ACTIVITY_RECOGNITION = "ACTIVITY_RECOGNITION"; // 物理活动

    /**
     * getPermissionsForGroup returns these same array instances, so callers must treat the
     * returned arrays as read-only or every later caller sees the change.
     */
    public static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] MICROPHONE_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };


    public static final String[] SENSORS_PERMISSIONS = new String[]{
            Manifest.permission.BODY_SENSORS
    };

    public static final String[] SMS_PERMISSIONS = new String[]{
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] ACTIVITY_RECOGNITION_PERMISSIONS = new String[]{
            Manifest.permission.ACTIVITY_RECOGNITION
    };

    /**
     * Source-only marker saying a String parameter should be one of the group keys above; nothing
     * checks this at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionGroup {
    }

    /**
     * 获取权限组对应的权限
     */
    public static String[] getPermissionsForGroup(final @PermissionGroup String permissionGroup) {
        // Checked first because a switch on a null String throws NullPointerException; null
        // instead gives an empty array.
        if(permissionGroup == null){
            return new String[]{};
        }
        // For example "LOCATION" returns the two-entry array holding fine and coarse location.
        switch (permissionGroup) {
            case CALENDAR:
                return CALENDAR_PERMISSIONS;
            case CAMERA:
                return CAMERA_PERMISSIONS;
            case CONTACTS:
                return CONTACTS_PERMISSIONS;
            case LOCATION:
                return LOCATION_PERMISSIONS;
            case MICROPHONE:
                return MICROPHONE_PERMISSIONS;
            case SENSORS:
                return SENSORS_PERMISSIONS;
            case SMS:
                return SMS_PERMISSIONS;
            case STORAGE:
                return STORAGE_PERMISSIONS;
            case ACTIVITY_RECOGNITION:
                return ACTIVITY_RECOGNITION_PERMISSIONS;
            default:
                // Any other string, such as android.permission.READ_PHONE_STATE passed directly,
                // is taken as one permission name and returned as a one-element array.
                return new String[]{permissionGroup};
        }

    }

}
