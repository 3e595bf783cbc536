/*
 * Request body carrying an optional device serial number, which defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class RequestDeviceFingerprint(val deviceSn: String? = null)
