/*
 * Shows one trip's analysis. It fills in start and end times and addresses, distance and energy
 * figures and a driving suggestion. Two line charts show minutes spent in six speed bands and six
 * rpm bands, and a radar chart shows eight driving-habit event counts. Trip parameters arrive as
 * JSON in the "params" intent extra and are held in pageParams, together with a selected day kept
 * as separate year, month and day strings. The view model is queried with tripId, terminalId and
 * that day, and its tripInfo flow drives rendering. Picking a new date rewrites the selected day
 * and queries again.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityTripAnalysisInfoBinding
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisDetailParams
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfo
import com.evtaza.jac.driver.modules.car.viewmodel.KTTripAnalysisInfoViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.datepicker.DatePicker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * Screen for a single trip, built on BaseActivity hooks (initView, initData, initEvent, observer)
 * plus instrumentation hooks around lifecycle, touch and key events.
 */
@NBSInstrumented
class KTTripAnalysisInfoActivity : BaseActivity<ActivityTripAnalysisInfoBinding>() {

    /**
     * Supplied lazily by Koin, so it is created on first access from observer or loadTripInfo.
     */
    private val viewModel by viewModel<KTTripAnalysisInfoViewModel>()
    /**
     * Starts as a default instance; parseIntent replaces it and applySelectedDate swaps in a copy
     * with a new startDate.
     */
    private var pageParams = KTTripAnalysisDetailParams()

    /**
     * Year, month and day of the queried trip day, stored as digit strings; month and day are two
     * digits so that their concatenation is an eight-character yyyyMMdd key.
     */
    private var selectedYear = ""
    private var selectedMonth = ""
    private var selectedDay = ""
    /**
     * Holds the most recently shown picker; each showDatePicker call replaces it.
     */
    private var pickerTime: DatePicker? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityTripAnalysisInfoBinding {
        return ActivityTripAnalysisInfoBinding.inflate(inflater)
    }

    override fun initData() {
        // initData reads pageParams, so it sees the intent values only if parseIntent has already
        // run. If any of the three required fields is blank, it shows a toast and closes the
        // screen, and the early return skips the load.
        if (pageParams.tripId.isBlank() || pageParams.terminalId.isBlank() || pageParams.startDate.isBlank()) {
            ToastUtil.showShort("行程参数异常")
            finish()
            return
        }
        loadTripInfo()
    }

    override fun initEvent() {
        // Each click handler is wrapped in the instrumentation enter and exit calls around the
        // real action.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.dateSelect.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            showDatePicker()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    override fun initView() {
        // parseIntent must come first because initSelectedDate and applyVehicleTypeVisibility both
        // read pageParams.
        parseIntent()
        initSelectedDate()
        initSpeedChart()
        initRpmChart()
        initRadarChart()
        applyVehicleTypeVisibility()
    }

