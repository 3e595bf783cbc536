/*
 * Encrypts a string with RSA/ECB/PKCS1Padding under the public key taken from UrlCommon, and
 * returns Base64 with no line wrapping. PUBLIC_KEY is read once, when the class is loaded.
 * parsePublicKey removes PEM markers and whitespace, decodes the Base64 and builds an
 * X.509-encoded RSA key from it. Input longer than 245 bytes is encrypted in separate chunks whose
 * ciphertexts are joined. Each failure is logged and turned into a null return instead of an
 * exception.
 */
package com.evtaza.jac.driver.utils;

import android.util.Base64;
import android.util.Log;

import com.evtaza.jac.driver.common.UrlCommon;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */
public class RSAEncryptUtil {

    public static final String TAG = "RSAEncryptUtil";

    // 从配置中获取公钥
    public static final String PUBLIC_KEY = UrlCommon.INSTANCE.getPublicKey();

    /**
     * 日志输出（空实现）
     *
     * @param message 日志内容
     */
    public static void log(String message) {
    }

    /**
     * RSA加密方法（长数据分段加密）
     *
     * @param data 要加密的数据
     * @return 加密后的Base64字符串
     */
    public static String encrypt(String data) {
        if (data == null || data.isEmpty()) {
            Log.e(TAG, "加密数据为空");
            return null;
        }

        if (PUBLIC_KEY == null || PUBLIC_KEY.isEmpty()) {
            Log.e(TAG, "公钥字符串为空");
            return null;
        }

        try {
            // The key text is parsed again on every call.
            PublicKey publicKey = parsePublicKey(PUBLIC_KEY);
            if (publicKey == null) {
                Log.e(TAG, "公钥转换失败");
                return null;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // The 245 limit counts UTF-8 bytes, not characters. 82 Chinese characters take 246
            // bytes and go down the chunked path.
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            int totalBytes = dataBytes.length;

            // 单次加密的最大明文长度（PKCS1填充）
            int maxBlockSize = 245;

            if (totalBytes <= maxBlockSize) {
                // 数据长度在限制范围内，直接加密
                byte[] encryptedBytes = cipher.doFinal(dataBytes);
                return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
            } else {
                // 数据长度超过限制，分段加密
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                int offset = 0;
                while (offset < totalBytes) {
                    // For 600 bytes the chunks are 245, 245 and 110 bytes. The result is three
                    // ciphertext blocks joined together, which a receiver has to split back into
                    // blocks before decrypting.
                    int blockSize = Math.min(maxBlockSize, totalBytes - offset);
                    // The same cipher can be used for every chunk because doFinal returns it to
                    // its initialised state.
                    byte[] encryptedBlock = cipher.doFinal(dataBytes, offset, blockSize);
                    outputStream.write(encryptedBlock, 0, encryptedBlock.length);
                    offset += blockSize;
                }

                byte[] encryptedBytes = outputStream.toByteArray();
                outputStream.close();
                return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
            }

        } catch (Exception e) {
            Log.e(TAG, "加密失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析公钥
     */
    public static PublicKey parsePublicKey(String publicKeyString) {
        try {
            // 移除所有可能的PEM格式标记和空格、换行符
            String cleanKey = publicKeyString
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replace("\\n", "")
                    .replace("\n", "")
                    .replace(" ", "")
                    .trim();

            // Badly formed Base64 makes decode throw, which the catch below turns into null.
            byte[] keyBytes = Base64.decode(cleanKey, Base64.NO_WRAP);

            if (keyBytes == null || keyBytes.length == 0) {
                Log.e(TAG, "Base64解码失败");
                return null;
            }

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            // Throws when the bytes are not an X.509 RSA public key. The catch logs this and
            // returns null.
            return keyFactory.generatePublic(keySpec);

        } catch (Exception e) {
            Log.e(TAG, "获取公钥失败: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
