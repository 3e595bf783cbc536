/*
 * Bottom dialog that lists voucher options as radio rows and returns the chosen voucher id through
 * onConfirm. onCreate inflates one row per option and tags it with its index. The row and its
 * radio button share one click handler, which stores the option's id and re-checks every row. An
 * option with a null voucherId is compared and reported as the string "NULL". Cancel only
 * dismisses; confirm passes the current id and then dismisses.
 */
package com.evtaza.jac.driver.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.VoucherOption

/**
* 代金券选择框
*/
class VoucherDialog(
    context: Context,
    private val voucherOptions: List<VoucherOption>,
    private val selectedVoucherId: String,
    private val onConfirm: (processVoucherId: String) -> Unit
) : Dialog(context) {
    
    /**
     * Starts at the caller's selection, so confirming without a tap returns the id that was passed
     * in.
     */
    private var currentSelectedVoucherId = selectedVoucherId // 当前选中的优惠券编号
    
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_voucher)
        
        // 设置对话框宽度和位置
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // 设置动画（从底部滑入，从底部消失）
            setWindowAnimations(R.style.BottomDialogAnimation)
            // Reassigned so the width, height and gravity changes take effect on the window.
            attributes = params
        }
        
        // 初始化优惠券单选按钮组
        val rgVoucher = findViewById<RadioGroup>(R.id.rgVoucher)
        val inflater = LayoutInflater.from(context)
        
        voucherOptions.forEachIndexed { index, option ->
            val itemView = inflater.inflate(
                R.layout.item_voucher_option,
                null
            ) as RelativeLayout
            
            // The index tag lets the shared listener find its option; the row and its radio button
            // carry the same tag.
            itemView.tag = index
            
            val tvVoucherName = itemView.findViewById<TextView>(R.id.tvVoucherName)
            val rbVoucher = itemView.findViewById<RadioButton>(R.id.rbVoucher)

            tvVoucherName.text = option.voucherName
            // 根据已选编号设置选中状态
            rbVoucher.isChecked = (option.voucherId ?: "NULL") == currentSelectedVoucherId
            
            // 设置标签，方便识别
            rbVoucher.tag = index
            
            // 点击事件：点击文字区域也可以选中
            val onClickListener = View.OnClickListener { view ->
                val clickedIndex = view.tag as Int
                val clickedOption = voucherOptions[clickedIndex]
                currentSelectedVoucherId = clickedOption.voucherId ?: "NULL"
                // The radio buttons sit inside RelativeLayout rows rather than directly in the
                // RadioGroup, so the group does not enforce a single choice. This call does it by
                // hand.
                updateRadioButtons(rgVoucher, currentSelectedVoucherId)
            }
            
            itemView.setOnClickListener(onClickListener)
            rbVoucher.setOnClickListener(onClickListener)
            
            rgVoucher.addView(itemView)
        }

        // 取消按钮
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        // 确认按钮
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onConfirm(currentSelectedVoucherId)
            dismiss()
        }
    }


    /**
     * 更新单选按钮选中状态
     */
    private fun updateRadioButtons(rgVoucher: RadioGroup, selectedVoucherId: String) {
        for (i in 0 until rgVoucher.childCount) {
            val rbVoucher = rgVoucher.getChildAt(i).findViewById<RadioButton>(R.id.rbVoucher)
            // Relies on child i of the group being the row for voucherOptions[i], which matches
            // the order the rows were added in onCreate.
            rbVoucher.isChecked = (voucherOptions[i].voucherId ?: "NULL") == selectedVoucherId
        }
    }
}
