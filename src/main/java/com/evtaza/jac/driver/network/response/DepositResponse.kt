/*
 * Carries one nullable smallPrice amount as a Parcelable response value.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositResponse(
    val smallPrice: Double?
) : Parcelable
