/*
 * Groups a brand's series under its id and name; under @Parcelize, SeriesInfo must itself be a
 * type Parcelize can write.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandWithSeriesItem(
    val brandId: Int,
    val brandName: String,
    val seriesList: List<SeriesInfo>
) : Parcelable
