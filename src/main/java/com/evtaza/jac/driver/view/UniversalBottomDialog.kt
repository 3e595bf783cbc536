/*
 * Builds a bottom-sheet dialog whose layout and behavior depend on the title it is given. The
 * nested Builder gathers settings, and build() copies them into the dialog's fields before show()
 * runs. initView then binds the views and applies those fields in a fixed order. The title selects
 * either the sex picker or a text field with its own length limit and keyboard. The positive
 * button passes either the trimmed text or "男"/"女" to its callback and then dismisses the dialog.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 通用底部弹窗，简单预设。支持标题、输入框、性别选择、单/双按钮或自定义View。
 */
@NBSInstrumented
class UniversalBottomDialog(
    context: Context
) : BaseBottomDialog(context) {
    private var title: String? = null
    private var hint: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var customView: View? = null
    private var type: String? = null
    private var selectedSex: String? = null  // 用于设置默认选中的性别
    private var onPositiveClick: ((String?) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    /**
     * Applied only when title is non-null, because setupTitle reads it inside title?.let.
     */
    private var initialText: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var tvTip: TextView
    private lateinit var ivDelete: ImageView
    private lateinit var etContext: EditText
    private lateinit var containerContent: FrameLayout
    private lateinit var llButtons: LinearLayout
    private lateinit var btnNegative: Button
    private lateinit var btnPositive: Button
    private lateinit var rlEdittext: RelativeLayout
    private lateinit var rl_sex: RelativeLayout
    private lateinit var layoutMale: LinearLayout
    private lateinit var layoutFemale: LinearLayout
    private lateinit var rb_male: RadioButton
    private lateinit var rb_female: RadioButton

    override fun getLayoutResId(): Int = R.layout.dialog_bottom_base

    /**
     * The setup steps read the fields once, so every field must be assigned before this runs.
     * setType comes before setupTitle, so the length filter is already in place when initialText
     * is written, and longer initial text is cut to the limit.
     */
    override fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvTip = findViewById(R.id.tv_tip)
        ivDelete = findViewById(R.id.iv_delete)
        etContext = findViewById(R.id.etContext)
        containerContent = findViewById(R.id.containerContent)
        llButtons = findViewById(R.id.llButtons)
        btnNegative = findViewById(R.id.btnNegative)
        btnPositive = findViewById(R.id.btnPositive)

        rlEdittext = findViewById(R.id.rl_edittext)
        rl_sex = findViewById(R.id.rl_sex)
        layoutMale = findViewById(R.id.layout_male)
        layoutFemale = findViewById(R.id.layout_female)
        rb_male = findViewById(R.id.rb_male)
        rb_female = findViewById(R.id.rb_female)

        setType()
        setupTitle()
        setupSexSelection()
        setupCustomView()
        setupButtons()
        deleteContent()
    }

    private fun deleteContent() {
        // The clear icon empties the text field; the field keeps its filters and input type.
        ivDelete.setOnClickListener {
            etContext.text
            etContext.setText("")
        }
    }

    /**
     * With a null title nothing here runs, so the layout's default visibilities stay. Any unlisted
     * title falls to else, which allows 30 characters of plain text. For example, "配对码" shows the
     * tip and allows up to 12 digits on a numeric keyboard.
     */
    private fun setType(){
        title?.let {
            when (it) {
                "设置性别" -> { // 显示性别选择控件
                    rlEdittext.visibility = GONE
                    rl_sex.visibility = VISIBLE
                    tvTip.visibility = GONE
                }
                "设置昵称" -> {
                    rlEdittext.visibility = VISIBLE
                    rl_sex.visibility = GONE
                    tvTip.visibility = GONE
                    etContext.filters = arrayOf(InputFilter.LengthFilter(10))
                    etContext.inputType = InputType.TYPE_CLASS_TEXT
                }
                "配对码" -> {
                    rlEdittext.visibility = VISIBLE
                    rl_sex.visibility = GONE
                    tvTip.visibility = VISIBLE
                    etContext.filters = arrayOf(InputFilter.LengthFilter(12))
                    etContext.inputType = InputType.TYPE_CLASS_NUMBER
                }
                "设置驾龄"->{
                    rlEdittext.visibility = VISIBLE
                    rl_sex.visibility = GONE
                    tvTip.visibility = GONE
                    etContext.filters = arrayOf(InputFilter.LengthFilter(2))
                    etContext.inputType = InputType.TYPE_CLASS_NUMBER
                }
                else -> {
                    rlEdittext.visibility = VISIBLE
                    rl_sex.visibility = GONE
                    tvTip.visibility = GONE
                    etContext.filters = arrayOf(InputFilter.LengthFilter(30))
                    etContext.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    /**
     * The hint and initial text are set only when a title exists, so an untitled dialog keeps the
     * layout's empty field.
     */
    private fun setupTitle() {
        title?.let {
            tvTitle.text = it
            tvTitle.visibility = VISIBLE
            // 设置输入框提示
            etContext.hint = hint
            etContext.setText(initialText ?: "")
            // The cursor goes to the end so typing continues after the prefilled text.
            etContext.setSelection(etContext.text.length) // 将光标移到文本末尾
        }
    }

    private fun setupCustomView() {
        // The view is added to whatever containerContent already holds rather than replacing it.
        customView?.let {
            containerContent.addView(it)
        }
    }

    private fun setupButtons() {
        // With neither button text set, llButtons keeps whatever visibility the layout gives it.
        if (positiveText == null && negativeText == null) return

        llButtons.visibility = VISIBLE

        // 设置确定按钮
        positiveText?.let {
            btnPositive.text = it
            btnPositive.visibility = VISIBLE
            btnPositive.setOnClickListener {
                // Every title except "设置性别" reads the text field. A blank entry shows the hint as
                // a toast, or nothing if there is no hint, and returns early, so the dialog stays
                // open.
                if (title != "设置性别") {
                    if (etContext.text.toString().isBlank()){
                        hint?.let { ToastUtil.showShort(it) }
                        return@setOnClickListener
                    }else{
                        // Whitespace is trimmed before the callback, so "  Tom " is delivered as
                        // "Tom".
                        onPositiveClick?.invoke(etContext.text.toString().trim())
                    }
                } else {
                    onPositiveClick?.invoke(showSex())
                }
                // Dismissal happens after the callback, and is skipped only by the blank-input
                // early return above.
                dismiss()
            }
        } ?: run { btnPositive.visibility = GONE }

        // 设置取消按钮
        negativeText?.let {
            btnNegative.text = it
            btnNegative.visibility = VISIBLE
            // The dialog is dismissed even when no negative callback was given.
            btnNegative.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } ?: run { btnNegative.visibility = GONE }
    }
    private fun setupSexSelection() {
        // 初始化默认性别
        val isFemale = (selectedSex?.trim()?.isNotEmpty() == true && selectedSex?.trim() != "男")
        rb_male.isChecked = !isFemale
        rb_female.isChecked = isFemale

        // 设置点击事件（无嵌套判断）
        layoutMale.setOnClickListener {
            rb_male.isChecked = true
            rb_female.isChecked = false
        }
        layoutFemale.setOnClickListener {
            rb_male.isChecked = false
            rb_female.isChecked = true
        }
    }

    /**
     * Anything other than a checked male button yields "女".
     */
    private fun showSex():String{
        return if (rb_male.isChecked) {
            "男"
        } else {
            "女"
        }
    }

    /**
     * Each setter returns this builder through apply, so calls can be chained. Nothing reaches the
     * dialog until build().
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var hint: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var customView: View? = null
        /**
         * When set, this takes precedence over a View passed to setCustomView.
         */
        private var layoutResId: Int? = null
        private var type: String? = null
        private var selectedSex: String? = null  // 用于设置默认选中的性别
        private var onPositiveClick: ((String?) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var initialText: String? = null

        /**
         * Both cancel flags default to true and are applied to the dialog in build().
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setTitle(title: String) = apply { this.title = title }

        fun setHint(hint: String) = apply { this.hint = hint }

        fun setType(type: String) = apply { this.type = type }

        /**
         * The callback may be null. The button still validates the input and still dismisses the
         * dialog.
         */
        fun setPositiveButton(
            text: String,
            onPositiveClick: ((String?) -> Unit)? = null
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

        fun setCustomView(view: View) = apply { this.customView = view }

        /**
         * Only the resource ID is stored here; the layout is inflated in build() with the
         * builder's context.
         */
        fun setCustomView(layoutResId: Int) = apply {
            this.layoutResId = layoutResId
        }

        fun setSelectedSex(selectedSex: String?) = apply { this.selectedSex = selectedSex }  // 设置默认选中的性别

        fun setInitialText(initialText: String?) = apply { this.initialText = initialText }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        /**
         * The apply block assigns the dialog's own private fields, which Kotlin allows because
         * Builder is nested in the same class.
         */
        fun build(): UniversalBottomDialog {
            val dialog = UniversalBottomDialog(context).apply {
                title = this@Builder.title
                hint = this@Builder.hint
                type = this@Builder.type
                positiveText = this@Builder.positiveText
                negativeText = this@Builder.negativeText
                selectedSex = this@Builder.selectedSex
                initialText = this@Builder.initialText
                onPositiveClick = this@Builder.onPositiveClick
                onNegativeClick = this@Builder.onNegativeClick
                // These calls resolve to the dialog's own setters, with the builder's values
                // passed in explicitly.
                setCancelable(this@Builder.cancelable)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)
            }

            // 如果传的是布局ID，inflate出来
            layoutResId?.let {
                val inflatedView =
                    LayoutInflater.from(context).inflate(it, null)
                dialog.customView = inflatedView
            } ?: run {
                // This also runs when no custom view was set at all, leaving customView null so
                // setupCustomView adds nothing.
                dialog.customView = customView
            }

            return dialog
        }
        /**
         * Builds and shows in one call, returning the dialog so the caller can dismiss it later.
         */
        fun show(): UniversalBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }

}
