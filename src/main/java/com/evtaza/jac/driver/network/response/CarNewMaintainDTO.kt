package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The vehicle part of a maintenance-reminder detail (DrivingAssistantDetailResponse): its plate and
 * its total mileage as text.
 */
@Parcelize
data class CarNewMaintainDTO(
    val carNumber: String?,
    val totalmileage: String?
) : Parcelable
