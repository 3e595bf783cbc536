/*
 * Shows a vehicle's energy-use analysis screen: headline statistics, a ranking, a consumption
 * chart with a detail table, and a fuel/electricity price editor. Start-up parameters arrive as
 * JSON in the intent and are parsed into h5Parameter before any view setup. Every data request
 * goes through the injected view model, keyed by car id, vehicle type, query type and a start/end
 * date string pair. Results come back as flows collected in observer() and drawn by the render
 * methods. The query buttons, date dialogs and range calendar change queryType and the date
 * strings, then trigger a chart reload.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.util.ToastUtils
import com.evtaza.jac.driver.databinding.ActivityEnergyAnalysisBinding
import com.evtaza.jac.driver.modules.car.adapter.EnergyValueAdapter
import com.evtaza.jac.driver.modules.car.data.EnergyChartToTable
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyH5Parameter
import com.evtaza.jac.driver.modules.car.data.EnergyRankData
import com.evtaza.jac.driver.modules.car.data.EnergyValueValueBean
import com.evtaza.jac.driver.modules.car.data.StatisticsData
import com.evtaza.jac.driver.modules.car.viewmodel.KTEnergyAnalysisViewModel
import com.evtaza.jac.driver.utils.LineChartUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomDayDateDialog
import com.evtaza.jac.driver.view.CustomMontDateDialog
import com.evtaza.jac.driver.view.PriceEditDialog
import com.evtaza.jac.driver.view.RangeDecorator
import com.evtaza.jac.driver.view.RangeDecoratorFactory
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The screen's mutable state is queryType ("0" day, "1" month, "2" year, "3" custom range) plus
 * the date strings sent with each request; the custom-range strings are kept apart so switching
 * modes and back restores the last calendar pick.
 */
@NBSInstrumented
class KTEnergyAnalysisActivity : BaseActivity<ActivityEnergyAnalysisBinding>() {
    private val viewModel: KTEnergyAnalysisViewModel by viewModel()

    private var h5Parameter: EnergyH5Parameter = EnergyH5Parameter()
    private var statisticsData: StatisticsData = StatisticsData()

    /**
     * Each activity gets its own lazily built formatter (yyyy-MM-dd) from the companion factories;
     * the one below formats yyyy-MM.
     */
    private val simpleDateFormat by lazy { createDayFormat() }
    private val simpleDateFormatMonth by lazy { createMonthFormat() }
    private var queryType = "0"
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var priceEditDialog: PriceEditDialog? = null
    private var startDateString = ""
    private var startDateCustomString = ""
    private var endDateString = ""
    private var endDateCustomString = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityEnergyAnalysisBinding =
        ActivityEnergyAnalysisBinding.inflate(inflater)

    /**
     * parseIntent must run first because the driver price row and later rendering read
     * h5Parameter.vehicleType; initDate seeds startDateString for the first load.
     */
    override fun initView() {
        parseIntent()
        initRecyclerView()
        initCalendarView()
        initDate()
        binding.driverPriceView.visibility = if (h5Parameter.vehicleType == "2") View.VISIBLE else View.GONE
        binding.toRankWeb.visibility = View.GONE
    }

