/*
 * Converts strings to and from AES ciphertext using ECB mode, PKCS5 padding, UTF-8 text and
 * Base64. encrypt always uses the aesKey constant, while decrypt uses whatever key it is given.
 * Base64 comes from java.util on Android O and later, and from android.util on earlier versions.
 */
package com.evtaza.jac.driver.utils;

import android.os.Build;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String aesKey = "YOUR_16_CHAR_KEY";

    public static String decrypt(String text, String key) throws Exception {
        try {
            // A null key, a key that is not 16 characters long, or any failure below prints a
            // message and gives a null result instead of an exception.
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            try {
                return new String(cipher.doFinal(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getDecoder().decode(text) : android.util.Base64.decode(text, android.util.Base64.DEFAULT)), "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    public static String encrypt(String text) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("utf-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] bytes = cipher.doFinal(text.getBytes("utf-8"));
        // NO_WRAP keeps the pre-O output on one line, matching the single-line output of the
        // java.util encoder.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(bytes) : android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
