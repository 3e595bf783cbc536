/*
 * Carries a list of evaluation items plus optional words and file strings, made Parcelable by
 * Parcelize.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationResultResponse(
    val itemList: List<EvaluationItem>,
    val words: String?,
    val files: List<String>?,
) : Parcelable
