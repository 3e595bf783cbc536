/*
 * Bottom dialog that offers edit, delete and one of two listing actions, configured through the
 * nested Builder. Builder collects callbacks, texts, cancel flags and a flag value, and build()
 * copies them onto a new dialog instance. The initView override reads currentFlag to choose
 * between the put-up row and the take-down row, and it wires each row to its callback. Every row
 * dismisses the dialog after its callback, and a callback that is not set is simply skipped.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog

/**
 * 底部操作弹窗
 *
 * 提供编辑、上架、下架、删除操作，通过 Builder 链式配置并显示。
 */
class CarGoodsHelpBottomDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Assigned by Builder.build(); when it is null, setupCustomView adds nothing.
     */
    private var customView: View? = null  // 存储自定义视图
    private lateinit var containerContent: FrameLayout
    private var positiveText: String? = null
    private var title: String? = null
    private var negativeText: String? = null
    /**
     * Read only in initView, so it must be set before that runs. Any value other than 1, including
     * the default 0, shows the take-down row.
     */
    var currentFlag=0// 为 1 时显示上架，否则显示下架
    private lateinit var tvEdit:TextView
    private lateinit var tvPutUp:TextView
    private lateinit var tvDown:TextView
    private lateinit var tvDel:TextView

    // 回调
    private var onPositiveClick: ((String) -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var onSjClick:(() -> Unit)? = null
    private var onDelClick:(() -> Unit)? = null
    private var onEditClick:(() -> Unit)? = null


    override fun getLayoutResId(): Int = R.layout.dialog_bottom_car_goods_help

    override fun initView() {
        tvEdit=findViewById(R.id.tvEdit)
        tvPutUp=findViewById(R.id.tvPutUp)
        tvDown=findViewById(R.id.tvDown)
        tvDel=findViewById(R.id.tvDelete)
        // Exactly one of the two listing rows is visible; edit and delete are shown in both cases.
        if(currentFlag==1){
            tvEdit.visibility=View.VISIBLE
            tvDel.visibility=View.VISIBLE
            tvPutUp.visibility=View.VISIBLE
            tvDown.visibility=View.GONE
        }else {
            tvEdit.visibility=View.VISIBLE
            tvDel.visibility=View.VISIBLE
            tvPutUp.visibility=View.GONE
            tvDown.visibility=View.VISIBLE
        }


        // The dismiss call happens even when no callback is set, so a tap on any row always closes
        // the sheet.
        tvEdit.setOnClickListener {
            if (onEditClick != null) {
                onEditClick!!.invoke()
            }
            dismiss()
        }
        // The put-up and take-down rows both invoke onSjClick, so the caller tells the two actions
        // apart by the flag it passed to the Builder.
        tvPutUp.setOnClickListener {
            if (onSjClick != null) {
                onSjClick!!.invoke()
            }
            dismiss()
        }
        tvDown.setOnClickListener {
            if (onSjClick != null) {
                onSjClick!!.invoke()
            }
            dismiss()
        }
        tvDel.setOnClickListener {
            if (onDelClick != null) {
                onDelClick!!.invoke()
            }
            dismiss()
        }


        // 初始化自定义视图（如果有）
        setupCustomView()
    }

    // 初始化自定义视图
    private fun setupCustomView() {
        customView?.let { view ->
            containerContent.addView(view)
        }
    }


    /**
     * Builder 模式构建器，用于链式调用配置并显示 BottomDialog
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var customView: View? = null
        private var layoutResId: Int? = null
        /**
         * Both default to true, so unless the setters below are called, the sheet closes on the
         * back key or on a tap outside it.
         */
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true
        private var currentFlag=0

        private var onPositiveClick: ((String) -> Unit)? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var onSjClick:(() -> Unit)? = null
        private var onDelClick:(() -> Unit)? = null
        private var onEditClick:(() -> Unit)? = null

        // 对话框文本相关方法
        fun setPositiveButton(text: String, onPositiveClick: ((String) -> Unit)? = null): Builder {
            positiveText = text
            this.onPositiveClick = onPositiveClick
            return this
        }
        fun setOnDelClick(onDelClick: (() -> Unit)? = null): Builder {
            this.onDelClick = onDelClick
            return this
        }
        fun setOnSjClick(onSjClick: (() -> Unit)? = null): Builder {
            this.onSjClick = onSjClick
            return this
        }

        fun setOnEditClick(onEditClick: (() -> Unit)? = null): Builder {
            this.onEditClick = onEditClick
            return this
        }
        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)? = null): Builder {
            negativeText = text
            this.onNegativeClick = onNegativeClick
            return this
        }

        // 弹窗配置方法
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * A value of 1 selects the put-up row; any other value selects the take-down row.
         */
        fun setCurrentFlag(currentFlag: Int): Builder {
            this.currentFlag = currentFlag
            return this
        }
        // 构建对话框
        fun build(): CarGoodsHelpBottomDialog {
            // Values are copied inside apply onto a new instance, so each build() returns an
            // independent dialog with the Builder's current settings.
            val dialog = CarGoodsHelpBottomDialog(context).apply {
                positiveText = this@Builder.positiveText
                title = this@Builder.title
                negativeText = this@Builder.negativeText
                onPositiveClick = this@Builder.onPositiveClick
                onNegativeClick = this@Builder.onNegativeClick
                onSjClick = this@Builder.onSjClick
                onEditClick = this@Builder.onEditClick
                onDelClick = this@Builder.onDelClick
                currentFlag = this@Builder.currentFlag
            }

            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

            // An inflated layoutResId takes priority over customView. If neither is set, the
            // dialog receives null and shows no extra content.
            val customView: View? = layoutResId?.let { resId ->
                LayoutInflater.from(context).inflate(resId, null)
            } ?: this@Builder.customView
            dialog.customView = customView



            return dialog
        }

        // 构建并显示对话框
        fun show(): CarGoodsHelpBottomDialog = build().apply { show() }
    }
}
