/*
 * Holds one maintenance entry with nullable text fields; @Parcelize generates its Parcelable code
 * so instances can travel in Android bundles.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintainDetailItem(
        val carNumber: String?, val itemsName: String?,
        val maintainType: Int, val nextCount: String?,
        val nextDate: String?, val remainingMileage: Int, val vin: String?) : Parcelable
