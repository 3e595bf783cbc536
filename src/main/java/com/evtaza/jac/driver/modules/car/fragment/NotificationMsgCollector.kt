/*
 * Renders a maintenance reminder banner from a notification response. A null response or an empty
 * message hides the banner. Otherwise the banner is shown with its action phrases coloured orange,
 * and both click handlers are set. Tapping the banner marks the message read and opens the work
 * order detail or the appointment screen, depending on messageCode. Tapping close marks the
 * message read and hides the banner. Each non-empty response replaces both listeners, so they act
 * on that response's id and extras.
 */
package com.evtaza.jac.driver.modules.car.fragment

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.activity.MaintenanceAppointmentActivity
import com.evtaza.jac.driver.network.response.QueryNotificationMsgResponse
import com.google.gson.JsonParser
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NotificationMsgCollector(
    private val scope: CoroutineScope,
    private val fragment: CarFragment
) : FlowCollector<QueryNotificationMsgResponse?> {

    override suspend fun emit(value: QueryNotificationMsgResponse?) {

        val res = value ?: run {
            fragment.binding.llMaintenanceReminder.visibility = View.GONE
            return
        }

        if (res.content.isNullOrEmpty()) {
            fragment.binding.llMaintenanceReminder.visibility = View.GONE
            return
        }

        fragment.binding.llMaintenanceReminder.visibility = View.VISIBLE

        val orange = Color.parseColor("#FF6600")
        val text = res.content

        val span = SpannableString(text).apply {
            // Each match is an action phrase followed by any run of arrow characters, so in
            // "去预约>>" all five characters are coloured.
            Pattern.compile("(去预约|查看工单)[＞>→]*")
                .matcher(text)
                .run {
                    while (find()) {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                        // inserted at either edge.
                        setSpan(
                            ForegroundColorSpan(orange),
                            start(),
                            end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
        }

        fragment.binding.tvMaintenanceContent.text = span

        fragment.binding.llMaintenanceReminder.setOnClickListener {
            // The message is marked read before any navigation, whatever its messageCode is.
            fragment.viewModel.readNotificationMsg(res.id)

            if (res.messageCode == 200) {
                try {
                    // A missing, malformed or non-object messageExtra throws here and is caught
                    // below, so the tap then opens nothing.
                    val json = JsonParser.parseString(res.messageExtra).asJsonObject
                    // A missing workOrderNo is passed on as an empty woCode.
                    val workOrderNo = json["workOrderNo"]?.asString ?: ""
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            MaintenanceWorkOrderDetailActivity::class.java
                        ).apply {
                            putExtra("woCode", workOrderNo)
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (res.messageCode == 201) {
                // Code 201 opens the appointment screen with no extras, and any other code only
                // marks the message read.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        MaintenanceAppointmentActivity::class.java
                    )
                )
            }
        }

        fragment.binding.ivMaintenanceClose.setOnClickListener {
            fragment.viewModel.readNotificationMsg(res.id)
            // The close button hides the banner locally and does not navigate.
            fragment.binding.llMaintenanceReminder.visibility = View.GONE
        }
    }
}
