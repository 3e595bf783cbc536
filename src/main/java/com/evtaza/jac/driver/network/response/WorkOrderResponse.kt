package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be passed in an Intent or Bundle; only woCode is non-null.
 */
@Parcelize
data class WorkOrderResponse(
     val carNumber:String?,
     val orderTime:String?,
     val stationName:String?,
     val status:String?,
     val woCode:String,
     val woStatus:Int?,
     val woType:Int?,
     val woTypeName:String?,
     /** Progress at the station, 1 待处理 … 5 已送回待完工 (the service tab's work order card). */
     val workStatus:Int? = null,
     /** The booked time and the station it is booked at. */
     val scheTime:String? = null,
     val repairShopName:String? = null
) : Parcelable
