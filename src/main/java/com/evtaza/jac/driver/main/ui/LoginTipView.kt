/*
 * Inflates the login-tip layout into itself and shows a tip text. Taps on the close icon and the
 * login button are forwarded to callbacks supplied by the caller. The callbacks are read only when
 * a click happens, so they can be set at any time after construction.
 */
package com.evtaza.jac.driver.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.evtaza.jac.driver.databinding.LoginTipViewBinding

import kotlin.jvm.JvmOverloads

class LoginTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 使用ViewBinding持有布局引用
    private lateinit var binding: LoginTipViewBinding

    // 回调函数
    private var closeListener: (() -> Unit)? = null
    /**
     * Holds at most one login callback. Each call to setLoginListener replaces the previous one.
     */
    private var loginListener: (() -> Unit)? = null

    // 提示文本
    private var tip: String? = null

    init {
        // 初始化View
        initView()
    }

    /**
     * 初始化View，使用ViewBinding加载布局
     */
    private fun initView() {
        // 使用ViewBinding加载布局
        binding = LoginTipViewBinding.inflate(LayoutInflater.from(context), this, true)

        // 设置提示文本
        tip?.let {
            binding.tvTip.text = it
        }

        // 设置点击监听器
        setupListeners()
    }

    /**
     * 设置关闭按钮的点击回调
     */
    fun setCloseListener(closeListener: () -> Unit) {
        // Replaces any earlier close callback. Only the latest one is invoked.
        this.closeListener = closeListener
    }

    /**
     * 设置登录按钮的点击回调
     */
    fun setLoginListener(loginListener: () -> Unit) {
        this.loginListener = loginListener
    }

    /**
     * 设置提示文本
     */
    fun setTip(tip: String) {
        // The text is kept in the field as well as written to tvTip.
        this.tip = tip
        // 如果布局已经初始化，直接更新文本
        if (::binding.isInitialized) {
            binding.tvTip.text = tip
        }
    }

    /**
     * 设置点击监听器
     */
    fun setupListeners() {
        // 关闭按钮点击事件
        binding.ivDel.setOnClickListener {
            // If no callback has been set yet, a tap does nothing because of the null-safe call.
            closeListener?.invoke()
        }

        // 登录按钮点击事件
        binding.tvLogin.setOnClickListener {
            loginListener?.invoke()
        }
    }
}
