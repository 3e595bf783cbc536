/*
 * Change-password screen: the user requests an SMS code for the stored phone number, enters the
 * code and a new password twice, and submits it through MineViewModel. The user-agreement checkbox
 * gates both steps: sending the code and submitting. The code is sent from inside the countdown
 * view's start callback. Submitting first checks the agreement, then runs validateInput, then
 * calls changePwd. Text watchers on the three fields enable the submit button only when all of
 * them are non-blank.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityChangePasswordBinding
import com.evtaza.jac.driver.databinding.DialogUserAgreementBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CountDownTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {

    /**
     * BaseActivity gets the layout binding from here, so binding is usable by the time initView
     * runs.
     */
    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityChangePasswordBinding.inflate(inflater)

    private val viewModel by viewModel<MineViewModel>()
    /**
     * Built afresh on every showAgreementDialog call, replacing any earlier reference; onDestroy
     * dismisses whichever one is current.
     */
    private var agreementDialog: BottomSheetDialog? = null
    /**
     * Stays empty until initView copies it from UserCommon; both the code request and changePwd
     * send this value.
     */
    private var userPhone: String = ""
    /**
     * Flags for the two eye icons, toggled on each tap and passed to setPasswordVisibility; both
     * start false to match the hidden state set at the end of initView.
     */
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false

    // 格式化手机号显示
    private fun maskPhone(phone: String): String {
        // Keeps the first 3 and last 4 characters, so "12345678901" becomes "123****8901";
        // anything shorter than 7 characters is shown unmasked.
        return if (phone.length >= 7) {
            "${phone.take(3)}****${phone.takeLast(4)}"
        } else phone
    }

    // 密码校验
    private fun isValidPassword(password: String): Boolean {
        // Needs at least 8 characters plus one letter, one digit and one other character.
        // "abc12345" fails for lack of a symbol, "abc1234!" passes. A space counts as the symbol,
        // and non-ASCII letters count as letters.
        if (password.length < 8) return false
        val hasLetter = password.any { it.isLetter() }
        val hasDigit = password.any { it.isDigit() }
        val hasSpecial = password.any { !it.isLetterOrDigit() }
        return hasLetter && hasDigit && hasSpecial
    }

    // 设置密码可见性
    private fun setPasswordVisibility(visible: Boolean, editText: EditText, imageView: ImageView) {
        // Changing inputType can move the cursor, so the end of the selection is saved first and
        // restored afterwards, clamped to the text length.
        val pos = editText.selectionEnd
        if (visible) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            imageView.setImageResource(R.mipmap.icon_eye_open)
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            imageView.setImageResource(R.mipmap.icon_eye_close)
        }
        // 恢复光标位置
        editText.setSelection(pos.coerceAtMost(editText.text?.length ?: 0))
    }

    // 显示协议弹窗
    private fun showAgreementDialog() {
        // A fresh dialog and binding are inflated on each call. The pan mode keeps the sheet from
        // being resized when the keyboard opens.
        val agreementBinding = DialogUserAgreementBinding.inflate(LayoutInflater.from(this))
        agreementDialog = BottomSheetDialog(this).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        agreementBinding.tvUserAgreement.setOnClickListener {
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.openUserAgreement(this)
        }

        agreementBinding.tvPrivacyPolicy.setOnClickListener {
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.openPrivacyPolicy(this)
        }

        // Agreeing ticks the screen's checkbox and then replays the submit click. The submit
        // handler then passes its agreement check and goes on to validation.
        agreementBinding.btnAgree.setOnClickListener {
            binding.cbAgree.isChecked = true
            agreementDialog?.dismiss()
            binding.butLogin.performClick() // 继续原操作
        }

        agreementDialog?.setContentView(agreementBinding.root)
        agreementDialog?.show()
    }

    // 验证输入内容
    private fun validateInput(): Boolean {
        // Checks run in order and stop at the first failure with a toast. The code must be exactly
        // 6 characters (its content is not checked), then the new password must pass
        // isValidPassword, then the confirmation must match exactly.
        val code = binding.etCode.text?.toString() ?: ""
        val newPwd = binding.etNewPwd.text?.toString() ?: ""
        val confirmPwd = binding.etPwdComfirm.text?.toString() ?: ""

        if (code.length != 6) {
            ToastUtil.showLong("请输入6位验证码")
            return false
        }

        if (!isValidPassword(newPwd)) {
            ToastUtil.showLong("密码至少8位，包含字母、数字和特殊符号")
            return false
        }

        if (newPwd != confirmPwd) {
            ToastUtil.showLong("两次输入的密码不一致")
            return false
        }

        return true
    }

    // 按钮状态更新方法
    private fun updateButtonState() {
        // Only blankness is checked here, so whitespace-only input keeps the button disabled. The
        // real format rules run in validateInput on click.
        val isCodeValid = !binding.etCode.text.isNullOrBlank()
        val isNewPwdValid = !binding.etNewPwd.text.isNullOrBlank()
        val isConfirmPwdValid = !binding.etPwdComfirm.text.isNullOrBlank()
        val allFilled = isCodeValid && isNewPwdValid && isConfirmPwdValid

        binding.butLogin.isEnabled = allFilled
        binding.butLogin.setBackgroundResource(
            if (allFilled) R.drawable.rip_login_but
            else R.drawable.sp_login_but_gray
        )
    }

    private fun updateSendCodeButtonState() {
        // Colours the send-code text red when the agreement is ticked and grey when it is not. The
        // view stays clickable either way; onCountDownStart does the actual gating.
        val isAgreed = binding.cbAgree.isChecked
        val textColor = if (isAgreed) {
            R.color.font_color_red
        } else {
            R.color.font_color_hint
        }
        binding.tvSendCode.setColorFromRes(textColor)
    }

    override fun initData() {
        // 监听修改密码结果
        lifecycleScope.launch {
            // Each collector runs only while the screen is at least STARTED and restarts on
            // return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changePasswordResult.collect { response ->
                }
            }
        }

        // 监听错误信息
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect { errorMsg ->

                }
            }
        }
    }

    /**
     * The API level O requirement carries over from the countdown listener below.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        super.initView()

        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }

        // 协议点击事件
        binding.tvUserAgreement.setOnClickListener {
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.openUserAgreement(this)
        }

        binding.tvPolicy.setOnClickListener {
            com.evtaza.jac.driver.modules.login.activity.LoginActivity.openPrivacyPolicy(this)
        }

        // 监听协议勾选状态变化
        binding.cbAgree.setOnCheckedChangeListener { _, _ ->
            updateSendCodeButtonState()
        }

        // 倒计时逻辑
        binding.tvSendCode.setCountDownTime(60L)
        binding.tvSendCode.setCountDownListener(object : CountDownTextView.OnCountDownListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onCountDownStart() {
                // The countdown has already begun when this runs. Without agreement it is reset
                // and no code is requested.
                if (!binding.cbAgree.isChecked) {
                    ToastUtil.showShort("请查看并勾选协议")
                    binding.tvSendCode.reset()
                    return
                }
                viewModel.sendVerificationCode(userPhone, this@ChangePasswordActivity)
                ToastUtil.showShort("验证码已发送")
            }

            // Refreshes the text colour on every tick, since the countdown view may repaint it.
            override fun onCountDownTick(millisUntilFinished: Long) {
                updateSendCodeButtonState()
            }

            override fun onCountDownFinish() {
                // After the first countdown ends, the label changes to the resend text.
                binding.tvSendCode.setNormalText("重新发送")
                updateSendCodeButtonState()
            }
        })

        // 获取用户手机号
        userPhone = UserCommon.userPhone
        // Only the masked form of the number is shown on screen; the full number is kept for the
        // requests.
        binding.tvTele.text = "短信验证码发送至${maskPhone(userPhone)}"

        // 密码可见性切换
        binding.ivNewPwd.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            setPasswordVisibility(isPasswordVisible, binding.etNewPwd, binding.ivNewPwd)
        }

        binding.ivConfirmPwd.setOnClickListener {
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            setPasswordVisibility(isConfirmPasswordVisible, binding.etPwdComfirm, binding.ivConfirmPwd)
        }

        // 输入框监听
        binding.etCode.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateButtonState()
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etNewPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateButtonState()
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etPwdComfirm.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateButtonState()
            override fun afterTextChanged(s: Editable?) {}
        })

        // 提交按钮点击事件
        binding.butLogin.setOnClickListener {
            // The agreement is checked before the input, so a user who has not agreed sees the
            // dialog even when the fields are invalid.
            if (!binding.cbAgree.isChecked) {
                ToastUtil.showShort("请查看并勾选协议")
                showAgreementDialog()
                return@setOnClickListener
            }

            if (!validateInput()) return@setOnClickListener

            // The fields are read again after validation passes. An empty string stands in for
            // null text.
            val code = binding.etCode.text?.toString() ?: ""
            val newPwd = binding.etNewPwd.text?.toString() ?: ""
            val confirmPwd = binding.etPwdComfirm.text?.toString() ?: ""

            // The activity is passed as context, and the trailing lambda closes the screen once
            // the view model reports success.
            viewModel.changePwd(
                userPhone,
                code,
                newPwd,
                confirmPwd,
                this,
                {
                    // 修改成功后关闭页面
                    finish()
                }
            )
        }

        // 初始化密码为隐藏状态
        setPasswordVisibility(false, binding.etNewPwd, binding.ivNewPwd)
        // Runs after the click listeners are set, so both fields start masked with closed-eye
        // icons, matching the false flags.
        setPasswordVisibility(false, binding.etPwdComfirm, binding.ivConfirmPwd)

        // 初始化协议文字点击状态
        updateSendCodeButtonState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open agreement sheet from outliving the activity's window.
        agreementDialog?.dismiss()
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean {
        // Every touch is reported to the instrumentation hook before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end markers bracket super.onCreate, so the measured span includes
        // BaseActivity's setup. The other lifecycle overrides below follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
