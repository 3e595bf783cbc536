/*
 * Parcelable response model grouping usage video contents under one type, so whole blocks can pass
 * between Android components.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsageVideoTypeBlock(

        val typeId: Long?,

        val typeName: String?,

        val contentList: List<UsageVideoContent>?

) : Parcelable
