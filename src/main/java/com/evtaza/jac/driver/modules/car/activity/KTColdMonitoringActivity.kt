/*
 * Shows and controls a vehicle's refrigeration unit for the VIN and gateway type read from a JSON
 * intent extra. When the gateway type is 0, the power, target-temperature and defrost buttons go
 * through KTColdMonitoringViewModel; for any other gateway type they send a JSON command through
 * PKIControl with msgType 2107 and a per-command type, then apply the result to the view model on
 * success. The view model's loading, message, UI state, history and operation flows are collected
 * while the activity is started and drawn into the view binding. initData checks the vin that
 * parseIntentParams fills in, so the intent must be parsed before the page is loaded.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityColdMonitoringBinding
import com.evtaza.jac.driver.modules.car.data.CodeLineChartUtil
import com.evtaza.jac.driver.modules.car.data.CodeLineData
import com.evtaza.jac.driver.modules.car.data.KTColdMonitoringUiState
import com.evtaza.jac.driver.modules.car.dialog.KTColdMonitoringSelectDialog
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.viewmodel.KTColdMonitoringViewModel
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class KTColdMonitoringActivity : BaseActivity<ActivityColdMonitoringBinding>() {

    companion object {
        /**
         * Intent extra key whose value is a JSON object string; parseIntentParams reads "vin",
         * "location" and "gatewayType" from it.
         */
        const val EXTRA_PARAMS = "params"
    }

    private val viewModel: KTColdMonitoringViewModel by viewModel()

    /**
     * Holds 61 labels, with "30℃" at index 0 and "-30℃" at index 60; toHeatOptionIndex relies on
     * this order.
     */
    private val heatOptions by lazy { (30 downTo -30).map { "$it℃" }.toTypedArray() }
    /**
     * The index is the range minus one, so "±2℃" sits at index 1; the alarm-range dialog depends
     * on that mapping.
     */
    private val alarmOptions = arrayOf("±1℃", "±2℃", "±3℃")

    private var vin = ""
    private var location = ""
    /**
     * Stays 0 unless the intent supplies gatewayType; 0 sends commands through the view model, and
     * any other value sends them through pkiControl.
     */
    private var gateType = 0
    /**
     * msgType and type are overwritten before each PKI command and then passed to
     * pkiControl.updateParams, so they always describe the last command sent.
     */
    private var msgType = 0
    private var type = 0

    /**
     * Built on first access, which comes after a click handler has already assigned msgType and
     * type. The two lambdas supply the activity and run callbacks on the UI thread.
     */
    private val pkiControl: PKIControl by lazy {
        PKIControl(
            { this },
            { block -> runOnUiThread { block() } },
            msgType,
            type,
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initEvent() {
        // Closes the screen without touching the view model.
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.openSwitchButton.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            val uiState = viewModel.uiState.value
            // For gateway 0 the view model gets the current switch status and target temperature
            // and decides the next state itself.
            if (gateType == 0) {
                viewModel.toggleColdMachine(
                    vin,
                    location,
                    uiState.switchStatus,
                    uiState.coldMachineTemperature,
                )
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }

            // Any status other than 0 counts as on, so 0 becomes 1 and 1 (or any other value)
            // becomes 0.
            val nextStatus = if (uiState.switchStatus == 0) 1 else 0
            try {
                msgType = 2107
                type = 100
                // The power-on payload carries an integer target temperature. For example,
                // "-18.7℃" is sent as -18, and a blank value is sent as -10.
                val params = if (nextStatus == 1) {
                    "{\"cmdType\":1,\"powerStatus\":1,\"targetTemp\":${uiState.coldMachineTemperature.toColdMachineTargetTemperature()},\"targetHumidity\":0}"
                } else {
                    "{\"cmdType\":1,\"powerStatus\":0}"
                }
                pkiControl.updateParams(msgType, type)
                showLoading()
                // On success the new switch status is applied locally and the success dialog
                // appears only after a power-on. The trailing lambda dismisses the loading
                // indicator shown just before.
                pkiControl.handleOtheControl(vin, params, {
                    viewModel.applySwitchStatus(nextStatus)
                    if (nextStatus == 1) {
                        showColdMachineDialog(getString(R.string.do_cold_toast))
                    }
                }, null) {
                    dismissLoading()
                }
            } catch (_: Exception) {
                dismissLoading()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.heatSetting.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            val uiState = viewModel.uiState.value
            // Target temperature can only be changed while the unit is on. The row is also
            // disabled by updateActionState, and this check covers any click that still gets
            // through.
            if (uiState.switchStatus != 1) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            // Preselects the current target in the dialog, for example "-18℃" selects index 48.
            val selectIndex = uiState.coldMachineTemperature.toHeatOptionIndex()
            KTColdMonitoringSelectDialog(this, heatOptions, selectIndex, object : KTColdMonitoringSelectDialog.ActionListener {
                override fun onSubmit(value: String) {
                    // Stripping the unit turns "-5℃" into "-5", which is then passed on as a
                    // string.
                    val targetTemperature = value.replace("℃", "")
                    if (gateType == 0) {
                        viewModel.updateColdMachineTemperature(
                            vin,
                            location,
                            uiState.switchStatus,
                            targetTemperature,
                        )
                    } else {
                        try {
                            msgType = 2107
                            type = 110
                            pkiControl.updateParams(msgType, type)
                            showLoading()
                            // The cmdType 2 payload inserts targetTemperature without quotes. The
                            // dialog options are plain integers, so it forms a valid JSON number.
                            pkiControl.handleOtheControl(
                                vin,
                                "{\"cmdType\":2,\"targetTemp\":$targetTemperature}",
                                {
                                    // The new target is written to the UI state only after the
                                    // command succeeds.
                                    viewModel.applyColdMachineTemperature(targetTemperature)
                                },
                                null,
                            ) {
                                dismissLoading()
                            }
                        } catch (_: Exception) {
                            dismissLoading()
                        }
                    }
                }

                override fun onCancel() {}
            }).apply { setTitle("冷机温度设置") }.show()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.waringSetting.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            val uiState = viewModel.uiState.value
            if (uiState.switchStatus != 1) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            // Maps the stored range to a dialog index. "2" gives index 1, an unparseable value
            // falls back to 3 (index 2), and "5" is clamped to index 2.
            val selectIndex = ((uiState.alarmRange.toIntOrNull() ?: 3) - 1).coerceIn(0, alarmOptions.lastIndex)
            KTColdMonitoringSelectDialog(this, alarmOptions, selectIndex, object : KTColdMonitoringSelectDialog.ActionListener {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onSubmit(value: String) {
                    // "±2℃" becomes "2", the same form as uiState.alarmRange.
                    val alarmRange = value.replace("±", "").replace("℃", "")
                    // The alarm range is sent through the view model with the same arguments for
                    // every gateway type; no PKI command is used here.
                    when (gateType) {
                        0 -> viewModel.updateAlarmRange(
                            vin,
                            location,
                            uiState.coldMachineTemperature,
                            alarmRange,
                        )
                        else -> viewModel.updateAlarmRange(
                            vin,
                            location,
                            uiState.coldMachineTemperature,
                            alarmRange,
                        )
                    }
                }

                override fun onCancel() {}
            }).apply { setTitle("报警温度设置") }.show()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.heatHistory.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Only requests the data. The history screen opens later, when historyNavigation
            // emits.
            viewModel.loadTemperatureHistory(vin)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.powerHistory.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            viewModel.loadEnergyHistory(vin)
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.malfunction.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The fault screen receives only the VIN, under the "vin" key.
            startActivity(Intent(this, KTColdMonitoringMalfunctionActivity::class.java).apply {
                putExtra("vin", vin)
            })
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.defrost.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            val uiState = viewModel.uiState.value
            // The defrost button stays enabled when the unit is off, so this toast is what tells
            // the user to switch the unit on first.
            if (uiState.switchStatus != 1) {
                ToastUtil.showShort(getString(R.string.open_cold_machine_first))
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            // Defrost is allowed only at 5℃ or below. For example, "3.5℃" passes, while "6℃", a
            // blank value or text that does not parse shows the defrost toast instead.
            val currentTemperature = uiState.defrostingTemperature.replace("℃", "").trim().toDoubleOrNull()
            if (currentTemperature == null || currentTemperature > 5) {
                ToastUtil.showShort(getString(R.string.defrost_toast))
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            if (gateType == 0) {
                viewModel.defrost(vin, location)
            } else {
                try {
                    msgType = 2107
                    type = 130
                    pkiControl.updateParams(msgType, type)
                    showLoading()
                    // There is no success callback here, so the UI state is not changed locally
                    // after a defrost command.
                    pkiControl.handleOtheControl(vin, "{\"cmdType\":4,\"defrostCmd\":1}", null, null) {
                        dismissLoading()
                    }
                } catch (_: Exception) {
                    dismissLoading()
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.swipe.setOnRefreshListener {
            // The extra flags mark this load as a pull-to-refresh. The spinner is cleared by
            // uiState.isRefreshing in the observer, not in this listener.
            viewModel.loadPage(vin, 2107, false, true)
        }
    }

    override fun initView() {
        // Fills vin, location and gateType before initData reads them.
        parseIntentParams()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * This and the following lifecycle, touch and key overrides only wrap the superclass call with
     * the instrumentation begin/end hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun initData() {
        // vin has already fallen back to UserCommon.carVin, so this branch runs only when both the
        // intent value and that fallback are blank.
        if (vin.isBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        viewModel.loadPage(vin, 2107)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityColdMonitoringBinding {
        return ActivityColdMonitoringBinding.inflate(inflater)
    }

    override fun observer() {
        // repeatOnLifecycle cancels the collectors when the activity stops and restarts them when
        // it starts again, so no view updates happen while it is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow runs in its own child coroutine, because a collect call does not
                // return and one collector would otherwise block the next.
                launch {
                    viewModel.loading.collect { loading ->
                        if (loading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }
                launch {
                    viewModel.message.collect { message ->
                        ToastUtil.showShort(message)
                    }
                }
                launch {
                    // isRefreshing is applied on every emission, so the pull-to-refresh spinner
                    // stops as soon as the state reports it.
                    viewModel.uiState.collect { uiState ->
                        binding.swipe.isRefreshing = uiState.isRefreshing
                        renderUiState(uiState)
                    }
                }
                launch {
                    // Each navigation event opens the history screen with its type and its records
                    // serialized as JSON under "value".
                    viewModel.historyNavigation.collect { navigation ->
                        startActivity(Intent(this@KTColdMonitoringActivity, KTColdMonitoringHistoryActivity::class.java).apply {
                            putExtra("type", navigation.type)
                            putExtra("value", GsonUtils.toJson(navigation.records))
                        })
                    }
                }
                launch {
                    // A result that asks for the open dialog shows the success dialog; any other
                    // result shows only its message as a toast.
                    viewModel.operationResult.collect { result ->
                        if (result.showOpenDialog) {
                            showColdMachineDialog(getString(R.string.do_cold_toast))
                        } else {
                            ToastUtil.showShort(result.message)
                        }
                    }
                }
            }
        }
    }

    private fun parseIntentParams() {
        val paramsJson = intent.getStringExtra(EXTRA_PARAMS).orEmpty()
        // A missing or blank extra, malformed JSON, or JSON that is not an object all leave params
        // null, so every key read below returns "".
        val params = runCatching { if (paramsJson.isBlank()) null else JsonParser.parseString(paramsJson).asJsonObject }.getOrNull()
        vin = getStringOrEmpty(params, "vin").ifBlank { UserCommon.carVin }
        location = getStringOrEmpty(params, "location")
        // An absent or blank gatewayType keeps gateType at 0; "1" sets it to 1.
        getStringOrEmpty(params, "gatewayType").takeIf { it.isNotBlank() }?.let {
            gateType = it.toInt()
        }
    }

    private fun getStringOrEmpty(json: JsonObject?, key: String): String {
        // Returns "" for a null object, a missing key, a JSON null, or a value whose asString
        // throws, such as a nested object.
        return json?.get(key)?.takeIf { !it.isJsonNull }?.runCatching { asString }?.getOrDefault("") ?: ""
    }

    private fun renderUiState(uiState: KTColdMonitoringUiState) {
        // Every field is redrawn on each state emission; blank values are shown through the
        // placeholder formats below.
        val switchOn = uiState.switchStatus == 1
        binding.apply {
            openSwitch.isChecked = switchOn
            coldTemperature.text = uiState.currentTemperature.toTemperatureText()
            defrostTemperature.text = uiState.defrostingTemperature.toTemperatureText()
            heatValue.text = uiState.coldMachineTemperature.toTemperatureText()
            waringValue.text = uiState.alarmRange.toAlarmText()
            faultState.text = uiState.faultSummary.ifBlank { "暂无" }
        }
        // Action availability and both charts follow the switch status, so turning the unit off
        // hides the charts and dims the controls in one pass.
        updateActionState(switchOn)
        renderChart(binding.lineChart1, binding.chart1Toast, binding.chart1NoValue, switchOn, uiState.temperatureChartData, false)
        renderChart(binding.lineChart2, binding.chart2Toast, binding.chart2NoValue, switchOn, uiState.energyChartData, true)
    }

    /**
     * The heat and alarm rows are disabled and dimmed while the unit is off. Defrost stays
     * clickable and enabled but is still dimmed, so its handler can explain why it refused.
     */
    private fun updateActionState(enabled: Boolean) {
        binding.heatSetting.isClickable = enabled
        binding.waringSetting.isClickable = enabled
        binding.defrost.isClickable = true
        binding.heatSetting.isEnabled = enabled
        binding.waringSetting.isEnabled = enabled
        binding.defrost.isEnabled = true
        binding.heatSetting.alpha = if (enabled) 1f else 0.5f
        binding.waringSetting.alpha = if (enabled) 1f else 0.5f
        binding.defrost.alpha = if (enabled) 1f else 0.5f
    }

    private fun renderChart(
        lineChart: LineChart,
        chartToast: View,
        chartNoValue: View,
        switchOn: Boolean,
        chartData: List<CodeLineData>,
        isEnergyChart: Boolean,
    ) {
        // Only one of the three views is visible at a time. While the unit is off the hint view
        // shows; when it is on with no data the "no value" view shows; otherwise the chart is
        // drawn.
        when {
            !switchOn -> {
                chartToast.visibility = View.VISIBLE
                chartNoValue.visibility = View.GONE
                lineChart.visibility = View.GONE
            }
            chartData.isEmpty() -> {
                chartToast.visibility = View.GONE
                chartNoValue.visibility = View.VISIBLE
                lineChart.visibility = View.GONE
            }
            else -> {
                chartToast.visibility = View.GONE
                chartNoValue.visibility = View.GONE
                lineChart.visibility = View.VISIBLE
                // A new CodeLineChartUtil is created for each draw, and isEnergyChart is passed
                // through to choose the chart's formatting.
                CodeLineChartUtil().drawLineChartWithValues(lineChart, chartData, this, isEnergyChart, false)
            }
        }
    }

    private fun showColdMachineDialog(message: String) {
        // Confirms a power-on, whether it came through the view model result or a PKI command. The
        // single button just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.do_success))
            .setMessage(message)
            .setPositiveButton("确定") { di, _ -> di.dismiss() }
            .show()
    }

    /**
     * "5" is shown as "5℃" and a blank value as "--℃".
     */
    private fun String.toTemperatureText(): String = if (isBlank()) "--℃" else "$this℃"

    /**
     * "2" is shown as "±2℃" and a blank value as "±--℃".
     */
    private fun String.toAlarmText(): String = if (isBlank()) "±--℃" else "±$this℃"

    private fun String.toColdMachineTargetTemperature(): Int {
        // The number is truncated toward zero, so "-18.7℃" gives -18; unparseable text gives -10.
        return replace("℃", "").toDoubleOrNull()?.toInt() ?: -10
    }

    // Heat options run from 30℃ down to -30℃, so the index is the distance from 30.
    private fun String.toHeatOptionIndex(): Int {
        // A blank target falls back to -10, which gives index 40. "-18℃" gives 48, and "35℃" would
        // give -5, which is clamped to 0.
        val target = replace("℃", "").toDoubleOrNull()?.toInt() ?: -10
        return (30 - target).coerceIn(0, heatOptions.lastIndex)
    }
}
