/*
 * Key and certificate strings from a ConfirmPkiResponse, each null when absent.
 */
package com.evtaza.jac.driver.pki

data class Data(
    val encCert: String? = null,
    val encPriKey: String? = null,
    val privateKey: String? = null,
    val publicKey: String? = null,
    val signCert: String? = null
)
