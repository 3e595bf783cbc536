/*
 * Implements a password-reset screen: the user enters a phone number, requests a verification
 * code, types a new password twice and submits all of it to LoginViewModel.forgetPassword. A
 * count-down text view drives the code request, and the view model's saveSuccess flow closes the
 * page once a non-null value arrives. Both actions require the agreement checkbox; if it is
 * unchecked, a bottom-sheet dialog is shown, and agreeing there repeats whichever action opened
 * it, tracked through agreementContinuesConfirm. initView must run before initData, since it wires
 * every listener and sets the initial field and button states.
 */
package com.evtaza.jac.driver.modules.login.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityForgetPwdBinding
import com.evtaza.jac.driver.databinding.DialogUserAgreementBinding
import com.evtaza.jac.driver.modules.login.viewmodel.LoginViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CountDownTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.util.regex.Pattern

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 忘记密码页
 * 点按钮后调用更新密码接口，成功后关闭页面
 */
@NBSInstrumented
class ForgetPasswordActivity : BaseActivity<ActivityForgetPwdBinding>() {

    /**
     * Koin provides the view model; forgetPassword, sendVerificationCode and saveSuccess are the
     * only parts this screen uses.
     */
    internal val viewModel: LoginViewModel by viewModel()
    /**
     * Holds only the most recent agreement dialog; each showAgreementDialog call replaces it, and
     * onDestroy dismisses whichever one is current.
     */
    private var agreementDialog: BottomSheetDialog? = null
    private var isPasswordVisible = false // 控制密码可见性
    private var isConfirmPasswordVisible = false // 控制确认密码可见性
    /**
     * Set to true only by the confirm button; showAgreementDialog reads it and clears it at once,
     * so a later dialog opened from the send-code path starts from false.
     */
    private var agreementContinuesConfirm = false // 弹框同意后继续更新密码流程

