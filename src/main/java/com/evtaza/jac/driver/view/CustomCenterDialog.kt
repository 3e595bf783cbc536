/*
 * Builds a full-width, vertically centred dialog on a dimmed, transparent window, filled from one
 * layout with an optional title, message, warning line, icon and one or two buttons. Content comes
 * in through the constructor, either directly or through createSimple or Builder. The window is
 * styled at construction, but views are bound and shown or hidden only in onCreate, which runs
 * when the dialog is first shown. Click listeners live in fields and are read at click time, so
 * they can be set any time before a press, and each button runs its listener and then dismisses.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
/**
 * 自定义白色居中对话框
 * 显示在页面中央
 */
class CustomCenterDialog @JvmOverloads constructor(
    context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val warningText: String? = null,
    private val showIcon: Boolean = false,
    private val positiveText: String = "确定",
    private val negativeText: String = "取消",
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : Dialog(context) {

    /**
     * Bound by initView during onCreate; reading them earlier throws, which is why setTitle and
     * setMessage check isInitialized first.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvWarning: TextView
    private lateinit var btnPositive: Button
    private lateinit var btnNegative: Button
    private lateinit var ivIcon: ImageView
    private lateinit var llButtons: LinearLayout

    /**
     * Null means the button only dismisses the dialog.
     */
    private var onPositiveClickListener: (() -> Unit)? = null
    private var onNegativeClickListener: (() -> Unit)? = null

    /**
     * Runs in the constructor, before onCreate; the no-title feature has to be requested before
     * setContentView adds content, so it cannot follow that call.
     */
    init {
        // 设置窗口属性
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = window
        if (window != null) {
            // A transparent background leaves only the layout's own drawing visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = window.attributes
            // Full width, content height, centred; with dimAmount 0.6 the screen behind is
            // darkened by 60 percent once FLAG_DIM_BEHIND is added below.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = 0.6f // 背景变暗程度
            // Assigning the attributes back is what makes the window apply the changed parameters.
            window.attributes = layoutParams

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setWindowAnimations(R.style.CenterDialogAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: content first, then view lookup, then filling, then listeners, each step
        // reading what the previous one set.
        setContentView(R.layout.dialog_custom_white)

        initView()
        setupView()
        setupListeners()

        // 设置是否可取消
        setCancelable(cancelable)
        // Taken from constructor arguments; cancelling by back press or outside touch closes the
        // dialog without calling either button listener.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvMessage = findViewById(R.id.tvMessage)
        tvWarning = findViewById(R.id.tvWarning)
        btnPositive = findViewById(R.id.btnPositive)
        btnNegative = findViewById(R.id.btnNegative)
        ivIcon = findViewById(R.id.ivIcon)
        llButtons = findViewById(R.id.llButtons)
    }

    /**
     * Each text view is shown only when its string is non-null and non-empty (TextUtils.isEmpty
     * counts null as empty), otherwise GONE so it takes no space; title null and message "Saved"
     * leaves only the message and buttons.
     */
    private fun setupView() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }

        // 设置消息内容
        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
            tvMessage.visibility = View.VISIBLE
        } else {
            tvMessage.visibility = View.GONE
        }

        // 设置警告文字
        if (!TextUtils.isEmpty(warningText)) {
            tvWarning.text = warningText
            tvWarning.visibility = View.VISIBLE
        } else {
            tvWarning.visibility = View.GONE
        }

        // 显示图标
        if (showIcon) {
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }

        // 设置按钮文字
        btnPositive.text = positiveText
        btnNegative.text = negativeText

        // 如果没有取消按钮文字，则隐藏取消按钮
        if (negativeText.isEmpty()) {
            // An empty negativeText, such as the "" createSimple passes for null, removes the
            // cancel button; the positive button then gets weight 1 and no start margin so it
            // fills the row alone.
            btnNegative.visibility = View.GONE
            // 调整确定按钮布局
            val params = btnPositive.layoutParams as LinearLayout.LayoutParams
            params.weight = 1f
            params.marginStart = 0
            btnPositive.layoutParams = params
        } else {
            btnNegative.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        // The listener runs before dismiss, so it still sees the dialog showing; dismiss happens
        // even when no listener was set.
        btnPositive.setOnClickListener {
            Log.d("CustomCenterDialog", "Positive button clicked")
            onPositiveClickListener?.invoke()
            dismiss()
        }

        btnNegative.setOnClickListener {
            Log.d("CustomCenterDialog", "Negative button clicked")
            onNegativeClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String): CustomCenterDialog {
        // Before onCreate the views are unbound, so this does nothing and the constructor title
        // stays in effect; afterwards it replaces the text and forces the view visible, even for
        // an empty string.
        if (::tvTitle.isInitialized) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置消息
     */
    fun setMessage(message: String): CustomCenterDialog {
        // Same rule as setTitle, applied to the message view.
        if (::tvMessage.isInitialized) {
            tvMessage.text = message
            tvMessage.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置确定按钮点击监听
     */
    fun setOnPositiveClickListener(listener: () -> Unit): CustomCenterDialog {
        // Returns this for chaining; a later call replaces the earlier listener.
        onPositiveClickListener = listener
        return this
    }

    /**
     * 设置取消按钮点击监听
     */
    fun setOnNegativeClickListener(listener: () -> Unit): CustomCenterDialog {
        onNegativeClickListener = listener
        return this
    }

    /**
     * Holds createSimple, a shortcut with no warning, no icon and both cancel flags left true.
     */
    companion object {
        /**
         * 快速创建对话框
         */
        fun createSimple(
            context: Context,
            title: String? = null,
            message: String,
            positiveText: String = "确定",
            negativeText: String? = "取消",
            onPositiveClickListener: (() -> Unit)? = null,
            onNegativeClickListener: (() -> Unit)? = null
        ): CustomCenterDialog {
            // createSimple(ctx, message = "Delete?", negativeText = null) yields one full-width
            // button with the default positive text, because null becomes "".
            val dialog = CustomCenterDialog(
                context = context,
                title = title,
                message = message,
                positiveText = positiveText,
                negativeText = negativeText ?: ""
            )

            onPositiveClickListener?.let {
                dialog.setOnPositiveClickListener(it)
            }

            onNegativeClickListener?.let {
                dialog.setOnNegativeClickListener(it)
            }

            return dialog
        }
    }

    /**
     * 使用Builder模式创建对话框
     */
    class Builder(private val context: Context) {
        /**
         * Fields mirror the constructor defaults; create copies their current values into a new
         * dialog, so later builder changes do not reach dialogs already created.
         */
        private var title: String? = null
        private var message: String? = null
        private var warningText: String? = null
        /**
         * Nullable, but create turns null into false.
         */
        private var showIcon: Boolean? = false
        private var positiveText: String = "确定"
        private var negativeText: String = "取消"
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        private var onPositiveClickListener: (() -> Unit)? = null
        private var onNegativeClickListener: (() -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setWarningText(warningText: String): Builder {
            this.warningText = warningText
            return this
        }

        fun setShowIcon(showIcon: Boolean): Builder {
            this.showIcon = showIcon
            return this
        }

        fun setPositiveButton(text: String, listener: (() -> Unit)? = null): Builder {
            this.positiveText = text
            this.onPositiveClickListener = listener
            return this
        }

        /**
         * Passing "" hides the cancel button; omitting the listener clears any one set before.
         */
        fun setNegativeButton(text: String, listener: (() -> Unit)? = null): Builder {
            this.negativeText = text
            this.onNegativeClickListener = listener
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
         * Every call makes a new dialog; listeners are attached only when non-null, leaving the
         * dialog's own null default otherwise.
         */
        fun create(): CustomCenterDialog {
            val dialog = CustomCenterDialog(
                context = context,
                title = title,
                message = message,
                warningText = warningText,
                showIcon = showIcon ?:false,
                positiveText = positiveText,
                negativeText = negativeText,
                cancelable = cancelable,
                canceledOnTouchOutside = canceledOnTouchOutside
            )

            onPositiveClickListener?.let {
                dialog.setOnPositiveClickListener(it)
            }

            onNegativeClickListener?.let {
                dialog.setOnNegativeClickListener(it)
            }

            return dialog
        }

        /**
         * create returns a fresh dialog, so isShowing is false here and show is always attempted;
         * an exception from show is printed and the unshown dialog is still returned.
         */
        fun show(): CustomCenterDialog {
            val dialog = create()
            try {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }
}
