/*
 * Pairs two maintenance DTOs into one Parcelable object, so it can be passed in a Bundle or
 * Intent.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingAssistantDetailResponse(
    val carNewMaintainDTO:CarNewMaintainDTO,
    val maintainDetailsDTO:MaintainDetailsDTO
):Parcelable
