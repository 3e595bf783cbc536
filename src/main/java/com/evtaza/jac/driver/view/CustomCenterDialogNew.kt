/*
 * Builds and shows a centred confirmation dialog with an optional title, an optional message and
 * one or two buttons, each button running a stored callback and then dismissing. Text and flags
 * are fixed at construction; the window look is set in the init block, and the views are bound and
 * filled only in onCreate, which runs the first time the dialog is shown. Callbacks can be
 * attached at any time before a click, because the click handlers read the listener fields when
 * the click happens. The nested Builder and createSimple both end up calling the same constructor
 * and listener setters.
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
import android.widget.LinearLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.jvm.JvmOverloads

/**
 * Both listener fields start null, so a click with no callback attached only dismisses.
 */
@NBSInstrumented
class CustomCenterDialogNew @JvmOverloads constructor(
    context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val positiveText: String = "同意",
    private val negativeText: String = "取消",
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : Dialog(context) {

    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnPositive: Button
    private lateinit var btnNegative: Button
    private lateinit var llButtons: LinearLayout

    private var onPositiveClickListener: (() -> Unit)? = null
    private var onNegativeClickListener: (() -> Unit)? = null

    /**
     * Window setup runs here, before onCreate; requestWindowFeature must come before any content
     * view is set, which setContentView in onCreate later does.
     */
    init {
        // 设置对话框样式
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are copied out, edited and assigned back so the window picks up full
            // width, wrap-content height, centred gravity and a 0.6 dim.
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.6f // 背景遮罩透明度
            attributes = params

            // 设置进入和退出动画
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.CenterDialogAnimation)
        }
    }

    /**
     * These lateinit views exist only after setContentView in onCreate; touching them earlier
     * throws.
     */
    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvMessage = findViewById(R.id.tvMessage)
        btnPositive = findViewById(R.id.btnPositive)
        btnNegative = findViewById(R.id.btnNegative)
        llButtons = findViewById(R.id.llButtons)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing title or message collapses its view
     * with GONE instead of leaving an empty gap.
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

        // 设置按钮文字
        btnPositive.text = positiveText
        btnNegative.text = negativeText

        // 如果没有取消按钮，只显示确定按钮
        if (negativeText.isEmpty()) {
            // An empty negativeText, such as the "" that createSimple passes for a null argument,
            // switches to a single full-width positive button. The cast assumes the button sits
            // directly in a LinearLayout.
            btnNegative.visibility = View.GONE
            val positiveParams = btnPositive.layoutParams as LinearLayout.LayoutParams
            positiveParams.weight = 1f
            positiveParams.marginStart = 0
            btnPositive.layoutParams = positiveParams
        } else {
            btnNegative.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        btnPositive.setOnClickListener {
            Log.d("LocationAlertDialog", "Positive button clicked")
            onPositiveClickListener?.invoke()
            dismiss()
        }

        btnNegative.setOnClickListener {
            Log.d("LocationAlertDialog", "Negative button clicked")
            onNegativeClickListener?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: content must exist before initView looks up views, and initView must
        // finish before setupView and setupListeners read the lateinit fields.
        setContentView(R.layout.dialog_custom_new)

        initView()
        setupView()
        setupListeners()
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    // ==================== 链式调用方法 ====================

    /**
     * 设置标题
     */
    fun setTitle(title: String): CustomCenterDialogNew {
        // Before onCreate has run this call changes nothing, because the views are not bound yet
        // and the constructor's title is the one that setupView then shows.
        if (::tvTitle.isInitialized) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置消息内容
     */
    fun setMessage(message: String): CustomCenterDialogNew {
        if (::tvMessage.isInitialized) {
            tvMessage.text = message
            tvMessage.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 设置确定按钮点击回调
     */
    fun setOnPositiveClickListener(listener: () -> Unit): CustomCenterDialogNew {
        // A listener set here replaces any earlier one.
        onPositiveClickListener = listener
        return this
    }

    /**
     * 设置取消按钮点击回调
     */
    fun setOnNegativeClickListener(listener: () -> Unit): CustomCenterDialogNew {
        onNegativeClickListener = listener
        return this
    }

    /**
     * Collects the same options as the constructor, but its positiveText default differs from the
     * constructor's.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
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

        fun setPositiveButton(text: String, onPositiveClickListener: (() -> Unit)? = null): Builder {
            this.positiveText = text
            this.onPositiveClickListener = onPositiveClickListener
            return this
        }

        fun setNegativeButton(text: String, onNegativeClickListener: (() -> Unit)? = null): Builder {
            this.negativeText = text
            this.onNegativeClickListener = onNegativeClickListener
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
         * Listeners are attached only when non-null, so a null passed to setPositiveButton or
         * setNegativeButton leaves the dialog's field unset.
         */
        fun create(): CustomCenterDialogNew {
            val dialog = CustomCenterDialogNew(
                context = context,
                title = title,
                message = message,
                positiveText = positiveText,
                negativeText = negativeText,
                cancelable = cancelable,
                canceledOnTouchOutside = canceledOnTouchOutside
            )

            onPositiveClickListener?.let { listener ->
                dialog.setOnPositiveClickListener(listener)
            }

            onNegativeClickListener?.let { listener ->
                dialog.setOnNegativeClickListener(listener)
            }

            return dialog
        }

        /**
         * Each call builds a new dialog through create, and any exception thrown while showing is
         * printed, not rethrown, so the caller still gets the dialog back.
         */
        fun show(): CustomCenterDialogNew {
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

    // ==================== 静态方法创建 ====================

    companion object {
        /**
         * 创建简单的对话框（只有消息和按钮）
         */
        fun createSimple(
            context: Context,
            title: String? = null,
            message: String,
            positiveText: String = "确定",
            negativeText: String? = "取消",
            onPositiveClick: (() -> Unit)? = null,
            onNegativeClick: (() -> Unit)? = null
        ): CustomCenterDialogNew {
            // Only the text and callbacks can be set here; cancelable and canceledOnTouchOutside
            // keep the constructor defaults of true.
            return CustomCenterDialogNew(
                context = context,
                title = title,
                message = message,
                positiveText = positiveText,
                negativeText = negativeText ?: ""
            ).apply {
                onPositiveClick?.let { setOnPositiveClickListener(it) }
                onNegativeClick?.let { setOnNegativeClickListener(it) }
            }
        }
    }
}
