/*
 * Holds content and an Int qaId; imageUrlList defaults to an empty list when omitted.
 */
package com.evtaza.jac.driver.network.request

data class RequestNewQa(
    val content: String,
    val imageUrlList:List<String> = emptyList(),
    val qaId: Int,
)
