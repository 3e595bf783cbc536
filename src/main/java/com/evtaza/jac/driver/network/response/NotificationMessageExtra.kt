/*
 * Parses a notification's extra JSON payload into optional string fields, all defaulting to null.
 * fromJson reads each field from its same-named key and maps empty, blank or "null" text to null,
 * so callers need only null checks.
 */
package com.evtaza.jac.driver.network.response

import org.json.JSONObject

data class NotificationMessageExtra(
    val messageLink: String? = null,
    val noticeId: String? = null,
    val workOrderNo: String? = null,
    val questionnaireUrl: String? = null,
    val woCode: String? = null,
    val orderId: String? = null,
    val appointmentFinanceId: String? = null
) {
    companion object {
        // Blank values and the literal "null" are treated as absent; malformed JSON yields null.
        fun fromJson(extra: String?): NotificationMessageExtra? {
            // Checked up front so no JSONObject is built for an empty payload.
            if(extra.isNullOrBlank() || extra=="null")
                return null
            // A non-object string such as "[1]" throws inside runCatching and so becomes null.
            return runCatching {
                val jsonObject = JSONObject(extra)
                // optString gives "" for a missing key, so {"orderId":"42"} yields orderId "42"
                // and every other field null.
                NotificationMessageExtra(
                    messageLink = jsonObject.optString("messageLink").let { if (it.isNullOrBlank() || it=="null") null else it },
                    noticeId = jsonObject.optString("noticeId").let { if (it.isNullOrBlank() || it=="null") null else it },
                    workOrderNo = jsonObject.optString("workOrderNo").let { if (it.isNullOrBlank() || it=="null") null else it },
                    questionnaireUrl = jsonObject.optString("questionnaireUrl").let { if (it.isNullOrBlank() || it=="null") null else it },
                    woCode = jsonObject.optString("woCode").let { if (it.isNullOrBlank() || it=="null") null else it },
                    orderId = jsonObject.optString("orderId").let { if (it.isNullOrBlank() || it=="null") null else it },
                    appointmentFinanceId = jsonObject.optString("appointmentFinanceId").let { if (it.isNullOrBlank() || it=="null") null else it }
                )
            }.getOrNull()
        }
    }
}
