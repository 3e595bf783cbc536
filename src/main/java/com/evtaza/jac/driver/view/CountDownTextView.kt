/*
 * Turns a text view into a resend button for a verification code. A tap starts a countdown that
 * disables the view and rewrites its text every second, then restores the normal text when time
 * runs out. isCounting prevents overlapping timers, and reset() is the single path that stops the
 * timer and restores the state. Detaching from the window calls reset(), so no tick updates a view
 * that is gone.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 倒计时 自定义TextView
 */
@NBSInstrumented
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null
    private var totalSeconds: Long = 60
    private var normalText: String = "获取验证码"
    private var countDownText: String = "%s秒后重试"
    private var isCounting: Boolean = false
    private var countDownListener: OnCountDownListener? = null

    interface OnCountDownListener {
        fun onCountDownStart()
        fun onCountDownFinish()
        fun onCountDownTick(secondsRemaining: Long)
    }

    init {
        initView()
    }

    private fun initView() {
        // 初始化默认文本
        text = normalText

        // 设置点击事件
        setOnClickListener {
            // Only a user tap notifies onCountDownStart; calling startCountDown() directly does
            // not.
            if (!isCounting) {
                startCountDown()
                countDownListener?.onCountDownStart()
            }
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        if (isCounting) return

        isCounting = true
        // Disabling the view also blocks further taps until reset() runs.
        isEnabled = false

        countDownTimer = object : CountDownTimer(totalSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                val seconds = millisUntilFinished / 1000
                text = String.format(countDownText, seconds)
                countDownListener?.onCountDownTick(seconds)
            }

            override fun onFinish() {
                // reset() runs before the listener is told, so onCountDownFinish sees the view
                // already restored.
                reset()
                countDownListener?.onCountDownFinish()
            }
        }.start()
    }

    /**
     * 重置倒计时
     */
    fun reset() {
        isCounting = false
        isEnabled = true
        text = normalText

        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 是否正在计时
     */
    fun isCounting(): Boolean {
        return isCounting
    }

    /**
     * 设置倒计时总时长（秒）
     */
    fun setCountDownTime(seconds: Long) {
        // Read only when a countdown starts, so a countdown that is already running keeps its
        // length.
        totalSeconds = seconds
    }

    /**
     * 设置初始显示文本
     */
    fun setNormalText(text: String) {
        normalText = text
        if (!isCounting) {
            this.text = text
        }
    }

    /**
     * 设置倒计时显示文本格式
     */
    fun setCountDownText(format: String) {
        // The %s placeholder receives the whole seconds left. The format is read on every tick, so
        // a change shows on the next one.
        countDownText = format
    }

    /**
     * 设置倒计时监听器
     */
    fun setCountDownListener(listener: OnCountDownListener) {
        countDownListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放资源
        reset()
    }
}
