/*
 * Manages one SM2 key pair for an Android app and signs and verifies text with it. Keys are
 * generated with BouncyCastle's EC generator over the curve in the class constants. If that fails,
 * a hand-written double-and-add scalar multiplication is used instead. Keys are cached as hex
 * strings in the instance and in a private SharedPreferences file. Signing and verification use
 * BouncyCastle's SM2Signer with a user ID. Outside the signer, a signature is 64 raw bytes (r then
 * s, 32 each, written as 128 hex chars), converted to and from DER around each call. Public keys
 * are "04"+X+Y (130 hex chars) and private keys are 64 hex chars.
 */
package com.evtaza.jac.driver.pki.sm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

import org.bouncycastle.crypto.signers.SM2Signer;

/**
 * The static helpers need no instance. The instance methods share the cached key strings, which
 * loadKeysFromPrefs, saveKeyPair and clearKeys keep in step with SharedPreferences.
 */
public class SM2Tool {
    public static final String TAG = "SM2Tool";
    /**
     * clearKeys empties this whole preferences file, so anything else written under this name is
     * also removed.
     */
    public static final String PREFS_NAME = "sm2_keys";
    public static final String PREF_PRIVATE_KEY = "SM2_PrivateKey";
    public static final String PREF_PUBLIC_KEY = "SM2_PublicKey";
    /**
     * sign and verify do not fall back to this value; they need a non-null userId. verifySignature
     * substitutes an identical inline literal when the ID is null or empty.
     */
    public static final String DEFAULT_USER_ID = "1234567812345678";

    /**
     * Created lazily by getInstance; the shown code never resets it.
     */
    public static SM2Tool instance;
    /**
     * Holds the application context, so the long-lived singleton does not keep a shorter-lived
     * component such as an Activity reachable.
     */
    public Context context;
    /**
     * Null when nothing is stored. It and publicKey are set together by saveKeyPair and clearKeys,
     * but loadKeysFromPrefs can leave just one of them non-null.
     */
    public String privateKey;
    public String publicKey;