    /**
     * Adds the navigation-bar height to the bottom margins of the agreement row and the confirm
     * button so they sit above the system bar.
     */
    private fun applyBottomSafeAreaInsets() {
        val agreeBarView = binding.llAgree
        val confirmButtonView = binding.butConfirm
        // The layout margins are read once, before the listener exists, so every inset pass adds
        // to the layout value and never to an already-padded one. Views without margin params
        // count as 0.
        val agreeBarBaseBottomMargin = (agreeBarView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val confirmButtonBaseBottomMargin = (confirmButtonView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Example: with a base margin of 16px and a 48px navigation bar, the margin becomes 64px;
        // a second pass with the same inset computes 64 again and changes nothing.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomInset = systemBars.bottom

            (agreeBarView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val targetBottomMargin = agreeBarBaseBottomMargin + bottomInset
                // Assigning layoutParams only when the value differs avoids a relayout on every
                // inset dispatch.
                if (params.bottomMargin != targetBottomMargin) {
                    params.bottomMargin = targetBottomMargin
                    agreeBarView.layoutParams = params
                }
            }

            (confirmButtonView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val targetBottomMargin = confirmButtonBaseBottomMargin + bottomInset
                if (params.bottomMargin != targetBottomMargin) {
                    params.bottomMargin = targetBottomMargin
                    confirmButtonView.layoutParams = params
                }
            }

            // The insets are returned unconsumed so other views in the tree still receive them.
            insets
        }
        // Asks for an inset pass straight away, so the margins are applied without waiting for the
        // next system change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityForgetPwdBinding =
        ActivityForgetPwdBinding.inflate(inflater)

    /**
     * Declared static for Java callers; the Unit-as-Any return lets it be the last expression of
     * the success lambda passed to sendVerificationCode.
     */
    companion object {
        /** 验证码发送成功提示 */
        @JvmStatic
        fun showCodeSentToast(): Any {
            ToastUtil.showShort("验证码已发送")
            return Unit
        }
    }

    /**
     * The API-level annotation is carried by the count-down listener below as well.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        // Registered before any other setup so the first inset pass already sees the final views.
        applyBottomSafeAreaInsets()
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            // Every click handler is wrapped in instrumentation enter and exit calls; early
            // returns must also call the exit, as the confirm handler does.
            NBSActionInstrumentation.onClickEventEnter(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 用户服务协议点击事件
        binding.tvUserAgreement.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The agreement and policy pages are opened through LoginActivity's companion, so both
            // screens show the same documents.
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.Companion.openUserAgreement(
                this
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        // 隐私政策点击事件
        binding.tvPolicy.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.Companion.openPrivacyPolicy(
                this
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        // 协议复选框区域点击事件
        binding.llAgree.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // 切换复选框状态
            binding.cbAgree.isChecked = !binding.cbAgree.isChecked
            NBSActionInstrumentation.onClickEventExit()
        }

        // 新密码可见性切换
        binding.ivNewPwd.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The flag is kept in the activity because the EditText's inputType alone is not read
            // back to decide the next state.
            isPasswordVisible = !isPasswordVisible
            setPasswordVisibility(isPasswordVisible)
            NBSActionInstrumentation.onClickEventExit()
        }
        // 确认密码可见性切换
        binding.ivConfirmPwd.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            setConfirmPasswordVisibility(isConfirmPasswordVisible)
            NBSActionInstrumentation.onClickEventExit()
        }

        // 更新密码按钮点击事件
        binding.butConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // An unchecked agreement stops submission before any field is read; the flag makes the
            // dialog's agree button press confirm again instead of send code.
            if (!binding.cbAgree.isChecked) {
                agreementContinuesConfirm = true
                showAgreementDialog()
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }

            // The raw text is used without trimming; isBlank checks only reject empty or
            // whitespace-only input.
            val phone = binding.etTele.text.toString()
            val verificationCode = binding.etCode.text.toString()
            val password = binding.etNewPwd.text.toString()
            val pwdConfirm = binding.etPwdComfirm.text.toString()

            // Checks run in a fixed order and only the first failure is shown, e.g. an empty phone
            // and empty code give only the phone message.
            when {
                phone.isBlank() -> {
                    ToastUtil.showShort("请输入手机号")
                }

                verificationCode.isBlank() -> {
                    ToastUtil.showShort("请输入验证码")
                }

                password.isBlank() -> {
                    ToastUtil.showShort("请输入新密码")
                }

                else -> {
                    // The password rules run before the confirmation field is checked, so a weak
                    // password is reported even when the confirmation is empty.
                    val (isValid, errorMsg) = validatePassword(password)
                    if (!isValid) {
                        ToastUtil.showShort(errorMsg)
                    } else if (pwdConfirm.isBlank()) {
                        ToastUtil.showShort("请再次输入新密码")
                    } else if(password !=pwdConfirm) {
                        ToastUtil.showShort("两次密码输入不同，请重新输入")
                    } else {
                        // 调用更新密码接口
                        viewModel.forgetPassword(phone, password, verificationCode)
                    }
                }
            }
            // Reached on every non-dialog path, matching the enter call at the top of the handler.
            NBSActionInstrumentation.onClickEventExit()
        }
        // 监听手机号变化并更新发送验证码按钮状态
        binding.etTele.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This watcher recolors the send-code view after each phone edit; a second watcher on
            // the same field further down refreshes the confirm button.
            override fun afterTextChanged(editable: Editable?) {
                updateSendCodeButtonState()
            }
        })

        // 监听同意政策复选框变化并更新发送验证码按钮状态
        binding.cbAgree.setOnCheckedChangeListener { _, _ ->
            updateSendCodeButtonState()
        }

        // The count-down view calls onCountDownStart when it begins counting; each failed check
        // calls reset and then recomputes the color, so the view reads as idle again.
        binding.tvSendCode.setCountDownListener(object : CountDownTextView.OnCountDownListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onCountDownStart() {
                // This dialog is opened without setting agreementContinuesConfirm, so agreeing in
                // it clicks the send-code view again.
                if (!binding.cbAgree.isChecked) {
                    showAgreementDialog()
                    binding.tvSendCode.reset()
                    updateSendCodeButtonState()
                    return
                }

                // 验证手机号格式
                val phone = binding.etTele.text.toString()
                if (phone.isBlank()) {
                    ToastUtil.showShort("请输入手机号")
                    binding.tvSendCode.reset()
                    updateSendCodeButtonState()
                    return
                }

                // Only the length is checked, e.g. "1380013800" (10 digits) is rejected, and any
                // 11-character text is accepted.
                if (phone.length != 11) {
                    ToastUtil.showShort("手机号长度应为11位")
                    binding.tvSendCode.reset()
                    updateSendCodeButtonState()
                    return
                }

                // 调用发送验证码接口
                viewModel.sendVerificationCode(phone, {
                    // Success only shows a toast; the count-down keeps running so the user must
                    // wait before asking again.
                    showCodeSentToast()
                }, {
                    // On failure the count-down is reset so the user can retry at once, and the
                    // message passed to the callback is shown.
                    binding.tvSendCode.reset()
                    updateSendCodeButtonState()
                    ToastUtil.showShort(it)
                })
                // Runs right after the request is started, before either callback, so the view
                // turns gray while counting.
                updateSendCodeButtonState()
            }

            // Recomputed on each tick, so the color follows the phone and checkbox state during
            // the count-down as well.
            override fun onCountDownTick(millisUntilFinished: Long) {
                updateSendCodeButtonState()
            }

            override fun onCountDownFinish() {
                // After the first count-down ends, the label changes to a resend text for all
                // later attempts.
                binding.tvSendCode.setNormalText("重新发送")
                updateSendCodeButtonState()
            }
        })

        // The four watchers from here on refresh the confirm button whenever any input field
        // changes.
        binding.etTele.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.etCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        binding.etNewPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // The confirmation field counts toward the confirm button's background but not toward its
        // enabled state.
        binding.etPwdComfirm .addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // 初始化密码输入框
        setPasswordVisibility(false)
        // Both password fields start masked, with the closed-eye icon, matching the false initial
        // flags.
        setConfirmPasswordVisibility(false)
        // 初始化发送验证码按钮状态
        updateSendCodeButtonState()
    }

    // 设置确认密码可见性
    private fun setConfirmPasswordVisibility(visible: Boolean) {
        // The caret position is saved first because changing inputType can move the cursor.
        val cursorPosition = binding.etPwdComfirm.selectionEnd

        // The visible-password variation shows plain text; the password variation masks it.
        if (visible) {
            // 使用明文
            binding.etPwdComfirm.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            // 使用密文
            binding.etPwdComfirm.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // 恢复光标位置
        binding.etPwdComfirm.setSelection(cursorPosition.coerceAtMost(binding.etPwdComfirm.text.length))

        // 更新图标
        val iconRes = if (visible) R.mipmap.icon_eye_open else R.mipmap.icon_eye_close
        // The icon follows the requested state, not the field's previous state.
        binding.ivConfirmPwd.setImageResource(iconRes)
    }
    // 设置密码可见性
    private fun setPasswordVisibility(visible: Boolean) {
        // Same steps as the confirmation field, applied to the new-password field and its eye
        // icon.
        val cursorPosition = binding.etNewPwd.selectionEnd

        if (visible) {
            // 使用明文
            binding.etNewPwd.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            // 使用密文
            binding.etNewPwd.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // 恢复光标位置
        binding.etNewPwd.setSelection(cursorPosition.coerceAtMost(binding.etNewPwd.text.length))

        // 更新图标
        val iconRes = if (visible) R.mipmap.icon_eye_open else R.mipmap.icon_eye_close
        // The icon is set last, after the input type and caret are settled.
        binding.ivNewPwd.setImageResource(iconRes)
    }

    // 显示协议弹框
    internal fun showAgreementDialog() {
        // A fresh binding and dialog are built on each call, so listeners never carry state from
        // an earlier dialog.
        val dialogBinding = DialogUserAgreementBinding.inflate(LayoutInflater.from(this))
        // The flag is copied into a local and cleared, so this dialog's agree button remembers its
        // own origin even if the flag is set again later.
        val continueConfirm = agreementContinuesConfirm
        agreementContinuesConfirm = false
        agreementDialog = BottomSheetDialog(this)
        val dialogWindow = agreementDialog?.window
        // Pan mode keeps the sheet from being resized when the keyboard opens.
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 设置点击事件
        dialogBinding.tvUserAgreement.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.Companion.openUserAgreement(
                this
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        dialogBinding.tvPrivacyPolicy.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.Companion.openPrivacyPolicy(
                this
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        dialogBinding.btnCancel.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // Cancelling leaves the checkbox unchanged, so the interrupted action is not repeated.
            agreementDialog?.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        dialogBinding.btnAgree.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // 勾选同意协议并关闭弹框
            binding.cbAgree.isChecked = true
            // The checkbox is set before the dialog closes, so the repeated click below passes the
            // agreement check.
            agreementDialog?.dismiss()
            // 继续原来的流程
            if (continueConfirm) {
                // performClick runs the confirm handler again, which now validates the fields and
                // may submit.
                binding.butConfirm.performClick() // 重新触发更新密码点击事件
            } else {
                // For the send-code path this clicks the count-down view, which starts
                // onCountDownStart again with the checkbox now checked.
                binding.tvSendCode.performClick() // 重新触发发送验证码点击事件
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 设置布局
        agreementDialog?.setContentView(dialogBinding.root)

        // 设置底部弹框显示
        agreementDialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // The Material design_bottom_sheet view is looked up only once the dialog is showing;
            // if it is missing the styling is skipped.
            bottomSheet?.let {
                // 使用自定义白色背景 Drawable
                it.setBackground(resources.getDrawable(R.drawable.bg_dialog_custom_white, null))
                // 设置 BottomSheet 底部边距为0，使其贴底
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                // The cast assumes margin layout params; zeroing the bottom margin keeps the sheet
                // flush with the screen edge.
                layoutParams.bottomMargin = 0
                it.layoutParams = layoutParams
            }
        }

        // 显示弹框
        agreementDialog?.show()
    }

    /**
     * 更新按钮的可用状态
     */
    private fun updateLoginButtonState() {
        // Reads all four fields on every keystroke in any of them.
        val phone = binding.etTele.text.toString()
        val verificationCode = binding.etCode.text.toString()
        val password = binding.etNewPwd.text.toString()
        val pwdConfirm = binding.etPwdComfirm.text.toString()
        // 判断按钮是否可用
        val isPhoneValid = phone.isNotBlank()
        // Enabling depends only on phone and code; the confirm handler itself reports empty
        // passwords by toast.
        val isVerificationCodeValid = verificationCode.isNotBlank()
        val isNewPasswordValid = password.isNotBlank()
        // The background needs all four fields filled, so the button can be enabled while still
        // drawn gray, e.g. with phone and code filled but passwords empty.
        val isPwdConfirmValid = pwdConfirm.isNotBlank()  // 确认密码必须填写

        // 按钮启用条件：手机号、验证码都不为空
        val isButtonEnabled = (isPhoneValid && isVerificationCodeValid)

        // 设置按钮可点击状态
        binding.butConfirm.isEnabled = isButtonEnabled

        // 设置按钮背景
        if (isPhoneValid && isVerificationCodeValid && isNewPasswordValid && isPwdConfirmValid) {
            binding.butConfirm.setBackgroundResource(R.drawable.rip_login_but) // 启用时的背景
        } else {
            binding.butConfirm.setBackgroundResource(R.drawable.sp_login_but_gray) // 禁用时的背景
        }
    }

    // 更新发送验证码按钮状态
    internal fun updateSendCodeButtonState() {
        // Only the color of the send-code view is changed here; its clickability is not set.
        val phone = binding.etTele.text.toString()
        // The phone must be exactly 11 characters, the same length onCountDownStart requires.
        val isPhoneValid = phone.length == 11
        val isAgreed = binding.cbAgree.isChecked
        val isCountingDown = binding.tvSendCode.isCounting()

        // Red requires a valid phone, agreement and no count-down in progress; any one failing
        // turns it gray.
        val isEnabled = isPhoneValid && isAgreed && !isCountingDown

        if (isEnabled) {
            // 可用状态：显示红色
            binding.tvSendCode.setColorFromRes(R.color.font_color_red)
        } else {
            // 不可用状态：显示灰色
            binding.tvSendCode.setColorFromRes(R.color.font_color_hint)
        }
    }

    /**
     * 验证密码是否符合要求
     */
    private fun validatePassword(password: String): Pair<Boolean, String> {
        // Rules are checked in order and the first failure is returned with its message; success
        // returns an empty message, which the caller ignores.
        if (password.length < 8) {
            return Pair(false, "密码长度不能少于8位")
        }
        // 检查是否包含字母
        val letterPattern = Pattern.compile("[a-zA-Z]")
        // find() succeeds on any single match anywhere in the string, so one letter is enough.
        val hasLetter = letterPattern.matcher(password).find()
        if (!hasLetter) {
            return Pair(false, "密码必须包含字母")
        }

        // 检查是否包含数字
        val digitPattern = Pattern.compile("\\d")
        // Example: "abcdefgh" has length 8 and letters but fails here with the missing-digit
        // message.
        val hasDigit = digitPattern.matcher(password).find()
        if (!hasDigit) {
            return Pair(false, "密码必须包含数字")
        }

        // 检查是否包含特殊符号
        val specialCharPattern =
            Pattern.compile("[!@#\$%^&*()_+\\-=\\[\\]{}|;:,.<>?/~`]")
        // Example: "abc12345" fails here for lack of a symbol, while "abc1234!" passes every rule.
        val hasSpecialChar = specialCharPattern.matcher(password).find()
        if (!hasSpecialChar) {
            return Pair(false, "密码必须包含特殊符号")
        }
        // Only characters in the listed symbol set count; other punctuation or non-ASCII symbols
        // do not satisfy the last rule.
        return Pair(true, "")
    }

    /**
     * The success listener is set up separately from the views; errors from forgetPassword are not
     * handled in this method.
     */
    override fun initData() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts after each
            // stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 保存成功
                viewModel.saveSuccess.collect {
                    // Any non-null emission counts as success; the toast is shown and the page
                    // closes, ending the flow.
                    if (it != null) {
                        ToastUtil.showShort("保存成功")
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Dismissing the current dialog keeps it from being left attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 确保弹框关闭
        agreementDialog?.dismiss()
    }

    /**
     * The lifecycle and input overrides from here on only forward to the instrumentation library
     * around the superclass call.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The begin and end calls bracket super.onCreate, so the time spent creating the activity,
     * including BaseActivity's setup, falls between them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The key code is reported before default handling; the result of super is returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Same begin, super, end pattern as onCreate, applied to restart.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Resume is timed the same way as create.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Start is timed the same way; repeatOnLifecycle in initData resumes collecting after this
     * step.
     */
    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Stop records a single event before super runs, without an end call.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
