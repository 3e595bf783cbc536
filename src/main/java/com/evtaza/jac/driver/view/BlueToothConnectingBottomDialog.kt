/*
 * A bottom dialog whose layout shows a tip text and a fading icon; the builder collects the tip
 * and cancel flags, and the animator started in initView is cancelled on dismiss.
 */
package com.evtaza.jac.driver.view

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

/**
 * 蓝牙连接中的底部提示：图标明暗闪烁，直到关闭。
 */
class BlueToothConnectingBottomDialog(
    context: Context,
    cancelable: Boolean = true,
    canceledOnTouchOutside: Boolean = true
) : BaseBottomDialog(context, cancelable, canceledOnTouchOutside) {

    /**
     * A tip supplied through the builder replaces this default right after construction; a null
     * tip keeps the default.
     */
    private var tip: String = "蓝牙连接中，请稍候..."
    private var connectAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int = R.layout.dialog_blue_keycontrol

    override fun initView() {
        findViewById<TextView>(R.id.tv_tip).text = tip
        val icon = findViewById<ImageView>(R.id.iv_connectanim)
        // The alpha goes 1 → 0.2 → 1 over 1200 ms and repeats until the dialog closes.
        connectAnimator = ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0.2f, 1f).apply {
            duration = 1200
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun dismiss() {
        // An INFINITE animator never ends by itself, so it is cancelled here to stop it running on
        // the icon after the dialog closes.
        connectAnimator?.cancel()
        connectAnimator = null
        super.dismiss()
    }

    /**
     * The builder defaults match the constructor defaults, so flags left unset keep the dialog
     * cancelable by back and by an outside touch.
     */
    class Builder(private val context: Context) {
        private var tip: String? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        fun setTip(tip: String) = apply { this.tip = tip }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        /**
         * Each call makes a new dialog, so calling show() twice shows two dialogs.
         */
        fun build(): BlueToothConnectingBottomDialog {
            val dialog = BlueToothConnectingBottomDialog(context, cancelable, canceledOnTouchOutside)
            tip?.let { dialog.tip = it }
            return dialog
        }

        /** 创建并显示，返回弹窗以便调用方关闭 */
        fun show(): BlueToothConnectingBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
