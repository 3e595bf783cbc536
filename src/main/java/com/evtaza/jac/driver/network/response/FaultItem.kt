/*
 * Describes one fault by code, description, type, fmi, spn and id, each nullable, so any can be
 * absent.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaultItem(
    val faultCode: String?,
    val faultDesc: String?,
    val faultType: String?,
    val fmi: String?,
    val id: Long?,
    val spn: String?
) : Parcelable
