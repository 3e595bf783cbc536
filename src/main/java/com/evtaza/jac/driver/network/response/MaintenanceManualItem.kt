/*
 * Carries one manual entry as four fields; the Parcelize plugin generates its Parcelable code, so
 * it can travel in a Bundle.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintenanceManualItem(
    val manualId: String,
    val manualType: Int,
    val manualTitle: String,
    val manualValue: String
) : Parcelable