    override fun observer() {
        // Each flow is collected in its own coroutine that suspends while the activity is below
        // STARTED, so toasts and loading dialogs are not shown while stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.loading.collect { loading ->
                if (loading) showLoading() else dismissLoading()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.message.collect { message ->
                ToastUtil.showShort(message)
            }
        }
        lifecycleScope.launchWhenStarted {
            // A null trip info is ignored, so the previous values stay on screen until a non-null
            // result arrives.
            viewModel.tripInfo.collect { info ->
                if (info != null) {
                    renderTripInfo(info)
                }
            }
        }
    }

    /**
     * Instrumentation hooks below report each event before delegating to the superclass; they do
     * not change behaviour.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    private fun parseIntent() {
        // A missing extra becomes an empty string, and a blank string leaves the default
        // pageParams in place.
        val paramsJson = intent.getStringExtra("params").orEmpty()
        if (paramsJson.isBlank()) return
        // Malformed JSON throws inside runCatching and yields null. A null parse result also falls
        // back to a fresh default instance instead of crashing.
        pageParams = runCatching {
            Gson().fromJson(paramsJson, KTTripAnalysisDetailParams::class.java)
        }.getOrNull() ?: KTTripAnalysisDetailParams()
    }

    private fun initSelectedDate() {
        val normalizedDate = pageParams.startDate
        // An eight-character startDate is taken as yyyyMMdd and split 4/2/2 into year, month and
        // day. Any other length falls back to the device's current date.
        if (normalizedDate.length == 8) {
            selectedYear = normalizedDate.substring(0, 4)
            selectedMonth = normalizedDate.substring(4, 6)
            selectedDay = normalizedDate.substring(6, 8)
        } else {
            val calendar = Calendar.getInstance()
            selectedYear = calendar.get(Calendar.YEAR).toString()
            // Calendar.MONTH is zero-based, so 1 is added. %02d then pads it, turning month index
            // 2 into "03".
            selectedMonth = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1)
            selectedDay = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DAY_OF_MONTH))
        }
        updateDateText()
    }

    private fun updateDateText() {
        // Shown with dashes, while the query key in currentQueryDay has none.
        binding.dateText.text = "$selectedYear-$selectedMonth-$selectedDay"
    }

    private fun loadTripInfo() {
        // The day comes from the selected fields rather than from pageParams.startDate, though
        // applySelectedDate keeps the two in step after a pick.
        viewModel.loadTripInfo(
            pageParams.tripId,
            pageParams.terminalId,
            currentQueryDay()
        )
    }

    private fun currentQueryDay(): String {
        return "$selectedYear$selectedMonth$selectedDay"
    }

    private fun renderTripInfo(data: KTTripAnalysisInfo) {
        binding.tvStartTime.text = formatTime(data.startTime)
        binding.tvEndTime.text = formatTime(data.endTime)
        binding.tvDuration.text = data.tripScore.toString()
        binding.tvStartLocation.text = buildLocationSummary(data.startLocal)
        binding.tvStartAddress.text = data.startLocal.ifBlank { "暂无位置信息" }
        binding.tvEndLocation.text = buildLocationSummary(data.endLocal)
        binding.tvEndAddress.text = data.endLocal.ifBlank { "暂无位置信息" }

        // formatInteger truncates toward zero, so 12.9 displays as "12".
        binding.tvDistanceKm.text = formatInteger(data.tripLen)
        binding.tvDistanceTime.text = formatTripTime(data.tripTime)
        binding.tvSpeedAvg.text = formatInteger(data.avgSpeed)
        binding.tvConsumeOil.text = formatInteger(data.tripOil)
        binding.tvLdleOil.text = formatInteger(data.tripIdleOil)
        binding.tvAveFuelOil.text = formatInteger(data.avgOil)
        binding.tvConsumeElectricity.text = formatInteger(data.tripPower)
        binding.tvIdelElectricity.text = formatInteger(data.idlingPower)
        binding.tvAverageElectricity.text = formatInteger(data.avgPower)

        binding.tvBrakeMileage.text = formatInteger(data.breakLen)
        // tripLen feeds both tvDistanceKm and this total mileage field.
        binding.tvTotalMileage.text = formatInteger(data.tripLen)
        binding.tvTripSuggestion.text = data.driveSuggest.ifBlank { "暂无驾驶建议" }

        updateSpeedChart(data)
        updateRpmChart(data)
        updateRadarChart(data)
    }

    private fun applyVehicleTypeVisibility() {
        // "0" shows only the oil rows and "2" only the electricity rows. Any other value,
        // including blank, shows both.
        when (pageParams.vehicleType) {
            "0" -> {
                binding.llConsumeOilLdleOil.visibility = View.VISIBLE
                binding.llConsumeOilLdleOilUnit.visibility = View.VISIBLE
                binding.llConsumeElectricityIdelElectricity.visibility = View.GONE
                binding.llConsumeElectricityIdelElectricityUnit.visibility = View.GONE
            }

            "2" -> {
                binding.llConsumeOilLdleOil.visibility = View.GONE
                binding.llConsumeOilLdleOilUnit.visibility = View.GONE
                binding.llConsumeElectricityIdelElectricity.visibility = View.VISIBLE
                binding.llConsumeElectricityIdelElectricityUnit.visibility = View.VISIBLE
            }

            else -> {
                binding.llConsumeOilLdleOil.visibility = View.VISIBLE
                binding.llConsumeOilLdleOilUnit.visibility = View.VISIBLE
                binding.llConsumeElectricityIdelElectricity.visibility = View.VISIBLE
                binding.llConsumeElectricityIdelElectricityUnit.visibility = View.VISIBLE
            }
        }
    }

    private fun initSpeedChart() {
        val chart = binding.lcTripData
        chart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            // Labels are picked by x index, so they must stay in the same order as the six entries
            // built in updateSpeedChart.
            valueFormatter = IndexAxisValueFormatter(listOf("怠速", "1-30", "31-60", "61-80", "81-100", ">100"))
            labelRotationAngle = 0f
            setDrawGridLines(false)
            textSize = 10f
            // Granularity 1 and a forced count of six keep exactly one label per band, with no
            // fractional positions.
            granularity = 1f
            setLabelCount(6, true)
        }
        chart.axisLeft.run {
            // Fixed at zero so the filled area always starts from the baseline.
            axisMinimum = 0f
            textSize = 10f
        }
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = true
        chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        chart.setNoDataText("暂无速度数据")
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.animateX(1000)
        chart.setBackgroundColor(Color.WHITE)
        chart.setPadding(10, 10, 10, 10)
    }

    private fun initRpmChart() {
        // lcSpeedData is set up for the rpm bands. Its six labels must line up with the entries
        // built in updateRpmChart.
        val chart = binding.lcSpeedData
        chart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = IndexAxisValueFormatter(listOf("0-800", "800-1100", "1100-1700", "1700-2000", "2000-2300", ">2300"))
            labelRotationAngle = 0f
            setDrawGridLines(false)
            textSize = 10f
            granularity = 1f
            setLabelCount(6, true)
        }
        chart.axisLeft.run {
            axisMinimum = 0f
            textSize = 10f
        }
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = true
        chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        chart.setNoDataText("暂无转速数据")
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.animateX(1000)
        chart.setBackgroundColor(Color.WHITE)
        chart.setPadding(10, 10, 10, 10)
    }

    private fun initRadarChart() {
        val chart = binding.rcTripData
        chart.xAxis.run {
            // These eight labels map by index onto the eight RadarEntry values in
            // updateRadarChart, in the same order.
            valueFormatter = IndexAxisValueFormatter(listOf("急加速", "急减速", "急转弯", "超速", "超长怠速", "大油门", "疲劳驾驶", "怠速空调"))
            textSize = 10f
            position = XAxis.XAxisPosition.BOTTOM
        }
        chart.yAxis.run {
            axisMinimum = 0f
            // Counts are plotted against a fixed 0–50 scale instead of one scaled to the data.
            axisMaximum = 50f
            textSize = 10f
            isEnabled = false
        }
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setNoDataText("暂无驾驶习惯数据")
        chart.setWebColor(Color.parseColor("#E0E0E0"))
        chart.setWebLineWidth(1f)
        chart.setWebLineWidthInner(1f)
        chart.setWebAlpha(100)
        // Rotates the web by 90 degrees, which changes which spoke the first label sits on.
        chart.rotationAngle = 90f
        chart.minOffset = 0f
        chart.setExtraOffsets(0f, 0f, 0f, 0f)
        chart.animateXY(1000, 1000)
        chart.setBackgroundColor(Color.WHITE)
        chart.setPadding(0, 0, 0, 0)
    }

    private fun updateSpeedChart(data: KTTripAnalysisInfo) {
        val chart = binding.lcTripData
        // Each band duration is divided by 60000 to convert milliseconds to minutes, so 90000
        // becomes 1.5 on the y axis.
        val entries = listOf(
            Entry(0f, data.zeroUpTime / 60000f),
            Entry(1f, data.slowTime / 60000f),
            Entry(2f, data.lowTime / 60000f),
            Entry(3f, data.midTime / 60000f),
            Entry(4f, data.highTime / 60000f),
            Entry(5f, data.overTime / 60000f)
        )
        // Each render replaces the whole data set, and invalidate forces a redraw with the new
        // values.
        chart.data = LineData(
            LineDataSet(entries, "km/h").apply {
                color = Color.parseColor("#FF0000")
                setCircleColor(Color.parseColor("#FF0000"))
                lineWidth = 2f
                circleRadius = 4f
                setDrawFilled(true)
                fillColor = Color.parseColor("#FF0000")
                fillAlpha = 50
                setDrawValues(true)
                valueTextSize = 8f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }
        )
        chart.invalidate()
    }

    private fun updateRpmChart(data: KTTripAnalysisInfo) {
        val chart = binding.lcSpeedData
        val entries = listOf(
            Entry(0f, data.rpmLowMidTime / 60000f),
            Entry(1f, data.rpmMidTime / 60000f),
            Entry(2f, data.rpmMidHighTime / 60000f),
            Entry(3f, data.rpmHighTime / 60000f),
            Entry(4f, data.rpmSuperHighTime / 60000f),
            Entry(5f, data.rpmSuperHighTime2 / 60000f)
        )
        // Uses the same styling as the speed chart, with a different data set label.
        chart.data = LineData(
            LineDataSet(entries, "R").apply {
                color = Color.parseColor("#FF0000")
                setCircleColor(Color.parseColor("#FF0000"))
                lineWidth = 2f
                circleRadius = 4f
                setDrawFilled(true)
                fillColor = Color.parseColor("#FF0000")
                fillAlpha = 50
                setDrawValues(true)
                valueTextSize = 8f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }
        )
        chart.invalidate()
    }

    private fun updateRadarChart(data: KTTripAnalysisInfo) {
        val chart = binding.rcTripData
        // Counts are converted to floats, and the list order is the only thing tying each value to
        // its spoke label.
        val entries = listOf(
            RadarEntry(data.fastupCount.toFloat()),
            RadarEntry(data.fastlowCount.toFloat()),
            RadarEntry(data.crookCount.toFloat()),
            RadarEntry(data.speedingCount.toFloat()),
            RadarEntry(data.idleTimeoutCount.toFloat()),
            RadarEntry(data.fullThrottleCount.toFloat()),
            RadarEntry(data.nightRunCount.toFloat()),
            RadarEntry(data.idleAirConditionCount.toFloat())
        )
        chart.data = RadarData(
            RadarDataSet(entries, "驾驶习惯").apply {
                color = Color.parseColor("#FF0000")
                fillColor = Color.parseColor("#FF0000")
                fillAlpha = 50
                lineWidth = 2f
                setDrawValues(true)
                valueTextSize = 8f
            }
        )
        chart.invalidate()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The selectable range runs from January 1 of the previous year up to today.
        val picker = DatePicker(this, 0).apply {
            setTitleText("选择日期")
            setRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1)
            setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            // The stored strings are parsed as numbers, so "03" becomes 3 for the picker.
            setSelectedItem(selectedYear.toInt(), selectedMonth.toInt(), selectedDay.toInt())
            setResetWhileWheel(false)
        }
        initStylePicker(picker)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            // State is updated before the reload so that loadTripInfo queries with the newly
            // picked day.
            override fun onDatePicked(year: String, month: String, day: String) {
                applySelectedDate(year, month, day)
                loadTripInfo()
            }
        })
        pickerTime = picker
        picker.show()
    }

    private fun applySelectedDate(year: String, month: String, day: String) {
        selectedYear = year
        // The picker may return "3". Padding to "03" keeps the concatenated key at eight
        // characters.
        selectedMonth = month.padStart(2, '0')
        selectedDay = day.padStart(2, '0')
        // Keeps pageParams.startDate equal to the queried day.
        pageParams = pageParams.copy(startDate = currentQueryDay())
        updateDateText()
    }

    // Shortens an address to its last two parts among province, city and district
    private fun buildLocationSummary(address: String?): String {
        // For an input shaped like "X省Y市Z区…", province is "X省", city "Y市" and district "Z区". That
        // gives three segments, and takeLast(2) returns "Y市 · Z区".
        val normalized = address.orEmpty().trim()
        if (normalized.isBlank()) return "暂无位置信息"

        val municipalities = setOf("北京市", "上海市", "天津市", "重庆市", "香港特别行政区", "澳门特别行政区")
        // The lazy .*? stops at the first suffix found, so only the shortest leading part ending
        // in one of these words counts as the province.
        val provinceRegex = Regex("^(.*?(省|自治区|特别行政区|市))")
        val province = provinceRegex.find(normalized)?.value.orEmpty()
        val afterProvince = normalized.removePrefix(province)

        // Listed municipalities and special regions have no separate city level. Their remainder
        // goes straight to district matching, so a "北京市Z区" input yields "北京市 · Z区".
        val city = if (province in municipalities) {
            ""
        } else {
            Regex("^(.*?(市|州|盟|地区))").find(afterProvince)?.value.orEmpty()
        }
        val afterCity = if (city.isNotBlank()) afterProvince.removePrefix(city) else afterProvince
        // The district pattern also accepts 市, so a county-level city following the prefecture can
        // fill the district slot.
        val district = Regex("^(.*?(区|县|旗|新区|自治县|自治旗|市))").find(afterCity)?.value.orEmpty()

        val segments = mutableListOf<String>()
        if (province.isNotBlank()) segments += province
        // These checks stop the same text from being listed twice when two levels matched
        // identical strings.
        if (city.isNotBlank() && city != province) segments += city
        if (district.isNotBlank() && !segments.contains(district)) segments += district

        // If no level matched, the joined string is empty, and the trimmed input is returned
        // unchanged.
        return segments.takeLast(2).joinToString(" · ").ifBlank { normalized }
    }

    private fun initStylePicker(picker: DatePicker) {
        // All title, button, wheel, label and divider colours use the same primary text colour.
        picker.setTitleTextColor(getColor(R.color.color_text_primary))
        picker.setCancelTextColor(getColor(R.color.color_text_primary))
        picker.setSubmitTextColor(getColor(R.color.color_text_primary))
        picker.setHeight(800)
        picker.setTitleTextSize(16)
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(14)
        picker.setTextSize(16)
        picker.setTextColor(getColor(R.color.color_text_primary), getColor(R.color.color_text_primary))
        picker.setLabelTextColor(getColor(R.color.color_text_primary))
        picker.setDividerColor(getColor(R.color.color_text_primary))
    }

    /**
     * Integer division truncates to whole hours, so 5,400,000 ms shows "1", and anything under an
     * hour shows "0".
     */
    private fun formatTripTime(tripTimeMillis: Int): String {
        if (tripTimeMillis <= 0) return "0"
        return (tripTimeMillis / (1000 * 60 * 60)).toString()
    }

    private fun formatInteger(value: Double): String {
        return value.toInt().toString()
    }

    /**
     * Zero or negative timestamps show "--". Others are formatted as HH:mm in the device's default
     * time zone, with a new formatter on each call.
     */
    private fun formatTime(timeMillis: Long): String {
        if (timeMillis <= 0L) return "--"
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
    }
}
