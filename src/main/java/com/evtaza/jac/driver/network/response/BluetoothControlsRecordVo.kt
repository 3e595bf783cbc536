/*
 * Five nullable strings, all defaulting to null, so it can be built without arguments.
 */
package com.evtaza.jac.driver.network.response

data class BluetoothControlsRecordVo(
    val createTime: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val results: String? = null,
    val userPicUrl: String? = null
)
