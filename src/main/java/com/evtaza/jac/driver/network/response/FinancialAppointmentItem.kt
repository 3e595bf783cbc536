/*
 * Holds one row of a financial appointment list: creation time, review status, model name and
 * image, dealer and loan terms.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinancialAppointmentItem(
    val id: Long = 0,
    val createTime: String? = null,
    val reviewStatus: Int = 0,
    val modelName: String? = null,
    val modelMainImgUrl: String? = null,
    val dealerName: String? = null,
    val loanAmount: Double? = null,
    val downScale: String? = null,
    val periods: Int? = null,
) : Parcelable
