/*
 * Shows a two-level province and city wheel picker and reports the chosen names and codes to a
 * listener. show stores the listener and reads the bundled JSON once into four parallel lists. It
 * then finds the default position, builds the picker view on first use and feeds it the name
 * lists. On confirm, the select lambda in createPickerView maps the wheel indices back through
 * those same lists to names and codes. The lists and pickerView live as long as this object, so
 * later show calls reuse both.
 */
package com.evtaza.jac.driver.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 省市级联选择器工具类
 *
 * 功能特点：
 * - 支持按城市名称设置默认选中项
 * - 从JSON文件加载省市数据
 * - 支持自定义布局和样式
 * - 支持回调处理选择结果
 *
 * @property activity 用于显示选择器的Activity
 * @property decorView 可选的自定义父容器视图
 * @property listener 省市选择监听器
 */
class ProvinceCityPicker(
    private val activity: Activity,
    private val decorView: ViewGroup? = null
) {
    // ==================== 数据模型 ====================
    /**
     * 省级数据模型
     * @property name 省份名称
     * @property code 省份代码
     * @property city 关联的城市列表
     */
    data class ProvinceData(
        val name: String,  // 省份名称
        val code: String,  // 省份代码
        val city: List<CityData>  // 关联的城市列表
    )

    /**
     * 市级数据模型
     * @property name 城市名称
     * @property code 城市代码
     */
    data class CityData(
        val name: String,  // 城市名称
        val code: String   // 城市代码
    )

    // ==================== 回调接口 ====================
    /**
     * 省市选择结果回调接口
     */
    interface OnCitySelectedListener {
        /**
         * 城市选择回调方法
         * @param province 省份名称
         * @param city 城市名称
         * @param provinceCode 省份代码
         * @param cityCode 城市代码
         */
        fun onCitySelected(province: String, city: String, provinceCode: String, cityCode: String)
    }

    // ==================== 成员变量 ====================
    private var pickerView: OptionsPickerView<String>? = null  // 选择器视图实例
    /**
     * Replaced on every show call, and the select lambda reads it when a choice is made, so only
     * the latest listener is told.
     */
    private var listener: OnCitySelectedListener? = null  // 回调监听器
    /**
     * Set only after a full parse. It stays false on failure, so the next show tries loading
     * again.
     */
    private var isDataLoaded = false  // 数据加载状态标识
    /**
     * Province i's name, code, city names and city codes sit at index i of these four lists, and
     * the inner lists at index i of cityList and cityCodeList run in the same order.
     */
    private val provinceList: MutableList<String> = mutableListOf()  // 省份名称列表
    private val cityList: MutableList<MutableList<String>> = mutableListOf()  // 城市名称列表
    private val provinceCodeList: MutableList<String> = mutableListOf()  // 省份代码列表
    private val cityCodeList: MutableList<MutableList<String>> = mutableListOf()  // 城市代码列表

    // ==================== 初始化 ====================
    /**
     * 创建选择器视图并配置样式
     */
    private fun createPickerView() {
        // The wheels report indices, and each getOrNull turns an out-of-range index into a silent
        // return, so the listener gets all four values or no call at all. Example: options1 = 2
        // and options2 = 0 give provinceList[2], cityList[2][0] and their matching codes.
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(activity) { options1, options2, options3, v ->
            val province = provinceList.getOrNull(options1) ?: return@OptionsPickerBuilder
            val city = cityList.getOrNull(options1)?.getOrNull(options2) ?: return@OptionsPickerBuilder
            val provinceCode = provinceCodeList.getOrNull(options1) ?: return@OptionsPickerBuilder
            val cityCode = cityCodeList.getOrNull(options1)?.getOrNull(options2) ?: return@OptionsPickerBuilder

            listener?.onCitySelected(province, city, provinceCode, cityCode)
        }.apply {
            // 样式配置
            setLayoutRes(R.layout.layout_custom_city_picker) { v ->
                // 设置取消按钮点击事件
                val btnCancel = v.findViewById<TextView>(R.id.btn_picker_cancel)
                btnCancel?.setOnClickListener {
                    pickerView?.dismiss() // 关闭选择器
                }

                // 设置确认按钮点击事件
                val btnConfirm = v.findViewById<TextView>(R.id.btn_picker_confirm)
                btnConfirm?.setOnClickListener {
                    // returnData hands the current wheel positions to the select lambda above, and
                    // then the picker is closed.
                    pickerView?.returnData() // 确认当前选择
                    pickerView?.dismiss() // 关闭选择器
                }

                val selectView = v.findViewById<View>(R.id.view_selected_bg)
                val wvPick = v.findViewById<WheelView>(R.id.options1)
                // Posted so the wheel has been measured first. The highlight bar gets PI times
                // that height over 16, so a 480 px wheel gives a 94 px bar.
                wvPick?.post {
                    val wvHeight: Int = wvPick.measuredHeight
                    val height: Int = (Math.PI * wvHeight / 16).toInt()
                    val layoutParams = selectView?.layoutParams
                    layoutParams?.height = height
                    selectView?.requestLayout()
                }
            }
            // 直接写入选择器配置项
            mPickerOptions.bgColorWheel = 0
            mPickerOptions.textSizeContent = 20
            mPickerOptions.textColorCenter = activity.resources.getColor(R.color.black, null)
            mPickerOptions.textColorOut = activity.resources.getColor(R.color.color_989EA4, null)
            mPickerOptions.dividerColor = activity.resources.getColor(android.R.color.transparent, null)
            // When no container is given, the picker attaches to the activity's content view.
            mPickerOptions.decorView = decorView ?: activity.window.decorView.findViewById(android.R.id.content) // 父容器
            setLabels("", "", "")
            mPickerOptions.lineSpacingMultiplier = 2.0f // 行间距
            mPickerOptions.itemsVisibleCount = 7
            mPickerOptions.isRestoreItem = true
            mPickerOptions.isCenterLabel = false
            mPickerOptions.cancelable = true
        }.build()


        pickerView = pvOptions
    }

    // ==================== 核心功能 ====================
    /**
     * 加载省市数据
     * 从assets/province_city.json加载省市层级数据
     */
    private fun loadData() {
        try {
            val inputStream = activity.assets.open("province_city.json")
            val reader = inputStream.bufferedReader()
            // use closes the reader, and with it the asset stream, even if reading throws.
            val txtData = reader.use { it.readText() }

            val gson = Gson()
            val type = object : TypeToken<List<ProvinceData>>() {}.type
            val pickerData: List<ProvinceData> = gson.fromJson(txtData, type)

            // Cleared before refilling, so a retry after a failed or partial load does not
            // duplicate entries.
            provinceList.clear()
            cityList.clear()
            provinceCodeList.clear()
            cityCodeList.clear()

            pickerData.forEach { province ->
                provinceList.add(province.name)
                provinceCodeList.add(province.code)

                val cities = mutableListOf<String>()
                val codes = mutableListOf<String>()
                province.city.forEach { city ->
                    cities.add(city.name)
                    codes.add(city.code)
                }

                cityList.add(cities)
                cityCodeList.add(codes)
            }

            // Reached only when parsing and copying finish without an exception. Any failure is
            // only logged and leaves this false.
            isDataLoaded = true
        } catch (e: Exception) {
            LogUtils.e("加载省市数据失败: ${e.message}")
        }
    }

    // ==================== 公共方法 ====================
    /**
     * 关闭选择器
     */
    fun dismiss() {
        pickerView?.dismiss()
    }

    /**
     * 显示省市选择器
     * @param defaultProvince 默认选中的城市名称（可选，需与城市名称完全一致）
     * @param listener 市选择结果回调
     */
    fun show(defaultProvince: String? = null, listener: OnCitySelectedListener) {
        this.listener = listener
        if (!isDataLoaded) loadData()
        // Covers both a failed load and a file holding no provinces. In either case the picker is
        // not shown.
        if (provinceList.isEmpty()) {
            Toast.makeText(activity, "数据加载失败，请重试", Toast.LENGTH_SHORT).show()
            return
        }

        var defaultProvinceIndex = 0
        var defaultCityIndex = 0

        // 在市级列表中查找默认选中项
        if (!defaultProvince.isNullOrEmpty()) {
            var found = false
            for (i in provinceList.indices) {
                cityList.getOrNull(i)?.let { cities ->
                    val cityIndex = cities.indexOf(defaultProvince)
                    if (cityIndex != -1) {
                        defaultProvinceIndex = i
                        defaultCityIndex = cityIndex
                        found = true
                        // return@let only leaves the lambda, so the found flag below is what stops
                        // the outer loop.
                        return@let
                    }
                }
                if (found) break
            }
        }

        // 显示选择器
        if (pickerView == null) {
            // Built on the first show and reused on later calls.
            createPickerView()
        }
        // Only names go to the wheels. Codes are resolved later by index in the select lambda.
        pickerView?.setPicker(provinceList, cityList)
        pickerView?.setSelectOptions(defaultProvinceIndex, defaultCityIndex)
        pickerView?.show()
    }
}
