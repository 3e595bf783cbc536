/*
 * Shows a bottom sheet with two photo-source choices, an optional title, an optional negative
 * button and an optional extra content view, built through the nested Builder. Builder collects
 * settings in its own fields, and build() copies them into a new dialog's private fields. initView
 * reads those fields when it binds the views, so they must be set before it runs. Tapping either
 * photo option calls its callback and then dismisses the dialog.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PhotoBottomDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * These fields are written only by Builder.build() and stay null when the matching Builder
     * setter was never called.
     */
    private var title: String? = null
    private var positiveText: String?=null
    private var negativeText: String? = null
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick:  (() -> Unit)? = null
    private var onPhotoClick:  (() -> Unit)? = null
    private var onTakePhotoClick:  (() -> Unit)? = null
    private var customView: View? = null
    /**
     * The lateinit views are bound in initView, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerContent: FrameLayout
    private lateinit var btnNegative: Button
    private lateinit var tvTakePhoto: TextView
    private lateinit var tvPhoto: TextView
    private lateinit var tvTitle: TextView

    override fun getLayoutResId(): Int = R.layout.dialog_bottom_photo

    override fun initView() {
        btnNegative = findViewById(R.id.btnNegative)
        tvTakePhoto = findViewById(R.id.tvTakePhoto)
        tvTitle = findViewById(R.id.tv_title)
        tvPhoto = findViewById(R.id.tvPhoto)
        containerContent = findViewById(R.id.containerContent)
        // The callback runs before dismiss, so the dialog still closes when no callback was
        // supplied.
        tvTakePhoto.setOnClickListener {
            onTakePhotoClick?.invoke()
            dismiss()
        }
        tvPhoto.setOnClickListener {
            onPhotoClick?.invoke()
            dismiss()
        }

        // The custom view is inserted first, then the negative button is configured, then the
        // title is applied.
        setupCustomView()
        setupButtons()
        setTitle()
    }



    /**
     * When no title was given, the layout's own text for tvTitle is left unchanged.
     */
    private fun setTitle() {
        if (title != null){
            title?.let {
                tvTitle.text = it
            }
        }
    }

    private fun setupButtons() {
        // If neither text is set, btnNegative keeps the visibility and listener it has in the
        // layout. If only positiveText is set, negativeText is null, so the run branch below hides
        // the button.
        if (positiveText == null && negativeText == null) {
            return
        }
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

    private fun setupCustomView() {
        // addView throws IllegalStateException for a view that already has a parent, so one View
        // instance cannot be reused across two built dialogs.
        customView?.let {
            containerContent.addView(it)
        }
    }

    // 建造者类
    class Builder(private val context: Context) {
        private var customView: View? = null
        private var layoutResId: Int? = null
        private var title: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick:  (() -> Unit)? = null
        private var onPhotoClick:  (() -> Unit)? = null
        private var onTakePhotoClick:  (() -> Unit)? = null
        private var phone: String? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true

        /**
         * Each setter returns this Builder through apply, so calls can be chained before build().
         */
        fun setTitle(title: String) = apply { this.title = title }
        fun setPositiveButton(text: String, onPositiveClick: ((String) -> Unit)? = null) =
            apply {
                this.positiveText = text
                this.onPositiveClick = onPositiveClick
            }

        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)? = null) =
            apply {
                this.negativeText = text
                this.onNegativeClick = onNegativeClick
            }

        fun setOnPhotoClick(onPhotoClick: (() -> Unit)? = null) =
            apply {
                this.onPhotoClick = onPhotoClick
            }

        fun setOnTakePhotoClick(onTakePhotoClick: (() -> Unit)? = null) =
            apply {
                this.onTakePhotoClick = onTakePhotoClick
            }


        fun setCustomView(view: View) = apply { customView = view }
        /**
         * This overload stores a layout resource id. build() inflates it, and it overrides any
         * View passed to the other overload.
         */
        fun setCustomView(view: Int) = apply { layoutResId = view }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun build(): PhotoBottomDialog {
            val dialog = PhotoBottomDialog(context)
            dialog.title = title
            dialog.positiveText = positiveText
            dialog.negativeText = negativeText
            dialog.onPositiveClick = onPositiveClick
            dialog.onNegativeClick = onNegativeClick
            dialog.onPhotoClick = onPhotoClick
            dialog.onTakePhotoClick = onTakePhotoClick
            // Both flags default to true and are passed straight to the Dialog.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // For example, if both setCustomView(R.layout.x) and setCustomView(view) were called,
            // the inflated layout is used and view is ignored. Inflating with a null parent drops
            // the layout_ attributes on the root element.
            layoutResId?.let { layoutId ->
                layoutId?.let {
                    val inflatedView = LayoutInflater.from(context).inflate(it, null)
                    dialog.customView = inflatedView
                }
            } ?: run {
                dialog.customView = customView
            }

            return dialog
        }

        /**
         * Builds and shows the dialog in one step, and returns it so the caller can dismiss it
         * later.
         */
        fun show() = build().apply { show() }
    }
}
