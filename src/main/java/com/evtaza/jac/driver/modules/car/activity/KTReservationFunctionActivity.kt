/*
 * Drives a screen for scheduling heating and charging. It reads vehicle parameters from a JSON
 * intent extra, hands them to KTReservationFunctionViewModel, and redraws every switch, time label
 * and charge-limit slider from the view model's uiState. Switches, buttons and dialogs call the
 * view model's submit methods with an action code. When gateType is non-zero, heating instead goes
 * out as a JSON command through PKIControl; on success the view model applies the change locally
 * and refreshes the heating status. Loading, toast messages, state and history results arrive as
 * flows that are collected while the screen is started.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityReservationFunctionBinding
import com.evtaza.jac.driver.modules.car.data.KTReservationFunctionUiState
import com.evtaza.jac.driver.modules.car.data.KTReservationHistoryDialog
import com.evtaza.jac.driver.modules.car.dialog.MyEditDialog
import com.evtaza.jac.driver.modules.car.dialog.SelectDateTimeDialog
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.viewmodel.KTReservationFunctionViewModel
import com.evtaza.jac.driver.utils.DateKotlinUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 预约功能页面（预约加热、预约充电）
 */
@NBSInstrumented
class KTReservationFunctionActivity : BaseActivity<ActivityReservationFunctionBinding>() {

    companion object {
        const val EXTRA_PARAMS = "params"
    }

    /**
     * Resolved lazily by Koin. Its uiState.value is read directly in click handlers, so they
     * always act on the latest rendered state.
     */
    private val viewModel: KTReservationFunctionViewModel by viewModel()
    private var vin: String = ""
    private var carId: String = ""
    private var location: String = ""
    /**
     * Defaults to "1" here and again in parseIntentParams when the extra lacks the key.
     */
    private var appointmentHeatingEdit: String = "1"
    private var appointmentChargingEdit: String = "1"
    /**
     * 0 sends heating requests through the view model; any other value builds a command and sends
     * it through pkiControl. Charging always goes through the view model.
     */
    private var gateType: Int = 0
    /**
     * Set around every programmatic progress change, so the listener ignores callbacks it caused
     * itself and does not write back to the view model.
     */
    private var isUpdatingSeekBar = false
    /**
     * Set just before each pkiControl call and pushed with updateParams, because the lazy
     * constructor only captures the values current at first use.
     */
    private var msgType: Int = 0
    private var type: Int = 0

