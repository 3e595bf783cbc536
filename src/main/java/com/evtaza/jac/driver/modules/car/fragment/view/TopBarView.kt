/*
 * Provides a top bar with an add button, a points button and a vehicle picker, and reports taps
 * and picks through stored callbacks. Construction inflates the binding and wires the three
 * clicks. setVehicleList stores the plate numbers and selects one through setSelectedVehicle.
 * Tapping the picker opens a ListPopupWindow, or closes it if it is already open. Picking a row
 * goes through setSelectedVehicle as well, and detaching from the window dismisses the popup.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtaza.jac.driver.databinding.CarTopViewBinding
import com.evtaza.jac.driver.network.response.CarsItem

/**
 * 车辆列表顶部栏自定义 View
 * 封装：添加车辆按钮、车辆选择下拉框、积分按钮
 */
class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView, which runs from init, so every later member can use it once
     * construction finishes.
     */
    private lateinit var binding: CarTopViewBinding
    private var vehicleNames: List<String> = emptyList()
    /**
     * Changes only when setSelectedVehicle gets an index in range, so clearing the list leaves the
     * old index in place.
     */
    private var selectedVehiclePosition: Int = 0
    /**
     * Keeps the last popup shown so that a second tap can close it and onDetachedFromWindow can
     * dismiss it.
     */
    private var vehiclePopupWindow: ListPopupWindow? = null

    // 点击回调
    private var onAddClickListener: (() -> Unit)? = null
    private var onPointsClickListener: (() -> Unit)? = null
    private var onVehicleSelectedListener: ((position: Int, vehicleNumber: String) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        binding = CarTopViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
    }

    private fun setupListeners() {
        // 添加车辆按钮点击
        binding.ivAddImage.setOnClickListener {
            onAddClickListener?.invoke()
        }

        // 积分按钮点击
        binding.ivToJif.setOnClickListener {
            onPointsClickListener?.invoke()
        }

        // 车辆选择框点击（使用 ListPopupWindow）
        binding.spinner.setOnClickListener {
            showVehiclePopup()
        }
    }

    /**
     * 显示车辆列表弹窗
     */
    private fun showVehiclePopup() {
        // With no vehicles set, a tap on the picker does nothing.
        if (vehicleNames.isEmpty()) {
            return
        }

        // 如果弹出框正在显示，则关闭它
        if (vehiclePopupWindow?.isShowing == true) {
            vehiclePopupWindow?.dismiss()
            return
        }

        // 创建适配器
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, vehicleNames)
        
        // 创建 ListPopupWindow
        val popup = ListPopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        popup.anchorView = binding.spinner  // 锚定到 spinner
        popup.setAdapter(adapter)
        popup.width = calculatePopupWidth()
        popup.height = calculatePopupHeight(adapter)
        popup.verticalOffset = 0
        
        // 设置点击事件
        popup.setOnItemClickListener { _, _, position, _ ->
            setSelectedVehicle(position)
            popup.dismiss()
        }
        
        // 显示并定位到当前选中项
        vehiclePopupWindow = popup
        popup.show()
        
        // setSelection 需要在 show() 后才能生效
        vehiclePopupWindow?.listView?.setSelection(selectedVehiclePosition)
    }

    /**
     * 计算弹出框的宽度（spinner宽度的1.5倍）
     */
    private fun calculatePopupWidth(): Int {
        val spinnerWidth = binding.spinner.width
        // For example, a 200px spinner gives a 300px popup; before layout the width is 0, so the
        // popup falls back to wrapping its content.
        return if (spinnerWidth > 0) {
            (spinnerWidth * 1.5).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 计算弹出框的实际高度（按最多 MAX_VISIBLE_VEHICLE_COUNT 项测量）
     */
    private fun calculatePopupHeight(adapter: ListAdapter): Int {
        // With 8 vehicles only 5 rows are measured, and the popup list scrolls for the rest; with
        // 3 vehicles all 3 are measured.
        val itemCount = minOf(adapter.count, MAX_VISIBLE_VEHICLE_COUNT)
        if (itemCount <= 0) return 0
        
        val widthSpec = View.MeasureSpec.makeMeasureSpec(calculatePopupWidth(), View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        
        var totalHeight = 0
        for (i in 0 until itemCount) {
            // A null convertView makes the adapter create a new row for each measurement; passing
            // this as parent supplies layout params.
            val view = adapter.getView(i, null, this)
            view.measure(widthSpec, heightSpec)
            totalHeight += view.measuredHeight
        }
        return totalHeight
    }

    /**
     * 设置车辆列表
     * @param vehicles 车辆列表
     * @param selectedIndex 选中的车辆索引（默认0）
     */
    fun setVehicleList(vehicles: List<CarsItem>, selectedIndex: Int = 0) {
        // Only each item's carNumber is kept; nothing else from CarsItem is stored.
        vehicleNames = vehicles.map { it.carNumber }

        // 设置选中项
        if (selectedIndex in vehicleNames.indices) {
            setSelectedVehicle(selectedIndex)
        } else if (vehicleNames.isNotEmpty()) {
            setSelectedVehicle(0)
        } else {
            binding.spinner.text = ""
        }
    }

    /**
     * 设置选中的车辆
     * @param position 车辆索引
     */
    fun setSelectedVehicle(position: Int) {
        // Out-of-range positions are ignored with no callback and no text change.
        if (position in vehicleNames.indices) {
            selectedVehiclePosition = position
            val vehicleNumber = vehicleNames[position]
            binding.spinner.text = vehicleNumber

            // 触发选择回调
            onVehicleSelectedListener?.invoke(position, vehicleNumber)
        }
    }

    /**
     * 获取添加按钮
     */
    fun getAddButton(): ImageView {
        // Calling setOnClickListener on a returned view replaces the listener wired in
        // setupListeners, which disconnects the stored callback.
        return binding.ivAddImage
    }

    /**
     * 获取积分按钮
     */
    fun getPointsButton(): ImageView {
        return binding.ivToJif
    }

    /**
     * 获取车辆选择框
     */
    fun getSpinner(): TextView {
        return binding.spinner
    }

    /**
     * 设置添加按钮点击监听
     */
    fun setOnAddClickListener(listener: () -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        onAddClickListener = listener
    }

    /**
     * 设置积分按钮点击监听
     */
    fun setOnPointsClickListener(listener: () -> Unit) {
        onPointsClickListener = listener
    }

    /**
     * 设置车辆选择监听
     */
    fun setOnVehicleSelectedListener(listener: (position: Int, vehicleNumber: String) -> Unit) {
        onVehicleSelectedListener = listener
    }

    /**
     * 显示/隐藏积分按钮
     */
    fun showPointsButton(show: Boolean) {
        // GONE also removes the button from layout, so the constraints around it can shift.
        binding.ivToJif.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        // 确保在 View 被分离时清理 PopupWindow
        vehiclePopupWindow?.dismiss()
        // Clearing the reference means a later reattach starts with no popup held.
        vehiclePopupWindow = null
        super.onDetachedFromWindow()
    }

    private companion object {
        /**
         * Caps the popup height at the measured height of five rows.
         */
        const val MAX_VISIBLE_VEHICLE_COUNT = 5
    }
}
