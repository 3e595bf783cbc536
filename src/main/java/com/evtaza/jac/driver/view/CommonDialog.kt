/*
 * Shows a centred, full-width modal dialog with an optional title, body text and up to two
 * buttons, configured through the nested Builder. Builder collects the values and passes them to
 * the private constructor, and show() builds the dialog and displays it at once. onCreate reveals
 * each view only when its text is non-empty. Each button click runs its callback, if any, and then
 * dismisses. When neither button has text, a plain positive button that only dismisses is shown.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 通用对话框
 *
 * 支持确定/取消按钮，可自定义按钮文案和点击回调
 */
@NBSInstrumented
class CommonDialog private constructor(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val negativeText: String?,
    private val positiveText: String?,
    private val onNegativeClick: (() -> Unit)?,
    private val onPositiveClick: (() -> Unit)?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_common)

        // 没有窗口时不再初始化内容
        val window = window ?: return
        // Full-width, wrap-content window with a transparent background, so the drawable in the
        // layout supplies the dialog's visible shape.
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnNegative = findViewById<Button>(R.id.btn_negative)
        val btnPositive = findViewById<Button>(R.id.btn_positive)
        val llButtons = findViewById<ConstraintLayout>(R.id.ll_buttons)

        // 设置标题
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }

        // 设置内容
        if (!content.isNullOrEmpty()) {
            tvContent.text = content
            tvContent.visibility = View.VISIBLE
        }

        // 设置取消按钮
        if (!negativeText.isNullOrEmpty()) {
            btnNegative.text = negativeText
            btnNegative.visibility = View.VISIBLE
            // The callback runs before dismiss(), so it still sees the dialog as showing.
            btnNegative.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } else {
            // 没有取消按钮时，让确定按钮占满
            val positiveParams = btnPositive.layoutParams as ConstraintLayout.LayoutParams
            // With no negative button, the start margin that would have separated the two buttons
            // is removed, so the positive button fills the row.
            positiveParams.marginStart = 0
            btnPositive.layoutParams = positiveParams
        }

        // 设置确定按钮
        if (!positiveText.isNullOrEmpty()) {
            btnPositive.text = positiveText
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener {
                onPositiveClick?.invoke()
                dismiss()
            }
        }

        // 如果按钮都没有设置，设置默认的确定按钮
        if (negativeText.isNullOrEmpty() && positiveText.isNullOrEmpty()) {
            btnPositive.text = "确定"
            btnPositive.visibility = View.VISIBLE
            btnPositive.setOnClickListener { dismiss() }
        }
    }

    /**
     * 构建器
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String? = null
        private var negativeText: String? = null
        /**
         * Non-null by default, so a dialog built without setPositiveButton still gets a positive
         * button. The click callback stays null, so that button only dismisses.
         */
        private var positiveText: String? = "确定"
        private var onNegativeClick: (() -> Unit)? = null
        private var onPositiveClick: (() -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setNegativeButton(negativeText: String?, onNegativeClick: (() -> Unit)?): Builder {
            this.negativeText = negativeText
            this.onNegativeClick = onNegativeClick
            return this
        }

        fun setPositiveButton(positiveText: String?, onPositiveClick: (() -> Unit)?): Builder {
            this.positiveText = positiveText
            this.onPositiveClick = onPositiveClick
            return this
        }

        /**
         * Each call builds and shows a new CommonDialog. The builder keeps its values, so calling
         * it twice shows two dialogs.
         */
        fun show(): CommonDialog {
            return CommonDialog(
                context,
                title,
                content,
                negativeText,
                positiveText,
                onNegativeClick,
                onPositiveClick
            ).also { it.show() }
        }
    }
}
