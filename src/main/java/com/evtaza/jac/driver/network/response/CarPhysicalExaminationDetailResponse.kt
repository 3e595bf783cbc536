/*
 * Wraps two nullable examination details, againExa and lastExa, in one Parcelable value.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code, so ExaDetail must be a type it can write.
 */
@Parcelize
data class CarPhysicalExaminationDetailResponse(val againExa: ExaDetail?, val lastExa: ExaDetail?) : Parcelable
