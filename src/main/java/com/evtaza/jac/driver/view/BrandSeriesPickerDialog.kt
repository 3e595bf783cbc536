/*
 * Shows a bottom sheet with two linked wheels, one for brand and one for series, fed by the
 * activity-scoped ChoseTruckViewModel. Each non-null emission of brandWithSeriesList gets a
 * synthetic "全部品牌" entry at the front, fills the brand wheel, and resets both selections to index
 * 0. Picking a brand rebuilds the series wheel through getSeriesListForBrand and resets the series
 * index. Confirm looks up the brand and series at the stored indices, hands them to the listener,
 * and dismisses the sheet.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.DialogBrandSeriesPickerBinding
import com.evtaza.jac.driver.modules.chosetruck.viewmodel.ChoseTruckViewModel
import com.evtaza.jac.driver.network.response.BrandWithSeriesItem
import com.evtaza.jac.driver.network.response.SeriesInfo
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BrandSeriesPickerDialog : BottomSheetDialogFragment() {

    private var _binding: DialogBrandSeriesPickerBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, so wheel and click callbacks and
     * the collector must only touch it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so this dialog reads the same list the activity loaded.
     */
    private val viewModel: ChoseTruckViewModel by activityViewModel()

    // 车系数据（从ViewModel获取）
    private var brandList: List<BrandWithSeriesItem> = listOf()

    // 选中的品牌和车系索引
    private var selectedBrandIndex = 0
    /**
     * Both indices point into brandList and into the list from getSeriesListForBrand, and each is
     * reset to 0 whenever its wheel gets new data.
     */
    private var selectedSeriesIndex = 0

    // 确认回调（返回选中的车系数据）
    private var onConfirmListener: ((brand: BrandWithSeriesItem?, series: SeriesInfo?) -> Unit)? = null

    companion object {
        fun newInstance() = BrandSeriesPickerDialog()
    }

    /**
     * If no listener is set, confirm only dismisses.
     */
    fun setOnConfirmListener(listener: (brand: BrandWithSeriesItem?, series: SeriesInfo?) -> Unit) {
        onConfirmListener = listener
    }

    // 车系联动逻辑
    private fun getSeriesListForBrand(brandIndex: Int): List<SeriesInfo> {
        // An empty series list becomes a one-item placeholder with id -1, so a loaded brand never
        // shows an empty series wheel. For example, the prepended "全部品牌" entry gives "全部车系", and
        // any other empty brand gives "无". brandIndex must be in range, or the indexing throws.
        return if (brandList[brandIndex].seriesList.isEmpty()) {
            if (brandList[brandIndex].brandName == "全部品牌") {
                listOf(SeriesInfo(-1, "全部车系"))
            } else {
                listOf(SeriesInfo(-1, "无"))
            }
        } else {
            brandList[brandIndex].seriesList
        }
    }

    // 初始化点击监听
    private fun initClickListeners() {
        // 取消按钮
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // 确认按钮
        binding.btnConfirm.setOnClickListener {
            // 获取当前选中的品牌和车系
            val selectedBrand = brandList.getOrNull(selectedBrandIndex)
            // 品牌数据尚未加载时没有车系可选
            val seriesList = if (selectedBrand == null) emptyList() else getSeriesListForBrand(selectedBrandIndex)
            // Because a loaded brand always yields at least one entry, series is null only when no
            // brand is loaded or the index is out of range. A placeholder with id -1 is passed on
            // as is.
            val selectedSeries = if (seriesList.isEmpty()) null else seriesList.getOrNull(selectedSeriesIndex)

            // 回调返回结果
            onConfirmListener?.invoke(selectedBrand, selectedSeries)
            dismiss()
        }
    }

    // 初始化车轮选择器
    private fun initWheelViews() {
        //品牌列表
        // 设置品牌变化监听，联动车系
        binding.wvBrand.setOnWheelChangedListener(object : OnWheelChangedListener {

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                selectedBrandIndex = position
                updateSeriesList(position) // 品牌变化时更新车系列表
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

        })

        // 车系列表滚动监听，更新选中索引
        binding.wvSeries.setOnWheelChangedListener(object : OnWheelChangedListener {

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                selectedSeriesIndex = position
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

        })
    }


    // 观察ViewModel数据
    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so a value the flow delivers
            // again re-runs the reset below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.brandWithSeriesList.collect { response ->
                    // 更新品牌列表
                    response?.let {
                        // The prepend shifts every fetched brand down by one, so the first server
                        // item sits at index 1.
                        brandList = listOf(BrandWithSeriesItem(0, "全部品牌", listOf())) + it
                        binding.wvBrand.setData(brandList.map { brand -> brand.brandName })
                        // 滚动到默认选中项
                        binding.wvBrand.scrollTo(0)
                        // A new emission discards whatever the user had already selected.
                        selectedBrandIndex = 0
                        updateSeriesList(0) // 初始化车系列表
                    }

                }
            }
        }
    }

    // 更新车系列表
    private fun updateSeriesList(brandIndex: Int) {
        val seriesList = getSeriesListForBrand(brandIndex)
        binding.wvSeries.setData(seriesList.map { it.seriesName })
        // Scrolling to the top and zeroing the index keep the stored index inside the new,
        // possibly shorter, list.
        binding.wvSeries.scrollTo(0)
        selectedSeriesIndex = 0 // 重置车系索引
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container is looked up only after the dialog is shown.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.apply {
                setBackgroundResource(R.drawable.bg_bottom_dialog) // 设置底部弹窗背景
                setClipToOutline(true) // 启用裁剪，确保内容不超出圆角
                // Expanding the sheet and turning off dragging keep it from being collapsed or
                // swiped away.
                BottomSheetBehavior.from(bottomSheet).apply {
                    isDraggable = false // 禁止滑动，始终固定显示
                    state = BottomSheetBehavior.STATE_EXPANDED // 强制设为展开态
                }
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBrandSeriesPickerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wheel listeners are attached before observeData, so they are in place when the first
        // emission fills the wheels.
        initWheelViews()
        initClickListeners()
        observeData()

    }


}
