/*
 * Bundles two integers, result and type, with a vin string; all fields are read-only.
 */
package com.evtaza.jac.driver.network.request

data class RequestBluetoothCarControlRecords(
    val result: Int,
    val type:Int,
    val vin:String

    )
