package com.evtaza.jac.driver.pki

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * PEM 证书与私钥读取（SM2 证书需 BouncyCastle 提供者）
 */
object PemUtils {
    private val provider = BouncyCastleProvider()

    /**
     * Reads the first "CERTIFICATE" block of the stream as an X.509 certificate.
     */
    @JvmStatic
    fun readCertificate(input: InputStream): Certificate {
        val der = readPemBlock(input.readBytes().toString(Charsets.UTF_8), "CERTIFICATE")
            ?: throw IllegalArgumentException("No CERTIFICATE block in PEM")
        return CertificateFactory.getInstance("X.509", provider)
            .generateCertificate(ByteArrayInputStream(der))
    }

    /**
     * Reads a "PRIVATE KEY" (PKCS#8) or "EC PRIVATE KEY" (SEC1) block; null when the stream holds
     * neither.
     */
    @JvmStatic
    fun readPrivateKey(input: InputStream): PrivateKey? {
        val text = input.readBytes().toString(Charsets.UTF_8)
        val keyFactory = KeyFactory.getInstance("EC", provider)
        readPemBlock(text, "PRIVATE KEY")?.let {
            return keyFactory.generatePrivate(PKCS8EncodedKeySpec(it))
        }
        readPemBlock(text, "EC PRIVATE KEY")?.let { der ->
            val sec1 = org.bouncycastle.asn1.sec.ECPrivateKey.getInstance(der)
            val algorithm = AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, sec1.parametersObject)
            val pkcs8 = PrivateKeyInfo(algorithm, sec1).encoded
            return keyFactory.generatePrivate(PKCS8EncodedKeySpec(pkcs8))
        }
        return null
    }

    private fun readPemBlock(text: String, label: String): ByteArray? {
        val begin = "-----BEGIN $label-----"
        val start = text.indexOf(begin)
        if (start < 0) return null
        val end = text.indexOf("-----END $label-----", start)
        if (end < 0) return null
        val body = text.substring(start + begin.length, end).filterNot { it.isWhitespace() }
        return Base64.getDecoder().decode(body)
    }
}
