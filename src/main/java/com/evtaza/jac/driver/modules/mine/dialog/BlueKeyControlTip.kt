/*
 * A bottom sheet that shows a tip text and a pulsing connection icon. The tip can be set before or
 * after the view exists: setTip stores it in pendingTip and writes it to the view at once only if
 * the binding exists, and onViewCreated applies the stored text. The pulse starts in onViewCreated
 * and is cancelled in onDestroyView, which also releases the binding.
 */
package com.evtaza.jac.driver.modules.mine.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.evtaza.jac.driver.databinding.DialogBlueKeycontrolBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class BlueKeyControlTip : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BlueKeyControlTip {
            return BlueKeyControlTip()
        }
    }

    private var _binding: DialogBlueKeycontrolBinding? = null
    /**
     * Throws if used outside the view's lifetime, which runs from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    private var pendingTip: String? = null
    private var connectAnimator: AnimatorSet? = null
    private fun startConnectAnimation() {
        // Cancels any earlier set, so repeated calls never run two animators on the same view.
        connectAnimator?.cancel()
        // Alpha goes from 1 to 0.2 and back to 1 over 1200 ms, repeating until cancelled.
        val fadeIn = ObjectAnimator.ofFloat(binding.ivConnectanim, View.ALPHA, 1f, 0.2f, 1f).apply {
            duration = 1200
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        connectAnimator = AnimatorSet().apply {
            playTogether(fadeIn)
            start()
        }
    }

    /**
     * 关闭弹窗
     */
    fun closeTip() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBlueKeycontrolBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        connectAnimator?.cancel()
        connectAnimator = null
        // Cancelling leaves alpha wherever the pulse stopped, so it is reset to fully opaque.
        _binding?.ivConnectanim?.alpha = 1f
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置dialog显示监听，确保底部布局正确显示
        dialog?.setOnShowListener(DialogInterface.OnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            // The null check skips the styling if the Material sheet container is not found.
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(com.evtaza.jac.driver.R.drawable.bg_bottom_sheet)
                // 清除可能存在的底部间距
                val params = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
                // Clears the bottom margin so the sheet sits flush with the screen edge.
                params.bottomMargin = 0
                bottomSheet.layoutParams = params
            }
        })
        
        // 设置文字
        pendingTip?.let { binding.tvTip.text = it }
        startConnectAnimation()

    }

    /**
     * 设置提示文案
     */
    fun setTip(tip: String): BlueKeyControlTip {
        pendingTip = tip
        // Before the view is created, only pendingTip is kept; onViewCreated applies it later.
        if (_binding != null) {
            binding.tvTip.text = tip
        }
        return this
    }
}
