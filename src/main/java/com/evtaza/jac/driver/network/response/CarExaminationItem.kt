/*
 * Carries one vehicle's examination summary. Every field is nullable, and @Parcelize makes the
 * item Parcelable so it can travel between Android components.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarExaminationItem(
    val carId: String?,
    val carNum: String?,
    val lastPhyExaTime: String?,
    val faultNumber: Int?,
    val hasNetwork: String?,
    val chassisNum: String?,
    val powerType: String?
) : Parcelable
