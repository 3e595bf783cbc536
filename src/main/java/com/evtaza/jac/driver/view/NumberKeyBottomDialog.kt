/*
 * Shows a bottom dialog where the user picks one of five radio options, numbered 1 to 5, and then
 * confirms or cancels with optional buttons. The nested Builder collects the button labels,
 * callbacks and cancel flags, and build() copies them into a new dialog; show() builds that dialog
 * and displays it. initView binds the views and applies the buttons from the copied fields. It
 * also tracks the checked option in rbCheck, and the positive callback receives that value.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

class NumberKeyBottomDialog(context: Context) : BaseBottomDialog(context) {

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    /**
     * Digit of the checked option as a string. It starts at "3" to match rb3 being checked in
     * initView, so confirming without touching the group yields "3".
     */
    private var rbCheck = "3"


    private lateinit var radioGroup: RadioGroup
    private lateinit var rb1: RadioButton
    private lateinit var rb2: RadioButton
    private lateinit var rb3: RadioButton
    private lateinit var rb4: RadioButton
    private lateinit var rb5: RadioButton

    private lateinit var llButtons: LinearLayout
    private lateinit var btnNegative: Button
    private lateinit var btnPositive: Button

    // 底部按钮
    private fun setupButtons() {
        // With no labels set, the button row is left as the layout declares it and no click
        // listeners are attached.
        if (positiveText == null && negativeText == null) return

        llButtons.visibility = View.VISIBLE

        // 设置正按钮
        positiveText?.let {
            btnPositive.text = it
            btnPositive.visibility = View.VISIBLE
            // rbCheck is read at click time, not when the listener is set, so the callback gets
            // the latest choice; e.g. picking rb_option5 and then confirming calls
            // onPositiveClick("5"). The dialog closes even when no callback was given.
            btnPositive.setOnClickListener {
                onPositiveClick?.invoke(rbCheck)
                dismiss()
            }
        } ?: run {
            btnPositive.visibility = View.GONE
        }
        // 设置负按钮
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

    override fun getLayoutResId(): Int {
        return R.layout.dialog_bottom_number_key
    }

    override fun initView() {
        radioGroup = findViewById(R.id.radioGroup)
        rb1 = findViewById(R.id.rb_option1)
        rb2 = findViewById(R.id.rb_option2)
        rb3 = findViewById(R.id.rb_option3)
        // This is checked before the change listener below is attached, so no change event fires
        // here and rbCheck keeps its own default.
        rb3.isChecked = true
        rb4 = findViewById(R.id.rb_option4)
        rb5 = findViewById(R.id.rb_option5)

        llButtons = findViewById(R.id.llButtons)
        btnNegative = findViewById(R.id.btnNegative)
        btnPositive = findViewById(R.id.btnPositive)

        // setupButtons reads the fields the Builder copied in, so those fields must be set before
        // initView runs.
        setupButtons()

        // Maps each option id to its digit. Any other id, including the -1 a RadioGroup reports
        // when it is cleared, falls back to "3".
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_option1 -> rbCheck = "1"
                R.id.rb_option2 -> rbCheck = "2"
                R.id.rb_option3 -> rbCheck = "3"
                R.id.rb_option4 -> rbCheck = "4"
                R.id.rb_option5 -> rbCheck = "5"
                else -> rbCheck = "3"
            }


        }
    }

    // 构建器模式
    class Builder(private val context: Context) {
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        /**
         * Each setter returns the Builder through apply so calls can be chained. A null callback
         * still shows the button, which then only dismisses the dialog.
         */
        fun setPositiveButton(text: String, onPositiveClick: ((String) -> Unit)? = null) = apply {
            positiveText = text
            this.onPositiveClick = onPositiveClick
        }

        fun setNegativeButton(
            text: String,
            onNegativeClick: (() -> Unit)? = null
        ) = apply {
            negativeText = text
            this.onNegativeClick = onNegativeClick
        }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        fun build(): NumberKeyBottomDialog {
            val dialog = NumberKeyBottomDialog(context)
            dialog.positiveText = positiveText
            dialog.negativeText = negativeText
            dialog.onPositiveClick = onPositiveClick

            dialog.onNegativeClick = onNegativeClick
            // Both cancel flags default to true when they are never set on the Builder.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * Builds a fresh dialog on every call, so calling show twice gives two separate dialogs.
         */
        fun show(): NumberKeyBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
