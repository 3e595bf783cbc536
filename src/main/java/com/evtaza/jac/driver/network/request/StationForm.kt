/*
 * Holds optional station filters, location, paging and sort fields, each null by default; even
 * numeric-looking fields such as lat and page_size are Strings, and only sortType is an Int.
 */
package com.evtaza.jac.driver.network.request

data class StationForm(
    val centralFlag: String? = null,
    val cityId: String? = null,
    val distance: String? = null,
    val id: String? = null,
    val keyWord: String? = null,
    val lat: String? = null,
    val level: String? = null,
    val lon: String? = null,
    val page_number: String? = null,
    val page_size: String? = null,
    val provinceId: String? = null,
    val sortType: Int? = null
)
