/*
 * Holds one balance proof record decoded from a network response.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Generates the Parcelable code so instances can be put in Bundles.
 */
@Parcelize
data class BalanceProofItem(
    val authFailMessage: String?,
    val authStatus: Int,
    val authTime: String,
    val bankSerialNo: String?,
    val createTime: String?,
    val fileUrl: String?
) : Parcelable
