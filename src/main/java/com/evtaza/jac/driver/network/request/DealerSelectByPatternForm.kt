/*
 * Holds dealer search filters and paging values; only patternId must be given, and every other
 * field defaults to null.
 */
package com.evtaza.jac.driver.network.request

data class DealerSelectByPatternForm(
    val cityId: Int? = null,
    val keyword: String? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val patternId: Int,
    val provinceId: Int? = null,
    val type: Int? = null,
    val lat: String? = null,
    val lon: String? = null
)
