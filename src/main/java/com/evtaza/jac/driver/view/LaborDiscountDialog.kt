/*
 * Shows a full-width bottom dialog with two exclusive choices, use discount or not, starting from
 * the value passed in. Clicking either label or radio button updates the mutable isUsingDiscount
 * and re-syncs both buttons. Confirm passes the final value to onConfirm and closes, while cancel
 * closes without calling it.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class LaborDiscountDialog(
    context: Context,
    private var isUsingDiscount: Boolean,
    private val onConfirm: (Boolean) -> Unit
) : Dialog(context) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_labor_discount)
        // The transparent background lets the layout's own shape show, and MATCH_PARENT width with
        // BOTTOM gravity pins the dialog to the screen's lower edge.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.BottomDialogAnimation)
            attributes = params
        }
        val rbUseDiscount = findViewById<RadioButton>(R.id.rbUseDiscount)
        val rbNotUseDiscount = findViewById<RadioButton>(R.id.rbNotUseDiscount)
        val tvUseDiscount = findViewById<TextView>(R.id.tvUseDiscount)
        val tvNotUseDiscount = findViewById<TextView>(R.id.tvNotUseDiscount)

        // Sets both buttons from the one flag, so exactly one stays checked even though each
        // button is clicked on its own.
        fun updateSelection() {
            rbUseDiscount.isChecked = isUsingDiscount
            rbNotUseDiscount.isChecked = !isUsingDiscount
        }

        updateSelection()

        val onSelect: (Boolean) -> Unit = { useDiscount ->
            isUsingDiscount = useDiscount
            updateSelection()
        }

        tvUseDiscount.setOnClickListener { onSelect(true) }
        rbUseDiscount.setOnClickListener { onSelect(true) }
        tvNotUseDiscount.setOnClickListener { onSelect(false) }
        rbNotUseDiscount.setOnClickListener { onSelect(false) }

        // Any changed choice is dropped here; only confirm reports it.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onConfirm(isUsingDiscount)
            dismiss()
        }
    }
}
