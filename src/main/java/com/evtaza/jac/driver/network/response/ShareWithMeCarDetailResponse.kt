/*
 * Models a response about a car shared with the user: an envelope with result code, message and
 * trace id around an optional payload, which may in turn hold one Bluetooth control record. Every
 * constructor parameter has a default, so any field can be left out.
 */
package com.evtaza.jac.driver.network.response

data class ShareWithMeCarDetailResponse(
    val `data`: DataDTO? = null,
    val message: String? = null,
    val resultCode: Int = 0,
    val traceId: String? = null
){
    /**
     * The Int fields default to 0, so an omitted value cannot be told apart from an explicit 0.
     */
    data class DataDTO(
        val bluetoothControlsRecordVo: BluetoothControlsRecordVoDTO? = null,
        val carId: String? = null,
        val carNumber: String? = null,
        val carVin: String? = null,
        val createTime: String? = null,
        val door: Int = 0,
        val endTime: String? = null,
        val finding: Int = 0,
        val name: String? = null,
        val nameLed: String? = null,
        val phone: String? = null,
        val phoneLed: String? = null,
        val startTime: String? = null,
        val status: Int = 0,
        val userPicUrl: String? = null,
        val userPicUrlLed: String? = null,
        val userid: Int = 0,
        val useridLed: Int = 0,
        val window: Int = 0
    ){
        /**
         * Every field here is a nullable String, including results.
         */
        data class BluetoothControlsRecordVoDTO(
            val createTime: String? = null,
            val name: String? = null,
            val phone: String? = null,
            val results: String? = null,
            val userPicUrl: String? = null
        )
    }
}
