/*
 * Runs the phone login screen: the user picks code or password mode, accepts the agreement and
 * submits through LoginViewModel, and the outcome comes back through the loginComplete and
 * requestError flows collected in initData. Each submitted request is kept in pendingLoginRequest.
 * Two specific error strings can trigger up to three delayed resubmissions through
 * handleLoginRetry, and success, any other failure or destroy clears that state. Keyboard handling
 * shares isImeVisible and keyboardHeightPx between a window-insets listener and a global-layout
 * listener; each one recomputes scroll padding, hides the login button and tips while the keyboard
 * is up, and scrolls the agreement row into view. On success the SDK is set up again, and the
 * screen either returns RESULT_OK to its caller or starts MainActivity in a fresh task.
 */
package com.evtaza.jac.driver.modules.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.UserApplication
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityLoginBinding
import com.evtaza.jac.driver.databinding.DialogUserAgreementBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.login.viewmodel.LoginViewModel
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.utils.BlueViewModel
import com.evtaza.jac.driver.utils.ConfigUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.evtaza.jac.driver.view.CountDownTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Matched with contains, not equality, against the error text from requestError. Together
         * with the exact string REQUEST_ERROR_JPUSH_ID_EMPTY, it is one of the two errors that
         * make handleLoginRetry resubmit.
         */
        private const val SEND_MESSAGE_KEY_EMPTY_ERROR = "sendMessageKey不能为空"
        private const val LOGIN_RETRY_DELAY_MS = 1000L
        /**
         * Counts resubmissions, not attempts: retryCount starts at 0 and the check is retryCount <
         * 3, so one request can be sent at most four times in all, with LOGIN_RETRY_DELAY_MS
         * before each retry.
         */
        private const val MAX_LOGIN_RETRY_COUNT = 3

        /**
         * Opens the privacy policy page titled 隐私政策 in WebWithTitleActivity; both the screen link
         * and the agreement dialog link call it.
         */
        fun openPrivacyPolicy(context: Context) {
            if (UrlCommon.IS_DEBUG) {
                WebWithTitleActivity.start(context, "https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=2", "隐私政策")
            } else {
                WebWithTitleActivity.start(context, "https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=2", "隐私政策")
            }
        }

        /**
         * Opens the page at Constant.USER_AGREEMENT; both the screen link and the agreement dialog
         * link call it.
         */
        fun openUserAgreement(context: Context) {
            WebWithTitleActivity.start(context, Constant.USER_AGREEMENT, "用户协议")
        }

        /** 验证码发送成功提示 */
        @JvmStatic
        fun showCodeSentToast(): Any {
            ToastUtil.showShort("验证码已发送")
            return Unit
        }
    }

    /**
     * Only "code" and "password" are ever assigned here, and submitLogin treats any value other
     * than "code" as a password login.
     */
    var loginType: String = "code" // 默认验证码登录
    private var isPasswordVisible: Boolean = false
    /**
     * Written by both the insets listener and the global-layout watcher, so whichever fired last
     * wins. updateContentBottomPadding, updateBottomSectionVisibility and ensureAgreementVisible
     * all read it.
     */
    private var isImeVisible: Boolean = false
    private var keyboardHeightPx: Int = 0
    private var navigationBarHeightPx: Int = 0
    /**
     * Kept so that onDestroy can detach the listener added in installKeyboardWatcher.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The scheduled resubmission. It is cancelled whenever a new retry is scheduled or the retry
     * state is cleared, so at most one is queued.
     */
    private var loginRetryJob: Job? = null
    /**
     * The last request sent, including its retry count. handleLoginRetry returns false when it is
     * null, so clearing it disables retries.
     */
    private var pendingLoginRequest: PendingLoginRequest? = null

    // 输入校验规则
    private val phoneRegex: Regex = "^1[3-9]\\d{9}$".toRegex()

    private val viewModel:LoginViewModel by viewModel()
    private val blueViewModel:BlueViewModel by viewModel()
    private var agreementDialog: BottomSheetDialog? = null // 协议弹窗
    private var agreementFromLogin: Boolean = false // 协议弹窗是否由登录按钮触发

    /**
     * One login submission. The credential is read from the code or password field when the button
     * is tapped, so retries resend the same values even if the fields change in the meantime.
     */
    data class PendingLoginRequest(
        val type: String,
        val phone: String,
        val credential: String,
        val retryCount: Int = 0
    )

    override fun getViewBinding(inflater: LayoutInflater): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(inflater)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        super.initView()
        //预先触发JPush注册Id获取
        viewModel.warmUpJPushRegistrationId()
        // 抽屉式布局 根据软键盘弹出 是否将布局向上移动
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 3. 状态栏高度适配，保证返回按钮不被遮挡
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the platform dimension is missing, which leaves the back button's
        // padding unchanged.
        val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        // Adds the status bar height to the layout's existing top padding instead of replacing it.
        binding.ivBack.setPadding(
            binding.ivBack.paddingLeft,
            binding.ivBack.paddingTop + statusBarHeight,
            binding.ivBack.paddingRight,
            binding.ivBack.paddingBottom
        )

        // Starts with the password masked and the closed-eye icon, which matches isPasswordVisible
        // = false.
        setPasswordVisibility(false)
        // Lets the content scroll into the bottom padding that updateContentBottomPadding adds for
        // the keyboard or navigation bar.
        binding.svContent.clipToPadding = false

        
        // 返回关闭
        binding.ivBack.setOnClickListener {finish() }
        // 电话号码登陆
        binding.llTeleLogin.setOnClickListener { changeLoginWay("tele") }
        // 密码登陆
        binding.llPasswordLogin.setOnClickListener { changeLoginWay("password") }

        // 用户协议
        binding.tvUserAgreement.setOnClickListener {
            openUserAgreement(this)
        }
        // 隐私政策
        binding.tvPolicy.setOnClickListener {
            openPrivacyPolicy(this)
        }
        // 忘记密码
        binding.tvForgetPwd.setOnClickListener { startActivity(Intent(this, ForgetPasswordActivity::class.java)) }
        // 显示密码
        binding.ivPwd.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            setPasswordVisibility(isPasswordVisible)
        }
        // 2. 发送验证码按钮状态监听（手机号为11位时变亮）
        binding.etTele.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reacts after the edit. A second watcher on etTele further down refreshes the
                // login button.
                updateSendCodeButtonState()
            }
        })
        // Focus handling goes in first, then the insets listener, then the layout watcher. The
        // last two both write the shared keyboard state.
        setupInputKeyboardBehavior()
        setupKeyboardAwareAgreement()
        installKeyboardWatcher()

        //协议勾选与发送验证码按钮颜色状态
        binding.cbAgree.setOnCheckedChangeListener { _, _ -> updateSendCodeButtonState() }
        // 发送验证码（验证失败重置可再次点击）
        binding.tvSendCode.setCountDownListener(object : CountDownTextView.OnCountDownListener{
            override fun onCountDownTick(remainingSeconds: Long) {}
            // Each early return calls reset so the button can be tapped again, and a send failure
            // resets it too.
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onCountDownStart() {
                //是否勾选协议
                if (!binding.cbAgree.isChecked) {
                    // false makes the dialog's agree button click tvSendCode again instead of the
                    // login button.
                    agreementFromLogin = false
                    showAgreementDialog()
                    binding.tvSendCode.reset()
                    return
                }
                val phone = binding.etTele.text.toString()
                if (!validatePhone(phone)) {
                    binding.tvSendCode.reset()
                    return
                }
                viewModel.sendVerificationCode(phone,
                    onSuccess = {
                        showCodeSentToast()
                    },
                    onError = { msg ->
                        binding.tvSendCode.reset()
                        ToastUtil.showShort(msg)
                    })
            }
            override fun onCountDownFinish() {}
        })

        // 登录按钮点击
        binding.butLogin.setOnClickListener {
            // Without agreement the tap is put off: the dialog's agree handler checks the box and
            // calls performClick on this button, and the second pass gets past this check.
            if (!binding.cbAgree.isChecked) {
                agreementFromLogin = true
                showAgreementDialog() // 协议勾选弹窗
                return@setOnClickListener
            }
            //校验手机号
            val phone = binding.etTele.text.toString()
            if (!validatePhone(phone)) return@setOnClickListener
            // Drops any queued retry from an earlier attempt, so the new request starts at
            // retryCount 0.
            clearLoginRetryState()
            val type = loginType
            val credential = if (type == "code") {
                binding.etCode.text.toString()
            } else {
                binding.etPwd.text.toString()
            }
            submitLogin(PendingLoginRequest(type = type, phone = phone, credential = credential))
        }
        // 3. 输入框内容监听，控制登录按钮状态
        binding.etTele.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()

            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // 5. 初始状态设置
        updateSendCodeButtonState()
    }

    private fun setPasswordVisibility(visible: Boolean){
        // Changing inputType resets the cursor, so the selection end is saved first and restored
        // afterwards, clamped to the text length.
        val pos = binding.etPwd.selectionEnd
        binding.etPwd.inputType = if (visible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // 恢复光标位置
        binding.etPwd.setSelection(pos.coerceAtMost(binding.etPwd.text.length))
        val resId = if (visible) R.mipmap.icon_eye_open else R.mipmap.icon_eye_close
        binding.ivPwd.setImageResource(resId)
    }

    /**
     * Only "tele" and "password" change anything; any other value leaves the screen as it is.
     * Clearing the hidden field fires its watcher, so the login button is recomputed against the
     * visible mode only.
     */
    private fun changeLoginWay(newType: String) {
        if (newType == "tele") {
            //验证码登录
            loginType = "code"
            binding.tvTeleLogin.setColorFromRes(R.color.font_color_deep)
            binding.tvTeleLogin.typeface = Typeface.DEFAULT_BOLD
            binding.lineTeleLogin.visibility = View.VISIBLE
            binding.etCode.visibility = View.VISIBLE
            binding.tvSendCode.visibility = View.VISIBLE
            binding.rlPwd.visibility = View.GONE
            binding.etPwd.setText("")
            binding.tvPasswordLogin.setColorFromRes(R.color.font_color_shallow)
            binding.tvPasswordLogin.typeface = Typeface.DEFAULT
            binding.linePasswordLogin.visibility = View.GONE
            binding.tvSendCode.visibility = View.VISIBLE
            binding.tvForgetPwd.visibility = View.GONE
            binding.tvTips.visibility = View.VISIBLE
            // Applies the keyboard-dependent visibility again, because this branch has just set
            // tvTips as if no keyboard were shown.
            updateBottomSectionVisibility()
        } else if(newType == "password"){
            //密码登录
            loginType = "password"
            binding.tvPasswordLogin.setColorFromRes(R.color.font_color_deep)
            binding.tvPasswordLogin.typeface = Typeface.DEFAULT_BOLD
            binding.linePasswordLogin.visibility = View.VISIBLE
            binding.etCode.visibility = View.GONE
            binding.etCode.setText("")
            binding.rlPwd.visibility = View.VISIBLE
            binding.tvSendCode.visibility = View.GONE
            binding.tvTeleLogin.setColorFromRes(R.color.font_color_shallow)
            binding.tvTeleLogin.typeface = Typeface.DEFAULT
            binding.lineTeleLogin.visibility = View.GONE
            binding.tvSendCode.visibility = View.GONE
            binding.tvForgetPwd.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            updateBottomSectionVisibility()
        }
    }

    // 10. 输入校验
    fun validatePhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            ToastUtil.showShort("请输入手机号")
            return false
        }
        if (phone.length != 11) {
            ToastUtil.showShort("手机号长度应为11位")
            return false
        }
        if (!phoneRegex.matches(phone)) {
            ToastUtil.showShort("请输入正确的手机号")
            return false
        }
        return true
    }

    /**
     * A true result means a resubmission is scheduled, and the requestError collector then stops
     * without clearing the retry state. Example: the empty-key error at retryCount 0 schedules
     * retryCount 1 after 1000 ms, and a failure at retryCount 3 returns false.
     */
    private fun handleLoginRetry(error: String): Boolean {
        val pendingRequest = pendingLoginRequest ?: return false
        val shouldRetry = (error.contains(SEND_MESSAGE_KEY_EMPTY_ERROR) || error == "REQUEST_ERROR_JPUSH_ID_EMPTY")
                && pendingRequest.retryCount < MAX_LOGIN_RETRY_COUNT
        if (!shouldRetry) return false
        val nextRequest = pendingRequest.copy(retryCount = pendingRequest.retryCount + 1)
        pendingLoginRequest = nextRequest
        // Cancels any earlier scheduled retry so that two delayed submissions never both run.
        loginRetryJob?.cancel()
        loginRetryJob = lifecycleScope.launch {
            delay(LOGIN_RETRY_DELAY_MS)
            loginRetryJob = null
            submitLogin(nextRequest)
        }
        return true
    }

    private fun clearLoginRetryState() {
        loginRetryJob?.cancel()
        loginRetryJob = null
        pendingLoginRequest = null
    }

    /**
     * Records the request before calling the view model, so that a later requestError can find it.
     * Results arrive only through the flows collected in initData.
     */
    private fun submitLogin(request: PendingLoginRequest) {
        pendingLoginRequest = request
        showLoading()
        if (request.type == "code") {
            viewModel.loginByCode(request.phone, request.credential)
        } else {
            viewModel.loginByPwd(request.phone, request.credential)
        }
    }

    // 登录按钮状态更新
    private fun updateLoginButtonState() {
        val phoneEmpty = binding.etTele.text.toString().isBlank()
        val codeEmpty = binding.etCode.text.toString().isBlank()
        val passwordEmpty = binding.etPwd.text.toString().isBlank()
        // 手机号不为空，且验证码或密码不为空
        val isEnable = !phoneEmpty && (!codeEmpty || !passwordEmpty)
        binding.butLogin.isEnabled = isEnable
        if (isEnable){
            binding.butLogin.setBackgroundResource(R.drawable.rip_login_but)
        }else{
            binding.butLogin.setBackgroundResource(R.drawable.sp_login_but_gray)
        }
    }

    // 发送验证码按钮状态更新
    private fun updateSendCodeButtonState() {
        val phone = binding.etTele.text.toString()
        // Only the length is checked, and this method changes only the colour. onCountDownStart
        // does the actual agreement and format checks.
        val isPhoneValid = phone.length == 11 // 11位手机号
        val isAgreementChecked = binding.cbAgree.isChecked
        if (isPhoneValid && isAgreementChecked){
            binding.tvSendCode.setColorFromRes(R.color.font_color_red)
        }else{
            binding.tvSendCode.setColorFromRes(R.color.font_color_hint)
        }
    }

    // 协议勾选弹窗
    private fun showAgreementDialog() {
        // Builds a new dialog and binding on every call and replaces the reference in
        // agreementDialog.
        val dialogBinding = DialogUserAgreementBinding.inflate(LayoutInflater.from(this))
        agreementDialog = BottomSheetDialog(this)
        agreementDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)


        dialogBinding.tvUserAgreement.setOnClickListener { openUserAgreement(this)  }
        dialogBinding.tvPrivacyPolicy.setOnClickListener { openPrivacyPolicy(this)   }
        dialogBinding.btnCancel.setOnClickListener { agreementDialog?.dismiss() }
        // The follow-up action is chosen by which button opened the dialog.
        dialogBinding.btnAgree.setOnClickListener {
            // Checking the box fires the checkbox listener, which refreshes the send-code colour
            // before the original action is replayed.
            binding.cbAgree.isChecked = true
            agreementDialog?.dismiss()
            // 协议勾选成功后，执行原目标（发送验证码/登录）
            if(!agreementFromLogin){
                binding.tvSendCode.performClick()
            }else{
                binding.butLogin.performClick()
            }
        }

         agreementDialog?.setContentView(dialogBinding.root)
         // Once the dialog is shown, gives the Material bottom sheet container a custom white
         // background and a zero bottom margin.
         agreementDialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.background = resources.getDrawable(R.drawable.bg_dialog_custom_white, null)
                // 移除 BottomSheet 底部留白
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                it.layoutParams = params
            }
        }
        agreementDialog?.show()
    }

    /**
     * Both focus and click are hooked because a click on a field that already has focus produces
     * no focus change.
     */
    private fun setupInputKeyboardBehavior() {
        val focusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideBottomSectionWhileTyping()
                ensureAgreementVisible()
            }
        }
        listOf(binding.etTele, binding.etCode, binding.etPwd).forEach { input ->
            input.onFocusChangeListener = focusListener
            input.setOnClickListener {
                hideBottomSectionWhileTyping()
                ensureAgreementVisible()
            }
        }
    }

    private fun setupKeyboardAwareAgreement() {
        // Keeps the shared keyboard state in step with window insets. A callback counts only when
        // the IME is reported visible, or when a previously visible IME now reports a bottom of 0.
        // Other callbacks refresh the padding without touching isImeVisible or keyboardHeightPx.
        ViewCompat.setOnApplyWindowInsetsListener(binding.svContent) { view, insets ->
            navigationBarHeightPx = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val hasInsetSignal = imeVisible || (isImeVisible && imeBottom == 0)
            val shouldEnsureVisible = hasInsetSignal &&
                    (imeVisible != isImeVisible || (imeVisible && imeBottom != keyboardHeightPx))
            if (hasInsetSignal) {
                isImeVisible = imeVisible
                keyboardHeightPx = imeBottom
            }
            updateContentBottomPadding(view)
            if (shouldEnsureVisible) {
                updateBottomSectionVisibility()
                if (imeVisible) {
                    ensureAgreementVisible()
                }
            }
            // Returned unconsumed so that child views still receive the insets.
            insets
        }
        // Requests a first dispatch so the padding is set before any keyboard event arrives.
        ViewCompat.requestApplyInsets(binding.svContent)
    }

    /**
     * Measures the keyboard from the visible window frame: the height below the frame, clamped at
     * 0, counts as the keyboard, and more than 120 dp counts as shown. For example, a 2400 px root
     * with the frame ending at 1500 gives 900 px, which is above the 360 px that 120 dp makes at
     * density 3.
     */
    private fun installKeyboardWatcher() {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleRect = Rect()
            binding.root.getWindowVisibleDisplayFrame(visibleRect)
            val screenHeight = binding.root.rootView.height
            val keyboardHeight = (screenHeight - visibleRect.bottom).coerceAtLeast(0)
            val shouldShowKeyboard = keyboardHeight > dp(120)
            // The listener runs on every layout pass, so needUpdate limits the visibility and
            // scroll work to real changes.
            val needUpdate = shouldShowKeyboard != isImeVisible || keyboardHeight != keyboardHeightPx
            isImeVisible = shouldShowKeyboard
            keyboardHeightPx = keyboardHeight
            updateContentBottomPadding(binding.svContent)
            if (needUpdate) {
                updateBottomSectionVisibility()
                if (shouldShowKeyboard) {
                    ensureAgreementVisible()
                }
            }
        }
        keyboardLayoutListener = listener
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Scrolls once after the next layout, then twice more at 120 and 260 ms while the keyboard
     * stays up, to follow layout changes that come later.
     */
    private fun ensureAgreementVisible() {
        binding.svContent.post {
            scrollAgreementIntoView()
            if (isImeVisible) {
                binding.svContent.postDelayed({
                    if (isImeVisible) scrollAgreementIntoView()
                }, 120)
                binding.svContent.postDelayed({
                    if (isImeVisible) scrollAgreementIntoView()
                }, 260)
            }
        }
    }

    /**
     * Tries window coordinates first and, if the row is lower than 12 dp above the bottom of the
     * visible frame, scrolls by the difference. Otherwise it uses the scroll view's content
     * coordinates and scrolls just enough to keep the row inside the top and bottom margins.
     */
    private fun scrollAgreementIntoView() {
        binding.svContent.post {
            val visibleRect = Rect()
            binding.root.getWindowVisibleDisplayFrame(visibleRect)
            val spaceRect = Rect()
            // Returns false when no part of the row is visible, which falls through to the
            // content-coordinate path.
            if (binding.llAgreement.getGlobalVisibleRect(spaceRect)) {
                val targetBottom = visibleRect.bottom - dp(12)
                if (spaceRect.bottom > targetBottom) {
                    binding.svContent.smoothScrollBy(0, spaceRect.bottom - targetBottom)
                    return@post
                }
            }
            val rect = Rect()
            binding.llAgreement.getDrawingRect(rect)
            binding.svContent.offsetDescendantRectToMyCoords(binding.llAgreement, rect)
            val topPadding = dp(12)
            val bottomPadding = if (isImeVisible) dp(12) else dp(24)
            val targetTop = binding.svContent.scrollY + topPadding
            val targetBottom = binding.svContent.scrollY + binding.svContent.height - bottomPadding
            when {
                rect.bottom > targetBottom -> {
                    // Puts the row's bottom bottomPadding above the viewport's bottom. For
                    // example, a row bottom of 2000, a height of 1200 and a padding of 36 give
                    // scrollY 836.
                    val nextY = rect.bottom - binding.svContent.height + bottomPadding
                    binding.svContent.smoothScrollTo(0, nextY.coerceAtLeast(0))
                }

                // If the row sits above the viewport's top margin, scrolls up so that its top
                // lands topPadding below the top.
                rect.top < targetTop -> {
                    val nextY = rect.top - topPadding
                    binding.svContent.smoothScrollTo(0, nextY.coerceAtLeast(0))
                }
            }
        }
    }

    /**
     * Hides only the login button and tips. Tips are GONE in password mode, so the layout
     * collapses, and INVISIBLE in code mode, so they keep their space.
     */
    private fun hideBottomSectionWhileTyping() {
        binding.butLogin.visibility = View.INVISIBLE
        if (loginType == "password") {
            binding.tvTips.visibility = View.GONE // 密码模式下直接隐藏占位区域
        } else {
            binding.tvTips.visibility = View.INVISIBLE
        }
    }

    /**
     * The bottom padding is the keyboard height (at least 96 dp) plus 12 dp while the keyboard is
     * up, and otherwise the navigation bar height plus 24 dp. For example, a 900 px keyboard at
     * density 3 gives max(900, 288) + 36 = 936 px.
     */
    private fun updateContentBottomPadding(target: View) {
        val bottomInset = if (isImeVisible) {
            keyboardHeightPx.coerceAtLeast(dp(96))
        } else {
            navigationBarHeightPx
        }
        val extraPadding = if (isImeVisible) dp(12) else dp(24)
        target.setPadding(
            target.paddingLeft,
            target.paddingTop,
            target.paddingRight,
            bottomInset + extraPadding
        )
    }

    /**
     * Ties the bottom button and tips to the keyboard state and the login mode; tips never show in
     * password mode.
     */
    private fun updateBottomSectionVisibility() {
        if (isImeVisible) {
            binding.butLogin.visibility = View.INVISIBLE
            if (loginType == "password") {
                binding.tvTips.visibility = View.GONE
            } else {
                binding.tvTips.visibility = View.INVISIBLE
            }
        } else {
            binding.butLogin.visibility = View.VISIBLE
            binding.tvTips.visibility = if (loginType == "password") View.GONE else View.VISIBLE
        }
    }

    /**
     * Converts dp to pixels and truncates, so 120 dp at density 2.75 gives 330 px.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }



    override fun initData(){
        //登录成功回调
        lifecycleScope.launch {
            // Each collector runs only while the activity is at least STARTED and restarts each
            // time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginComplete.collect { complete ->
                    if (!complete) return@collect
                    // Only a true emission gets here; it cancels any queued retry so that a
                    // successful login is not sent again.
                    clearLoginRetryState()
                    //保存输入的手机号
                    UserCommon.saveUserPhone(binding.etTele.text.toString())
                    StoreMallFragment.notifyPointsMallAuthChanged(this@LoginActivity, "login_success")
                    dismissLoading()
                    //初始化SDK
                    UserApplication.sdkConfigured = false //强制重新配置
                    wcSdkInit()
                    // callingActivity is non-null only when this screen was started for a result.
                    // Such callers get RESULT_OK, and otherwise MainActivity replaces the whole
                    // task.
                    if (callingActivity != null) {
                        setResult(RESULT_OK) // 返回调用方
                        finish()
                    } else {
                        val intent = Intent(this@LoginActivity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect { error ->
                    error ?: return@collect
                    // Loading is dismissed before the retry decision, and a scheduled retry shows
                    // it again when it resubmits.
                    dismissLoading()
                    if (handleLoginRetry(error)) return@collect
                    // Reached only when no retry was scheduled, for example after the third retry
                    // for this error has also failed.
                    if (error == "REQUEST_ERROR_JPUSH_ID_EMPTY") {
                        ToastUtil.showShort("推送服务初始化失败，请稍后重试")
                    }
                    clearLoginRetryState()
                }
            }
        }
    }




    /**
     * Builds a hash from the stored device UUID and the remote user id, initialises the Bluetooth
     * SDK with it, and then reports the device id and the hash through blueViewModel.
     */
    fun wcSdkInit() {
        //设备指纹哈希（设备UUID + userId）
        val deviceUuid = ConfigUtils.getOrCreateUuid(applicationContext)
        val userId = UserCommon.getRemoteUserId()
        val deviceHash = ToolUtils.buildDeviceHash(deviceUuid, userId)
        //初始化sdk
        UserApplication.initBluetoothSdk(deviceHash, applicationContext)
        //上报设备指纹
        val deviceId = ConfigUtils.getDeviceId(applicationContext)
        blueViewModel.reportFingerprintBestEffort(deviceId!!, deviceHash!!)
    }



    override fun onDestroy() {
        // Cancels any queued retry and detaches the layout listener so neither keeps running for a
        // destroyed screen; exceptions thrown during removal are ignored.
        clearLoginRetryState()
        keyboardLayoutListener?.let {
            try {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        super.onDestroy()
        agreementDialog?.dismiss()
    }

}
