/*
 * Entry screen that builds its views in code (a full-screen ad image with a skip label over it)
 * and branches on the stored privacy acceptance. Accepting from either dialog stores the flag,
 * initialises the application and loads the ad. Declining in the confirm dialog or choosing
 * browse-only finishes into PrivacyLocalImageActivity. The ad request runs in lifecycleScope: a
 * failed response or blank picture URL goes to MainActivity, otherwise countDown ticks once a
 * second on the main handler until goMain. The leaving flag makes goMain start MainActivity at
 * most once and keeps a late ad result from showing.
 */
package com.evtaza.jac.driver.main.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.DialogLaunchPrivacyBinding
import com.evtaza.jac.driver.databinding.DialogPrivacyAgreementConfirmBinding
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.login.activity.PrivacyLocalImageActivity
import com.evtaza.jac.driver.modules.login.activity.PrivacyPolicyActivity
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.SplashAdResponse
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * 启动页：首次启动先征得隐私协议同意，之后展示闪屏广告，再进入主页
 */
class SplashAdActivity : AppCompatActivity() {

    companion object {
        /**
         * Fallback countdown length when the ad's displayTime is missing, not a number, or not
         * above zero.
         */
        private const val DEFAULT_DISPLAY_SECONDS = 3
    }

    private val loginRepository: LoginRepository by inject()
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var adImage: ImageView
    private lateinit var skipText: TextView
    private var privacyDialog: Dialog? = null
    private var confirmDialog: Dialog? = null
    private var remainingSeconds = 0
    /**
     * Set by goMain and enterPreviewMode. Once true, goMain returns at once and showSplashAd does
     * nothing.
     */
    private var leaving = false

    private val countDown = object : Runnable {
        override fun run() {
            // The label shows the value before decrementing. Starting from 3, it shows 3, 2, 1,
            // and the fourth run, about 3 seconds after the first, sees 0 and leaves.
            if (remainingSeconds <= 0) {
                goMain()
                return
            }
            skipText.text = "跳过 $remainingSeconds"
            remainingSeconds--
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildContentView())

        if (UserCommon.isPrivacyAgreementAccepted()) {
            loadSplashAd()
        } else {
            showPrivacyDialog()
        }
    }

