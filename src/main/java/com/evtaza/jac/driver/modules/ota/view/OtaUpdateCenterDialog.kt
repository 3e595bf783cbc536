/*
 * Shows a centred OTA update dialog with two action buttons and a cancel text. Its headline and
 * warning text come from builder overrides, or else from the view model's updateDetail value. The
 * Builder collects texts, flags and click callbacks, requires a view model, builds the dialog and
 * attaches the callbacks, then shows it. The window is styled in init, and onCreate inflates the
 * layout, binds the views, fills them and wires the clicks, in that order. The public setters on
 * the dialog only affect views after onCreate has run.
 */
package com.evtaza.jac.driver.modules.ota.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel

/**
 * 车辆中心升级弹窗
 *
 * 功能特点：
 * 1. 支持动画效果
 * 2. 支持点击外部关闭控制
 * 3. 提供简洁的链式调用 API
 * 4. 支持自定义按钮文本
 *
 * 使用示例：
 * ```
 * // 基础用法
 * OtaUpdateCenterDialog.Builder(context)
 *     .setViewModel(viewModel)
 *     .setTitle("发现新版本")
 *     .setMessage("版本更新说明")
 *     .setPositiveButton("预约升级") { ... }
 *     .setNegativeButton("立即升级") { ... }
 *     .setCancelButton { ... }
 *     .setCancelable(true)
 *     .show()
 * ```
 */
