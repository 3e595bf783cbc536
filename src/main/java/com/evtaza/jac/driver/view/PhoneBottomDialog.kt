/*
 * Shows a bottom dialog that displays a phone number and opens the dialer when the number is
 * tapped. It can also show a negative button and extra content in a container. Callers set it up
 * through the nested Builder, which keeps every option until build() copies them into a new
 * dialog's private fields. initView reads those fields, so they have to be set before it runs.
 * Tapping the number hands the number to the positive callback, and the negative button runs its
 * own callback and then dismisses the dialog.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class PhoneBottomDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var tvPhone: TextView
    private lateinit var btnNegative: Button

    private lateinit var containerContent: FrameLayout

    /**
     * When this is null, tvPhone keeps its layout state, and a tap on it skips onPositiveClick.
     */
    private var phone: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var customView: View? = null

    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    /**
     * The layout must contain the tvPhone, btnNegative and containerContent ids that initView
     * looks up.
     */
    override fun getLayoutResId() = R.layout.dialog_bottom_phone

    override fun initView() {
        tvPhone = findViewById(R.id.tvPhone)
        btnNegative = findViewById(R.id.btnNegative)
        containerContent = findViewById(R.id.containerContent)
        setupTitle()
        takePhone()
        setupCustomView()
        setupButtons()
    }

    private fun setupTitle() {
        phone?.apply {
            tvPhone.text = this
            tvPhone.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the dialer with the number already filled in instead of placing the call.
     * FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity Context. After that, the
     * positive callback receives the number.
     */
    private fun takePhone() {
        tvPhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            phone?.let { onPositiveClick?.invoke(it) }
        }
    }

    private fun setupCustomView() {
        customView?.let {
            containerContent.addView(it)
        }
    }

    private fun setupButtons() {
        // When neither text was set, btnNegative keeps whatever visibility the layout gives it.
        // positiveText is used only for this check.
        if (positiveText == null && negativeText == null) return

        // A negative text shows the button, and its click runs the callback before it dismisses
        // the dialog. With no text, the button is hidden.
        negativeText?.let {
            btnNegative.text = it
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } ?: run {
            btnNegative.visibility = View.GONE
        }
    }

    @StabilityInferred(parameters = 0)
    class Builder(private val context: Context) {
        private var phone: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var customView: View? = null
        private var layoutResId: Int? = null
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        fun setTitle(phone: String) = apply { this.phone = phone }

        /**
         * The callback gets the phone number after the number is tapped, not after a button press.
         */
        fun setPositiveButton(
            text: String,
            onPositiveClick: ((String) -> Unit)? = null
        ) = apply {
            this.positiveText = text
            this.onPositiveClick = onPositiveClick
        }

        fun setNegativeButton(
            text: String,
            onNegativeClick: (() -> Unit)? = null
        ) = apply {
            this.negativeText = text
            this.onNegativeClick = onNegativeClick
        }

        fun setCustomView(view: View) = apply {
            this.customView = view
        }

        /**
         * This overload takes precedence over setCustomView(View) in build(), whichever of the two
         * is called last.
         */
        fun setCustomView(@LayoutRes layoutResId: Int) = apply {
            this.layoutResId = layoutResId
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun build(): PhoneBottomDialog {
            return PhoneBottomDialog(context).apply {
                this.phone = this@Builder.phone
                this.positiveText = this@Builder.positiveText
                this.negativeText = this@Builder.negativeText
                this.onPositiveClick = this@Builder.onPositiveClick
                this.onNegativeClick = this@Builder.onNegativeClick

                // 设置取消属性
                setCancelable(this@Builder.cancelable)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)

                // When a layout id was given, the View passed to setCustomView(View) is ignored.
                // The inflate call uses a null parent, so the root's layout_ attributes are
                // dropped.
                this@Builder.layoutResId?.let {
                    customView = LayoutInflater.from(this@Builder.context).inflate(it, null)
                } ?: run { customView = this@Builder.customView }
            }
        }

        /**
         * Returns the dialog that is already showing, so the caller can dismiss it later.
         */
        fun show(): PhoneBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
