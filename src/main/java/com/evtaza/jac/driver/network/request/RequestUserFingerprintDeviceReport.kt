/*
 * Carries an optional device id and fingerprint, both null by default.
 */
package com.evtaza.jac.driver.network.request

data class RequestUserFingerprintDeviceReport(
    val deviceId: String? = null,
    val fingerprint: String?= null
)
