/*
 * Holds one evaluation item: its code, its title and a score that may be null.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationItem(
     val itemCode: Int,
     val itemTitle: String,
     val score: Int?
) :Parcelable
