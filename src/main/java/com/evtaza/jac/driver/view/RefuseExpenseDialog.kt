/*
 * Bottom-anchored dialog that asks the user to pick a reason for refusing an expense, from five
 * radio options. It passes the reason text and an optional detail to the onConfirm callback. The
 * radio listener keeps selectedReasonType current and shows the detail box only for the last
 * option. The confirm listener reads that state, and it calls onConfirm and closes only when the
 * checks pass.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.utils.ToastUtil

/**
 * 拒绝理赔的弹出框
 */
class RefuseExpenseDialog(
    context: Context,
    private val onConfirm: (String, String) -> Unit
) : Dialog(context) {

    /**
     * Empty until a radio button is checked; confirm uses the empty value to tell that nothing was
     * picked.
     */
    private var selectedReasonType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_refuse_expense)

        // 设置window 属性
        window?.let {
            // The transparent window background lets the layout's own background define the
            // sheet's shape.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            it.setWindowAnimations(R.style.BottomDialogAnimation)
            // The edited attributes are written back here; changing the copy alone would not
            // resize or move the window.
            it.attributes = params
        }

        val rgReasonType = findViewById<RadioGroup>(R.id.rgReasonType)
        val etReasonDetail = findViewById<EditText>(R.id.etReasonDetail)

        // 设置单选按钮监听
        rgReasonType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // An id not listed here, such as the -1 a cleared group reports, leaves the
                // previous reason in place.
                R.id.rbReason1 -> {
                    selectedReasonType = "费用不合理"
                    etReasonDetail.visibility = View.GONE

                }

                R.id.rbReason2 -> {
                    selectedReasonType = "服务站态度不好"
                    etReasonDetail.visibility = View.GONE
                }

                R.id.rbReason3 -> {
                    selectedReasonType = "本人原因"
                    etReasonDetail.visibility = View.GONE
                }

                R.id.rbReason4 -> {
                    selectedReasonType = "会员权益无法使用"
                    etReasonDetail.visibility = View.GONE
                }

                R.id.rbReason5 -> {
                    selectedReasonType = "其他"
                    // Only this choice needs free text; the others hide the box but do not clear
                    // what was typed in it.
                    etReasonDetail.visibility = View.VISIBLE
                }
            }
        }

        // 取消按钮
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        // 确定按钮
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (selectedReasonType.isEmpty()) {
                ToastUtil.showShort("请选择拒绝原因")
                return@setOnClickListener
            }

            // Read whatever the reason, so text typed under "其他" is still passed if the user then
            // switches to another option.
            val reasonDetail = getTrimmedText(etReasonDetail)
            // A detail of only spaces trims to empty and is rejected the same as no text.
            if (selectedReasonType == "其他" && reasonDetail.isEmpty()) {
                ToastUtil.showShort("请详细填写拒绝工单的原因")
                return@setOnClickListener
            }

            // The callback gets the reason label and the trimmed detail, which may be empty for
            // the first four reasons.
            onConfirm(selectedReasonType, reasonDetail)
            dismiss()
        }
    }

    /**
     * 获取EditText的文本内容并去除首尾空格
     */
    private fun getTrimmedText(editText: EditText): String {
        return editText.text.toString().trim()
    }
}
