/*
 * Lets the signed-in user set a six-digit remote-control password after SMS verification: initView
 * wires the inputs, initData collects the view model's result flows, and the submit button
 * validates locally before calling changeRemotePwd. The agreement checkbox gates both sending the
 * code and submitting. When it is unchecked, a bottom-sheet dialog appears, and agreeing checks
 * the box and replays whichever click was blocked. Input changes keep the submit button's enabled
 * state and background in step with the four conditions it needs.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivitySetYkPwdBinding
import com.evtaza.jac.driver.databinding.DialogUserAgreementBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.request.RequestSmsOpcode
import com.evtaza.jac.driver.view.CountDownTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 设置遥控密码页面
 */

@NBSInstrumented
@StabilityInferred(parameters = 0)
class SetYKPwdActivity : BaseActivity<ActivitySetYkPwdBinding>() {

    private val viewModel by viewModel<MineViewModel>()

    /**
     * Stays empty until initView copies it from UserCommon; both the SMS request and
     * changeRemotePwd send this value.
     */
    private var userPhone = ""
    /**
     * Each eye-icon tap flips one of these flags, and the matching field's input type is set from
     * it, so the flag and the field always agree.
     */
    private var isPasswordVisible = false // 密码是否可见
    private var isConfirmPasswordVisible = false // 确认密码是否可见

    /**
     * Holds only the most recently built dialog, because each showAgreementDialog call replaces
     * it; onDestroy dismisses whatever it holds.
     */
    private var agreementDialog: BottomSheetDialog? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivitySetYkPwdBinding =
        ActivitySetYkPwdBinding.inflate(inflater)

