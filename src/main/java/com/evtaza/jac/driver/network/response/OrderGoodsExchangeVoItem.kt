/*
 * Carries one exchange record returned by the network layer; both names default to empty strings
 * and createTime defaults to null when absent.
 */
package com.evtaza.jac.driver.network.response

data class OrderGoodsExchangeVoItem(
    val maintenanceName: String? = "",
    val recommendNetworkName: String? = "",
    val createTime: String? = null
)