    /**
     * The first lambda supplies this activity. The second runs a callback on the UI thread, so
     * PKIControl results can touch views.
     */
    private val pkiControl: PKIControl by lazy {
        PKIControl({ this }, { action -> runOnUiThread { action() } }, msgType, type)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initEvent() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        // The button reads the switch before any toggle. Unchecked means the user is turning
        // heating on, so a time is picked first. Checked means turning it off, which is action "3"
        // on gateType 0 or cmdType 0 otherwise.
        binding.openSwitchButton.setOnClickListener {
            if (!binding.openSwitch.isChecked) {
                showSelectDialog(0)
            } else if (gateType == 0) {
                viewModel.submitHeatingAppointment(vin, location, viewModel.uiState.value.heatingTime, "3")
            } else {
                try {
                    msgType = 2104; type = 140
                    // A null command means heatingTime did not parse, so only a toast is shown and
                    // no loading spinner starts.
                    buildNewGatewayHeatingCommand(0, viewModel.uiState.value.heatingTime)?.let { cmd ->
                        pkiControl.updateParams(msgType, type)
                        showLoading()
                        // Success updates local state first and then asks for fresh status.
                        // onComplete hides the loading spinner that was shown just above.
                        pkiControl.handleOtheControlWithLoading(vin, cmd, {
                            viewModel.applyNewGatewayHeatingCommandSuccess(0, viewModel.uiState.value.heatingTime)
                            viewModel.refreshNewGatewayHeatingStatus(vin)
                        }, onComplete = { dismissLoading() })
                    } ?: ToastUtil.showShort("预约时间异常")
                } catch (e: Exception) { e.printStackTrace() }
            }

            submitCDP("预约加热")
        }
        binding.powerSwitchButton.setOnClickListener {
            handlePowerSwitchClick()
            submitCDP("预约充电")
        }
        binding.selectDate.setOnClickListener {
            showSelectDialog(0)
        }
        binding.selectPowerDate.setOnClickListener {
            showSelectDialog(1)
        }
        binding.history.setOnClickListener {
            // If a last appointment time is already in state, the dialog is built locally.
            // Otherwise loadLastHeatingRecord is called, and its result returns through the
            // historyDialog flow collected in observer.
            val current = viewModel.uiState.value
            val lastTime = current.lastAppointmentTime
            if (lastTime != null && lastTime > 0) {
                showHistoryDialog(
                    KTReservationHistoryDialog(
                        DateKotlinUtils.timestampToString(lastTime),
                        if (current.heatingEnabled) "预约中" else "预约结束"
                    )
                )
            } else {
                viewModel.loadLastHeatingRecord(vin)
            }
        }
        binding.buttonSubmit.setOnClickListener {
            // Immediate heating uses action "2" on gateType 0, or cmdType 2 with the current
            // heatingTime on other gateways. It runs only after the user confirms.
            showConfirmDialog(false, 2, "立即加热将关闭本次预约\n确定立即加热？", "") {
                if (gateType == 0) {
                    viewModel.submitHeatingAppointment(vin, location, viewModel.uiState.value.heatingTime, "2")
                } else {
                    try {
                        msgType = 2104; type = 140
                        buildNewGatewayHeatingCommand(2, viewModel.uiState.value.heatingTime)?.let { cmd ->
                            pkiControl.updateParams(msgType, type)
                            showLoading()
                            pkiControl.handleOtheControlWithLoading(vin, cmd, { viewModel.applyNewGatewayHeatingCommandSuccess(2, viewModel.uiState.value.heatingTime); viewModel.refreshNewGatewayHeatingStatus(vin) }, onComplete = { dismissLoading() })
                        } ?: ToastUtil.showShort("预约时间异常")
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
        }
        binding.buttonPowerSubmit.setOnClickListener {
            showConfirmDialog(false, 2, "立即充电将关闭本次预约，电池充满后自动结束，确定立即充电？", "") {
                val current = viewModel.uiState.value
                // Immediate charging sends action "2" with the current time and end SOC, after
                // confirmation.
                viewModel.submitChargingAppointment(vin, location, current.chargingTime, "2", current.chargeEndSoc)
            }
        }

        binding.seekValueBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Live drags update the end SOC and the overlay width, but nothing is submitted
                // until the finger lifts.
                if (isUpdatingSeekBar) return
                viewModel.updateChargeEndSoc(progress)
                changeBarValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isUpdatingSeekBar) return
                val raw = seekBar?.progress ?: 0
                // The view model snaps the raw progress. The snapped value is written back under
                // the guard flag so onProgressChanged does not fire a second update.
                val snapped = viewModel.normalizeSeekBarProgress(raw)
                isUpdatingSeekBar = true
                binding.seekValueBar.progress = snapped
                isUpdatingSeekBar = false
                viewModel.updateChargeEndSoc(snapped)
                changeBarValue(snapped)
                val current = viewModel.uiState.value
                // An active appointment with a time is re-sent with action "1" so the new end SOC
                // takes effect. When charging is off, only local state changes.
                if (current.chargingEnabled && current.chargingTime.isNotBlank()) {
                    viewModel.submitChargingAppointment(vin, location, current.chargingTime, "1", current.chargeEndSoc)
                }
            }

        })

    }

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityReservationFunctionBinding.inflate(inflater)

    override fun initData() {
        // vin comes from parseIntentParams, which initView runs. If it is still blank, the screen
        // closes before the view model is initialized.
        if (vin.isBlank()) {
            ToastUtil.showShort("车辆参数异常")
            finish()
            return
        }
        viewModel.initialize(vin, carId, appointmentHeatingEdit, appointmentChargingEdit, gateType)
    }

    override fun initView() {
        parseIntentParams()
        // Draws the view model's current state once, before the flow collectors in observer start.
        renderUiState(viewModel.uiState.value)
    }

    private fun parseIntentParams() {
        val json = intent.getStringExtra("params").orEmpty()
        // Blank or malformed JSON yields a null object, so every field below falls back to its
        // default.
        val jsonObject = runCatching {
            if (json.isBlank()) null else JsonParser.parseString(json).asJsonObject
        }.getOrNull()
        // Blank vin and carId fall back to the values held in UserCommon.
        vin = getStringOrEmpty(jsonObject, "vin").ifBlank { UserCommon.carVin }
        carId = getStringOrEmpty(jsonObject, "carId").ifBlank { UserCommon.getCarID() }
        appointmentHeatingEdit = getStringOrEmpty(jsonObject, "appointmentHeating").ifBlank { "1" }
        appointmentChargingEdit = getStringOrEmpty(jsonObject, "appointmentCharging").ifBlank { "1" }
        location = getStringOrEmpty(jsonObject, "location")
        val gatewayType = getStringOrEmpty(jsonObject, "gatewayType")
        if (gatewayType.isNotBlank()) {
            gateType = gatewayType.toInt()
        }
    }

    /**
     * Returns "" for a null object, a missing key, JSON null, or a value that cannot be read as a
     * string. Callers therefore only need to check for blank.
     */
    private fun getStringOrEmpty(jsonObject: JsonObject?, key: String): String {
        if (jsonObject == null) return ""
        val element = runCatching { jsonObject.get(key) }.getOrNull() ?: return ""
        if (element.isJsonNull) return ""
        return runCatching { element.asString }.getOrNull().orEmpty()
    }

    /**
     * 将 "yyyy-MM-dd HH:mm" 格式的时间组装为新网关的预约加热指令，时间格式不符时返回 null
     */
    private fun buildNewGatewayHeatingCommand(cmdType: Int, time: String): String? {
        // Splitting on space, dash and colon turns "yyyy-MM-dd HH:mm" into five numeric parts.
        // Fewer parts, or any non-numeric part, returns null.
        val parts = time.split(" ", "-", ":")
        if (parts.size < 5) return null
        // Only the last two digits of the year are kept (year mod 100).
        val year = parts[0].toIntOrNull()?.rem(100) ?: return null
        val month = parts[1].toIntOrNull() ?: return null
        val date = parts[2].toIntOrNull() ?: return null
        val hour = parts[3].toIntOrNull() ?: return null
        val minute = parts[4].toIntOrNull() ?: return null
        // Built by hand as a JSON string. For a time of "07:30", scheduledHour is 7 and
        // scheduledMinute is 30, with no leading zeros.
        return "{\"cmdType\":$cmdType,\"scheduledYear\":$year,\"scheduledMonth\":$month,\"scheduledDate\":$date,\"scheduledHour\":$hour,\"scheduledMinute\":$minute}"
    }

    /**
     * Shrinks the overlay view so the uncovered part matches progress. For a 300 px bar at
     * progress 60, showWidth is 180 and the overlay becomes 120 px wide. Before layout the width
     * is 0, so nothing changes.
     */
    private fun changeBarValue(progress: Int) {
        val barWidth = binding.seekBarBackground.width
        if (barWidth <= 0) return
        val showWidth = barWidth * progress / 100
        val params = binding.seekBarBackgroundView.layoutParams as RelativeLayout.LayoutParams
        params.width = barWidth - showWidth
        binding.seekBarBackgroundView.layoutParams = params
    }

    private fun renderUiState(state: KTReservationFunctionUiState) {
        binding.hotView.visibility = if (state.showHeatingCard) View.VISIBLE else View.GONE
        binding.powerView.visibility = if (state.showChargingCard) View.VISIBLE else View.GONE
        binding.openSwitch.isChecked = state.heatingEnabled
        binding.hotTimeView.visibility = if (state.heatingEnabled) View.VISIBLE else View.GONE
        binding.buttonSubmit.visibility = if (state.heatingEnabled) View.VISIBLE else View.GONE
        binding.selectDateValue.text = state.heatingTime.ifBlank { "--" }

        binding.powerSwitch.isChecked = state.chargingEnabled
        binding.powerTimeView.visibility = if (state.chargingEnabled) View.VISIBLE else View.GONE
        binding.selectPowerDateValue.text = state.chargingTime.ifBlank { "--" }
        binding.powerValue.text = "${state.chargeEndSoc}%"

        // Maps end SOC 50–100 onto progress 0–100. For example, "80" gives (80-50)*2 = 60, "40" is
        // clamped to 50 and gives 0, and a non-numeric value defaults to 90, which gives 80.
        val targetProgress = (state.chargeEndSoc.toIntOrNull() ?: 90).coerceIn(50, 100).let { (it - 50) * 2 }
        // Progress is set only when it differs, and under the guard flag, so re-rendering does not
        // loop back into updateChargeEndSoc.
        if (binding.seekValueBar.progress != targetProgress) {
            isUpdatingSeekBar = true
            binding.seekValueBar.progress = targetProgress
            isUpdatingSeekBar = false
        }
        changeBarValue(targetProgress)
    }

    private fun handlePowerSwitchClick() {
        val state = viewModel.uiState.value
        val carStatus = state.carChargingStatus
        // A null status means vehicle charging data has not loaded yet, so the click is ignored
        // apart from a toast.
        if (carStatus == null) {
            ToastUtil.showShort("车辆加载中...")
            return
        }
        if (!binding.powerSwitch.isChecked) {
            // Status 1 asks for confirmation before opening the time picker; any other status
            // opens it directly.
            if (carStatus == 1) {
                showConfirmDialog(false, 2, "车辆正在充电，开启预约充电将立即结束当前充电，确定开启？", "") {
                    showSelectDialog(1)
                }
            } else {
                showSelectDialog(1)
            }
            return
        }
        // The switch was on, so the appointment is submitted with action "3" and the stored time
        // and SOC.
        viewModel.submitChargingAppointment(vin, location, state.chargingTime, "3", state.chargeEndSoc)
    }

    /**
     * Shows a MyEditDialog that runs onSubmit only when its submit callback fires. The default
     * no-op suits info-only dialogs such as history.
     */
    private fun showConfirmDialog(
        cancel: Boolean,
        type: Int,
        content: String,
        title: String,
        onSubmit: () -> Unit = {}
    ) {
        MyEditDialog(this, cancel, type, content, object : MyEditDialog.Listener {
            override fun submit() {
                onSubmit()
            }
        }).apply {
            setTitleText(title)
            show()
        }
    }

    private fun showHistoryDialog(dialog: KTReservationHistoryDialog) {
        // A blank time means there is no record, so a toast is shown instead of an empty dialog.
        if (dialog.time.isBlank()) {
            ToastUtil.showShort("暂无加热记录")
            return
        }
        showConfirmDialog(
            true,
            1,
            "预约时间：${dialog.time}\n预约状态：${dialog.status}",
            "上次加热记录"
        )
    }

    override fun observer() {
        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and relaunched when it starts
            // again. Each runs in its own child coroutine, so a collect that never ends does not
            // block the others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect {
                        if (it) showLoading() else dismissLoading()
                    }
                }
                launch {
                    viewModel.message.collect { message ->
                        ToastUtil.showShort(message)
                    }
                }
                launch {
                    viewModel.uiState.collect { state ->
                        renderUiState(state)
                    }
                }
                launch {
                    viewModel.historyDialog.collect { dialog ->
                        showHistoryDialog(dialog)
                    }
                }
            }
        }
    }

    /**
     * dialogType 0 is heating and 1 is charging. It picks which current time prefills the picker
     * and which request the selection sends.
     */
    private fun showSelectDialog(dialogType: Int) {
        val currentState = viewModel.uiState.value
        val currentValue = if (dialogType == 0) currentState.heatingTime else currentState.chargingTime
        val dialog = SelectDateTimeDialog(
            this,
            com.evtaza.jac.driver.R.style.FullWidthDialog,
            object : SelectDateTimeDialog.DateSelectListener {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun submit(selectedTime: String?) {
                    // A null selection is passed on as an empty string and left for the view model
                    // or the command builder to reject.
                    val selected = selectedTime.orEmpty()
                    if (dialogType == 0) {
                        if (gateType == 0) {
                            viewModel.submitHeatingAppointment(vin, location, selected, "1")
                        } else {
                            try {
                                // New-gateway selection uses cmdType 1 with the chosen time, while
                                // type is set to a different value than the toggle and immediate
                                // paths use.
                                msgType = 2104; type = 160
                                buildNewGatewayHeatingCommand(1, selected)?.let { cmd ->
                                    pkiControl.updateParams(msgType, type)
                                    showLoading()
                                    pkiControl.handleOtheControlWithLoading(vin, cmd, { viewModel.applyNewGatewayHeatingCommandSuccess(1, selected); viewModel.refreshNewGatewayHeatingStatus(vin) }, onComplete = { dismissLoading() })
                                } ?: ToastUtil.showShort("预约时间异常")
                            } catch (e: Exception) { e.printStackTrace() }
                        }
                    } else {
                        val currentSoc = viewModel.uiState.value.chargeEndSoc
                        viewModel.submitChargingAppointment(vin, location, selected, "1", currentSoc)
                    }
                }

                override fun cancel() = Unit
            },
            currentValue,
            dialogType
        )
        // The picker cannot be dismissed by back or outside touch; it closes only through its own
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun submitCDP(name: String) {
    }

}
