package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 分页搜索响应：pageNum/pageSize/records/total。 */
@Parcelize
data class UsageVideoSearchResponse(
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val records: List<UsageVideoContent>? = null,
    val total: Long = 0,
) : Parcelable
