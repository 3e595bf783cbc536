/*
 * Bundles a list of MaintainDetailItem with two integer counts, parceled through @Parcelize.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintainDetailsDTO(val list: List<MaintainDetailItem>, val page_total: Int, val total: Int) : Parcelable