    override fun initData() {
        super.initData()

        // repeatOnLifecycle cancels collection when the screen stops and restarts it on start.
        // Only the value "ok" shows the success toast and closes the screen; null and any other
        // value are ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveUserInfo.collect {
                    it?.let {
                        when (it) {
                            "ok" -> {
                                //设置成功
                                Toast.makeText(this@SetYKPwdActivity, "设置远控密码成功", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted value, "error" included, leaves the screen unchanged.
                viewModel.requestError.collect {
                    it?.let {
                        when (it) {
                            "error" -> {
                                //不做处理
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marked as requiring API 26 (O), so callers must already be on that level or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }

        // The agreement check runs when the countdown starts. If the box is unchecked, reset stops
        // the countdown and no SMS is requested. The "code sent" toast appears as soon as the
        // request is issued, not after any reply.
        binding.tvSendCode.setCountDownListener(object : CountDownTextView.OnCountDownListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onCountDownStart() {
                //判断是否已同意协议
                if (!binding.cbAgree.isChecked) {
                    showAgreementDialog()
                    binding.tvSendCode.reset()
                    return
                }

                viewModel.smsOpcode(RequestSmsOpcode(userPhone, "0"))
                Toast.makeText(this@SetYKPwdActivity, "验证码已发送", Toast.LENGTH_SHORT).show()

            }

            override fun onCountDownTick(millisUntilFinished: Long) {

            }

            override fun onCountDownFinish() {

            }

        })

        //获取用户手机号
        userPhone = UserCommon.userPhone
        // Shows the masked number, e.g. "12345678901" becomes "123****8901".
        binding.tvTele.text = "短信验证码发送至${maskPhone(userPhone)}"
        binding.tvUserAgreement.setOnClickListener {
            LoginActivity.openUserAgreement(this)
        }
        // 为隐私政策TextView设置点击事件
        binding.tvPolicy.setOnClickListener {
            LoginActivity.openPrivacyPolicy(this)
        }

        // 密码可见性切换
        binding.ivNewPwd.setOnClickListener {
            // The flag is toggled first, so the field switches to the opposite of its current
            // visibility.
            isPasswordVisible = !isPasswordVisible
            setPasswordVisibility(isPasswordVisible)
        }

        // 密码可见性切换
        binding.ivConfirmPwd.setOnClickListener {
            isConfirmPasswordVisible = !isConfirmPasswordVisible
            setConfirmPasswordVisibility(isConfirmPasswordVisible)
        }

        // 监听验证码输入变化
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit to one of the three fields re-evaluates the submit button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听新密码输入变化
        binding.etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听确认密码输入变化
        binding.etPwdComfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听协议同意复选框变化
        binding.cbAgree.setOnCheckedChangeListener { _, _ ->
            updateLoginButtonState()
            // A checkbox change affects both the submit button and the send-code colour, so both
            // are refreshed.
            updateSendCodeButtonState()
        }

        // 登录按钮点击事件
        binding.butLogin.setOnClickListener {
            // 检查是否勾选了协议
            if (!binding.cbAgree.isChecked) {
                // fromConfirm=true makes the dialog's agree button replay the submit click rather
                // than the send-code click.
                showAgreementDialog(fromConfirm = true)
                return@setOnClickListener
            }


            // 获取验证码、密码和确认密码
            val code = EditTextTrimmer.getTrimmedText(binding.etCode)
            // Checks run in a fixed order: code, new password, confirmation, match, then format.
            // The first failure shows a toast and stops. For example, "12345" entered twice passes
            // the match check but fails the six-digit check.
            if (code.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val newPwd = EditTextTrimmer.getTrimmedText(binding.etNewPwd)
            if (newPwd.isEmpty()) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val confirmPwd = EditTextTrimmer.getTrimmedText(binding.etPwdComfirm)
            if (confirmPwd.isEmpty()) {
                Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (newPwd != confirmPwd) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The rule tested is exactly six digits after trimming.
            if (newPwd.length != 6 || !newPwd.all { it in '0'..'9' }) {
                Toast.makeText(this, "密码必须是6位数字", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Both password copies and this activity are passed. The callback returns RESULT_OK to
            // the caller and closes the screen.
            viewModel.changeRemotePwd(userPhone, code, newPwd, confirmPwd,  this) {
                // 处理返回结果
                setResult(RESULT_OK)
                finish()
            }
        }
        // 初始化密码可见性
        setPasswordVisibility(false)
        // Both fields start hidden, and the send-code colour starts from the checkbox's initial
        // state.
        setConfirmPasswordVisibility(false)
        updateSendCodeButtonState()

    }

    // 更新按钮状态
    private fun updateLoginButtonState() {
        // isBlank is tested on the raw text, so whitespace-only input keeps the button disabled.
        val isCodeEmpty = binding.etCode.text.toString().isBlank()
        val isNewPwdEmpty = binding.etNewPwd.text.toString().isBlank()
        val isConfirmPwdEmpty = binding.etPwdComfirm.text.toString().isBlank()
        val isAgreeChecked = binding.cbAgree.isChecked

        // The same four-part condition drives both the enabled flag and the background, so the two
        // always match.
        binding.butLogin.isEnabled = !isCodeEmpty && !isNewPwdEmpty && !isConfirmPwdEmpty && isAgreeChecked
        if (!isCodeEmpty && !isNewPwdEmpty && !isConfirmPwdEmpty && isAgreeChecked) {
            binding.butLogin.setBackgroundResource(R.drawable.rip_login_but)
        } else {
            binding.butLogin.setBackgroundResource(R.drawable.sp_login_but_gray)
        }
    }

    // 更新发送验证码按钮状态
    private fun updateSendCodeButtonState() {
        // Only the colour changes here; taps stay possible, and the real gate is in
        // onCountDownStart.
        val isAgreeChecked = binding.cbAgree.isChecked
        if (isAgreeChecked) {
            binding.tvSendCode.setColorFromRes(R.color.font_color_red)
        } else {
            binding.tvSendCode.setColorFromRes(R.color.font_color_hint)
        }
    }

    /**
     * 密码可见性切换
     */
    private fun setPasswordVisibility(isVisible: Boolean) {
        // Changing inputType can move the cursor, so the old selection end is saved and restored
        // afterwards, clamped to the current text length so it cannot point past the end.
        val selectionEnd = binding.etNewPwd.selectionEnd
        binding.etNewPwd.inputType = if (isVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.etNewPwd.setSelection(selectionEnd.coerceAtMost(binding.etNewPwd.text.length))
        binding.ivNewPwd.setImageResource(if (isVisible) R.mipmap.icon_eye_open else R.mipmap.icon_eye_close)
    }

    /**
     * 密码可见性切换
     */
    private fun setConfirmPasswordVisibility(isVisible: Boolean) {
        // Same cursor-preserving steps as setPasswordVisibility, applied to the confirmation
        // field.
        val selectionEnd = binding.etPwdComfirm.selectionEnd
        binding.etPwdComfirm.inputType = if (isVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.etPwdComfirm.setSelection(selectionEnd.coerceAtMost(binding.etPwdComfirm.text.length))
        binding.ivConfirmPwd.setImageResource(if (isVisible) R.mipmap.icon_eye_open else R.mipmap.icon_eye_close)
    }

    private fun maskPhone(phone: String): String {
        // Numbers shorter than 7 characters are shown unmasked, e.g. "123456". At exactly 7,
        // "1234567" becomes "123****4567": the stars are inserted and nothing is hidden.
        if (phone.length < 7) {
            return phone
        }
        return "${phone.take(3)}****${phone.takeLast(4)}"
    }

    private fun showAgreementDialog(fromConfirm: Boolean = false) {
        // A fresh binding and dialog are built on every call, and the field keeps only the newest
        // one.
        val dialogBinding = DialogUserAgreementBinding.inflate(LayoutInflater.from(this))
        agreementDialog = BottomSheetDialog(this)

        // 设置弹窗软键盘模式
        agreementDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 设置点击事件
        dialogBinding.tvUserAgreement.setOnClickListener {
            LoginActivity.openUserAgreement(this)
        }

        dialogBinding.tvPrivacyPolicy.setOnClickListener {
            LoginActivity.openPrivacyPolicy(this)
        }

        dialogBinding.btnCancel.setOnClickListener {
            // Cancelling only closes the dialog; the checkbox stays unchecked, so the blocked
            // action does not run.
            agreementDialog?.dismiss()
        }

        dialogBinding.btnAgree.setOnClickListener {
            // 同意后勾选复选框并继续原操作（设置密码/发送验证码）
            binding.cbAgree.isChecked = true
            agreementDialog?.dismiss()
            // Setting isChecked above fires the checkbox listener, which refreshes both buttons.
            // performClick then re-runs the blocked action, and this time the agreement check
            // passes.
            if (fromConfirm) binding.butLogin.performClick() else binding.tvSendCode.performClick()
        }

        agreementDialog?.setContentView(dialogBinding.root)
        agreementDialog?.show()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open agreement dialog from outliving the activity.
        agreementDialog?.dismiss()
    }


}
