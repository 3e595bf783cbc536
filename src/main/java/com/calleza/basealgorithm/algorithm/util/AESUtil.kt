/*
 * Wraps the JCA Cipher API for AES in CTR, ECB and CBC modes, with one encrypt and one decrypt
 * method per mode. Each method builds a SecretKeySpec from the raw key bytes, gets a fresh Cipher,
 * initialises it and runs doFinal over the whole input at once, so no cipher state is shared
 * between calls. Every failure, whether an input check or a provider exception, becomes a null
 * return, so callers must null-check and cannot tell the causes apart.
 */
package com.calleza.basealgorithm.algorithm.util

import android.util.Log

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {

    /**
     * AES AES/CTR/NoPadding 加密
     * @param src       要加密的数据
     * @param encodeRules   加密秘钥
     * @param ivRules       初始向量
     * @return 返回加密后的数据，失败返回null
     */
    fun EncryptCTR(src: ByteArray?, encodeRules: ByteArray?, ivRules: ByteArray?): ByteArray? {
        // With NoPadding in CTR mode the output is exactly as long as the input, e.g. 5 plaintext
        // bytes give 5 ciphertext bytes, so no block alignment is needed.
        try {
            // A null or empty input is rejected by throwing a plain Exception, which the last
            // catch turns into a printed stack trace and a null result.
            if (src == null || src.size < 1) throw Exception("请输入密文")
            // Only emptiness is checked here; AES accepts 16, 24 or 32 key bytes, and any other
            // length fails in cipher.init with InvalidKeyException, which also ends in null.
            if (encodeRules == null || encodeRules.size < 1) throw Exception("请输入密钥")
            // AES/CTR needs exactly a 16-byte IV, so any other non-empty length fails in
            // cipher.init with InvalidAlgorithmParameterException.
            if (ivRules == null || ivRules.size < 1) throw Exception("请输入初始向量")

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(encodeRules, "AES")
            //3.2.根据CTR算法创建Cipher对象
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")

            //3.3.创建初始向量
            val iv = IvParameterSpec(ivRules)

            //3.3.初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)

            //3.4.调用doFinal(),把data区中的数据加密
            return cipher.doFinal(src)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after one of the handlers above has run, since every successful path
        // returns from inside the try.
        return null
    }

    /**
     * AES AES/CTR/NoPadding 解密
     * @param src           需要解密的密文
     * @param encodeRules   解密的秘钥
     * @param ivRules       初始向量
     * @return 返回解密后的数据，失败返回null
     */
    fun DecryptCTR(src: ByteArray?, encodeRules: ByteArray?, ivRules: ByteArray?): ByteArray? {
        // CTR decryption applies the same keystream as encryption, so the key and IV must match
        // the ones given to EncryptCTR; a wrong key or IV yields wrong bytes of the same length
        // rather than an exception, because NoPadding CTR has nothing to check.
        try {
            if (src == null || src.size < 1) throw Exception("请输入密文")
            if (encodeRules == null || encodeRules.size < 1) throw Exception("请输入密钥")
            if (ivRules == null || ivRules.size < 1) throw Exception("请输入初始向量")

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(encodeRules, "AES")
            //3.2.根据CTR算法创建Cipher对象
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")

            //3.3.创建初始向量
            val iv = IvParameterSpec(ivRules)

            //3.3.初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, key, iv)

            //3.4.调用doFinal(),把data区中的数据解密
            return cipher.doFinal(src)

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * AES AES/ECB/PKCS5Padding 加密
     * @param src           需要加密的数据
     * @param encodeRules   加密的秘钥
     * @return 返回加密后的数据，失败返回null
     */
    fun EncryptECB(src: ByteArray?, encodeRules: ByteArray?): ByteArray? {
        // Neither argument is null-checked: src!! throws NullPointerException and a null key makes
        // SecretKeySpec throw IllegalArgumentException, and both reach the generic catch and yield
        // null.
        try {
            // Logs the input length at error level on every call, before the emptiness check runs.
            Log.e("===","src " + src!!.size.toString())
            // PKCS5Padding always adds 1 to 16 bytes, so 5 bytes encrypt to 16 and exactly 16
            // bytes encrypt to 32; ECB takes no IV, so equal 16-byte plaintext blocks under one
            // key give equal ciphertext blocks.
            if (src.size < 1) throw Exception("请输入明文")

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(encodeRules, "AES")
            //3.2.根据ECB算法创建Cipher对象
            val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

            //3.3.初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, key)

            //3.4.调用doFinal(),把data区中的数据加密
            return cipher.doFinal(src)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * AES AES/ECB/PKCS5Padding 解密
     * @param src           需要解密的密文
     * @param encodeRules   解密的秘钥
     * @return 返回解密后的数据，失败返回null
     */
    fun DecryptECB(src: ByteArray?, encodeRules: ByteArray?): ByteArray? {
        // Unlike the other methods, null or empty inputs return null directly, without throwing or
        // printing anything.
        try {
            if (src == null || src.size < 1) return null
            if (encodeRules == null || encodeRules.size < 1) return null

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(encodeRules, "AES")
            //3.2.根据ECB算法创建Cipher对象
            val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

            //3.3.初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, key)

            //3.4.调用doFinal(),把data区中的数据解密
            return cipher.doFinal(src)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            // A wrong key or damaged ciphertext usually fails the PKCS5 padding check here, while
            // a ciphertext length that is not a multiple of 16 raises IllegalBlockSizeException
            // below.
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
        // This method has no handler for a general Exception, so any other runtime exception
        // propagates to the caller instead of becoming null.
        return null
    }


    /**
     * AES AES/CBC/PKCS5Padding 加密
     * @param src           需要加密的数据
     * @param rules   加密的秘钥
     * @param vr vector
     * @return 返回加密后的数据，失败返回null
     */
    fun encryptCBC(src: ByteArray?, rules: ByteArray?,vr:ByteArray?): ByteArray? {
        // The IV must be 16 bytes, and under PKCS5Padding the output is the input rounded up to
        // the next multiple of 16 with at least one padding byte, e.g. 20 bytes become 32.
        try {
            if (src == null || src.size < 1) throw Exception("请输入密文")
            if (rules == null || rules.size < 1) throw Exception("请输入密钥")
            if (vr == null || vr.size < 1) throw Exception("请输入初始向量")


            //3.2.根据CBC算法创建Cipher对象
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(rules, "AES")

            // The same vr must later be given to decryptCBC, because only the ciphertext is
            // returned and the IV is not prepended to it.
            val iv = IvParameterSpec(vr)

            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            return cipher.doFinal(src)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * @param src           需要解密的密文
     * @param rules   解密的秘钥
     * @param vr vector
     * @return 返回解密后的数据，失败返回null
     */
    fun decryptCBC(src: ByteArray?, rules: ByteArray?,vr:ByteArray?): ByteArray? {
        // Reverses encryptCBC given the same key and vr; a wrong vr corrupts only the first
        // 16-byte block, while a wrong key usually fails the padding check and returns null.
        try {
            if (src == null || src.size < 1) throw Exception("请输入密文")
            if (rules == null || rules.size < 1) throw Exception("请输入密钥")
            if (vr == null || vr.size < 1) throw Exception("请输入初始向量")

            //3.1.创建密钥
            val key: SecretKey = SecretKeySpec(rules, "AES")
            //3.2.根据CBC算法创建Cipher对象
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = IvParameterSpec(vr)
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            return cipher.doFinal(src)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }



}
