/*
 * Describes a response envelope with message, result code and trace id around an optional nested
 * record of car and user fields.
 */
package com.evtaza.jac.driver.network.response

data class ScanCodeDetailResponse(

	val data: DataDTO? = null,

	val message: String? = null,

	val resultCode: Int = 0,

	val traceId: String? = null
) {
	/**
	 * Every property has a default, so an instance can be built from only some fields. Integer
	 * fields default to 0 rather than null.
	 */
	data class DataDTO(

		val carId: String? = null,

		val carNumber: String? = null,

		val createTime: String? = null,

		val data: String? = null,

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

		val vin: String? = null,

		val window: Int = 0
	)
}
