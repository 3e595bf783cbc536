/*
 * Shows a bottom dialog with a title, a body text, an optional tip block and up to two buttons.
 * The nested Builder gathers the texts, the tip flag, the callbacks and the cancel flags, and
 * build() copies them into a new dialog; show() builds that dialog and displays it. initView then
 * binds the views and applies those fields once: title and body first, then the button row, then
 * the tip's visibility.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

class OpenConvenientModeBottomDialog(context: Context) : BaseBottomDialog(context) {

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var content: String? = null
    private var title: String? = null
    /**
     * Controls only rlTip; the default false hides the tip.
     */
    private var showTip=false

    private lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView
    private lateinit var rlTip :RelativeLayout


    private lateinit var llButtons: LinearLayout
    private lateinit var btnNegative: Button
    private lateinit var btnPositive: Button


    private fun setTitle() {
        // Title and body are set together, so a body without a title is never shown. The Builder's
        // setTitle always supplies both.
        if (title==null)return
        tvTitle.text = title
        tvContent.text=content
    }

    // 底部按钮
    private fun setupButtons() {
        // If neither label was given, the row keeps its layout visibility and no listeners are
        // attached.
        if (positiveText == null && negativeText == null) return
        llButtons.visibility = View.VISIBLE

        // 设置正按钮
        positiveText?.let {
            btnPositive.text = it
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener {
                // The callback receives the button's own label, not a user choice; with the label
                // "Open" it gets "Open". The dialog closes after the callback, even if none was
                // set.
                onPositiveClick?.invoke(positiveText.orEmpty())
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
        return R.layout.dialog_bottom_open_convenient_mode
    }

    override fun initView() {
        tvContent = findViewById(R.id.content)
        tvTitle=findViewById(R.id.title)
        rlTip=findViewById(R.id.rl_tip)

        llButtons = findViewById(R.id.llButtons)
        btnNegative = findViewById(R.id.btnNegative)
        btnPositive = findViewById(R.id.btnPositive)

        // These calls read fields filled in by build(), so they reflect the Builder's values only
        // if build() ran before initView.
        setTitle()
        setupButtons()
        // Visibility is set in both branches, so the tip never depends on the layout's default.
        if (showTip){
            rlTip.visibility=View.VISIBLE
        }
        else
            rlTip.visibility=View.GONE
    }

    // 构建器模式
    class Builder(private val context: Context) {
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var cancelable: Boolean = true
        private var title: String? = null
        private var content: String? = null
        private var canceledOnTouchOutside: Boolean = true
        private var showTip = false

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
        /**
         * Title and body are passed together because the dialog writes the body text only when a
         * title is present.
         */
        fun setTitle(title: String, content: String) = apply {
            this.title = title
            this.content = content
        }
        fun setShowTip(showTip: Boolean) = apply {
            this.showTip=showTip
        }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        /**
         * Every field left unset in the Builder reaches the dialog as null or false, except the
         * two cancel flags, which default to true.
         */
        fun build(): OpenConvenientModeBottomDialog {
            val dialog = OpenConvenientModeBottomDialog(context)
            dialog.positiveText = positiveText
            dialog.negativeText = negativeText
            dialog.onPositiveClick = onPositiveClick

            dialog.onNegativeClick = onNegativeClick
            dialog.title=title
            dialog.content=content
            dialog.showTip=showTip
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * Each call creates and shows a new dialog and returns it, so the caller can dismiss it
         * later.
         */
        fun show(): OpenConvenientModeBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
