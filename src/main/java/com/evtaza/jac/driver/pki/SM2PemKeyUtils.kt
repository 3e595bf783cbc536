/*
 * Turns a PEM certificate and a PEM private key, read from app assets or from strings, into an
 * SM2Tool.SM2KeyPair of hex strings. Both loaders parse through PemUtils and then pass to
 * toSm2KeyPair, which takes the public key from the certificate and the private key as given. The
 * private scalar becomes exactly 64 hex digits. The public point becomes the uncompressed form: 04
 * followed by 64-digit X and Y.
 */
package com.evtaza.jac.driver.pki

import android.content.Context
import com.evtaza.jac.driver.pki.sm.SM2Tool
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.X509Certificate
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

object SM2PemKeyUtils {

    @Throws(Exception::class)
    fun loadAssetSignKeyPair(context: Context): SM2Tool.SM2KeyPair {
        // Fixed asset paths for the signing certificate and its key.
        return loadAssetKeyPair(context, "tlcp_certs/sign_cert.pem", "tlcp_certs/sign_key.pem")
    }

    @Throws(Exception::class)
    fun loadAssetKeyPair(context: Context, certPath: String, keyPath: String): SM2Tool.SM2KeyPair {
        val x509Cert = context.assets.open(certPath).use {
            // The cast throws ClassCastException if the parsed certificate is not X.509.
            PemUtils.readCertificate(it) as X509Certificate
        }

        val privateKey = context.assets.open(keyPath).use {
            PemUtils.readPrivateKey(it)
        }

        // The non-null assertion throws NullPointerException if PemUtils returned no private key.
        return toSm2KeyPair(x509Cert, privateKey!!)
    }

    @Throws(Exception::class)
    fun loadKeyPair(certPem: String, keyPem: String): SM2Tool.SM2KeyPair {
        val x509Cert = certPem.byteInputStream(StandardCharsets.UTF_8).use {
            PemUtils.readCertificate(it) as X509Certificate
        }
        val privateKey = keyPem.byteInputStream(StandardCharsets.UTF_8).use {
            PemUtils.readPrivateKey(it)
        }
        return toSm2KeyPair(x509Cert, privateKey!!)
    }

    fun toSm2KeyPair(cert: X509Certificate, privateKey: PrivateKey): SM2Tool.SM2KeyPair {
        return SM2Tool.SM2KeyPair(
            privateKey.toSm2PrivateKeyHex(),
            cert.publicKey.toSm2PublicKeyHex()
        )
    }

    fun PrivateKey.toSm2PrivateKeyHex(): String {
        // Accepts both the JCA and the Bouncy Castle EC private key interfaces; any other key type
        // is rejected.
        val privateScalar = when (this) {
            is ECPrivateKey -> this.s
            is org.bouncycastle.jce.interfaces.ECPrivateKey -> this.d
            else -> throw IllegalArgumentException(
                "Unsupported SM2 private key type: ${this.javaClass.name}"
            )
        }
        return privateScalar.toFixedHex(64)
    }

    fun PublicKey.toSm2PublicKeyHex(): String {
        val (x, y) = when (this) {
            is ECPublicKey -> this.w.affineX to this.w.affineY
            is org.bouncycastle.jce.interfaces.ECPublicKey -> {
                // Normalizing makes the affine coordinates readable from a point that may be in
                // projective form.
                val point = this.q.normalize()
                point.affineXCoord.toBigInteger() to point.affineYCoord.toBigInteger()
            }
            else -> this.toSm2PointFromEncoded()
        }

        // Uncompressed point encoding: 04 || X || Y
        return "04" + x.toFixedHex(64) + y.toFixedHex(64)
    }

    private fun BigInteger.toFixedHex(width: Int): String {
        // For example, 255 gives "ff", which padStart turns into 62 zeros followed by "ff".
        val hex = toString(16)
        if (hex.length > width) {
            throw IllegalArgumentException("SM2 key value is longer than $width hex chars")
        }
        return hex.padStart(width, '0')
    }

    private fun PublicKey.toSm2PointFromEncoded(): Pair<BigInteger, BigInteger> {
        // The bit string inside SubjectPublicKeyInfo holds the raw EC point encoding.
        val keyData = (this.encoded?.let { SubjectPublicKeyInfo.getInstance(it).publicKeyData.bytes }
            ?: throw IllegalArgumentException(
                "Unsupported SM2 public key type without encoded data: ${this.javaClass.name}"
            ))

        val sm2Curve = GMNamedCurves.getByName("sm2p256v1")
            ?: throw IllegalStateException("SM2 curve 'sm2p256v1' not found")

        // decodePoint throws if the bytes are not a valid point on the SM2 curve.
        val point = sm2Curve.curve.decodePoint(keyData).normalize()
        return point.affineXCoord.toBigInteger() to point.affineYCoord.toBigInteger()
    }
}
