/*
 * Bottom sheet that lists the selected truck configuration items with a total price and lets the
 * user place an order. newInstance stores the configuration result and the chosen pattern as
 * parcelable arguments. onViewCreated binds the list and price from those arguments. When the
 * sheet is shown, a one-shot layout listener estimates the content height from the item count,
 * caps it at 85% of the screen height and opens the sheet fully expanded. Dragging down,
 * collapsing or tapping close or total dismisses it. Ordering starts the confirm-order screen and
 * then notifies the optional listener.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.DialogConfigConfirmBinding
import com.evtaza.jac.driver.modules.buy.car.activity.ConfirmOrderActivity
import com.evtaza.jac.driver.modules.buy.car.adapter.ConfigConfirmAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigResult
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.formatPrice
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 配置确认弹窗
 *
 * 说明：
 * - 内容高度根据列表项数量估算
 * - 最大高度不超过屏幕 85%
 */
@NBSInstrumented
class ConfigConfirmDialog : BottomSheetDialogFragment() {

    private var _binding: DialogConfigConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: ConfigConfirmAdapter

    private var onOrderClickListener: (() -> Unit)? = null

    companion object {
        private const val ARG_CONFIG_RESULT = "config_result"
        private const val ARG_SELECT_PATTERN = "select_pattern"

        fun newInstance(result: ConfigResult, patternItem: TruckPatternItem): ConfigConfirmDialog {
            return ConfigConfirmDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONFIG_RESULT, result)
                    putParcelable(ARG_SELECT_PATTERN, patternItem)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing waits until the dialog is shown, because the internal design_bottom_sheet
        // container exists and has layout params only then.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                // Example: a screen 2400 px tall caps the sheet at 2040 px.
                maxExpandedHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()

                // 等待布局完成后测量内容高度
                sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first pass, so the height is computed
                        // once per show and later layouts do not resize the sheet.
                        sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // 测量内容高度
                        val contentHeight = measureContentHeight()

                        expandedHeight = minOf(contentHeight, maxExpandedHeight)
                        updateSheetHeight(sheet, expandedHeight)
                        // Peek height equals the expanded height, so a partial collapse state has
                        // no smaller resting height.
                        behavior.peekHeight = expandedHeight
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                })

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                            // Collapsed is treated like hidden, so any settle below fully expanded
                            // closes the dialog.
                            BottomSheetBehavior.STATE_COLLAPSED -> dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // 向下拖动超过一定距离时隐藏
                        if (slideOffset < -0.3f) {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })

                // 设置BottomSheetBehavior
                behavior.isDraggable = true
                behavior.isHideable = true
                // Skipping collapsed sends a downward drag straight to hidden.
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    /**
     * Written only by the layout listener. It stays 0 until the sheet has been shown.
     */
    private var expandedHeight: Int = 0

    private var maxExpandedHeight: Int = 0

    /**
     * 加载数据
     */
    private fun loadData() {
        // 数据已通过参数传入
        val result = arguments?.getParcelable<ConfigResult>(ARG_CONFIG_RESULT)
        // With no result argument, nothing is bound. The list stays empty and the total text keeps
        // its layout value.
        result?.let {
            adapter.setData(
                it.mainImgUrl,
                it.patternName,
                it.basePrice,
                it.categorySelections
            )
            binding.tvTotalPrice.text = it.totalPrice.formatPrice()
        }
    }

    /**
     * 将dp转为px
     */
    private fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded. At density 2.75, 20 dp gives 55 px, and 15 dp
        // gives 41 px rather than 41.25.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * 测量内容高度
     */
    private fun measureContentHeight(): Int {
        // 估算各部分高度
        val closeButtonHeight = dpToPx(32 + 24)
        val productInfoHeight = dpToPx(20)
        val footerHeight = dpToPx(16 + 32 + 28)
        val navigationBarHeight = dpToPx(32)
        val itemHeight = dpToPx(64) // 每个列表项高度

        val listHeight = adapter.itemCount * itemHeight

        return closeButtonHeight + productInfoHeight + footerHeight + listHeight + navigationBarHeight
    }

    /**
     * 更新BottomSheet高度
     */
    private fun updateSheetHeight(sheet: FrameLayout, heightPx: Int) {
        val layoutParams = sheet.layoutParams
        layoutParams.height = heightPx
        sheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogConfigConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupClickListeners()
        loadData()
    }

    private fun setupRecyclerView() {
        adapter = ConfigConfirmAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ConfigConfirmDialog.adapter
            // Nested scrolling is off, so the RecyclerView does not dispatch its scrolls to the
            // bottom sheet behaviour.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupClickListeners() {
        // 关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 合计（点击收起对话框）
        binding.llTotalPrice.setOnClickListener {
            dismiss()
        }

        // 下单按钮
        binding.btnOrder.setOnClickListener {
            // 跳转到确认订单页面
            val result = arguments?.getParcelable<ConfigResult>(ARG_CONFIG_RESULT)
            val patternItem = arguments?.getParcelable<TruckPatternItem>(ARG_SELECT_PATTERN)
            // The confirm-order screen opens only when both arguments are present. The listener
            // and dismiss run either way.
            if (result != null && patternItem != null) {
                ConfirmOrderActivity.start(requireContext(), result, patternItem)
            }
            onOrderClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * Kept only as a field, so it is not restored if the fragment is recreated. It must be set
     * again after recreation.
     */
    fun setOnOrderClickListener(listener: () -> Unit) {
        onOrderClickListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
