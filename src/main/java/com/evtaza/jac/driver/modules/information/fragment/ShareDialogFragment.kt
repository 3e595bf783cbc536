/*
 * Shows a share sheet pinned to the bottom of the screen. Its options are a default list filtered
 * by two flags and rendered in Compose. Picking an option shares a web page to WeChat, opens a
 * report screen or runs a delete callback, and then closes the sheet. newInstance packs every
 * input into the fragment arguments, and onCreateView copies them into fields before building the
 * view, so handleShare sees real values only after the view exists. Window styling is set in
 * onCreateDialog and set again on each resume, and the lifecycle overrides wrap their super calls
 * with performance-tracking hooks.
 */
package com.evtaza.jac.driver.modules.information.fragment

import android.app.Dialog
import androidx.compose.ui.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.ReportActivity
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.utils.WXShareUtil
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

@NBSInstrumented
class ShareDialogFragment : DialogFragment() {

    /**
     * Set by the caller after newInstance. It is a plain field, not an argument, so it is not
     * carried over when the system recreates the fragment.
     */
    var onDeleteClick: (() -> Unit)? = null

    /**
     * These fields hold the empty-string and zero defaults until onCreateView copies the arguments
     * into them.
     */
    private var shareUrl = ""
    private var shareTitle = ""
    private var shareContent = ""
    private var shareImageUrl = ""
    /**
     * A value of 0 or less makes the report option show a toast instead of opening ReportActivity.
     */
    private var reportInvitationId = 0L
    private var reportInformantUserId = 0L
    private var reportInvitationName = ""
    private var userName = ""

