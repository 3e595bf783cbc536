/*
 * Holds one financial appointment's full detail as an immutable value: review state and text,
 * vehicle pattern with price and image, loan terms, and the applicant's and dealer's names.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinancialAppointmentDetail(
    val id: Long = 0,
    val reviewStatus: Int = 0,
    val reviewContent: String? = null,
    val patternName: String? = null,
    val carAmount: Double? = null,
    val patternImgUrl: String? = null,
    val loanAmount: Double? = null,
    val downScale: String? = null,
    val periods: Int? = null,
    val monthlyPayment: Double? = null,
    val userName: String? = null,
    val phone: String? = null,
    val dealerName: String? = null,
) : Parcelable
