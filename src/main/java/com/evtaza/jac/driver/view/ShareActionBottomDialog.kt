/*
 * Shows a bottom sheet with two share choices and a cancel button, and reports the chosen share
 * action through optional callbacks. In onCreate it inflates the layout and adds the navigation
 * bar height to the root's bottom padding. When the dialog is shown, it fully expands the sheet
 * and clears the sheet's background. Each button closes the dialog after its callback, if any, has
 * run.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.DialogBottomShareActionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ShareActionBottomDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * Assigned only in onCreate, so touching it before the dialog is first created throws.
     */
    private lateinit var binding: DialogBottomShareActionBinding

    /**
     * Both callbacks are read when a button is clicked, so they can be set any time before then;
     * if one is null, that button only dismisses.
     */
    var onShareMomentsClick: (() -> Unit)? = null
    var onShareWxClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBottomShareActionBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Makes the dialog window span the full screen width, while its height follows the
        // content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 处理边缘到边缘的显示
        val originalPaddingLeft = binding.root.paddingLeft
        // The layout's own padding is captured once, so every insets pass sets the same total
        // rather than adding to it; e.g. a bottom padding of 16px and a 48px navigation bar always
        // give 64px.
        val originalPaddingTop = binding.root.paddingTop
        val originalPaddingRight = binding.root.paddingRight
        val originalPaddingBottom = binding.root.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 保留原始内边距，并额外添加导航栏的底部内边距
            view.setPadding(
                originalPaddingLeft,
                originalPaddingTop,
                originalPaddingRight,
                originalPaddingBottom + navBarInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // 当对话框显示后，确保 Insets 被应用
        setOnShowListener {
            // This is the Material library's bottom sheet container; if it is not found, only the
            // insets request below runs.
            val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                //  background设为null
                it.background = null
                BottomSheetBehavior.from(it).apply {
                    // Opening expanded and skipping the collapsed state means dragging down hides
                    // the sheet instead of stopping at a peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
            // 请求再次应用 Insets
            ViewCompat.requestApplyInsets(binding.root)
        }
        binding.llShareWx.setOnClickListener {
            onShareWxClick?.invoke()
            // The callback runs before dismissal, so it executes while the dialog is still
            // showing.
            dismiss()
        }

        binding.llShareMoments.setOnClickListener {
            onShareMomentsClick?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
