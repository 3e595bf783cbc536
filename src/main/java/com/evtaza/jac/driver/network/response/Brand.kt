/*
 * Brand id and name, made Parcelable by @Parcelize for passing between Android components.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(
    val id: Int,
    val name: String
) : Parcelable
