/*
 * Shows a bottom dialog with time and speed text and a close icon, configured through a chained
 * Builder. Builder collects the values, the callback and the cancel flags. build copies them into
 * a new dialog's private fields and applies the cancel settings, and show builds the dialog and
 * then displays it. initView looks up the views and binds the stored values and the close callback
 * to them.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class MessageBottomDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var tvTime: TextView
    private lateinit var tvSpeed: TextView
    private lateinit var tvPhone: TextView

    private var close: ImageView? = null

    private var time: String? = null
    private var speed: String? = null
    private var phone: String? = null
    private var negativeText: String? = null

    private var onNegativeClick: (() -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_bottom_msg

    override fun initView() {
        tvTime = findViewById(R.id.time)
        tvSpeed = findViewById(R.id.speed)
        close = findViewById(R.id.close)

        setupTitle()
        setupButtons()

    }

    /**
     * Each non-null value is written to its view, and a null value leaves the layout's own text in
     * place.
     */
    private fun setupTitle() {
        phone?.let {
            tvPhone.text = it
            tvPhone.visibility = TextView.VISIBLE
        }
        time?.let { tvTime.text = it }
        speed?.let { tvSpeed.text = it }
    }

    /**
     * The close icon runs the caller's callback before dismissing, with both steps between the
     * instrumentation enter and exit calls. If the close view is absent, no listener is set.
     */
    private fun setupButtons() {
        // 负面按钮
        close?.setOnClickListener { view: View? ->
            NBSActionInstrumentation.onClickEventEnter(view)
            onNegativeClick?.invoke()
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 链式构建器
     */
    class Builder(private val context: Context) {
        private var time: String? = null
        private var speed: String? = null
        private var negativeText: String? = null

        private var onNegativeClick: (() -> Unit)? = null

        /**
         * Both cancel flags default to true, so a dialog built without these setters can be closed
         * by back press and by outside taps.
         */
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        /**
         * 设置标题
         */
        fun setTitle(time: String, speed: String): Builder {
            this.time = time
            this.speed = speed
            return this
        }
        /**
         * 设置负面按钮及点击事件
         */
        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)? = null): Builder {
            // The callback stored here is what the close icon runs before the dialog dismisses.
            this.negativeText = text
            this.onNegativeClick = onNegativeClick
            return this
        }
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * 构建 Dialog（不立即显示）
         */
        fun build(): MessageBottomDialog {
            // Each call creates a new dialog, so one builder can be reused to make several dialogs
            // with the same settings.
            val dialog = MessageBottomDialog(context)
            dialog.speed = speed
            dialog.time = time
            dialog.negativeText = negativeText
            dialog.onNegativeClick = onNegativeClick
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * 构建并立即显示 Dialog
         */
        fun show(): MessageBottomDialog {
            // Returns the shown dialog so the caller can dismiss it later.
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
