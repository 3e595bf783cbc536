package com.evtaza.jac.driver.modules.buy.car.viewmodel

/**
 * official images load result, result of loading next page of data
 *[newData] refers to new data that was just loaded
 */
data class OfficialImgLoadResult(
    val isRefresh: Boolean,
    val newData: List<String>,
    val hasMore: Boolean,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
