/*
 * Bundles an optional fault count, a last-exam time string and a fault list, all Parcelable.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExaDetail(
    val faultNumber: Int?,
    val lastPhyExaTime: String?,
    val list: List<FaultItem>?
) : Parcelable
