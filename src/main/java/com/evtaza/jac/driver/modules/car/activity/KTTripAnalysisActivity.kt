/*
 * Shows one vehicle's trip analysis for a single day. The JSON "params" extra is parsed into
 * h5Parameter. A query date is picked from its time field, or yesterday if that field is unusable,
 * and the view model is asked for data by day and carId. Loading, message and page flows are
 * collected and rendered into a summary and a trip list. The three selected date strings are the
 * shared state: they build both the shown text and the yyyyMMdd query key. initData reads
 * h5Parameter, so it expects initView to have filled it first. Tapping a trip opens the detail
 * screen with params serialized as JSON.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityTripAnalysisBinding
import com.evtaza.jac.driver.modules.car.adapter.KTTripAnalysisDetailAdapter
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisDetailParams
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisItem
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisPageData
import com.evtaza.jac.driver.modules.car.viewmodel.KTTripAnalysisViewModel
import com.evtaza.jac.driver.utils.StringUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.datepicker.DatePicker
import com.google.gson.Gson
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 行程分析列表页面。
 */
class KTTripAnalysisActivity : BaseActivity<ActivityTripAnalysisBinding>() {

    private val viewModel: KTTripAnalysisViewModel by viewModel()
    private lateinit var tripAdapter: KTTripAnalysisDetailAdapter

    /**
     * Starts as an empty parameter object, and parseIntent never returns null, so later reads only
     * have to cope with null fields inside it.
     */
    private var h5Parameter: EnergyH5Parameter = EnergyH5Parameter()

    /**
     * Month and day are kept zero-padded to two digits, so joining the three fields always gives
     * eight characters; for example, month 3 is stored as "03".
     */
    private var selectedYear: String = ""
    private var selectedMonth: String = ""
    private var selectedDay: String = ""


    /**
     * Holds the last picker that was shown; it is assigned only in showDatePicker.
     */
    private var pickerTime: DatePicker? = null
    override fun getViewBinding(inflater: LayoutInflater): ActivityTripAnalysisBinding {
        return ActivityTripAnalysisBinding.inflate(inflater)
    }

    override fun initView() {
        h5Parameter = parseIntent()
        applyBottomSafeAreaInsets()
        initRecyclerView()
        initDefaultDate()
    }

    override fun initData() {
        // A blank or missing carId ends the screen before any request is made, so loadTripAnalysis
        // never runs with an empty car id from here.
        if (h5Parameter.carId.isNullOrBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        loadTripAnalysis()
    }

    override fun initEvent() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.dateSelect.setOnClickListener {
            showDatePicker()
        }
    }

