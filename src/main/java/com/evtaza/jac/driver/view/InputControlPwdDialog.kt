/*
 * Shows a bottom dialog where the user types a password and then picks confirm, forget or cancel.
 * The nested Builder collects three callbacks and three flags, and build copies them into the
 * dialog's private fields. initView then wires the buttons and applies the flags, so those fields
 * only take effect if they are set before it runs. Confirm fires its callback and closes only when
 * the text is exactly six digits, while forget and cancel close at once.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class InputControlPwdDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var btnCancel: Button

    private lateinit var btnConfirm: Button

    private lateinit var btnForget: Button

    private lateinit var editText: EditText

    /**
     * Receives only validated six-digit text; when null, confirm still validates and then just
     * closes the dialog.
     */
    private var onConfirmClick: ((password: String) -> Unit)? = null

    private var onForgetClick: (() -> Unit)? = null

    /**
     * Receives whatever is in the field, unvalidated and possibly empty.
     */
    private var onCancelClick: ((password: String) -> Unit)? = null

    /**
     * The default of true applies only when the dialog is constructed directly; build always
     * overwrites it with the Builder value, which defaults to false.
     */
    private var cancelable = true

    private var canceledOnTouchOutside = true

    private var forgetBtnGone = false

    override fun getLayoutResId(): Int = R.layout.dialog_input_control_pwd

    /**
     * The lateinit views are first assigned here, so touching them before this runs throws.
     */
    override fun initView() {
        editText = findViewById(R.id.et_pwd)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnForget = findViewById(R.id.btn_forget)

        // On any failed check the listener shows a toast and returns, leaving the dialog open with
        // the text kept.
        btnConfirm.setOnClickListener {
            val password = editText.text.toString()
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入密码")
                return@setOnClickListener
            }
            // The password must be exactly six digits
            if (password.length != 6) {
                ToastUtil.showShort("密码必须是6位数字")
                return@setOnClickListener
            }
            // Reached only with six characters, so "12a456" stops here while "123456" goes on.
            if (!password.all { Character.isDigit(it) }) {
                ToastUtil.showShort("密码必须是6位数字")
                return@setOnClickListener
            }
            onConfirmClick?.invoke(password)
            dismiss()
        }
        btnForget.setOnClickListener {
            onForgetClick?.invoke()
            dismiss()
        }
        btnCancel.setOnClickListener {
            val password = editText.text.toString()
            onCancelClick?.invoke(password)
            dismiss()
        }
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        btnForget.visibility = if (forgetBtnGone) View.GONE else View.VISIBLE
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * Each setter returns the same Builder for chaining; a repeated call keeps the last value, and
     * a null callback leaves that button only closing the dialog.
     */
    class Builder(private val context: Context) {
        private var onConfirmClick: ((password: String) -> Unit)? = null

        private var onForgetClick: (() -> Unit)? = null

        private var onCancelClick: ((password: String) -> Unit)? = null

        private var cancelable = false

        private var canceledOnTouchOutside = false

        private var forgetBtnGone = false

        fun setForgetBtnGone(forgetBtnGone: Boolean): Builder {
            this.forgetBtnGone = forgetBtnGone
            return this
        }

        fun setOnConfirmClick(onConfirmClick: ((password: String) -> Unit)? = null): Builder {
            this.onConfirmClick = onConfirmClick
            return this
        }

        fun setOnForgetClick(onForgetClick: (() -> Unit)? = null): Builder {
            this.onForgetClick = onForgetClick
            return this
        }

        fun setOnCancelClick(onCancelClick: ((password: String) -> Unit)? = null): Builder {
            this.onCancelClick = onCancelClick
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
         * Each call creates a new dialog from the current values, so one Builder can produce
         * several independent dialogs.
         */
        fun build(): InputControlPwdDialog {
            val dialog = InputControlPwdDialog(context)
            dialog.onConfirmClick = onConfirmClick
            dialog.onForgetClick = onForgetClick
            dialog.onCancelClick = onCancelClick
            dialog.cancelable = cancelable
            dialog.canceledOnTouchOutside = canceledOnTouchOutside
            dialog.forgetBtnGone = forgetBtnGone
            return dialog
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        fun show(): InputControlPwdDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
