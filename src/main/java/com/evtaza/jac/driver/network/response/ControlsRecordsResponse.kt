/*
 * Models a paged response of control records, each with creation time, names, phone, results text
 * and picture URL; every field has a default value.
 */
package com.evtaza.jac.driver.network.response

data class ControlsRecordsResponse(
    val data: DataDTO? = null,
    val message: String? = null,
    val resultCode: Int = 0,
    val traceId: String? = null
) {
    data class DataDTO(
        val list: List<ListDTO?>? = null,
        val page_total: Int = 0,
        val total: Int = 0
    ) {
        data class ListDTO(
            val createTime: String? = null,
            val name: String? = null,
            val ownerName: String? = null,
            val phone: String? = null,
            val results: String? = null,
            val userPicUrl: String? = null
        )
    }
}
