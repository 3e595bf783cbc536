/*
 * Links two calls through stored state: getSM2Pubkey must run first, writing the private scalar to
 * IWallSPUtils, and decrypt later reads it back to open data sent to the published public key.
 * Each getSM2Pubkey call stores a freshly generated private key.
 */
package com.calleza.basealgorithm.algorithm.sm;

import android.util.Base64;

import com.calleza.basealgorithm.database.IWallSPUtils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 临时密钥：激活/下载钥匙时生成密钥对，公钥（64 字节 x‖y，Base64）发给服务端，
 * 私钥保存在 IWallSPUtils，用来解密服务端下发的 userMasterKey（C1C3C2，C1 不含 04 标识）。
 */
public class IWallSMHelper {
    /**
     * Shared by key generation and decryption, so both use the same SM2 curve parameters.
     */
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /**
     * 生成新的 SM2 密钥对，保存私钥，返回 Base64 公钥
     */
    public static String getSM2Pubkey() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        // toByteArray is signed and variable-length: 33 bytes when the top bit is set, fewer than
        // 32 when leading bytes are zero; fixed32 normalizes it.
        BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
        IWallSPUtils.Companion.getInstance().setSM2PrivateKey(fixed32(d.toByteArray()));
        // The uncompressed encoding is 65 bytes, 04 then x then y; the copy drops the 04 prefix,
        // leaving the 64 bytes sent to the server.
        byte[] point = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        byte[] xy = new byte[64];
        System.arraycopy(point, 1, xy, 0, 64);
        return Base64.encodeToString(xy, Base64.NO_WRAP);
    }

    /**
     * 保存的 SM2 私钥（32 字节）
     */
    public static byte[] getSM2PrivateKey() {
        return IWallSPUtils.Companion.getInstance().getSM2PrivateKey();
    }

    /**
     * 用保存的私钥解密 C1(x‖y)‖C3‖C2
     */
    public static byte[] decrypt(byte[] data) {
        try {
            byte[] prk = getSM2PrivateKey();
            if (prk == null || prk.length == 0 || data == null) {
                return null;
            }
            // The server's C1 lacks the 04 prefix, so it is put back to let BouncyCastle decode C1
            // as an uncompressed point.
            byte[] cipher = new byte[data.length + 1];
            cipher[0] = 0x04;
            System.arraycopy(data, 0, cipher, 1, data.length);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // The sign argument 1 reads the stored 32 bytes as unsigned, so a leading byte of 0x80
            // or more is not negative.
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(1, prk), DOMAIN));
            return engine.processBlock(cipher, 0, cipher.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Right-aligns to 32 bytes: a 33-byte input with a leading 00 keeps its last 32 bytes, and a
     * 31-byte input gains one leading zero.
     */
    private static byte[] fixed32(byte[] b) {
        byte[] out = new byte[32];
        if (b.length >= 32) {
            System.arraycopy(b, b.length - 32, out, 0, 32);
        } else {
            System.arraycopy(b, 0, out, 32 - b.length, b.length);
        }
        return out;
    }
}
