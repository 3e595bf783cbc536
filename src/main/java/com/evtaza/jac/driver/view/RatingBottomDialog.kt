/*
 * Shows a bottom sheet with an optional message and up to two buttons, built through the nested
 * Builder. Builder collects text, callbacks and cancel flags, and build() copies them into the
 * dialog's private fields. initView then looks up the views and applies those fields. The fields
 * are read only there, so they must hold their values before initView runs. A button whose text
 * was never set is hidden, and a tap on either shown button runs its callback and then dismisses.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

/**
 * 评价底部弹窗
 */
class RatingBottomDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Bound in initView, so touching these before it runs throws an uninitialized-property error.
     */
    private lateinit var tvMessage: TextView
    private lateinit var btnPositive: Button
    private lateinit var btnNegative: Button

    /**
     * Copied in by Builder.build(); null means the view keeps whatever the layout declares.
     */
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * The positive callback takes a String, but the click handler below always passes an empty
     * one.
     */
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_bottom_rating

    override fun initView() {
        tvMessage = findViewById(R.id.message)
        btnNegative = findViewById(R.id.btnNegative)
        btnPositive = findViewById(R.id.btnPositive)

        setupMessage()
        setupButtons()
    }

    /**
     * Only a non-null message changes the view, making it visible; with null, the layout's own
     * text and visibility stay as they are.
     */
    private fun setupMessage() {
        message?.let {
            tvMessage.text = it
            tvMessage.visibility = View.VISIBLE
        }
    }

    private fun setupButtons() {
        // When neither text is set, both buttons keep their layout state and get no click
        // listeners at all.
        if (positiveText == null && negativeText == null) return

        // Each button is handled on its own: with only negativeText set, the negative button shows
        // and the positive one is set to GONE.
        if(this.negativeText != null) {
            btnNegative.text = negativeText
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                // The callback runs before dismiss(), so it still sees the dialog open.
                onNegativeClick?.invoke()
                dismiss()
            }
        } else {
            btnNegative.visibility = View.GONE
        }

        if(this.positiveText != null) {
            btnPositive.text = positiveText
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener {
                // 处理评价提交
                onPositiveClick?.invoke("")
                dismiss()
            }
        } else {
            btnPositive.visibility = View.GONE
        }
    }

    /**
     * Defaults are cancelable and cancel-on-outside-touch both true; a button's callback may be
     * null, and a tap then only dismisses.
     */
    class Builder(private val context: Context) {
        private var layoutResId: Int? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var message: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * Calling this again replaces both the text and the callback, including setting the
         * callback back to null if none is passed.
         */
        fun setPositiveButton(text: String, onPositiveClick: ((String) -> Unit)? = null): Builder {
            this.positiveText = text
            this.onPositiveClick = onPositiveClick
            return this
        }

        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)? = null): Builder {
            this.negativeText = text
            this.onNegativeClick = onNegativeClick
            return this
        }

        /**
         * Same as build() followed by show(), returning the shown dialog so the caller can dismiss
         * it later.
         */
        fun show(): RatingBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }

        fun build(): RatingBottomDialog {
            val dialog: RatingBottomDialog = RatingBottomDialog(context)
            // Inside apply, the unqualified names refer to the dialog's private fields, which the
            // nested Builder can write; this@Builder picks the builder's values.
            dialog.apply {
                message = this@Builder.message
                positiveText = this@Builder.positiveText
                negativeText = this@Builder.negativeText
                onPositiveClick = this@Builder.onPositiveClick
                onNegativeClick = this@Builder.onNegativeClick
                // These call the dialog's own setters with the builder's flags, so the defaults of
                // true apply unless changed.
                setCancelable(this@Builder.cancelable)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)
            }
            return dialog
        }
    }
}
