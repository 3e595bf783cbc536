/*
 * Holds a car detail reply: a message, result code and trace id wrapped around an optional
 * DataDTO, which nests one Bluetooth control record and a list of effective users. Every property
 * has a default, so each class can be built with no arguments.
 */
package com.evtaza.jac.driver.network.response

data class CarDetailResponse(
    val data: DataDTO? = null,
    val message: String? = null,
    val resultCode: Int = 0,
    val traceId: String? = null
) {
    /**
     * Int fields default to 0 and the rest to null, and nothing here keeps userEffectiveVoCount
     * equal to the size of userEffectiveVos.
     */
    data class DataDTO(
        val activateTime: String? = null,
        val bluetoothControlsRecordVo: BluetoothControlsRecordVoDTO? = null,
        val carId: String? = null,
        val carNumber: String? = null,
        val carVin: String? = null,
        val level: Int = 0,
        val liberalTime: String? = null,
        val portable: Int = 0,
        val status: Int = 0,
        val statusName: String? = null,
        val  userEffectiveVoCount: Int = 0,
        val  userEffectiveVos: List<UserEffectiveVosDTO>? = null,
        val vehicleType: Int = 0
    )

    data class BluetoothControlsRecordVoDTO(
        val createTime: String? = null,
        val name: String? = null,
        val phone: String? = null,
        val results: String? = null,
        val userPicUrl: String? = null
    )

    data class UserEffectiveVosDTO(
        val name: String? = null,
        val status: Int = 0,
        val userPicUrl: String? = null,
        val userid: Int = 0
    )
}
