/*
 * Gson envelope for charge history, with message, result code and trace ID; charge info may arrive
 * nested under data or at the root, so both spots are mapped and any of them can be null.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

data class ChargeHistoryResponse(
    @SerializedName("data")
    val data: ChargeData?,
    
    @SerializedName("message")
    val message: String?,
    
    @SerializedName("resultCode")
    val resultCode: Int?,
    
    @SerializedName("traceId")
    val traceId: String?,
    
    // 處理直接在根目錄的欄位
    @SerializedName("currentCharge")
    val currentCharge: ChargeInfo?,
    
    @SerializedName("historyCharge")
    val historyCharge: ChargeInfo?
)
