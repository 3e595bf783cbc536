/*
 * Wraps optional paged data with a result code, message and trace id; each list entry describes
 * one user by name, phone, picture and id, plus a status and start and end times.
 */
package com.evtaza.jac.driver.network.response

data class ShareUserResponse(
    val data: DataDTO? = null,
    val message: String? = null,
    val resultCode: Int = 0,
    val traceId: String? = null
) {
    /**
     * A missing list stays null, and absent counts default to zero.
     */
    data class DataDTO(
        val list: List<ListDTO>? = null,
        val page_total: Int = 0,
        val total: Int = 0
    ) {
        data class ListDTO(
            val endTime: String? = null,
            val name: String? = null,
            val phone: String? = null,
            val startTime: String? = null,
            val status: Int = 0,
            val userPicUrl: String? = null,
            val userid: Int = 0,
            val keyId: String? = null
        )
    }
}