    override fun initEvent() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.queryDay.setOnClickListener {
            onQueryTypeChanged("0")
        }
        binding.queryMonth.setOnClickListener {
            onQueryTypeChanged("1")
        }
        binding.queryYear.setOnClickListener {
            onQueryTypeChanged("2")
        }
        binding.queryUsers.setOnClickListener {
            onQueryTypeChanged("3")
        }
        binding.editPrice.setOnClickListener {
            showEditPriceDialog()
        }
        binding.noPriceView.setOnClickListener {
            showEditPriceDialog()
        }
        binding.submitSelect.setOnClickListener {
            queryCustomDate()
        }
        binding.cancelSelect.setOnClickListener {
            cancelCustomDate()
        }
        binding.dateSelectDay.setOnClickListener {
            showDateSelectDay()
        }
        binding.dateSelectMonth.setOnClickListener {
            showDateSelectMonth()
        }
    }

    /**
     * Without a car id no request can be built, so the screen shows a toast and closes before
     * anything is loaded.
     */
    override fun initData() {
        if (h5Parameter.carId.orEmpty().isBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        loadInitialData()
    }

    /**
     * launchWhenStarted collects each flow only while the activity is at least started, so
     * emissions are not rendered into a stopped screen.
     */
    override fun observer() {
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
        // The edit dialog stays open until the view model reports a successful price update.
        lifecycleScope.launchWhenStarted {
            viewModel.priceUpdated.collect {
                priceEditDialog?.dismiss()
            }
        }
        lifecycleScope.launchWhenStarted {
            // A null statistics value is skipped, leaving the previous statisticsData in place for
            // the price dialog.
            viewModel.statistics.collect { data ->
                if (data != null) {
                    statisticsData = data
                    renderTopStatistics(data)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.rank.collect { rank ->
                if (rank != null) renderRank(rank)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.chartData.collect { data ->
                renderEnergyConsumptionStatistics(data)
            }
        }
    }

    /**
     * Vehicle types "0" and "1" show oil figures and every other type shows electricity figures;
     * the mileage tile is common to all. Both grids get a fresh adapter on every emission.
     */
    private fun renderTopStatistics(data: StatisticsData) {
        val itemList = mutableListOf<EnergyValueValueBean>()
        when (h5Parameter.vehicleType) {
            "0" -> {
                binding.kilometersCharsTitle.text = "百公里油耗"
                itemList.add(EnergyValueValueBean(data.oil, "百公里油耗(升)"))
                itemList.add(EnergyValueValueBean(data.totalOil, "总油耗(升)"))
                itemList.add(EnergyValueValueBean(data.mileage, "总里程(公里)"))
            }

            "1" -> {
                binding.kilometersCharsTitle.text = "百公里油耗"
                itemList.add(EnergyValueValueBean(data.oil, "百公里油耗(升)"))
                itemList.add(EnergyValueValueBean(data.totalOil, "总油耗(升)"))
                itemList.add(EnergyValueValueBean(data.mileage, "总里程(公里)"))
            }

            else -> {
                binding.kilometersCharsTitle.text = "百公里电耗"
                itemList.add(EnergyValueValueBean(data.electricity, "百公里电耗(度)"))
                itemList.add(EnergyValueValueBean(data.totalElectricity, "总电耗(度)"))
                itemList.add(EnergyValueValueBean(data.mileage, "总里程(公里)"))
            }
        }

        val priceItemList = mutableListOf(
            EnergyValueValueBean(data.kilometreExpense, "每公里费用(元)"),
            EnergyValueValueBean(data.perKilometerSavingsCost, "每公里节约费用(元)"),
            EnergyValueValueBean(data.saveTotalCost, "总节约费用(元)")
        )
        val oilExpense = data.oilExpense
        val electricityExpense = data.electricityExpense
        // Missing prices show as "--"; the price section appears if either price is present,
        // otherwise the prompt view that opens the editor is shown.
        val price = "油价：${if (oilExpense.isNullOrEmpty()) "--" else oilExpense}元/升  电价：${if (electricityExpense.isNullOrEmpty()) "--" else electricityExpense}元/度"
        val hasPrice = !oilExpense.isNullOrEmpty() || !electricityExpense.isNullOrEmpty()
        binding.noPriceView.visibility = if (hasPrice) View.GONE else View.VISIBLE
        binding.priceView.visibility = if (hasPrice) View.VISIBLE else View.GONE
        binding.priceText.text = price
        binding.energyView.adapter = EnergyValueAdapter(this, itemList)
        binding.priceView.adapter = EnergyValueAdapter(this, priceItemList)
    }

    /**
     * percentage is shown as text and, truncated, as progress: "73.6" becomes 73, and a
     * non-numeric value becomes 0. The plus sign appears only when the rank parses to exactly 50.
     */
    private fun renderRank(data: EnergyRankData) {
        binding.leadingValue.text = data.percentage
        binding.rankingValue.text = data.rank
        binding.plusText.visibility = if (data.rank.toIntOrNull() == 50) View.VISIBLE else View.GONE
        binding.percentageProgress.progress = data.percentage.toDoubleOrNull()?.toInt() ?: 0
        changeTypeState()
    }

    /**
     * A line needs at least two points, so one or zero entries show the empty-chart view instead;
     * the table below is rebuilt for any list, including an empty one.
     */
    private fun renderEnergyConsumptionStatistics(data: List<EnergyConsumptionStatisticsData>) {
        if (data.size > 1) {
            LineChartUtil().renderConsumptionChart(binding.chart, data, this, queryType, h5Parameter.vehicleType.orEmpty())
            binding.chart.visibility = View.VISIBLE
            binding.noChart.visibility = View.GONE
        } else {
            binding.chart.visibility = View.GONE
            binding.noChart.visibility = View.VISIBLE
        }
        EnergyChartToTable().convert(binding.energyDetailList, data, this, h5Parameter.vehicleType.orEmpty())
        // Rendering also refreshes button highlights and closes the custom-range panel, so any new
        // result hides the date picker.
        changeTypeState()
    }

    /**
     * Blank, malformed or null-producing JSON all fall back to a default parameter object; a parse
     * exception is swallowed by runCatching.
     */
    private fun parseIntent() {
        val params = intent.getStringExtra("params").orEmpty()
        h5Parameter = if (params.isBlank()) {
            EnergyH5Parameter()
        } else {
            runCatching { Gson().fromJson(params, EnergyH5Parameter::class.java) ?: EnergyH5Parameter() }
                .getOrElse { EnergyH5Parameter() }
        }
    }

    /**
     * Both summary grids lay out three tiles per row, matching the three items each render builds.
     */
    private fun initRecyclerView() {
        binding.energyView.layoutManager = GridLayoutManager(this, 3)
        binding.priceView.layoutManager = GridLayoutManager(this, 3)
        binding.energyDetailList.layoutManager = LinearLayoutManager(this)
    }

    private fun initCalendarView() {
        val today = CalendarDay.today()
        // Selectable range: the last 90 days up to today
        val minDay = CalendarDay.from(Date(Date().time - 90L * 24 * 60 * 60 * 1000))
        val calendarView = binding.calendarView
        calendarView.state().edit()
            .setMaximumDate(today)
            .setMinimumDate(minDay)
            .setCalendarDisplayMode(CalendarMode.MONTHS)
            .commit()
        calendarView.clearSelection()
        calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE
        // A range pick stores both Date objects for the 30-day check and both strings twice: once
        // as the live query dates and once as the saved custom range.
        calendarView.setOnRangeSelectedListener { widget, dates ->
            if (dates.isEmpty()) return@setOnRangeSelectedListener
            val firstDay = dates.first()
            val lastDay = dates.last()
            startDate = firstDay.date
            endDate = lastDay.date
            startDateString = simpleDateFormat.format(startDate!!)
            endDateString = simpleDateFormat.format(endDate!!)
            startDateCustomString = startDateString
            endDateCustomString = endDateString
            // One decorator covers the whole range and the factory adds one per selected day, so
            // every day in the range is highlighted.
            widget.addDecorator(RangeDecorator(firstDay, lastDay, this))
            val factory = RangeDecoratorFactory(firstDay, lastDay, this)
            dates.forEach { date ->
                widget.addDecorator(factory.createDecorator(date))
            }
        }
        // Any single-date change removes every decorator, clearing highlights left from an earlier
        // range.
        calendarView.setOnDateChangedListener { widget, _, _ ->
            widget.removeDecorators()
        }
    }

    /**
     * The day picker defaults to yesterday and the month picker to the month 30 days back; day
     * mode sends an empty end date, and the first load uses yesterday as its start.
     */
    private fun initDate() {
        val today = Date()
        val yesterday = Date(today.time - 24L * 60 * 60 * 1000)
        val lastMonth = Date(today.time - 30L * 24 * 60 * 60 * 1000)
        endDateString = ""
        binding.dateDayText.text = simpleDateFormat.format(yesterday)
        binding.dateMonthText.text = simpleDateFormatMonth.format(lastMonth)
        startDateString = binding.dateDayText.text.toString()
    }

    private fun loadInitialData() {
        viewModel.loadInitialData(
            h5Parameter.carId.orEmpty(),
            h5Parameter.vehicleType.orEmpty(),
            queryType,
            startDateString,
            endDateString
        )
    }

    /**
     * Reloads only the chart data with the current mode and date strings; statistics and rank come
     * from loadInitialData.
     */
    private fun getChartValue() {
        viewModel.getEnergyConsumptionStatistics(
            h5Parameter.carId.orEmpty(),
            h5Parameter.vehicleType.orEmpty(),
            queryType,
            startDateString,
            endDateString
        )
    }

    /**
     * The dialog is created once and reused; setStatisticsData runs before every show so it
     * reflects the latest statistics emission rather than the data present at creation.
     */
    private fun showEditPriceDialog() {
        if (priceEditDialog == null) {
            priceEditDialog = PriceEditDialog(this, statisticsData, object : PriceEditDialog.PriceEditListener {
                override fun submitEdit(oil: String, electricity: String, oilConsumption: String) {
                    submitPriceEdit(oil, electricity, oilConsumption)
                }
            })
        }
        priceEditDialog?.setStatisticsData(statisticsData)
        priceEditDialog?.show()
    }

    private fun submitPriceEdit(oil: String, electricity: String, oilConsumption: String) {
        viewModel.updateEnergyPrice(
            h5Parameter.carId.orEmpty(),
            oil,
            electricity,
            oilConsumption
        )
    }

    /**
     * Year mode "2" changes no dates and reuses whatever start/end strings the previous mode left.
     * Custom mode "3" only opens the range panel; its query runs from the submit button.
     */
    private fun onQueryTypeChanged(type: String) {
        queryType = type
        when (type) {
            "0" -> {
                startDateString = binding.dateDayText.text.toString()
                endDateString = ""
                getChartValue()
            }

            "1" -> {
                // The month text has the form yyyy-MM, so appending "-01" makes the request start
                // on the first of that month.
                startDateString = binding.dateMonthText.text.toString() + "-01"
                endDateString = ""
                getChartValue()
            }

            "2" -> {
                getChartValue()
            }

            "3" -> {
                showUserCustomizeQuery()
            }
        }
    }

    /**
     * Restores the last calendar range, which is empty until one has been picked, so submitting
     * without a pick fails the blank check.
     */
    private fun showUserCustomizeQuery() {
        startDateString = startDateCustomString
        endDateString = endDateCustomString
        binding.dateSelect.visibility = View.VISIBLE
    }

    /**
     * Both the strings and the Date objects must be set. The span is measured between the first
     * and last day's times: 30 days is 2,592,000,000 ms, so first and last days exactly 30 days
     * apart still pass, and 31 days apart are rejected.
     */
    private fun queryCustomDate() {
        if (startDateString.isBlank() || endDateString.isBlank()) {
            ToastUtils.showShort("请选择正确的日期范围")
            return
        }
        val start = startDate
        val end = endDate
        if (start == null || end == null) {
            ToastUtils.showShort("请选择正确的日期范围")
            return
        }
        if (end.time - start.time > 30L * 24 * 60 * 60 * 1000) {
            ToastUtils.showShort("最多选择30天")
            return
        }
        getChartValue()
    }

    private fun cancelCustomDate() {
        binding.dateSelect.visibility = View.GONE
    }

    /**
     * Exactly one query button is highlighted, and only the day or month date picker for the
     * matching mode is visible; custom and year modes show neither.
     */
    private fun changeTypeState() {
        binding.queryDay.isSelected = queryType == "0"
        binding.queryMonth.isSelected = queryType == "1"
        binding.queryYear.isSelected = queryType == "2"
        binding.queryUsers.isSelected = queryType == "3"
        binding.dateSelectDay.visibility = if (queryType == "0") View.VISIBLE else View.GONE
        binding.dateSelectMonth.visibility = if (queryType == "1") View.VISIBLE else View.GONE
        cancelCustomDate()
    }

    private fun showDateSelectDay() {
        val dialog = CustomDayDateDialog(this)
        // The day dialog cannot go past yesterday and opens on today's year, month and day fields.
        dialog.setMaxDay(Date().time - 24L * 60 * 60 * 1000)
        val calendar = Calendar.getInstance()
        dialog.setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]) { year, month, day ->
            startDateString = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day)
            binding.dateDayText.text = startDateString
            getChartValue()
        }
        dialog.show()
    }

    private fun showDateSelectMonth() {
        val dialog = CustomMontDateDialog(this)
        // The month dialog's latest choice lies 30 days back, matching the default set in
        // initDate.
        dialog.setMaxDay(Date().time - 30L * 24 * 60 * 60 * 1000)
        val calendar = Calendar.getInstance()
        dialog.setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH]) { year, month ->
            startDateString = String.format(Locale.getDefault(), "%04d-%02d-01", year, month)
            binding.dateMonthText.text = String.format(Locale.getDefault(), "%04d-%02d", year, month)
            getChartValue()
        }
        dialog.show()
    }

    /**
     * Factories return new SimpleDateFormat instances using the device's default locale; callers
     * keep their own copies.
     */
    companion object {
        @JvmStatic
        fun createMonthFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

        @JvmStatic
        fun createDayFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    }


}
