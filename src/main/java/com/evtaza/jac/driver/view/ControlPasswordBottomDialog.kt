/*
 * Shows a bottom-sheet dialog that asks for a password, with an optional title, an optional hint
 * and up to two buttons. A nested Builder collects the settings, and build() copies them into the
 * dialog's private fields before the dialog is shown. initView then binds the views from the
 * layout resource and applies those fields. The positive button rejects blank input with a short
 * toast; otherwise it passes the trimmed text to its callback and dismisses. The negative button
 * runs its callback and dismisses, and any button whose text was never set is hidden.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ControlPasswordBottomDialog(context: Context) : BaseBottomDialog(context) {

    private var title: String? = null
    private var hint: String? = null
    private var customView: View? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private lateinit var tvTitle: TextView
    private lateinit var ivDelete: ImageView
    private lateinit var etContext: EditText
    private lateinit var llButtons: LinearLayout
    private lateinit var btnNegative: Button
    private lateinit var btnPositive: Button
    private var type: String? = null

    /**
     * Collects settings in its own fields. Each setter returns the builder so calls chain, and a
     * later call overwrites an earlier one; nothing reaches the dialog until build().
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var hint: String? = null
        private var customView: View? = null
        private var layoutResId: Int? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var type: String? = null
        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setHint(hint: String) = apply {
            this.hint = hint
        }

        fun setType(type: String) = apply { this.type = type }
        fun setCustomView(view: View) = apply {
            this.customView = view
        }

        fun setCustomView(layoutResId: Int) = apply {
            this.layoutResId = layoutResId
        }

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

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun build(): ControlPasswordBottomDialog {
            // Inside apply the bare names are the dialog's private fields, which Builder can reach
            // because it is nested in the dialog. The cancelable flags go through the dialog's own
            // setters.
            return ControlPasswordBottomDialog(context).apply {
                title = this@Builder.title
                hint = this@Builder.hint
                type = this@Builder.type
                positiveText = this@Builder.positiveText
                negativeText = this@Builder.negativeText
                onPositiveClick = this@Builder.onPositiveClick
                onNegativeClick = this@Builder.onNegativeClick
                setCancelable(this@Builder.cancelable)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)

                // A layout resource takes precedence over a directly set view
                customView = this@Builder.layoutResId?.let {
                    // Inflating with a null parent means the root element's layout params from the
                    // XML are not applied.
                    LayoutInflater.from(this@Builder.context).inflate(it, null)
                } ?: this@Builder.customView
            }
        }

        /**
         * Calls build() and then show(), and returns the dialog so the caller can dismiss it
         * later.
         */
        fun show(): ControlPasswordBottomDialog {
            return build().apply { show() }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_bottom_control_password
    }

    /**
     * Reads title, hint and the button settings, so build() must already have copied them in when
     * this runs. A null title or hint leaves the layout's own text in place.
     */
    override fun initView() {
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        ivDelete = findViewById<ImageView>(R.id.iv_delete)
        etContext = findViewById<EditText>(R.id.etContext)
        llButtons = findViewById<LinearLayout>(R.id.llButtons)
        btnNegative = findViewById<Button>(R.id.btnNegative)
        btnPositive = findViewById<Button>(R.id.btnPositive)
        title?.let { tvTitle.text = it }
        hint?.let { etContext.hint = it }
        setupButtons()
        deleteContent()
    }

    private fun deleteContent() {
        // One tap clears the whole input.
        ivDelete.setOnClickListener {
            etContext.text
            etContext.setText("")
        }
    }

    private fun setupButtons() {
        // If neither button text is set, the button row keeps the visibility the layout declares.
        if (positiveText == null && negativeText == null) return
        llButtons.visibility = View.VISIBLE
        positiveText?.let {
            btnPositive.text = it
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener {
                // Whitespace-only input counts as empty, so the toast shows and the dialog stays
                // open. Otherwise the text is trimmed, so "  1234 " reaches the callback as
                // "1234", and the dialog is dismissed even when no callback was given.
                if (etContext.text.toString().isBlank()) {
                    ToastUtil.showShort("请输入密码")
                    return@setOnClickListener
                }
                onPositiveClick?.invoke(etContext.text.toString().trim())
                dismiss()
            }
        } ?: run {
            btnPositive.visibility = View.GONE
        }
        negativeText?.let {
            btnNegative.text = it
            btnNegative.visibility = View.VISIBLE
            // The callback runs before dismiss, and the dialog is dismissed even when no callback
            // was given.
            btnNegative.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } ?: run {
            btnNegative.visibility = View.GONE
        }
    }
}
