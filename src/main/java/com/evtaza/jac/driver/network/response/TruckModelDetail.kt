/*
 * Holds one truck model's media: lists of detail, highlight and official URLs plus a promotion
 * video and its cover, all non-null.
 */
package com.evtaza.jac.driver.network.response

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcelable code for these properties.
 */
@Parcelize
data class TruckModelDetail(
    val detailUrls: List<String>,
    val highlightsUrls: List<String>,
    val modelId: Int,
    val modelName: String,
    val officialUrls: List<String>,
    val promotionVideoCoverUrl: String,
    val promotionVideoUrl: String,
) : Parcelable
