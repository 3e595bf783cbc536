/*
 * A bottom dialog offering one photo option, an optional title and an optional negative button,
 * built through the nested Builder. Builder gathers the settings, and build() copies them into the
 * dialog's private fields right after construction. initView only applies values already stored in
 * those fields. Each button runs its callback and then dismisses the dialog.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

class GalleryOnlyBottomDialog (context: Context) : BaseBottomDialog(context) {

    /**
     * These are assigned in initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvPhoto: TextView
    private lateinit var btnNegative: Button
    private lateinit var tvTitle: TextView

    /**
     * Written only by Builder.build, which can reach these private fields because Builder is
     * nested here.
     */
    private var title: String? = null
    private var negativeText: String? = null
    private var onPhotoClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.dialog_bottom_photo_gallery_only

    override fun initView() {
        tvPhoto = findViewById(R.id.tvPhoto)
        tvTitle = findViewById(R.id.tv_title)
        btnNegative = findViewById(R.id.btnNegative)

        // The callback runs before dismiss, so it still sees a live dialog.
        tvPhoto.setOnClickListener {
            onPhotoClick?.invoke()
            dismiss()
        }

        setupButtons()
        // A null title leaves the layout's own text.
        setTitle()
    }

    private fun setTitle() {
        title?.let { tvTitle.text = it }
    }

    private fun setupButtons() {
        // The button appears only when text was given; without a callback it still dismisses the
        // dialog.
        negativeText?.let {
            btnNegative.text = it
            btnNegative.visibility = View.VISIBLE
            btnNegative.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } ?: run {
            // GONE rather than INVISIBLE, so no empty space is reserved.
            btnNegative.visibility = View.GONE
        }
    }

    // 建造者模式
    class Builder(private val context: Context) {
        /**
         * Both flags default to true, so back presses and outside taps close the dialog unless
         * turned off.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true

        private var title: String? = null
        private var negativeText: String? = null
        private var onPhotoClick: (() -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Leaving onNegativeClick null makes the button a plain dismiss.
         */
        fun setNegativeButton(
            text: String,
            onNegativeClick: (() -> Unit)? = null
        ): Builder {
            this.negativeText = text
            this.onNegativeClick = onNegativeClick
            return this
        }

        fun setOnPhotoClick(onPhotoClick: (() -> Unit)?): Builder {
            this.onPhotoClick = onPhotoClick
            return this
        }


        /**
         * Only configures the dialog; the caller must still call show(), or use Builder.show.
         */
        fun build(): GalleryOnlyBottomDialog {
            val dialog = GalleryOnlyBottomDialog(context)
            dialog.title = title
            dialog.negativeText = negativeText
            dialog.onPhotoClick = onPhotoClick
            dialog.onNegativeClick = onNegativeClick
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * Builds a new dialog on every call, so calling it twice opens two dialogs.
         */
        fun show(): GalleryOnlyBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
