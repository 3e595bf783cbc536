/*
 * Has the same fields as CarType, without Gson annotations, and brandId may be null.
 */
package com.evtaza.jac.driver.network.response

data class CarTypeItem(
    val brandId: Int? = 0,
    val brandName: String? = "",
    val carTypeName : String? = ""
)
