/*
 * Gson reads status and message; a missing status key keeps status true.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class QuerySignStatusResponse(
    @SerializedName("status")
    val status: Boolean = true,
    @SerializedName("message")
    val message: String? = null,
)
