/*
 * Builds device identifiers and holds shared key names. getDeviceId starts from a fixed prefix,
 * appends a value from LengthModuloAppender with modulus 10 for each of twelve Build fields, then
 * ends with one digit from the USER length; the context argument plays no part in the result.
 * getOrCreateUuid creates a random id only when UserCommon has none and stores it there, so later
 * calls return the same value.
 */
package com.evtaza.jac.driver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evtaza.jac.driver.common.UserCommon;
import com.evtaza.jac.driver.pki.LengthModuloAppender;

import java.util.UUID;

public class ConfigUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder("HM-");
        LengthModuloAppender.appendLengthModulo(Build.BOARD,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.BRAND,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.CPU_ABI,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.DEVICE,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.DISPLAY,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.HOST,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.ID,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.MANUFACTURER,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.MODEL,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.PRODUCT,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.TAGS,10,deviceId);
        LengthModuloAppender.appendLengthModulo(Build.TYPE,10,deviceId);
        // Only the length matters here: a USER string of 14 characters appends the digit 4.
        deviceId.append(Build.USER.length()%10);
        // The finished id is logged at error level before being returned.
        LogUtils.e("设备", "设备id : " + deviceId.toString());
        return deviceId.toString();
    }


    public static String getOrCreateUuid(Context context) {
        // A null or empty stored value both lead to a new id being generated and saved.
        if (TextUtils.isEmpty(UserCommon.getUUID())) {
            // A UUID string has 32 hex digits once its four dashes are removed, and keeping the
            // first 16 gives a 16-character id.
            String uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            UserCommon.putUUID(uuid);
            return uuid;
        }
        return UserCommon.getUUID();
    }

    public static final String TOKEN_KEY = "token";
    public static final String CAR_ID_KEY = "car_id";
    public static final String CAR_NUMBER_KEY = "car_number";
    public static final String VIN_KEY = "vin";
    public static final String USER_ID_KEY = "user_id";
    public static final String EMPTY_VALUE = "";
    public static final String OWNERS_TYPE_KEY = "owners_type";
    public static final String SHARE_ID_KEY = "share_id";
    public static final String SHARE_LIST_KEY = "share_list";
    public static final String HEAD_PIC_KEY = "head_pic";
}
