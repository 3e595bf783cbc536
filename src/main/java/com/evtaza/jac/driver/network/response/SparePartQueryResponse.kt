/*
 * Wraps one page of spare-part query results with their total counts.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Here list can be null.
 */
@Parcelize
data class SparePartQueryResponse(
    val total: Int = 0, //总数
    val page_total: Int = 0, //后台分过页的总数
    val list: List<SparePartItem>? = null
) : Parcelable