    companion object {
        private const val ARG_SHARE_URL = "arg_share_url"
        private const val ARG_SHARE_TITLE = "arg_share_title"
        private const val ARG_SHARE_CONTENT = "arg_share_content"
        private const val ARG_SHARE_IMAGE_URL = "arg_share_image_url"
        private const val ARG_SHOW_DELETE_ITEM = "arg_show_delete_item"
        private const val ARG_SHOW_REPORT_ITEM = "arg_show_report_item"
        private const val ARG_REPORT_INVITATION_ID = "arg_report_invitation_id"
        private const val ARG_REPORT_INFORMANT_USER_ID = "arg_report_informant_user_id"
        private const val ARG_REPORT_INVITATION_NAME = "arg_report_invitation_name"
        private const val ARG_REPORT_USER_NAME = "arg_report_user_name"
        const val TAG = "ShareDialogFragment"

        /**
         * Every input goes into the arguments Bundle, which the framework keeps when it recreates
         * the fragment. With the defaults, both the delete and report options are shown.
         */
        fun newInstance(
            shareUrl: String,
            shareTitle: String,
            shareContent: String,
            shareImageUrl: String = "",
            showDeleteItem: Boolean = true,
            showReportItem: Boolean = true,
            reportInvitationId: Long = 0L,
            reportInformantUserId: Long = 0L,
            reportInvitationName: String = "",
            userName: String = ""
        ) = ShareDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SHARE_URL, shareUrl)
                putString(ARG_SHARE_TITLE, shareTitle)
                putString(ARG_SHARE_CONTENT, shareContent)
                putString(ARG_SHARE_IMAGE_URL, shareImageUrl)
                putBoolean(ARG_SHOW_DELETE_ITEM, showDeleteItem)
                putBoolean(ARG_SHOW_REPORT_ITEM, showReportItem)
                putLong(ARG_REPORT_INVITATION_ID, reportInvitationId)
                putLong(ARG_REPORT_INFORMANT_USER_ID, reportInformantUserId)
                putString(ARG_REPORT_INVITATION_NAME, reportInvitationName)
                putString(ARG_REPORT_USER_NAME, userName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog. STYLE_NO_TITLE removes the dialog's title bar.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                // Clears the default dialog background, sizes the window to fill the screen in
                // both directions, anchors it to the bottom centre and applies the custom window
                // animation.
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setWindowAnimations(R.style.BottomDialogAnimation)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The begin and end hooks bracket all view creation for the tracking agent, so the end
        // call has to come right before the return.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        shareUrl = arguments?.getString(ARG_SHARE_URL).orEmpty()
        shareTitle = arguments?.getString(ARG_SHARE_TITLE).orEmpty()
        shareContent = arguments?.getString(ARG_SHARE_CONTENT).orEmpty()
        shareImageUrl = arguments?.getString(ARG_SHARE_IMAGE_URL).orEmpty()
        // The getLong and getBoolean defaults cover a missing key. The elvis fallback covers a
        // null arguments bundle, for example when the fragment is built with its plain constructor
        // instead of newInstance.
        reportInvitationId = arguments?.getLong(ARG_REPORT_INVITATION_ID, 0L) ?: 0L
        reportInformantUserId = arguments?.getLong(ARG_REPORT_INFORMANT_USER_ID, 0L) ?: 0L
        reportInvitationName = arguments?.getString(ARG_REPORT_INVITATION_NAME).orEmpty()
        userName = arguments?.getString(ARG_REPORT_USER_NAME).orEmpty()
        val showDeleteItem = arguments?.getBoolean(ARG_SHOW_DELETE_ITEM, true) ?: true
        val showReportItem = arguments?.getBoolean(ARG_SHOW_REPORT_ITEM, true) ?: true

        // An item is dropped only when its id is delete or report and the matching flag is false.
        // With showDeleteItem false and showReportItem true, delete is removed and report stays;
        // every other id is always kept.
        val items = defaultShareItems
            .filterNot { (!showDeleteItem && it.id == "delete") || (!showReportItem && it.id == "report") }

        val view = ComposeView(requireContext()).apply {
            setContent {
                // A tapped item's id goes to handleShare, and the second callback just closes the
                // dialog.
                ShareDialogContent(
                    items,
                    { itemId -> handleShare(itemId) },
                    { dismiss() }
                )
            }
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    /**
     * 处理分享项点击
     */
    private fun handleShare(id: String) {
        // An id not matched below falls through the when, so nothing happens and the dialog stays
        // open.
        val wx = WXShareUtil.getInstance(requireContext())
        when (id) {
            "wechat_friend" -> {
                // The logo bitmap is loaded again on every tap.
                val logo = ToolUtils.loadScaledBitmap(requireContext(), R.mipmap.ic_share_post_logo)
                // Names longer than 16 characters are cut. A 20-character name becomes its first
                // 16 characters plus "...", 19 characters in all; a name of exactly 16 is kept
                // whole.
                val wechatTitle = reportInvitationName.let { 
                    if (it.length > 16) it.take(16) + "..." else it
                }
                // Builds a fixed text around userName and the shortened name. A friend share uses
                // shareTitle as the title and this text as the description.
                val wechatDescription = userName + "\u53d1\u5e03\u4e86\u201c" + wechatTitle + "\u201d\u6b22\u8fce\u56f4\u89c2! "
                // scene 0: WeChat friend
                wx.shareWebpage(shareUrl, shareTitle, wechatDescription, logo, SendMessageToWX.Req.WXSceneSession)
                dismiss()
            }

            "wechat_moments" -> {
                val logo = ToolUtils.loadScaledBitmap(requireContext(), R.mipmap.ic_share_post_logo)
                val wechatTitle = reportInvitationName.let { 
                    if (it.length > 16) it.take(16) + "..." else it
                }
                // A moments share uses this same text as the title and shareContent as the
                // description.
                val wechatDescription = userName + "\u53d1\u5e03\u4e86\u201c" + wechatTitle + "\u201d\u6b22\u8fce\u56f4\u89c2! "
                // scene 1: WeChat moments
                wx.shareWebpage(shareUrl, wechatDescription, shareContent, logo, SendMessageToWX.Req.WXSceneTimeline)
                dismiss()
            }

            "report" -> {
                // Only a positive id opens ReportActivity. The default 0 shows a toast instead,
                // and both paths close the dialog.
                if (reportInvitationId > 0) {
                    ReportActivity.startInvitation(
                        requireContext(),
                        reportInvitationId,
                        reportInformantUserId,
                        reportInvitationName
                    )
                } else {
                    Toast.makeText(requireContext(), "举报功能开发中", Toast.LENGTH_SHORT).show()
                }
                dismiss()
            }

            "delete" -> {
                // If onDeleteClick is null the callback is skipped, but the dialog still closes.
                onDeleteClick?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        // After super.onResume, re-applies the same window settings as onCreateDialog every time
        // the fragment resumes.
        dialog?.window?.run {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.BottomDialogAnimation)
        }
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    @NBSInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the new hidden state to the tracking helper after the framework has handled it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @NBSInstrumented
    override fun onPause() {
        super.onPause()
        // The pause is recorded only after the framework's own onPause has run.
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @NBSInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the created view and saved state to the tracking helper once the base class is
        // done.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @NBSInstrumented
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This deprecated override exists only to forward the visibility hint to the tracking
        // helper. The annotation silences the deprecation warnings.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

/**
 * The stateless content slots and empty callbacks of ShareDialogFragment as named functions, called by the Java
 * adapters of this package.
 */
object ShareDialogFragmentSlots {
    @JvmStatic
    @Composable
    fun RowScope.agreeButton() {
        AgreeButtonText()
    }

    @JvmStatic
    @Composable
    fun RowScope.cancelButton() {
        CancelButtonText()
    }

    @JvmStatic
    @Composable
    fun reminderTitle() {
        TipTitle()
    }

    @JvmStatic
    @Composable
    fun wechatPromptText() {
        LaunchWeChatMessage()
    }
}
