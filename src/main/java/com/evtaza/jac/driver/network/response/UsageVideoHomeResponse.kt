/*
 * Parcelable wrapper around one list of type blocks, which may be null.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsageVideoHomeResponse(
    val typeBlocks: List<UsageVideoTypeBlock>?
) : Parcelable
