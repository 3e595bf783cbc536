/*
 * Shows a bottom-anchored dialog with one member benefit's name, intro and description, plus an
 * optional action button. onCreate inflates the layout, binds the benefit through initView, then
 * styles the window with bottom gravity, a transparent background and an animation. show then
 * sizes the window to full width and one third of the screen height. Back presses and touches
 * outside the dialog cancel it.
 */
package com.evtaza.jac.driver.modules.mine.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.api.MemberBenefit
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 会员权益详情弹窗
 * 显示权益详细信息，底部占据屏幕1/3空间
 */
@NBSInstrumented
class MemberBenefitDetailDialog(
    context: Context,
    private val benefit: MemberBenefit
) : Dialog(context, R.style.BottomDialogStyle) {

    companion object {
        /**
         * Float ratio applied to the display height in pixels.
         */
        private const val HEIGHT_RATIO = 1f / 3f  // 占據屏幕 1/3
    }

    /**
     * 计算弹窗高度（屏幕高度的 1/3）
     */
    private fun calculateDialogHeight(): Int {
        val metrics = context.resources.displayMetrics
        // toInt truncates, so a 1920-pixel-high display yields a 640-pixel dialog.
        return (metrics.heightPixels * HEIGHT_RATIO).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 移除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        // 使用自定義 View，完全控制樣式
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_member_benefit_detail, null)
        // Comes after requestWindowFeature, since window features must be requested before content
        // is added.
        setContentView(view)
        
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        
        // Binding needs the inflated view, so it runs after setContentView.
        initView(view)
        
        // 設置 Window 屬性
        window?.apply {
            // 底部對齊
            setGravity(Gravity.BOTTOM)
            
            // 移除背景
            setBackgroundDrawableResource(android.R.color.transparent)
            
            // 设置动画
            setWindowAnimations(R.style.BottomDialogAnimation)
            
            // 移除默認 padding
            decorView.setPadding(0, 0, 0, 0)
        }
    }
    
    override fun show() {
        // On first display super.show() runs onCreate, so the sizing below is applied after the
        // layout and window styling exist.
        super.show()
        // 在 show 之后设置窗口尺寸：水平撐滿，高度為屏幕 1/3
        val dialogHeight = calculateDialogHeight()
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            // Reassigning attributes pushes the edited params to the window, repeating the
            // setLayout size and bottom gravity.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = dialogHeight
                gravity = Gravity.BOTTOM
            }
        }
    }

    private fun initView(view: View) {
        val tvBenefitName = view.findViewById<TextView>(R.id.tv_benefit_name)
        val tvBenefitIntro = view.findViewById<TextView>(R.id.tv_benefit_intro)
        val tvBenefitDesc = view.findViewById<TextView>(R.id.tv_benefit_desc)
        val btnAction = view.findViewById<Button>(R.id.btn_action)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        // 设置权益名称
        tvBenefitName.text = benefit.benefitName
        
        // 设置一行介绍
        tvBenefitIntro.text = benefit.benefitIntro
        
        // 设置权益详情
        tvBenefitDesc.text = benefit.benefitDesc
        
        // 设置按钮
        if (!benefit.buttonText.isNullOrEmpty()) {
            btnAction.visibility = View.VISIBLE
            btnAction.text = benefit.buttonText
            btnAction.setOnClickListener {
                // With a null jumpUrl, the tap only dismisses.
                benefit.jumpUrl?.let { url ->
                    H5Activity.start(context, url)
                }
                dismiss()
            }
        } else {
            btnAction.visibility = View.GONE
        }
        
        // 关闭按钮
        ivClose.setOnClickListener {
            dismiss()
        }
    }
}