class OtaUpdateCenterDialog @JvmOverloads constructor(
    context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val showIcon: Boolean = false,
    private val positiveText: String = "预约升级",
    private val negativeText: String = "立即升级",
    private val cancelText: String = "暂不升级",
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true,
    private val viewModel: CarViewModel
) : Dialog(context) {

    /** Dialog 组件 ------------------------------------------------------------ */
    private lateinit var tvUpdateMessage: TextView
    private lateinit var tvWarning: TextView
    private lateinit var btnPositive: Button
    private lateinit var btnNegative: Button
    private lateinit var tvCancel: TextView
    private lateinit var llButtons: LinearLayout

    /** 回调 ------------------------------------------------------------------- */
    private var onPositiveClickListener: (() -> Unit)? = null
    /**
     * Each callback stays null unless set through its setter; with a null callback a click only
     * dismisses the dialog.
     */
    private var onNegativeClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null

    /**
     * Runs in the constructor, before any content exists, which is what requestWindowFeature
     * needs: Android rejects feature requests after setContentView.
     */
    init {
        // 窗口配置
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            // A transparent window background means only the inflated layout draws, without the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full screen width, with height taken from the content.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)

            // With FLAG_DIM_BEHIND added below, the activity behind is darkened by 0.6 (0 is none,
            // 1 is fully dark).
            attributes = attributes?.apply {
                dimAmount = 0.6f
            }

            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.CenterDialogAnimation)
        }
    }

    /**
     * Called on the first show(). initView must come first because setupView and setupListeners
     * read the lateinit views and would throw UninitializedPropertyAccessException otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ota_update)

        initView()
        setupView()
        setupListeners()

        // Applies the constructor flags, so the Builder's cancelable settings take effect here.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * Null, empty or whitespace-only text hides the view entirely; for example " " gives GONE,
     * while "v2" is shown and made visible.
     */
    private fun bindText(view: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        // 初始化公共视图
        tvUpdateMessage = findViewById<TextView>(R.id.tvUpdateMessage)
        tvWarning = findViewById<TextView>(R.id.tvWarning)
        btnPositive = findViewById<Button>(R.id.btnPositive)
        btnNegative = findViewById<Button>(R.id.btnNegative)
        tvCancel = findViewById<TextView>(R.id.tvCancel)
        llButtons = findViewById<LinearLayout>(R.id.llButtons)
    }

    /**
     * A blank override falls through to the view model. For example, title "" uses
     * updateDetail.value?.content, and if that is also null the headline is hidden. The value is
     * read once here and is not observed for later changes.
     */
    private fun setupView() {
        // optional override from builder
        val titleText = title?.takeIf { it.isNotBlank() } ?: viewModel.updateDetail.value?.content
        val messageText = message?.takeIf { it.isNotBlank() } ?: viewModel.updateDetail.value?.tips

        bindText(tvUpdateMessage, titleText)
        bindText(tvWarning, messageText)

        btnPositive.text = positiveText
        btnNegative.text = negativeText


        // 处理按钮显示
        when {
            // Only an exactly empty negativeText hides the negative button, since " " still shows
            // it. The positive button then gets weight 1 and no start margin so it fills the row.
            // The cast throws ClassCastException if the button's parent params are not
            // LinearLayout ones.
            negativeText.isEmpty() -> {
                btnNegative.visibility = View.GONE
                // 调整positive按钮布局
                val params = btnPositive.layoutParams as LinearLayout.LayoutParams
                params.weight = 1f
                params.marginStart = 0
                btnPositive.layoutParams = params
            }

            else -> {
                btnNegative.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each click runs its callback first and then dismisses, so the callback sees the dialog still
     * showing.
     */
    private fun setupListeners() {
        btnPositive.setOnClickListener {
            onPositiveClickListener?.invoke()
            dismiss()
        }

        btnNegative.setOnClickListener {
            onNegativeClickListener?.invoke()
            dismiss()
        }

        tvCancel.setOnClickListener {
            onCancelClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * Before onCreate the view is unbound, so this call does nothing and the text is not kept; the
     * constructor's message is used instead. Unlike bindText, it shows even blank text.
     */
    fun setMessage(message: String): OtaUpdateCenterDialog {
        if (::tvWarning.isInitialized) {
            tvWarning.text = message
            tvWarning.visibility = View.VISIBLE
        }
        return this
    }

    fun setOnCancelClickListener(listener: (() -> Unit)): OtaUpdateCenterDialog {
        this.onCancelClickListener = listener
        return this
    }

    fun setOnNegativeClickListener(listener: (() -> Unit)): OtaUpdateCenterDialog {
        this.onNegativeClickListener = listener
        return this
    }

    fun setOnPositiveClickListener(listener: (() -> Unit)): OtaUpdateCenterDialog {
        this.onPositiveClickListener = listener
        return this
    }

    /**
     * Same rule as setMessage: there is no effect before onCreate, and blank text is still made
     * visible.
     */
    fun setTitle(title: String): OtaUpdateCenterDialog {
        if (::tvUpdateMessage.isInitialized) {
            tvUpdateMessage.text = title
            tvUpdateMessage.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Only re-reads texts from the given model into the bound views. The dialog's own viewModel is
     * not replaced, so setupView still uses the constructor's one.
     */
    fun setViewModel(viewModel: CarViewModel): OtaUpdateCenterDialog {
        if (::tvUpdateMessage.isInitialized) {
            bindText(tvUpdateMessage, viewModel.updateDetail.value?.content)
        }
        if (::tvWarning.isInitialized) {
            bindText(tvWarning, viewModel.updateDetail.value?.tips)
        }
        return this
    }

    /**
     * Defaults match the constructor's. There is no setter for the cancel label, so the cancel
     * text keeps its constructor default.
     */
    class Builder(private val context: Context) {
        private var viewModel: CarViewModel? = null
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String = "预约升级"
        private var negativeText: String = "立即升级"
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true
        private var onPositiveClickListener: (() -> Unit)? = null
        private var onNegativeClickListener: (() -> Unit)? = null
        private var onCancelClickListener: (() -> Unit)? = null

        fun setViewModel(viewModel: CarViewModel) = apply {
            this.viewModel = viewModel
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setMessage(message: String) = apply {
            this.message = message
        }

        /**
         * The listener defaults to null, so setting only the label leaves the button dismiss-only.
         */
        fun setPositiveButton(
            text: String,
            listener: (() -> Unit)? = null
        ) = apply {
            this.positiveText = text
            this.onPositiveClickListener = listener
        }

        /**
         * An empty text here hides the negative button in setupView.
         */
        fun setNegativeButton(
            text: String,
            listener: (() -> Unit)? = null
        ) = apply {
            this.negativeText = text
            this.onNegativeClickListener = listener
        }

        fun setCancelButton(
            listener: (() -> Unit)? = null
        ) = apply {
            this.onCancelClickListener = listener
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        /**
         * Throws IllegalStateException when setViewModel was never called. showIcon is always
         * passed as false.
         */
        fun create(): OtaUpdateCenterDialog {
            val safeViewModel = viewModel
                ?: throw IllegalStateException("ViewModel must be set")
            return OtaUpdateCenterDialog(
                context = context,
                title = title,
                message = message,
                showIcon = false,
                positiveText = positiveText,
                negativeText = negativeText,
                cancelable = cancelable,
                canceledOnTouchOutside = canceledOnTouchOutside,
                viewModel = safeViewModel
            ).apply {
                // Callbacks are attached only when the Builder holds them, so unset ones stay null
                // in the dialog.
                this@Builder.onPositiveClickListener?.let { setOnPositiveClickListener(it) }
                this@Builder.onNegativeClickListener?.let { setOnNegativeClickListener(it) }
                this@Builder.onCancelClickListener?.let { setOnCancelClickListener(it) }
            }
        }

        /**
         * Any Exception from showing is caught and printed. The dialog is returned either way and
         * may not be visible.
         */
        fun show(): OtaUpdateCenterDialog {
            return create().also {
                try {
                    if (!it.isShowing) {
                        it.show()
                    }
                } catch (e: Exception) {
                    // 处理显示异常
                    e.printStackTrace()
                }
            }
        }
    }
}
