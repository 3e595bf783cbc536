package com.evtaza.jac.driver.network.response

/**
 * 经销商 / 履约人列表（distributorList、dealerSelectList、dealerSelectListByPattern 的返回）
 */
data class SelectDistributorResponse(
    val list: List<SelectDistributorResponseItem>? = null
)
