/*
 * Bottom dialog offering publish-goods, publish-car and cancel actions. Builder collects three
 * optional tap callbacks and two cancel flags, and build copies them into a new dialog. initView
 * binds the three text views from the layout and wires each tap to run its callback, if one is
 * set, and then dismiss the dialog.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PublishCarGoodsAidOptionsBottomDialog(
    context: Context
) : BaseBottomDialog(context) {

    /**
     * Null means a tap only dismisses the dialog. These are set through Builder, which can reach
     * these private fields.
     */
    private var onPublishGoodsClick: (() -> Unit)? = null
    private var onPublishCarClick: (() -> Unit)? = null
    private var onCancelClick : (() -> Unit)? = null

    /**
     * Assigned in initView, so reading them before that throws.
     */
    private lateinit var tvPublishGoods : TextView
    private lateinit var tvPublishCar : TextView
    private lateinit var tvCancel : TextView


    override fun getLayoutResId(): Int {
        return R.layout.popup_car_goods_aid_publish_options
    }

    override fun initView() {
        tvPublishGoods = findViewById<TextView>(R.id.tvPublishGoods)
        tvPublishCar = findViewById<TextView>(R.id.tvPublishCar)
        tvCancel = findViewById<TextView>(R.id.tvCancel)


        // The callback runs before dismiss, so it executes while the dialog is still showing.
        tvPublishGoods.setOnClickListener {
            onPublishGoodsClick?.invoke()
            dismiss()
        }

        tvPublishCar.setOnClickListener {
            onPublishCarClick?.invoke()
            dismiss()
        }

        tvCancel.setOnClickListener {
            onCancelClick?.invoke()
            dismiss()
        }
    }

    class Builder(private val context: Context) {
        private var onPublishGoodsClick: (() -> Unit)? = null
        private var onPublishCarClick: (() -> Unit)? = null
        /**
         * Both default to true, so without the setters the dialog can be closed by back press and
         * by touching outside.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var onCancelClick: (() -> Unit)? = null

        fun setOnPublishGoodsClick(onPublishGoodsClick: (() -> Unit)? = null) = apply { this.onPublishGoodsClick = onPublishGoodsClick }
        fun setOnPublishCarClick(onPublishCarClick: (() -> Unit)? = null) = apply { this.onPublishCarClick = onPublishCarClick }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply { this.canceledOnTouchOutside = canceledOnTouchOutside }
        fun setOnCancelClick(onCancelClick: (() -> Unit)? = null) = apply { this.onCancelClick = onCancelClick }

        fun build(): PublishCarGoodsAidOptionsBottomDialog {
            return PublishCarGoodsAidOptionsBottomDialog(context).apply {
                // Inside apply the unqualified names resolve to the new dialog's fields, while
                // this@Builder reads the builder's values.
                onPublishGoodsClick = this@Builder.onPublishGoodsClick
                onPublishCarClick = this@Builder.onPublishCarClick
                this.onCancelClick = this@Builder.onCancelClick
                setCancelable(this@Builder.cancelable)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)
            }
        }

        /**
         * Each call builds and shows a fresh dialog and returns it, so the caller can dismiss it
         * later.
         */
        fun show(): PublishCarGoodsAidOptionsBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
