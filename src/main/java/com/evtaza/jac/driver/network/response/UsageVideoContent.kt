/*
 * Parcelable record of one content item with its titles, cover image, video URL, text, view count,
 * brand and type, all nullable; only viewNum can be reassigned after construction.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsageVideoContent(
    val id: Long?,
    val contentType: Int?,
    val title: String?,
    val subTitle: String?,
    val coverImage: String?,
    val videoUrl: String?,
    val content: String?,
    var viewNum: Long?,
    val brandId: Long?,
    val brandName: String?,
    val belongTypeId: Long?,
    val belongTypeName: String?,
) : Parcelable
