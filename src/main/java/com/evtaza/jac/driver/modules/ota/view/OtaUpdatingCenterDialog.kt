/*
 * Presents a centered, dimmed OTA progress dialog whose window is styled in init and whose layout
 * is set in onCreate. Instances come from the constructor, from Builder or from createSimple. The
 * Builder forwards only its two cancel flags.
 */
package com.evtaza.jac.driver.modules.ota.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.evtaza.jac.driver.R

@StabilityInferred(parameters = 0)
class OtaUpdatingCenterDialog @JvmOverloads constructor(
    context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : Dialog(context) {

    init {
        // Must run before the setContentView call in onCreate, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            // The window is full width and content height, centered, with whatever is behind it
            // dimmed to 60%.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = 0.6f
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.CenterDialogAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ota_updating)

        initView()

        // Applies the constructor flags, which default to true, so by default a back press or an
        // outside touch closes the dialog.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun initView() {

    }


    class Builder(private val context: Context) {
        private var tipText: TextView? = null
        private var ContentText: TextView? = null
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }


        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun create(): OtaUpdatingCenterDialog {
            return OtaUpdatingCenterDialog(
                context = context,
                cancelable = cancelable,
                canceledOnTouchOutside = canceledOnTouchOutside
            )
        }

        /**
         * Each call builds a new dialog, so the isShowing check always sees a fresh instance. A
         * failing show is printed and the dialog is still returned.
         */
        fun show(): OtaUpdatingCenterDialog {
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
    companion object {
        /**
         * Leaves both cancel flags at their default of true.
         */
        fun createSimple(
            context: Context,
            title: String? = null,
            message: String
        ): OtaUpdatingCenterDialog {
            return OtaUpdatingCenterDialog(
                context = context,
                title = title,
                message = message
            )
        }
    }
}
