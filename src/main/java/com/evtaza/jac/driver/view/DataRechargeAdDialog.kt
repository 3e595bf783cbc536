/*
 * Shows a full-screen, transparent-backed promotion dialog whose layout comes from a view binding,
 * with a close button and a buy button. The binding is inflated in onCreate, so the buttons are
 * wired only once the dialog is first shown. The caller sets onBuyClickListener, which is read at
 * click time.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.evtaza.jac.driver.databinding.DialogDataRechargeBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DataRechargeAdDialog(context: Context) : Dialog(context) {

    var onBuyClickListener: (() -> Unit)? = null

    private lateinit var binding: DialogDataRechargeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDataRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Filling the whole screen lets the layout draw its own backdrop over the transparent
        // window background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Outside touches do not close it, but the back key still can, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The buy callback runs first and the dialog always dismisses afterwards, even when no
        // callback is set.
        binding.btnBuy.setOnClickListener {
            onBuyClickListener?.invoke()
            dismiss()
        }
    }
}
