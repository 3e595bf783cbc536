/*
 * Parcelable file entry with an optional name and a required URL.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactItem(
    val fileName: String?,
    val fileUrl: String
) : Parcelable
