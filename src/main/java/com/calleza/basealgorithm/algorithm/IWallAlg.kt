/*
 * Declares JNI methods whose bodies live in the native library iwallalg, which the companion's
 * static initializer loads once when the class is first initialised; a missing library throws
 * UnsatisfiedLinkError there, so no external method can run.
 */
package com.calleza.basealgorithm.algorithm

class IWallAlg {
    private var eCCPubKey: ByteArray? = null
    private var eCCPriKey: ByteArray? = null
    private var sM2PrivateKey: ByteArray? = null

    external fun sm2decrypt(signature: ByteArray?): ByteArray?

    external fun verify_ECC(data: ByteArray?,signature: ByteArray?,pubkey:ByteArray?): Boolean

    external fun verify_SM2(data: ByteArray?,signature: ByteArray?): Int

    external fun ECCDecrypt(inputData:ByteArray?,K2:ByteArray?): ByteArray?

    external fun sha256(ruserdata: ByteArray?): ByteArray?

    external fun genkeypair(): ByteArray?
    external fun getECCPriKey(): ByteArray?
    external fun getECCPubKey(): ByteArray?
    external fun getSM2PrivateKey(): ByteArray?
    companion object {
        init {
            System.loadLibrary("iwallalg")
        }
    }
}
