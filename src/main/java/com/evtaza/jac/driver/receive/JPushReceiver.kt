package com.evtaza.jac.driver.receive

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.utils.LogUtils
import org.json.JSONObject

class JPushReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        // A null or blank ID is logged and returns early, so saveJPushRegistrationId is never
        // called with an empty value.
        if (registrationId.isNullOrBlank()) {
            LogUtils.d("JPush onRegister with empty registrationId")
            return
        }
        UserCommon.saveJPushRegistrationId(registrationId)
        LogUtils.d("JPush onRegister success: $registrationId")
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
        LogUtils.d("JPush notification received: ${notificationLog(notificationMessage)}")
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage)
        LogUtils.e("JPush notification opened: ${notificationLog(notificationMessage)}")

        // Without a context no activity can be started, so only the log line above happens.
        context ?: return

        val jumpUrl = parseJumpUrl(notificationMessage.notificationExtras)
        // Missing extras, invalid JSON and extras that yield no link all end here without opening
        // anything.
        if (jumpUrl.isNullOrBlank()) {
            LogUtils.d("JPush notification opened without jumpUrl")
            return
        }

        // Parse and launch errors are caught and logged instead of escaping the receiver callback.
        val result = runCatching {
            val intent = Intent(context, MainActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(jumpUrl)
                // NEW_TASK is required when starting an activity from a non-activity context.
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which receives this
                // intent through onNewIntent.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
            LogUtils.d("JPush open resolved jumpUrl: $jumpUrl")
            context.startActivity(intent)
        }
        result.onFailure {
            LogUtils.e("JPush open jumpUrl failed: $jumpUrl, ${it.message}")
        }
    }

    private fun parseJumpUrl(extras: String?): String? {
        if (extras.isNullOrBlank()) {
            return null
        }

        // The elvis chain sets the priority: jumpUrl, then the message-code link, then the path
        // link. optString returns an empty string for a missing key, and ifBlank turns that into
        // null so the next builder is tried.
        val runCatching = runCatching {
            val json = JSONObject(extras)
            json.optString("jumpUrl")
                .ifBlank { null }
                ?: buildDeepLinkFromMessageCode(json)
                ?: buildDeepLinkFromPath(json)
        }
        runCatching.onFailure {
            LogUtils.e("JPush parse extras failed: $extras, ${it.message}")
        }
        return runCatching.getOrNull()
    }

    private fun buildDeepLinkFromMessageCode(json: JSONObject): String? {
        val messageCode = json.findString("messageCode", "message_code", "msgCode", "msg_code")
            ?: return null

        if (messageCode == "200") {
            val workOrderNo = json.findString("workOrderNo", "woCode", "work_order_no")
                ?: return null
            return Uri.Builder()
                .scheme("jacdriver")
                .authority("open")
                .appendQueryParameter("path", "maintenance_order_detail")
                .appendQueryParameter("woCode", workOrderNo)
                .appendQueryParameter("workOrderNo", workOrderNo)
                .build()
                .toString()
        }

        // With an appointmentFinanceId the link opens financial_detail for that ID. Without one it
        // opens notification_detail with fixed messageType and typeName, the message ID if found,
        // and autoOpenFinancialDetail=true.
        if (messageCode == "604") {
            val appointmentFinanceId = json.findString("appointmentFinanceId")
            val builder = Uri.Builder()
                .scheme("jacdriver")
                .authority("open")
                .appendQueryParameter(
                    "path",
                    if (appointmentFinanceId.isNullOrBlank()) {
                        "notification_detail"
                    } else {
                        "financial_detail"
                    }
                )
            if (appointmentFinanceId.isNullOrBlank()) {
                builder.appendQueryParameter("messageType", "604")
                    .appendQueryParameter("typeName", "金融申请审核")
                json.findString("id", "messageId", "msgId")?.let { messageId ->
                    builder.appendQueryParameter("messageId", messageId)
                }
                builder.appendQueryParameter("autoOpenFinancialDetail", "true")
            } else {
                builder.appendQueryParameter("appointmentFinanceId", appointmentFinanceId)
            }
            return builder.build().toString()
        }

        // Any other code needs an invitationId to build a forum_detail link. Otherwise null is
        // returned and the path fallback runs.
        val invitationId = json.findString("invitationId", "invitation_id") ?: return null

        return Uri.Builder()
            .scheme("jacdriver")
            .authority("open")
            .appendQueryParameter("path", "forum_detail")
            .appendQueryParameter("messageCode", messageCode)
            .appendQueryParameter("invitationId", invitationId)
            .build()
            .toString()
    }

    private fun buildDeepLinkFromPath(json: JSONObject): String? {
        val path = json.findString("path") ?: return null

        val builder = Uri.Builder()
            .scheme("jacdriver")
            .authority("open")
            .appendQueryParameter("path", path)

        json.keys().forEach { key ->
            if (key == "path" || key == "jumpUrl" || key == "masterSecret") return@forEach
            val value = json.optString(key)
            if (value.isNotBlank()) {
                builder.appendQueryParameter(key, value)
            }
        }

        return builder.build().toString()
    }

    /**
     * Tries the keys in order at this level, treating blank values and the text null as absent.
     * Only then does it search nested objects depth first, so a top-level match always beats a
     * nested one.
     */
    private fun JSONObject.findString(vararg keys: String): String? {
        keys.forEach { key ->
            val value = optString(key)
            if (value.isNotBlank() && value != "null") {
                return value
            }
        }
        nestedJsonObjects().forEach { nestedJson ->
            val value = nestedJson.findString(*keys)
            if (!value.isNullOrBlank()) {
                return value
            }
        }
        return null
    }

    private fun JSONObject.nestedJsonObjects(): List<JSONObject> {
        val result = mutableListOf<JSONObject>()
        // Collects only direct child objects and string values that parse as objects; deeper
        // levels are reached through findString's recursion.
        keys().forEach { key ->
            val value = opt(key)
            when (value) {
                is JSONObject -> result.add(value)
                is String -> value.toJSONObjectOrNull()?.let(result::add)
            }
        }
        return result
    }

    private fun String.toJSONObjectOrNull(): JSONObject? {
        val text = trim()
        // Text without enclosing braces is not parsed, and text that has them but fails to parse
        // also yields null.
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return null
        }
        return runCatching { JSONObject(text) }.getOrNull()
    }

    private fun notificationLog(message: NotificationMessage): String {
        return "notificationId=${message.notificationId}, " +
            "msgId=${message.msgId}, " +
            "title=${message.notificationTitle}, " +
            "content=${message.notificationContent}, " +
            "extras=${sanitizeExtras(message.notificationExtras)}"
    }

    /**
     * Blank extras log as {} and unparseable ones as <invalid-json>; only a top-level masterSecret
     * is removed.
     */
    private fun sanitizeExtras(extras: String?): String {
        if (extras.isNullOrBlank()) return "{}"
        return runCatching {
            JSONObject(extras).apply {
                remove("masterSecret")
            }.toString()
        }.getOrElse { "<invalid-json>" }
    }
}
