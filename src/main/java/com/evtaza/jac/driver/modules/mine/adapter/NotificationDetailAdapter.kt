/*
 * Binds one notification detail row: title with an optional dot drawable, content, relative send
 * time, and a "detail" action whose visibility and destination come from the item's message code
 * and its parsed extra JSON. convert first reduces every possible target (links, work order
 * numbers, order id, appointment id, invitation id) to a value or null. hasDetail ORs these values
 * together. The click handler then tries the financial page, then the forum page, then a fixed
 * priority chain over the remaining targets. onDetailNavigate fires before whichever screen opens.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.buy.car.activity.OrderDetailActivity
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailActivity
import com.evtaza.jac.driver.modules.mine.activity.FinancialDetailsActivity
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.InvitationId
import com.evtaza.jac.driver.network.response.Item0
import com.evtaza.jac.driver.network.response.NotificationMessageExtra
import com.evtaza.jac.driver.utils.DateKotlinUtils
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class NotificationDetailAdapter @JvmOverloads constructor(
    data: MutableList<Item0>? = null
) : BaseQuickAdapter<Item0, BaseViewHolder>(R.layout.item_notification_detail, data) {

    /**
     * Invoked on every detail tap, before any activity starts; when null the tap only navigates.
     */
    var onDetailNavigate: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Item0) {
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, DateKotlinUtils.timestampToRelativeTime(item.sendTime))

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDetail = holder.getView<TextView>(R.id.tv_detail)
        val viewDivider = holder.getView<View>(R.id.view_divider)

        tvTitle.text = item.title
        // The dot shows only when readFlag is exactly 1; passing null otherwise clears a dot left
        // by a recycled holder.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            unreadDotDrawable(tvTitle, item.readFlag == 1),
            null,
            null,
            null
        )

        // If parsing yields null, every value taken from the extra below is null too, so only
        // item-level ids can enable the detail action.
        val messageExtra = NotificationMessageExtra.fromJson(item.messageExtra)
        // Blank strings and the literal text "null" are both rejected, so a serialized null does
        // not count as a link.
        val messageLink = messageExtra?.messageLink?.takeIf { it.isValidLink() }
        val questionnaireUrl = messageExtra?.questionnaireUrl?.takeIf { it.isValidLink() }
        val workOrderNo = messageExtra?.workOrderNo?.takeIf { it.isNotBlank() }
        val woCode = messageExtra?.woCode?.takeIf { it.isNotBlank() }
        val orderId = messageExtra?.orderId?.takeIf { it.isNotBlank() }
        // The item's own field wins; for example, an item value of "0" is not positive, becomes
        // null, and the extra's appointmentFinanceId is used instead.
        val appointmentId = item.appointmentFinanceId?.toPositiveLongOrNull()
            ?: messageExtra?.appointmentFinanceId?.toPositiveLongOrNull()
        // Fall back to reading the invitation id from a JSON string
        val invitationId = item.invitationId.toPositiveLongOrNull() ?: if (item.invitationId != null) {
            val rawInvitationId = item.invitationId as String
            if (rawInvitationId.isNotEmpty()) {
                try {
                    // The raw value is treated as a JSON object whose invitationId field is
                    // normalized in turn; malformed JSON is caught and yields null.
                    val parsed = Gson().fromJson(rawInvitationId, InvitationId::class.java)
                    parsed.invitationId.toPositiveLongOrNull()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        // For example, a message with code MESSAGE_CODE_FORUM_FEED_DETAIL, invitationId 0 and only
        // a blank orderId gets hasDetail false. Forum and financial ids count only for their own
        // codes, but any valid link or id from the extra counts regardless of code.
        val hasDetail =
            (item.isForumDetailMessage() && invitationId != null) ||
                (item.isFinancialReviewMessage() && appointmentId != null) ||
                !messageLink.isNullOrBlank() ||
                !questionnaireUrl.isNullOrBlank() ||
                !workOrderNo.isNullOrBlank() ||
                !woCode.isNullOrBlank() ||
                !orderId.isNullOrBlank()
        tvDetail.visibility = if (hasDetail) View.VISIBLE else View.GONE
        viewDivider.visibility = if (hasDetail) View.VISIBLE else View.GONE
        // Holders are recycled, so the old listener is cleared first; a row without detail would
        // otherwise keep a previous row's click target.
        tvDetail.setOnClickListener(null)
        if (hasDetail) {
            tvDetail.setOnClickListener {
                onDetailNavigate?.invoke()
                val context = holder.itemView.context
                if (!openFinancialDetailIfNeeded(item, context, appointmentId) &&
                    !openForumDetailIfNeeded(item, context, invitationId)
                ) {
                    // Only one branch runs, so when several targets are present the order here
                    // decides: woCode, then messageLink, orderId, workOrderNo and
                    // questionnaireUrl.
                    when {
                        !woCode.isNullOrBlank() -> {
                            context.startActivity(Intent(context, MaintenanceWorkOrderDetailActivity::class.java).apply {
                                putExtra("woCode", woCode)
                            })
                        }

                        !messageLink.isNullOrBlank() -> {
                            WebWithTitleActivity.start(context, messageLink, item.title)
                        }

                        !orderId.isNullOrBlank() -> {
                            context.startActivity(Intent(context, OrderDetailActivity::class.java).apply {
                                // A non-numeric order id is sent as -1 rather than skipped.
                                putExtra("order_id", orderId.toIntOrNull() ?: -1)
                            })
                        }

                        !workOrderNo.isNullOrBlank() -> {
                            context.startActivity(Intent(context, MaintenanceWorkOrderDetailActivity::class.java).apply {
                                putExtra("woCode", workOrderNo)
                            })
                        }

                        !questionnaireUrl.isNullOrBlank() -> {
                            WebWithTitleActivity.start(context, questionnaireUrl, item.title)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val MESSAGE_CODE_FINANCIAL_REVIEW = 604
        private const val MESSAGE_CODE_FORUM_CONSULTATION_DETAIL = 600
        private const val MESSAGE_CODE_FORUM_FEED_DETAIL = 601
        private const val MESSAGE_CODE_FORUM_QA_DETAIL = 602
        private const val MESSAGE_CODE_FORUM_ACTIVITY_DETAIL = 603
    }

    private fun String?.isValidLink(): Boolean {
        return !isNullOrBlank() && this != "null"
    }

    private fun unreadDotDrawable(textView: TextView, isUnread: Boolean): Drawable? {
        if (!isUnread) return null
        return ContextCompat.getDrawable(textView.context, R.drawable.bg_notification_unread_dot)
    }

    /**
     * Returns true only after starting the activity, which tells the click handler to stop looking
     * for other targets.
     */
    private fun openFinancialDetailIfNeeded(item: Item0, context: Context, appointmentId: Long?): Boolean {
        if (!item.isFinancialReviewMessage() || appointmentId == null) {
            return false
        }

        context.startActivity(Intent(context, FinancialDetailsActivity::class.java).apply {
            putExtra("appointment_id", appointmentId)
        })
        return true
    }

    /**
     * A positive invitationId on a non-forum code reaches the else branch and returns false, so
     * the generic targets still get a chance.
     */
    private fun openForumDetailIfNeeded(item: Item0, context: Context, invitationId: Long?): Boolean {
        if (invitationId == null) return false

        when (item.messageCode) {
            MESSAGE_CODE_FORUM_CONSULTATION_DETAIL -> PostDetailActivity.start(context, invitationId)
            MESSAGE_CODE_FORUM_FEED_DETAIL -> MomentPostDetailActivity.start(context, invitationId)
            MESSAGE_CODE_FORUM_QA_DETAIL -> QuestionDetailActivity.start(context, invitationId)
            MESSAGE_CODE_FORUM_ACTIVITY_DETAIL -> {
                // Activity messages open a web page whose activityId query parameter is the
                // invitation id, appended to UrlCommon.baseH5Url.
                val url = UrlCommon.baseH5Url + "/pages/activity/activityDetail?activityId=$invitationId"
                WebWithTitleActivity.start(context, url)
            }
            else -> return false
        }
        return true
    }

    private fun Item0.isFinancialReviewMessage(): Boolean {
        return messageCode == MESSAGE_CODE_FINANCIAL_REVIEW
    }

    private fun Item0.isForumDetailMessage(): Boolean {
        return messageCode == MESSAGE_CODE_FORUM_CONSULTATION_DETAIL ||
            messageCode == MESSAGE_CODE_FORUM_FEED_DETAIL ||
            messageCode == MESSAGE_CODE_FORUM_QA_DETAIL ||
            messageCode == MESSAGE_CODE_FORUM_ACTIVITY_DETAIL
    }

    /**
     * Numbers are truncated by toLong, so 12.9 becomes 12. Strings are trimmed and parsed, so " 42
     * " becomes 42. Other values, null included, go through toString(), which turns null into
     * "null" and then into null. Zero, negatives and unparsable text all give null.
     */
    private fun Any?.toPositiveLongOrNull(): Long? {
        val value = when (this) {
            is Number -> toLong()
            is String -> trim().toLongOrNull()
            else -> toString().trim().toLongOrNull()
        }
        return value?.takeIf { it > 0 }
    }
}