    /**
     * Prime p of the field the curve is defined over. With CURVE_A and CURVE_B below it gives y² =
     * x³ + ax + b mod p. CURVE_N is the order of the base point (BASE_X, BASE_Y). getCurveSpec,
     * the pure-Java arithmetic and isValidPublicKey all read these constants.
     */
    public static final BigInteger CURVE_P = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
    public static final BigInteger CURVE_A = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
    public static final BigInteger CURVE_B = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
    public static final BigInteger CURVE_N = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
    public static final BigInteger BASE_X = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
    public static final BigInteger BASE_Y = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);

    static {
        // Runs once when the class loads, so provider "BC" is registered before any
        // KeyPairGenerator, KeyFactory or Signature lookup by that name.
        initBouncyCastle();
    }

    /**
     * Keys are loaded at construction, so hasKeys reflects stored keys right away without a call
     * to getStoredKeyPair.
     */
    public SM2Tool(Context context) {
        this.context = context.getApplicationContext();
        loadKeysFromPrefs();
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored because the
     * shared instance already exists.
     */
    public static synchronized SM2Tool getInstance(Context context) {
        if (instance == null) {
            instance = new SM2Tool(context);
        }
        return instance;
    }

    /**
     * Failures are only logged. Later lookups by "BC" then throw, and each caller catches that:
     * key generation falls back to pure Java and verifySignature returns false. sign and verify
     * use BouncyCastle classes directly rather than a provider lookup.
     */
    public static synchronized void initBouncyCastle() {
        try {
            Log.d(TAG, "初始化BouncyCastle...");
            // Removing any provider already registered as "BC" makes later lookups by that name
            // resolve to the instance loaded below.
            if (Security.getProvider("BC") != null) {
                Security.removeProvider("BC");
            }
            Class<?> providerClass = Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider");
            Provider provider = (Provider) providerClass.newInstance();
            Security.addProvider(provider);
            Log.d(TAG, "BouncyCastle注册成功");
        } catch (Exception e) {
            Log.e(TAG, "BouncyCastle初始化失败", e);
        }
    }

    /**
     * Both fields are overwritten, so a file holding only one key leaves the other null and
     * hasKeys returns false.
     */
    public final void loadKeysFromPrefs() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        privateKey = prefs.getString(PREF_PRIVATE_KEY, null);
        publicKey = prefs.getString(PREF_PUBLIC_KEY, null);
        if (privateKey != null && publicKey != null) {
            Log.d(TAG, "密钥加载成功");
        } else {
            Log.d(TAG, "未找到缓存的密钥");
        }
    }

    /**
     * Tries BouncyCastle first and pure Java second. Either result is persisted through
     * saveKeyPair, which rejects a public key that is off the curve, so false means both
     * generators failed or the save was refused.
     */
    public boolean generateKeyPair() {
        Log.d(TAG, "开始生成SM2密钥对...");
        try {
            SM2KeyPair bcKeyPair = generateKeyPairBouncyCastle();
            if (bcKeyPair != null) {
                Log.d(TAG, "使用BouncyCastle生成密钥对成功");
                return saveKeyPair(bcKeyPair.getPrivateKey(), bcKeyPair.getPublicKey());
            }
            Log.w(TAG, "BouncyCastle生成失败，尝试纯Java实现");
            SM2KeyPair pureJavaKeyPair = generateKeyPairPureJava();
            if (pureJavaKeyPair != null) {
                Log.d(TAG, "使用纯Java生成密钥对成功");
                return saveKeyPair(pureJavaKeyPair.getPrivateKey(), pureJavaKeyPair.getPublicKey());
            }
            Log.e(TAG, "所有密钥对生成方法都失败");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "生成密钥对失败", e);
            return false;
        }
    }

    /**
     * Uses the explicit parameters from getCurveSpec instead of a named curve. Returning null on
     * any failure is the signal generateKeyPair uses to try the pure-Java path.
     */
    public final SM2KeyPair generateKeyPairBouncyCastle() {
        try {
            Log.d(TAG, "尝试使用BouncyCastle生成SM2密钥对...");
            ECParameterSpec ecSpec = getCurveSpec();
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC", "BC");
            keyGen.initialize(ecSpec, new SecureRandom());
            KeyPair keyPair = keyGen.generateKeyPair();
            String privateKeyHex = privateKeyToHex(keyPair.getPrivate());
            String publicKeyHex = publicKeyToHex(keyPair.getPublic());
            if (privateKeyHex != null && publicKeyHex != null) {
                Log.d(TAG, "BouncyCastle私钥长度: " + privateKeyHex.length());
                Log.d(TAG, "BouncyCastle公钥长度: " + publicKeyHex.length());
                return new SM2KeyPair(privateKeyHex, publicKeyHex);
            }
        } catch (Exception e) {
            Log.w(TAG, "BouncyCastle生成密钥对失败: " + e.getMessage());
        }
        return null;
    }

    /**
     * Computes the public key as d·G with the class's own point arithmetic and returns null on any
     * exception or if the resulting point fails the curve check.
     */
    public final SM2KeyPair generateKeyPairPureJava() {
        try {
            Log.d(TAG, "使用纯Java生成SM2密钥对...");
            SecureRandom random = new SecureRandom();
            BigInteger privateKeyInt;
            do {
                byte[] keyBytes = new byte[32];
                random.nextBytes(keyBytes);
                privateKeyInt = new BigInteger(1, keyBytes);
                // x mod (n−1) lies in [0, n−2], and adding one gives [1, n−1]. For example, a
                // random value equal to n−1 maps to 0 and then to 1. The while condition is
                // therefore false after the first pass.
                privateKeyInt = privateKeyInt.mod(CURVE_N.subtract(BigInteger.ONE)).add(BigInteger.ONE);
            } while (privateKeyInt.compareTo(CURVE_N) >= 0 || privateKeyInt.equals(BigInteger.ZERO));

            // toString(16) drops leading zeros. A scalar whose top hex digit is zero gives 63
            // chars, and one "0" is prepended to restore the fixed 64.
            String privateKeyHex = privateKeyInt.toString(16);
            while (privateKeyHex.length() < 64) {
                privateKeyHex = "0" + privateKeyHex;
            }
            // The base point times the private scalar gives the public point.
            MyECPoint publicKeyPoint = multiplyPoint(new MyECPoint(BASE_X, BASE_Y), privateKeyInt);
            String xHex = publicKeyPoint.x.toString(16);
            String yHex = publicKeyPoint.y.toString(16);

            while (xHex.length() < 64) {
                xHex = "0" + xHex;
            }
            while (yHex.length() < 64) {
                yHex = "0" + yHex;
            }
            // Uncompressed point encoding: the "04" prefix plus two 64-char coordinates gives 2 +
            // 64 + 64 = 130 chars, the length isValidPublicKey requires.
            String publicKeyHex = "04" + xHex + yHex;
            Log.d(TAG, "纯Java私钥长度: " + privateKeyHex.length());
            Log.d(TAG, "纯Java公钥长度: " + publicKeyHex.length());
            // Re-checks the computed point against the curve equation before handing it out.
            if (isValidPublicKey(publicKeyHex)) {
                return new SM2KeyPair(privateKeyHex, publicKeyHex);
            } else {
                Log.e(TAG, "生成的公钥格式无效");
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "纯Java生成密钥对失败", e);
            return null;
        }
    }

    /**
     * Only the public key is validated; the private key is stored as given. Fields are updated
     * before the asynchronous apply(), so readers in this process see the new keys at once.
     */
    public final boolean saveKeyPair(String privateKey, String publicKey) {
        if (privateKey != null && publicKey != null) {
            if (isValidPublicKey(publicKey)) {
                this.privateKey = privateKey;
                this.publicKey = publicKey;
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                prefs.edit()
                        .putString(PREF_PRIVATE_KEY, privateKey)
                        .putString(PREF_PUBLIC_KEY, publicKey)
                        .apply();
                Log.d(TAG, "密钥对保存成功");
                Log.d(TAG, "私钥: ***");
                Log.d(TAG, "公钥: " + maskKey(publicKey));
                return true;
            } else {
                Log.e(TAG, "公钥格式无效: " + maskKey(publicKey));
                return false;
            }
        } else {
            Log.e(TAG, "密钥为空，保存失败");
            return false;
        }
    }

    /**
     * Returns a new holder wrapping the cached strings. When the cache is incomplete it reloads
     * from preferences once before giving up with null.
     */
    public SM2KeyPair getStoredKeyPair() {
        if (privateKey != null && publicKey != null) {
            return new SM2KeyPair(privateKey, publicKey);
        }
        loadKeysFromPrefs();
        if (privateKey != null && publicKey != null) {
            return new SM2KeyPair(privateKey, publicKey);
        }
        Log.w(TAG, "未找到缓存的密钥对");
        return null;
    }

    /**
     * Reads only the in-memory fields and never reloads preferences.
     */
    public boolean hasKeys() {
        return privateKey != null && publicKey != null;
    }

    /**
     * Fields are nulled after the clear is queued. getStoredKeyPair then reloads from the cleared
     * file and returns null.
     */
    public boolean clearKeys() {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().clear().apply();
            privateKey = null;
            publicKey = null;
            Log.d(TAG, " 密钥已清除");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "清除密钥失败", e);
            return false;
        }
    }

    /**
     * Returns null only when no key pair is stored or DER-to-raw conversion fails. Other failures,
     * including a null userId, reach the caller as RuntimeException from sign.
     */
    public String signData(String data, String userId) {
        SM2KeyPair keyPair = getStoredKeyPair();
        if (keyPair == null) {
            Log.e(TAG, "未找到密钥对");
            return null;
        }
        return sign(data, keyPair.getPrivateKey(), userId);
    }

    /**
     * Delegates to the static verify, which turns every failure into false.
     */
    public boolean verifyWithStoredKey(String data, String signature, String userId) {
        SM2KeyPair keyPair = getStoredKeyPair();
        if (keyPair == null) {
            Log.e(TAG, "未找到密钥对");
            return false;
        }
        return verify(data, signature, keyPair.getPublicKey(), userId);
    }

    /**
     * The stored key is passed through normalizePublicKeyHex, so a malformed stored value can come
     * back truncated, zero-padded or null.
     */
    public String getPublicKeyHex() {
        SM2KeyPair keyPair = getStoredKeyPair();
        if (keyPair != null && keyPair.getPublicKey() != null) {
            String publicKeyHex = keyPair.getPublicKey();
            return normalizePublicKeyHex(publicKeyHex);
        }
        return null;
    }

    /**
     * Example: a 128-char X||Y without the "04" prefix fails the first check and is not longer
     * than 130. It also fails the third check, so it returns null.
     */
    public final String normalizePublicKeyHex(String publicKey) {
        if (publicKey == null) {
            return null;
        }
        publicKey = publicKey.replaceAll("\\s", "");

        if (publicKey.length() == 130 && publicKey.startsWith("04")) {
            return publicKey;
        }

        // Longer input is cut to its first 130 chars whatever its prefix.
        if (publicKey.length() > 130) {
            return publicKey.substring(0, 130);
        }

        // Zeros are appended on the right, which changes the Y value rather than only its width.
        if (publicKey.length() < 130 && publicKey.startsWith("04")) {
            StringBuilder sb = new StringBuilder(publicKey);
            while (sb.length() < 130) {
                sb.append("0");
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Targets 128 chars. Shorter input is left-padded with zeros, which keeps its numeric value;
     * for example, a 64-char key becomes 64 zeros followed by the key. Longer input keeps its
     * first 128 chars.
     */
    public final String normalizePrivateKeyHex(String privateKey) {
        if (privateKey == null) {
            return null;
        }
        privateKey = privateKey.replaceAll("\\s", "");

        if (privateKey.length() == 128) {
            return privateKey;
        }

        if (privateKey.length() > 128) {
            return privateKey.substring(0, 128);
        }

        if (privateKey.length() < 128) {
            StringBuilder sb = new StringBuilder(privateKey);
            while (sb.length() < 128) {
                sb.insert(0, "0");
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Verifies against the stored public key, not one passed in. Checks run in a fixed order:
     * empty text, empty signature, missing key, off-curve key, then signature length. Because the
     * length check comes before hexToBytes, a 127-char signature is rejected here and never
     * reaches the odd-length exception.
     */
    public boolean verifySignature(String text, String signatureHex, String unused, String userId) {
        SM2KeyPair keyPair = getStoredKeyPair();
        String publicKeyHex = keyPair != null ? keyPair.getPublicKey() : null;
        try {
            Log.d(TAG, "开始SM2验签，文本长度: " + (text != null ? text.length() : 0));
            if (text == null || text.isEmpty()) {
                Log.e(TAG, "验证的文本为空");
                return false;
            }
            if (signatureHex == null || signatureHex.isEmpty()) {
                Log.e(TAG, "签名为空");
                return false;
            }
            if (publicKeyHex == null || publicKeyHex.isEmpty()) {
                Log.e(TAG, "公钥为空");
                return false;
            }
            if (!isValidPublicKey(publicKeyHex)) {
                Log.e(TAG, "公钥格式无效");
                return false;
            }
            if (signatureHex.length() != 128) {
                Log.e(TAG, "签名格式无效，期望128位十六进制，实际: " + signatureHex.length());
                return false;
            }
            if (userId == null || userId.isEmpty()) {
                // A null or empty ID becomes the same default as DEFAULT_USER_ID, so callers may
                // omit it here, unlike in sign and verify.
                userId = "1234567812345678"; // 默认userId
            }
            PublicKey publicKey = buildPublicKey(publicKeyHex);
            if (publicKey == null) {
                Log.e(TAG, "创建公钥失败");
                return false;
            }
            byte[] signatureBytes = hexToBytes(signatureHex);
            // The JCA Signature API expects a DER-encoded signature, while callers pass raw r||s
            // hex.
            byte[] derSignature = rawToDerSignature(signatureBytes);
            if (derSignature == null) {
                Log.e(TAG, "转换签名格式失败");
                return false;
            }
            Signature signature;
            try {
                // SM3withSM2 hashes the user ID into the digest through SM2ParameterSpec. The
                // SHA256withECDSA fallback takes no user ID, so a signature produced by sign will
                // generally not verify under it.
                signature = Signature.getInstance("SM3withSM2", "BC");
                signature.setParameter(new org.bouncycastle.jcajce.spec.SM2ParameterSpec(
                        userId.getBytes(StandardCharsets.UTF_8)));
                Log.d(TAG, "使用SM3withSM2验签");
            } catch (Exception e) {
                Log.w(TAG, "SM3withSM2不可用，尝试SHA256withECDSA: " + e.getMessage());
                signature = Signature.getInstance("SHA256withECDSA", "BC");
                Log.d(TAG, "使用SHA256withECDSA验签");
            }
            signature.initVerify(publicKey);
            byte[] dataToVerify = text.getBytes(StandardCharsets.UTF_8);
            signature.update(dataToVerify);
            boolean result = signature.verify(derSignature);

            if (result) {
                Log.d(TAG, "SM2验签成功");
            } else {
                Log.d(TAG, "SM2验签失败");
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "SM2验签失败", e);
            return false;
        }
    }

    /**
     * Works with BouncyCastle's lightweight classes and the named curve "sm2p256v1", not with the
     * class constants or the registered provider. Failures other than DER conversion are rethrown
     * as RuntimeException, so null means only that the signer's output could not be converted to
     * raw form.
     */
    public static String sign(String text, String privateKeyHex, String userId) {
        try {
            org.bouncycastle.asn1.x9.X9ECParameters ecParams =
                    org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
            org.bouncycastle.crypto.params.ECDomainParameters domainParams =
                    new org.bouncycastle.crypto.params.ECDomainParameters(
                            ecParams.getCurve(),
                            ecParams.getG(),
                            ecParams.getN(),
                            ecParams.getH());
            // Removes surrounding whitespace, inner spaces and any "0x"/"0X", so inputs such as
            // "0x1A2B" parse as hex.
            String cleanPrivateKeyHex = privateKeyHex.trim()
                    .replace(" ", "")
                    .replace("0x", "")
                    .replace("0X", "");
            BigInteger d = new BigInteger(cleanPrivateKeyHex, 16);
            org.bouncycastle.crypto.params.ECPrivateKeyParameters privateKeyParams =
                    new org.bouncycastle.crypto.params.ECPrivateKeyParameters(d, domainParams);
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] userIdBytes = userId.getBytes(StandardCharsets.UTF_8);
            SM2Signer signer = new SM2Signer();
            signer.init(true, new org.bouncycastle.crypto.params.ParametersWithID(privateKeyParams, userIdBytes));
            signer.update(textBytes, 0, textBytes.length);
            // The signer's DER output is reduced below to the fixed 64-byte r||s form that verify
            // and verifySignature accept.
            byte[] derSignature = signer.generateSignature();
            byte[] rawSignature = derToRawSignature(derSignature);
            if (rawSignature == null) {
                Log.e(TAG, "签名格式转换失败");
                return null;
            }
            String signatureHex = org.bouncycastle.util.encoders.Hex.toHexString(rawSignature);
            Log.d(TAG, "SM2签名成功，签名长度: " + signatureHex.length());
            return signatureHex;
        } catch (org.bouncycastle.crypto.CryptoException e) {
            throw new RuntimeException("SM2 签名失败", e);
        } catch (Exception e) {
            throw new RuntimeException("SM2 签名异常", e);
        }
    }

    /**
     * Mirrors sign: the same named curve and user-ID handling, the key given as hex, and a raw
     * 64-byte signature. Every exception, including a null userId, a bad length or an invalid
     * point, produces false.
     */
    public static boolean verify(String text, String signatureHex, String publicKeyHex, String userId) {
        try {
            org.bouncycastle.asn1.x9.X9ECParameters ecParams =
                    org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
            org.bouncycastle.crypto.params.ECDomainParameters domainParams =
                    new org.bouncycastle.crypto.params.ECDomainParameters(
                            ecParams.getCurve(),
                            ecParams.getG(),
                            ecParams.getN(),
                            ecParams.getH());
            String cleanPublicKeyHex = normalizeHex(publicKeyHex);
            String fullPublicKeyHex = cleanPublicKeyHex;
            // A bare 128-char X||Y is accepted by adding the uncompressed-point prefix here.
            if (!fullPublicKeyHex.startsWith("04")) {
                fullPublicKeyHex = "04" + fullPublicKeyHex;
            }
            if (fullPublicKeyHex.length() != 130) {
                throw new IllegalArgumentException("公钥长度不正确，应为130个字符（04开头）");
            }
            String xHex = fullPublicKeyHex.substring(2, 66);
            String yHex = fullPublicKeyHex.substring(66, 130);
            BigInteger x = new BigInteger(xHex, 16);
            BigInteger y = new BigInteger(yHex, 16);
            org.bouncycastle.math.ec.ECPoint point =
                    domainParams.getCurve().createPoint(x, y);
            org.bouncycastle.crypto.params.ECPublicKeyParameters publicKeyParams =
                    new org.bouncycastle.crypto.params.ECPublicKeyParameters(point, domainParams);
            byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] userIdBytes = userId.getBytes(StandardCharsets.UTF_8);
            String signatureHexClean = normalizeHex(signatureHex);
            byte[] sigBytes = org.bouncycastle.util.encoders.Hex.decode(signatureHexClean);
            if (sigBytes.length != 64) {
                throw new IllegalArgumentException("签名长度应为64字节，当前为：" + sigBytes.length);
            }
            // Rebuilds DER because SM2Signer.verifySignature here decodes its input as DER.
            byte[] derSig = rawToDerSignature(sigBytes);
            SM2Signer signer = new SM2Signer();
            signer.init(false, new org.bouncycastle.crypto.params.ParametersWithID(publicKeyParams, userIdBytes));
            signer.update(textBytes, 0, textBytes.length);
            return signer.verifySignature(derSig);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses SEQUENCE { INTEGER r, INTEGER s } into r||s, 32 bytes each. Any exception, such as
     * reading past the end of a truncated array, yields null. Bytes after s are ignored.
     */
    public static byte[] derToRawSignature(byte[] derSignature) {
        try {
            // Eight bytes is the smallest valid encoding: 30 06 02 01 r 02 01 s.
            if (derSignature == null || derSignature.length < 8) {
                Log.e(TAG, "DER签名数据太短");
                return null;
            }
            if (derSignature[0] != 0x30) {
                Log.e(TAG, "无效的DER签名格式，首字节应为0x30");
                return null;
            }
            // The byte is signed in Java. A long-form marker such as 0x81 becomes negative, but
            // the 0x80 mask still detects it and 0x7F still gives the count of length bytes.
            int bodyLength = derSignature[1];
            if ((bodyLength & 0x80) != 0) {
                int bytesCount = bodyLength & 0x7F;
                bodyLength = 0;
                for (int i = 0; i < bytesCount; i++) {
                    bodyLength = (bodyLength << 8) | (derSignature[2 + i] & 0xFF);
                }
            }
            // The first INTEGER starts right after the tag and the length field, which is one byte
            // in short form or 1 + count bytes in long form.
            int offset = 2;
            if ((derSignature[1] & 0x80) != 0) {
                int lengthBytes = derSignature[1] & 0x7F;
                offset = 2 + lengthBytes;
            }
            if (offset >= derSignature.length || derSignature[offset] != 0x02) {
                Log.e(TAG, "找不到r值标记0x02");
                return null;
            }
            offset++;
            // INTEGER lengths are read as a single byte. A 256-bit value needs at most 33 bytes,
            // well under 128.
            int rLen = derSignature[offset] & 0xFF;
            offset++;
            if (offset + rLen > derSignature.length) {
                Log.e(TAG, "r值长度超出范围");
                return null;
            }
            byte[] r = new byte[rLen];
            System.arraycopy(derSignature, offset, r, 0, rLen);
            offset += rLen;
            if (offset >= derSignature.length || derSignature[offset] != 0x02) {
                Log.e(TAG, "找不到s值标记0x02");
                return null;
            }
            offset++;
            int sLen = derSignature[offset] & 0xFF;
            offset++;
            if (offset + sLen > derSignature.length) {
                Log.e(TAG, "s值长度超出范围");
                return null;
            }
            byte[] s = new byte[sLen];
            System.arraycopy(derSignature, offset, s, 0, sLen);
            // Example: 30 45 02 21 00 <32 bytes> 02 20 <32 bytes>. Here r is 33 bytes with a
            // sign-padding 0x00, and padTo32Bytes keeps its last 32.
            r = padTo32Bytes(r);
            s = padTo32Bytes(s);
            byte[] rawSignature = new byte[64];
            System.arraycopy(r, 0, rawSignature, 0, 32);
            System.arraycopy(s, 0, rawSignature, 32, 32);
            return rawSignature;
        } catch (Exception e) {
            Log.e(TAG, "转换签名格式失败: " + e.getMessage(), e);
            return null;
        }
    }

    public static byte[] rawToDerSignature(byte[] rawSignature) {
        try {
            if (rawSignature == null || rawSignature.length != 64) {
                Log.e(TAG, "原始签名必须是64字节");
                return null;
            }
            // 1. 前32字节 r
            byte[] r = new byte[32];
            // 2. 后32字节 s
            byte[] s = new byte[32];
            System.arraycopy(rawSignature, 0, r, 0, 32);
            System.arraycopy(rawSignature, 32, s, 0, 32);
            // 3. 移除 r, s 前面的 0x00 字节
            r = stripLeadingZeros(r);
            s = stripLeadingZeros(s);
            // 4. r, s 前如果第一个字节最高位是 1(>=0x80)，需要加一个 0x00 前缀
            //   这样解码后才是正数（ASN.1 INTEGER 规范）
            if ((r[0] & 0x80) != 0) {
                byte[] tmp = new byte[r.length + 1];
                System.arraycopy(r, 0, tmp, 1, r.length);
                r = tmp;
            }
            if ((s[0] & 0x80) != 0) {
                byte[] tmp = new byte[s.length + 1];
                System.arraycopy(s, 0, tmp, 1, s.length);
                s = tmp;
            }
            // 5. 拼DER结构
            //  顺序：
            //   SEQUENCE {
            //     INTEGER r,
            //     INTEGER s
            //   }
            //  对应 byte 结构：
            //   30 [总长度] 02 [rLen] [r] 02 [sLen] [s]
            int seqLength = 2 + r.length + 2 + s.length;
            java.io.ByteArrayOutputStream seq = new java.io.ByteArrayOutputStream();
            seq.write(0x30); // SEQUENCE 标识
            if (seqLength < 128) {
                seq.write(seqLength); // 小于 128 用短格式
            } else {
                // 不支持多字节长度格式
                throw new RuntimeException("签名太长，不支持长格式长度");
            }
            // 写 r
            seq.write(0x02);
            seq.write(r.length);
            seq.write(r);
            // 写 s
            seq.write(0x02);
            seq.write(s.length);
            seq.write(s);
            return seq.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "转换签名为DER格式失败", e);
            return null;
        }
    }

    /**
     * Stops one short of the end, so an all-zero array shrinks to a single 0x00, which is still a
     * valid INTEGER body. It returns the same array when there is nothing to strip.
     */
    public static byte[] stripLeadingZeros(byte[] b) {
        int first = 0;
        while (first < b.length - 1 && b[first] == 0) {
            first++;
        }
        if (first == 0) {
            return b;
        }
        byte[] stripped = new byte[b.length - first];
        System.arraycopy(b, first, stripped, 0, stripped.length);
        return stripped;
    }

    /**
     * Right-to-left double-and-add. It walks the scalar's bits from least significant, adds the
     * current power-of-two multiple when a bit is 1, and doubles after every bit. A null
     * accumulator stands for the point at infinity, so scalar 0 yields infinity.
     */
    public final MyECPoint multiplyPoint(MyECPoint point, BigInteger scalar) {
        if (point.isInfinity()) {
            return new MyECPoint(null, null);
        }
        MyECPoint result = null;
        MyECPoint current = point;
        String binary = scalar.toString(2);
        // Example for scalar 6 ("110"): bit 0 is '0', so current becomes 2P. Bit 1 is '1', so
        // result becomes 2P and current 4P. Bit 2 is '1', so result becomes 2P + 4P = 6P.
        for (int i = binary.length() - 1; i >= 0; i--) {
            if (binary.charAt(i) == '1') {
                if (result == null) {
                    result = current;
                } else {
                    result = addPoints(result, current);
                }
            }
            current = doublePoint(current);
        }
        return result != null ? result : new MyECPoint(null, null);
    }

    /**
     * Chord rule with slope (y2 − y1)/(x2 − x1) mod p. BigInteger.mod always returns a
     * non-negative value, so negative differences wrap into [0, p).
     */
    public final MyECPoint addPoints(MyECPoint p1, MyECPoint p2) {
        if (p1.isInfinity()) {
            return p2;
        }
        if (p2.isInfinity()) {
            return p1;
        }
        // Equal points must go to the tangent formula because dx would be zero and have no
        // inverse. Points with the same x but different y still reach modInverse, which throws
        // ArithmeticException.
        if (p1.x.equals(p2.x) && p1.y.equals(p2.y)) {
            return doublePoint(p1);
        }
        BigInteger dx = p2.x.subtract(p1.x).mod(CURVE_P);
        BigInteger dy = p2.y.subtract(p1.y).mod(CURVE_P);
        BigInteger m = dy.multiply(dx.modInverse(CURVE_P)).mod(CURVE_P);
        BigInteger xr = m.pow(2).subtract(p1.x).subtract(p2.x).mod(CURVE_P);
        BigInteger yr = m.multiply(p1.x.subtract(xr)).subtract(p1.y).mod(CURVE_P);
        return new MyECPoint(xr, yr);
    }

    /**
     * Tangent rule with slope (3x² + a)/(2y) mod p. A point with y = 0 makes modInverse throw
     * ArithmeticException.
     */
    public final MyECPoint doublePoint(MyECPoint p) {
        if (p.isInfinity()) {
            return p;
        }
        BigInteger three = new BigInteger("3");
        BigInteger numerator = p.x.pow(2).multiply(three).add(CURVE_A).mod(CURVE_P);
        BigInteger denominator = p.y.multiply(new BigInteger("2")).mod(CURVE_P);
        BigInteger m = numerator.multiply(denominator.modInverse(CURVE_P)).mod(CURVE_P);
        BigInteger xr = m.pow(2).subtract(p.x.multiply(new BigInteger("2"))).mod(CURVE_P);
        BigInteger yr = m.multiply(p.x.subtract(xr)).subtract(p.y).mod(CURVE_P);
        return new MyECPoint(xr, yr);
    }

    public final ECParameterSpec getCurveSpec() {
        ECFieldFp field = new ECFieldFp(CURVE_P);
        EllipticCurve curve = new EllipticCurve(field, CURVE_A, CURVE_B);
        java.security.spec.ECPoint g = new java.security.spec.ECPoint(BASE_X, BASE_Y);
        // Cofactor 1: the group generated by the base point has order CURVE_N.
        return new ECParameterSpec(curve, g, CURVE_N, 1);
    }

    /**
     * Converts "04"+X+Y hex into a JCA public key over getCurveSpec's curve, returning null on any
     * parse or provider failure.
     */
    public final PublicKey buildPublicKey(String publicKeyHex) {
        try {
            java.security.spec.ECPoint point = parsePoint(publicKeyHex);
            ECParameterSpec params = getCurveSpec();
            ECPublicKeySpec keySpec = new ECPublicKeySpec(point, params);
            KeyFactory keyFactory = KeyFactory.getInstance("EC", "BC");
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            Log.e(TAG, "创建公钥失败", e);
            return null;
        }
    }

    /**
     * Parses the hex as the scalar d. Non-hex characters throw NumberFormatException, which is
     * caught and turns into null.
     */
    public final PrivateKey buildPrivateKey(String privateKeyHex) {
        try {
            BigInteger d = new BigInteger(privateKeyHex, 16);
            ECParameterSpec params = getCurveSpec();
            ECPrivateKeySpec keySpec = new ECPrivateKeySpec(d, params);
            KeyFactory keyFactory = KeyFactory.getInstance("EC", "BC");
            return keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            Log.e(TAG, "创建私钥失败", e);
            return null;
        }
    }

    /**
     * Expects the 130-char uncompressed form and skips the first two chars without checking them.
     * Shorter input throws StringIndexOutOfBoundsException.
     */
    public final java.security.spec.ECPoint parsePoint(String publicKeyHex) {
        String xHex = publicKeyHex.substring(2, 66);
        String yHex = publicKeyHex.substring(66, 130);
        BigInteger x = new BigInteger(xHex, 16);
        BigInteger y = new BigInteger(yHex, 16);
        return new java.security.spec.ECPoint(x, y);
    }

    /**
     * Returns null for keys that are not ECPrivateKey. The scalar is left-padded to 64 hex chars,
     * as in the pure-Java path.
     */
    public final String privateKeyToHex(PrivateKey privateKey) {
        try {
            if (privateKey instanceof ECPrivateKey) {
                ECPrivateKey ecPrivate = (ECPrivateKey) privateKey;
                BigInteger s = ecPrivate.getS();
                String hex = s.toString(16);
                while (hex.length() < 64) {
                    hex = "0" + hex;
                }
                return hex;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取私钥16进制失败", e);
        }
        return null;
    }

    /**
     * Produces the same "04"+X+Y layout as the pure-Java generator, with each coordinate
     * left-padded to 64 chars.
     */
    public final String publicKeyToHex(PublicKey publicKey) {
        try {
            if (publicKey instanceof ECPublicKey) {
                ECPublicKey ecPublic = (ECPublicKey) publicKey;
                java.security.spec.ECPoint point = ecPublic.getW();
                String xHex = point.getAffineX().toString(16);
                String yHex = point.getAffineY().toString(16);
                while (xHex.length() < 64) {
                    xHex = "0" + xHex;
                }
                while (yHex.length() < 64) {
                    yHex = "0" + yHex;
                }
                return "04" + xHex + yHex;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取公钥16进制失败", e);
        }
        return null;
    }

    /**
     * Checks the length and prefix, then whether y² ≡ x³ + ax + b (mod p). Non-hex characters
     * throw NumberFormatException, which is caught and turns into false.
     */
    public final boolean isValidPublicKey(String publicKeyHex) {
        if (publicKeyHex == null || publicKeyHex.length() != 130) {
            Log.w(TAG, "公钥长度不正确: " + (publicKeyHex != null ? publicKeyHex.length() : "null"));
            return false;
        }
        if (!publicKeyHex.startsWith("04")) {
            Log.w(TAG, "公钥不是04开头");
            return false;
        }
        try {
            String xHex = publicKeyHex.substring(2, 66);
            String yHex = publicKeyHex.substring(66, 130);
            BigInteger x = new BigInteger(xHex, 16);
            BigInteger y = new BigInteger(yHex, 16);
            BigInteger ySquared = y.modPow(BigInteger.valueOf(2), CURVE_P);
            BigInteger xCubed = x.modPow(BigInteger.valueOf(3), CURVE_P);
            BigInteger right = xCubed.add(CURVE_A.multiply(x).mod(CURVE_P)).add(CURVE_B).mod(CURVE_P);
            return ySquared.equals(right);
        } catch (Exception e) {
            Log.e(TAG, "验证公钥失败", e);
            return false;
        }
    }

    /**
     * Shorter arrays gain leading zeros, which keeps their value; for example, 31 bytes get one
     * 0x00 in front. Longer arrays keep their last 32 bytes, dropping a DER sign byte.
     */
    public static byte[] padTo32Bytes(byte[] bytes) {
        if (bytes.length == 32) {
            return bytes;
        }
        byte[] padded = new byte[32];
        if (bytes.length > 32) {
            System.arraycopy(bytes, bytes.length - 32, padded, 0, 32);
        } else {
            System.arraycopy(bytes, 0, padded, 32 - bytes.length, bytes.length);
        }
        return padded;
    }

    /**
     * Each pair of chars becomes one byte; for example, "0a1f" becomes {0x0a, 0x1f}. Odd-length or
     * null input throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("无效的16进制字符串: " + hex);
        }
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Keeps the first and last six chars; for example, a 130-char key shows as 6 + 3 + 6 = 15
     * chars. Values shorter than 8 are returned unchanged.
     */
    public final String maskKey(String key) {
        if (key == null || key.length() < 8) {
            return key;
        }
        return key.substring(0, 6) + "..." + key.substring(key.length() - 6);
    }

    /**
     * Null becomes an empty string. In verify that gives "04" of length 2, which fails the length
     * check and returns false.
     */
    public static String normalizeHex(String hex) {
        if (hex == null) return "";
        return hex.trim()
                .replace(" ", "")
                .replace("0x", "")
                .replace("0X", "");
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter prints a negative byte as its unsigned value, so (byte) 0xFF becomes "ff"
            // and every byte gives exactly two digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Runs 3 × 3 = 9 lookups and only logs the outcome. The empty provider name means a default
     * lookup across every installed provider.
     */
    public static void checkAlgorithmAvailability() {
        String[] algorithms = {"EC", "SM3withSM2", "SHA256withECDSA"};
        String[] providers = {"BC", "SunEC", ""};
        Log.d(TAG, "检查算法可用性:");
        for (String provider : providers) {
            for (String algo : algorithms) {
                try {
                    if (algo.equals("EC")) {
                        if (provider.isEmpty()) {
                            KeyPairGenerator.getInstance(algo);
                        } else {
                            KeyPairGenerator.getInstance(algo, provider);
                        }
                        Log.d(TAG, algo + " - " + provider + ": 可用");
                    } else {
                        if (provider.isEmpty()) {
                            Signature.getInstance(algo);
                        } else {
                            Signature.getInstance(algo, provider);
                        }
                        Log.d(TAG, algo + " - " + provider + ": 可用");
                    }
                } catch (Exception e) {
                    Log.d(TAG, algo + " - " + provider + ": 不可用 - " + e.getMessage());
                }
            }
        }
    }

    /**
     * A null coordinate marks the point at infinity, which the arithmetic methods test with
     * isInfinity before using x or y.
     */
    public static class MyECPoint {
        public BigInteger x;
        public BigInteger y;

        public MyECPoint(BigInteger x, BigInteger y) {
            this.x = x;
            this.y = y;
        }

        public boolean isInfinity() {
            return x == null || y == null;
        }

        @Override
        public String toString() {
            if (isInfinity()) {
                return "INFINITY";
            }
            return "(" + x.toString(16).substring(0, 8) + "..., " +
                    y.toString(16).substring(0, 8) + "...)";
        }
    }

    /**
     * Plain holder for the two hex strings returned by generation and getStoredKeyPair. toString
     * shows at most the first ten chars of each.
     */
    public static class SM2KeyPair {
        public String privateKey; // 64个16进制字符
        public String publicKey;  // 130个16进制字符，04开头

        public SM2KeyPair(String privateKey, String publicKey) {
            this.privateKey = privateKey;
            this.publicKey = publicKey;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        @Override
        public String toString() {
            return String.format("私钥(64位): %s...\n公钥(130位): %s...",
                    privateKey != null ? privateKey.substring(0, Math.min(10, privateKey.length())) : "null",
                    publicKey != null ? publicKey.substring(0, Math.min(10, publicKey.length())) : "null");
        }
    }

}