    override fun observer() {
        // Each collector runs only while the activity is at least started and suspends otherwise,
        // so toasts and rendering do not happen in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.loading.collect { loading ->
                if (loading) showLoading() else dismissLoading()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.message.collect { message -> ToastUtil.showShort(message) }
        }
        lifecycleScope.launchWhenStarted {
            // Null page data is skipped, so nothing is rendered until the first real result
            // arrives.
            viewModel.tripPageData.collect { pageData ->
                pageData?.let { renderPage(it) }
            }
        }
    }

    private fun parseIntent(): EnergyH5Parameter {
        val rawParams = intent.getStringExtra("params").orEmpty()
        // A missing or blank extra gives defaults. Both a Gson exception and a null parse result
        // also fall back to a new EnergyH5Parameter, so this method does not throw.
        if (rawParams.isBlank()) return EnergyH5Parameter()
        return runCatching { Gson().fromJson(rawParams, EnergyH5Parameter::class.java) ?: EnergyH5Parameter() }
            .getOrElse { EnergyH5Parameter() }
    }

    /**
     * 内容区底部预留导航栏高度。
     */
    private fun applyBottomSafeAreaInsets() {
        // Sets llContent's bottom margin to the navigation bar height on every insets pass, but
        // only when its layout params support margins. The insets are returned unchanged so other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (binding.llContent.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.bottomMargin = navigationBarBottom
                binding.llContent.layoutParams = params
            }
            insets
        }
        // Requests an insets pass right away so the margin is applied on first layout.
        ViewCompat.requestApplyInsets(binding.root)
    }


    private fun initRecyclerView() {
        tripAdapter = KTTripAnalysisDetailAdapter { openTripDetail(it) }
        binding.rvTripAnalysis.layoutManager = LinearLayoutManager(this)
        binding.rvTripAnalysis.isNestedScrollingEnabled = false
        binding.rvTripAnalysis.adapter = tripAdapter
    }

    /**
     * time 为 `yyyyMMdd` 的 8 位字符串时使用该日期，否则默认查询前一天。
     */
    private fun initDefaultDate() {
        val defaultDate = h5Parameter.time.orEmpty()
        // Only the length is checked. The string is then split by position, with characters 0 to 3
        // as the year, 4 to 5 as the month and 6 to 7 as the day.
        if (defaultDate.length == 8) {
            selectedYear = defaultDate.substring(0, 4)
            selectedMonth = defaultDate.substring(4, 6)
            selectedDay = defaultDate.substring(6, 8)
        } else {
            // 未给默认日期时按昨日查询。
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            selectedYear = calendar.get(Calendar.YEAR).toString()
            // Calendar.MONTH is zero-based, so 1 is added; month index 0 becomes "01".
            selectedMonth = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1)
            selectedDay = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DATE))
        }
        updateDateText()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        val picker = DatePicker(this, 0)
        picker.setTitleText("选择日期")
        // The selectable range runs from January 1 of the year before yesterday's year through
        // yesterday, so today and later dates cannot be picked.
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1)
        picker.setRangeEnd(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DATE),
        )
        // The stored padded strings are parsed back to ints for the wheel; "03" becomes 3.
        picker.setSelectedItem(
            selectedYear.toInt(),
            selectedMonth.toInt(),
            selectedDay.toInt(),
        )
        picker.setResetWhileWheel(false)
        initStylePicker(picker)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // The fields must be updated before the reload, because loadTripAnalysis builds
                // its query from them through currentQueryDay.
                applySelectedDate(year, month, day)
                loadTripAnalysis()
            }
        })
        pickerTime = picker
        picker.show()

    }

    private fun initStylePicker(picker: DatePicker) {
        picker.setTitleTextColor(getColor(R.color.color_text_primary))
        picker.setCancelTextColor( getColor(R.color.color_text_primary))
        picker.setSubmitTextColor( getColor(R.color.color_text_primary))
        picker.setHeight(800)
        picker.setTitleTextSize(16)
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(14)
        picker.setTextSize(16)
        picker.setTextColor(getColor(R.color.color_text_primary), getColor(R.color.color_text_primary))
        picker.setLabelTextColor(getColor(R.color.color_text_primary))
        picker.setDividerColor(getColor(R.color.color_text_primary))
    }

    private fun applySelectedDate(year: String, month: String, day: String) {
        selectedYear = year
        // The picker's month and day are padded so the query key stays eight digits; "7" becomes
        // "07".
        selectedMonth = month.padStart(2, '0')
        selectedDay = day.padStart(2, '0')
        updateDateText()
    }

    private fun updateDateText() {
        binding.dateText.text = "$selectedYear-$selectedMonth-$selectedDay"
    }

    private fun currentQueryDay(): String {
        return "$selectedYear$selectedMonth$selectedDay"
    }

    private fun loadTripAnalysis() {
        viewModel.loadTripAnalysis(
            currentQueryDay(),
            h5Parameter.carId.orEmpty(),
        )
    }

    private fun renderPage(data: KTTripAnalysisPageData) {
        // The vehicle type from the response wins. The intent's value is used only when the
        // response has none, and the chosen type drives both the energy summary and the adapter.
        val vehicleType = data.vehicleType?.toString() ?: h5Parameter.vehicleType.orEmpty()

        binding.tvDistance.text = formatIntegerText(data.dayLen)
        // The trip count shown is the size of the returned list, not a separate field from the
        // response.
        binding.tvTripCount.text = data.list.size.toString()
        binding.tvAverageSpeed.text = data.avgSpeed

        // A blank description clears the earlier text.
        binding.tvTripDescription.text = data.textDescription?.takeIf { it.isNotBlank() }.orEmpty()
        renderEnergySummary(vehicleType, data)

        tripAdapter.submitList(data.list, vehicleType)
    }

    private fun renderEnergySummary(vehicleType: String, data: KTTripAnalysisPageData) {
        // "0" shows only the oil figure and "1" shows both oil and electricity. Any other value,
        // including an empty string, shows only electricity.
        when (vehicleType) {
            "0" -> {
                binding.tvConsumeOilUnit.visibility = android.view.View.VISIBLE
                binding.tvConsumeOil.visibility = android.view.View.VISIBLE
                binding.tvConsumeElectricityUnit.visibility = android.view.View.GONE
                binding.tvConsumeElectricity.visibility = android.view.View.GONE
                binding.tvConsumeOil.text = formatIntegerText(data.dayOil)
            }

            "1" -> {
                binding.tvConsumeOilUnit.visibility = android.view.View.VISIBLE
                binding.tvConsumeOil.visibility = android.view.View.VISIBLE
                binding.tvConsumeElectricityUnit.visibility = android.view.View.VISIBLE
                binding.tvConsumeElectricity.visibility = android.view.View.VISIBLE
                binding.tvConsumeOil.text = formatIntegerText(data.dayOil)
                binding.tvConsumeElectricity.text = formatIntegerText(data.dayPower)
            }

            else -> {
                binding.tvConsumeOilUnit.visibility = android.view.View.GONE
                binding.tvConsumeOil.visibility = android.view.View.GONE
                binding.tvConsumeElectricityUnit.visibility = android.view.View.VISIBLE
                binding.tvConsumeElectricity.visibility = android.view.View.VISIBLE
                binding.tvConsumeElectricity.text = formatIntegerText(data.dayPower)
            }
        }
    }

    /**
     * A null value becomes an empty string before StringUtils.getShowVehicleStatus formats it.
     */
    private fun formatIntegerText(value: String?): String {
        return StringUtils.getShowVehicleStatus(value.orEmpty())
    }

    fun openTripDetail(item: KTTripAnalysisItem) {
        // The detail params take the vehicle type from the intent, not the response-derived type
        // used in renderPage, and carry the currently selected day.
        val params = KTTripAnalysisDetailParams(
            item.tripId,
            item.terminalId ,
            currentQueryDay(),
            h5Parameter.vehicleType.orEmpty(),
        )
        // The params are serialized as JSON under the "params" key, the same key this screen reads
        // in parseIntent.
        val bundle = bundleOf("params" to Gson().toJson(params))
        val intent = Intent(this, KTTripAnalysisInfoActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


}
