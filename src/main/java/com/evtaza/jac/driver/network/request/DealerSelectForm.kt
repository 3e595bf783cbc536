/*
 * Holds dealer search filters and paging values; every field is optional and defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class DealerSelectForm(
    val cityId: Int? = null,
    val keyword: String? = null,
    val modelId: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val provinceId: Int? = null,
    val lat: String? = null,
    val lon: String? = null
)
