/*
 * Small Android helpers for decoding and resizing images, masking and shortening text, hashing
 * with MD5, and checking installed apps and network state. Every method is static and keeps no
 * state, and buildDeviceHash is the only one that calls another, md5. Bitmap decoding goes through
 * the NBSBitmapFactoryInstrumentation wrappers.
 */
package com.evtaza.jac.driver.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@NBSInstrumented
public class ToolUtils {

    /**
     * 加载资源图片并缩放为 99x99 像素
     */
    public static Bitmap loadScaledBitmap(Context context, int resId) {
        Bitmap normal = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
        int width = normal.getWidth();
        int height = normal.getHeight();
        // Width and height are scaled separately to exactly 99 pixels, so the aspect ratio is not
        // kept; a 198x99 image uses scales 0.5 and 1.0.
        float newSize = (float) 99;
        // 计算缩放比例
        float scaleWidth = newSize / width;
        float scaleHeight = newSize / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(normal, 0, 0, width, height, matrix, true);
    }

    /**
     * base64转bitmap
     */
    public static Bitmap decodeBase64Bitmap(String dataUrl) {
        // 将base64的图片信息bitmap类数据
        String[] split = dataUrl.split(",");
        // Decodes only the text after the first comma, such as the payload of
        // "data:image/png;base64,..."; input without a comma throws
        // ArrayIndexOutOfBoundsException.
        byte[] decodedString = Base64.decode(split[1], Base64.DEFAULT);
        return NBSBitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static String buildDeviceHash(String deviceId, String appKey) {
        String deviceHash = md5(deviceId + appKey);
        // An MD5 hex string has 32 characters, so this keeps the first 16 in upper case; if md5
        // returns "" because MD5 is unavailable, the result is "".
        if (deviceHash.length() >= 16) {
            deviceHash = deviceHash.substring(0, 16).toUpperCase();
        } else {
            deviceHash = "";
        }
        return deviceHash;
    }

    /**
     * 将手机号 中间四位隐藏
     */
    public static String maskPhone(String phone) {
        // Keeps the first three characters and everything from index 7, e.g. 13812345678 becomes
        // 138****5678; seven or fewer characters are returned unchanged.
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }

    public static boolean isAppInstalled(Context context, String packageName) {

        // Scans every installed application listed with flags 0 and compares package names
        // exactly.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;

    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static String ellipsize(String input, int maxLen) {
        String output = input;
        if (output.length() > maxLen) {
            // The result is maxLen characters plus "...", so it is maxLen+3 long; input at or
            // under maxLen is returned as is.
            SpannableStringBuilder builder = new SpannableStringBuilder(output.substring(0, maxLen));
            builder.append("...");
            output = builder.toString();
        }
        return output;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte it : hash) {
            String hexString = Integer.toHexString(0xFF & it);
            // Each byte is padded to two hex digits, e.g. 0x0A becomes "0a".
            while (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            hex.append(hexString);
        }
        return hex.toString();
    }
}