    private fun buildContentView(): View {
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.WHITE)
        adImage = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        root.addView(
            adImage,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // 12dp in pixels, e.g. 36 at density 3. The label gets half that as vertical padding and
        // three times it as top margin.
        val padding = (12 * resources.displayMetrics.density).toInt()
        skipText = TextView(this).apply {
            setPadding(padding, padding / 2, padding, padding / 2)
            setTextColor(Color.WHITE)
            setBackgroundColor(0x66000000)
            visibility = View.GONE
            setOnClickListener { goMain() }
        }
        root.addView(
            skipText,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            ).apply { setMargins(padding, padding * 3, padding, padding) }
        )
        return root
    }

    /**
     * 隐私协议弹窗：同意后继续启动；不同意时二次确认；也可进入仅浏览模式
     */
    private fun showPrivacyDialog() {
        val binding = DialogLaunchPrivacyBinding.inflate(LayoutInflater.from(this))
        binding.tvDialogTitle.text = "用户协议与隐私政策"
        binding.tvDialogContent.text = buildAgreementText()
        // Without LinkMovementMethod, the ClickableSpans added by buildAgreementText would not
        // receive taps.
        binding.tvDialogContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPreviewMode.text = "仅浏览"
        binding.btnAgree.setOnClickListener { agreePrivacy() }
        binding.btnDisagree.setOnClickListener {
            // Dismissed first so only the confirm dialog is on screen.
            privacyDialog?.dismiss()
            showDisagreeConfirmDialog()
        }
        binding.tvPreviewMode.setOnClickListener { enterPreviewMode() }
        // Kept so agreePrivacy, enterPreviewMode and onDestroy can dismiss it.
        privacyDialog = createDialog(binding.root).also { it.show() }
    }

    /**
     * 不同意时的二次确认：确认即同意，取消则进入仅浏览模式
     */
    private fun showDisagreeConfirmDialog() {
        val binding = DialogPrivacyAgreementConfirmBinding.inflate(LayoutInflater.from(this))
        binding.btnConfirm.text = "同意并继续"
        binding.btnCancel.text = "仍不同意"
        binding.btnConfirm.setOnClickListener {
            confirmDialog?.dismiss()
            // agreePrivacy also dismisses privacyDialog, which was already dismissed when this
            // dialog opened.
            agreePrivacy()
        }
        binding.btnCancel.setOnClickListener {
            confirmDialog?.dismiss()
            enterPreviewMode()
        }
        confirmDialog = createDialog(binding.root).also { it.show() }
    }

    private fun createDialog(content: View): Dialog {
        return Dialog(this).apply {
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            setContentView(content)
            // Back presses and outside taps cannot close the dialog, so the user must pick a
            // button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun buildAgreementText(): CharSequence {
        val text = SpannableStringBuilder(
            "欢迎使用！我们依据相关法律法规制定了《用户协议》和《隐私政策》，" +
                "请您在使用前仔细阅读并充分理解。点击\u201c同意\u201d即表示您已阅读并同意上述协议。"
        )
        val linkColor = ContextCompat.getColor(this, R.color.font_color_red)
        addLink(text, "《用户协议》", linkColor) { LoginActivity.openUserAgreement(this) }
        addLink(text, "《隐私政策》", linkColor) { PrivacyPolicyActivity.start(this) }
        return text
    }

    private fun addLink(text: SpannableStringBuilder, word: String, color: Int, action: () -> Unit) {
        // Only the first occurrence of word is linked; if it is absent, the text stays plain.
        val start = text.indexOf(word)
        if (start < 0) return
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        // updateDrawState sets the link colour and drops the default underline.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun agreePrivacy() {
        privacyDialog?.dismiss()
        // Acceptance is stored before UserApplication.init and loadSplashAd, so on this path
        // initialisation comes only after consent.
        UserCommon.setPrivacyAgreementAcceptedSync(true)
        UserApplication.init(applicationContext)
        loadSplashAd()
    }

    /** 未同意隐私协议：进入仅浏览模式（本地图片），可从该页重新同意 */
    private fun enterPreviewMode() {
        privacyDialog?.dismiss()
        // Marking leaving makes any later goMain call do nothing, so MainActivity is not started
        // as well.
        leaving = true
        PrivacyLocalImageActivity.start(this)
        finish()
    }

    private fun loadSplashAd() {
        lifecycleScope.launch {
            val result = loginRepository.getSplashAd()
            // Any non-Success response counts as no ad.
            val ad = if (result is BaseResponse.Success) result.data else null
            if (ad == null || ad.picUrl.isNullOrBlank()) {
                goMain()
            } else {
                showSplashAd(ad)
            }
        }
    }

    private fun showSplashAd(ad: SplashAdResponse) {
        // The request may finish after preview mode was entered or while the activity is
        // finishing; this check keeps the ad from showing then.
        if (leaving || isFinishing) return
        adImage.visibility = View.VISIBLE
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(ad.picUrl).into(adImage)
        val link = ad.linkUrl
        if (!link.isNullOrBlank()) {
            adImage.setOnClickListener {
                // goMain runs first, so MainActivity is started and this screen is finished before
                // the web page opens.
                goMain()
                WebWithTitleActivity.start(this, link, ad.title.orEmpty())
            }
        }
        // " 5 " gives 5 after trimming. "0", "abc" or null fall back to DEFAULT_DISPLAY_SECONDS.
        remainingSeconds = ad.displayTime?.trim()?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_DISPLAY_SECONDS
        skipText.visibility = View.VISIBLE
        // Posted without delay so the first number appears at once.
        handler.post(countDown)
    }

    private fun goMain() {
        if (leaving) return
        leaving = true
        // Stops the countdown so it cannot call goMain again or update the label after finish.
        handler.removeCallbacks(countDown)
        val intent = Intent(this, MainActivity::class.java)
        // 外部带入的深度链接交给主页处理
        getIntent()?.data?.let { intent.data = it }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Removing callbacks stops countDown from running against a destroyed activity. Dialogs
        // still showing are dismissed so their windows do not outlive it.
        handler.removeCallbacks(countDown)
        privacyDialog?.dismiss()
        confirmDialog?.dismiss()
        super.onDestroy()
    }
}
