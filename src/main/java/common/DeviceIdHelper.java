/*
 * Derives a per-app phone identifier by hashing ANDROID_ID together with the package name.
 */
package common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.calleza.basealgorithm.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数字钥匙的手机标识：SHA-256(ANDROID_ID + 包名)，64 位大写十六进制（32 字节）。
 * 同一设备、同一应用签名下不变。
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes empty, so the hash then depends on the package name alone
        // instead of failing.
        String source = (androidId == null ? "" : androidId) + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            return HexUtil.BytesToHexStr(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
