/*
 * Shows a full-screen dialog with a wheel picker over the given strings, starting at the given
 * index. It tells the listener either the chosen string or a cancel, and either button then closes
 * the dialog.
 */
package com.evtaza.jac.driver.modules.car.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.evtaza.jac.driver.databinding.DialogColdSelectBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class KTColdMonitoringSelectDialog(
    context: Context,
    private val values: Array<String>,
    currentIndex: Int,
    private val actionListener: ActionListener
) : Dialog(context) {

    private val binding = DialogColdSelectBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        binding.picker.apply {
            minValue = 0
            maxValue = values.lastIndex
            displayedValues = values
            wrapSelectorWheel = false
            // The start index is clamped: with three values, -1 starts at the first and 10 at the
            // last. The array must not be empty, since coerceIn(0, -1) throws.
            value = currentIndex.coerceIn(0, values.lastIndex)
        }


        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(0))
        }

        binding.ok.setOnClickListener {
            // The picker's value is an index into values, so the submitted string is the label
            // shown.
            actionListener.onSubmit(values[binding.picker.value])
            dismiss()
        }
        binding.cancel.setOnClickListener {
            actionListener.onCancel()
            dismiss()
        }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    interface ActionListener {
        fun onCancel()
        fun onSubmit(value: String)
    }
}
