/*
 * Wraps the box type list under the JSON key "data", null by default.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class BoxTypeListResponse(
    @SerializedName("data")
    val `data`: List<BoxTypeItem>? = null
)
