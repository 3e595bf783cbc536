/*
 * A screen for switching a vehicle speed limit on or off and picking its value on a seek bar. On
 * start it loads the current and historical limit through CarViewModel and copies them into the
 * switch, the slider and the values stored in UserCommon. The Set button, and turning the switch
 * off by hand, each build a JSON command with message type 2108 and send it through PKIControl. On
 * success the new state is stored and history is reloaded. The isSubmitting flag and
 * setSubmittingState disable the inputs while a command is pending, and the lifecycle overrides at
 * the end wrap each super call with instrumentation hooks.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.core.content.NumberUnitConcat
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivitySpeedLimitBinding
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.network.response.SpeedLimitInfo
import com.evtaza.jac.driver.utils.DateUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.MessageBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity
import java.util.Date

/**
 * Owns the speed-limit screen, and its fields hold state only for this activity instance.
 */
@NBSInstrumented
class SpeedLimitActivity : BaseActivity<ActivitySpeedLimitBinding>() {

    private val viewModel: CarViewModel by viewModel()
    /**
     * Last history record from the server, read by showHistorySpeedLimit; null until a load
     * succeeds or when the response carries no history.
     */
    private var historySpeedLimitCache: SpeedLimitInfo? = null
    /**
     * Set to 2108 before each command and handed to pkiControl through updateParams.
     */
    private var msgType: Int = 0
    /**
     * Never reassigned in this class, so 0 is what gets passed to pkiControl.
     */
    private var type: Int = 0
    private var isSubmitting = false

    /**
     * Created on first use, so the msgType and type it captures are whatever they hold then; both
     * send paths call updateParams before each control call for that reason. Its callbacks receive
     * this activity as context and run on the UI thread.
     */
    private val pkiControl by lazy {
        PKIControl(
            contextProvider = { this },
            runOnUiThreadProvider = { runOnUiThread { it() } },
            msgType = msgType,
            type = type
        )
    }

    /**
     * With an empty VIN no load happens, and the screen shows only the locally saved switch state.
     */
    override fun initData() {
        val vin = UserCommon.carVin
        if (vin.isNotEmpty()) {
            getSpeedLimitHistory(vin)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        binding.ivBack.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        updateHistoryVisibility()
        // The saved state is applied before the listener is attached, so restoring it sends no
        // command.
        binding.switck.isChecked = UserCommon.getSpeedLimitSwitch()
        updateSpeedLimitSwitchUI(binding.switck.isChecked)
        binding.switck.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSpeedLimitSwitchUI(isChecked)
            // isPressed separates user taps from code that sets isChecked, such as the history
            // load or failure rollback; those only refresh the UI. Turning the switch on only
            // saves the flag, and no command goes out until Set is tapped.
            if (buttonView.isPressed && !isChecked) {
                stopSpeedLimit()
            } else if (buttonView.isPressed) {
                UserCommon.saveSpeedLimitSwitch(true)
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: progress 50 gives 50 * 90 / 100 + 10 = 55, shown as "55km/h".
                val speed = mapProgressToSpeed(progress)
                binding.speed.text = "${speed}km/h"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.history.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            showHistorySpeedLimit()
            NBSActionInstrumentation.onClickEventExit()
        }
        binding.set.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // A limSpeed of 1 is sent for setting a limit, while stopSpeedLimit sends 2.
            submitSpeedLimit(1)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun submitSpeedLimit(limSpeed: Int) {
        // Blocks a second command while one is in flight. The flag is cleared only by the onComplete
        // callback or by the catch block.
        if (isSubmitting) {
            return
        }
        try {
            val vin = UserCommon.carVin
            if (vin.isBlank()) {
                ToastUtil.showShort("未获取到车辆信息")
                return
            }
            // The speed is read from the slider at send time, and the same value is stored locally
            // on success.
            val displaySpeed = currentSpeedValue()
            msgType = 2108
            // Example: slider at 50 gives {"limSpeed":1,"limSpeedRange":55}.
            val ctrPara =
                "{\"limSpeed\":${limSpeed},\"limSpeedRange\":${displaySpeed}}"
            // Inputs are disabled and a non-cancelable loading view is shown before dispatch, so
            // the slider can't change while a command is pending.
            setSubmittingState(true)
            showLoading(cancelable = false, canceledOnTouchOutside = false)
            pkiControl.updateParams(
                msgType = msgType,
                type = type
            )
            // onSuccess stores the switch, speed text and time, then reloads history, which may
            // overwrite them with server values. onComplete clears the flag and loading whether or
            // not the command succeeded.
            pkiControl.handleOtheControlWithLoading(
                vin = vin,
                msg = ctrPara,
                onSuccess = {
                    UserCommon.saveSpeedLimitSwitch(true)
                    UserCommon.saveSpeed("${displaySpeed}km/h")
                    UserCommon.saveSpeedTime(DateUtils.getCurrentTime())
                    getSpeedLimitHistory(vin)
                },
                onComplete = {
                    setSubmittingState(false)
                    dismissLoading()
                    updateHistoryVisibility()
                }
            )
        } catch (e: Exception) {
            // Covers exceptions thrown before or during dispatch, when no callback will arrive to
            // clear the submitting state.
            setSubmittingState(false)
            dismissLoading()
            e.printStackTrace()
            ToastUtil.showShort("指令下发失败")
        }
    }

    /**
     * Pulls current and history records for message type 2108. On failure, or when no response
     * value is present, nothing on screen or in UserCommon changes.
     */
    private fun getSpeedLimitHistory(vin: String) {
        viewModel.getSpeedLimitHistory(
            msgType = "2108",
            vin = vin
        ) { isSuccess ->

            if (isSuccess) {
                viewModel.speedLimitHistory.value?.let { speedLimitResponse ->
                    var currentSpeedLimit = speedLimitResponse.currentSpeedLimit
                    var historySpeedLimit = speedLimitResponse.historySpeedLimit

                    // Records may sit at the top level or under data, and the top level takes
                    // priority.
                    if (currentSpeedLimit == null) {
                        currentSpeedLimit = speedLimitResponse.data?.currentSpeedLimit
                    }
                    if (historySpeedLimit == null) {
                        historySpeedLimit = speedLimitResponse.data?.historySpeedLimit
                    }
                    if (currentSpeedLimit != null) {
                        // A status of 1 counts as on. Setting isChecked here isn't a press, so the
                        // listener sends no command.
                        val isOpen = currentSpeedLimit.limSpeedStatus == 1
                        UserCommon.saveSpeedLimitSwitch(isOpen)
                        binding.switck.isChecked = isOpen
                        updateSpeedLimitSwitchUI(isOpen)
                    }
                    // Speed source order: the current record if it is on with a positive value,
                    // else a positive history value, else 0, which clears the stored speed.
                    val speed = if (currentSpeedLimit != null &&
                        currentSpeedLimit.limSpeedStatus == 1 &&
                        currentSpeedLimit.remSpeedLimStatus > 0
                    ) {
                        currentSpeedLimit.remSpeedLimStatus
                    } else if ((historySpeedLimit?.remSpeedLimStatus ?: 0) > 0) {
                        historySpeedLimit?.remSpeedLimStatus ?: 0
                    } else {
                        0
                    }
                    if (speed > 0) {
                        val speedText = NumberUnitConcat.concat(speed, "km/h")
                        binding.seekBar.progress = ((speed - 10) * 100 / 90).coerceIn(0, 100)
                        binding.speed.text = speedText
                        UserCommon.saveSpeed(speedText)
                    } else {
                        UserCommon.saveSpeed(null)
                    }
                    // Time source follows the same order but ignores status, taking the first
                    // positive operationTime.
                    val showTime = if ((currentSpeedLimit?.operationTime ?: 0L) > 0) {
                        currentSpeedLimit?.operationTime ?: 0L
                    } else if ((historySpeedLimit?.operationTime ?: 0L) > 0) {
                        historySpeedLimit?.operationTime ?: 0L
                    } else {
                        0L
                    }
                    if (showTime > 0) {
                        UserCommon.saveSpeedTime(formatOperationTime(showTime))
                    } else {
                        UserCommon.saveSpeedTime(null)
                    }
                    // Stored even when null, so a response without history makes the history
                    // button show the empty-record toast.
                    cacheHistorySpeedLimit(historySpeedLimit)
                    if (historySpeedLimit != null && historySpeedLimit.operationTime > 0) {
                        Log.i("SpeedLimit", "历史限速时间: ${historySpeedLimit.operationTime}")
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun stopSpeedLimit() {
        try {
            val vin = UserCommon.carVin
            if (vin.isBlank()) {
                // The switch was just turned off by hand, so it is put back on when there is no
                // vehicle to send to.
                binding.switck.isChecked = true
                updateSpeedLimitSwitchUI(true)
                ToastUtil.showShort("未获取到车辆信息")
                return
            }
            val displaySpeed = currentSpeedValue()
            msgType = 2108
            val ctrPara =
                "{\"limSpeed\":2,\"limSpeedRange\":${displaySpeed}}"
            setSubmittingState(true)
            showLoading(cancelable = false, canceledOnTouchOutside = false)
            pkiControl.updateParams(
                msgType = msgType,
                type = type
            )
            // onFailure restores the on state in the UI and storage. Unlike submitSpeedLimit,
            // onComplete here does not refresh history visibility.
            pkiControl.handleOtheControlWithLoading(
                vin = vin,
                msg = ctrPara,
                onSuccess = {
                    UserCommon.saveSpeedLimitSwitch(false)
                    getSpeedLimitHistory(vin)
                },
                onFailure = {
                    binding.switck.isChecked = true
                    updateSpeedLimitSwitchUI(true)
                    UserCommon.saveSpeedLimitSwitch(true)
                },
                onComplete = {
                    setSubmittingState(false)
                    dismissLoading()
                }
            )
        } catch (e: Exception) {
            // Same rollback as onFailure, for exceptions thrown before any callback can run.
            binding.switck.isChecked = true
            updateSpeedLimitSwitchUI(true)
            UserCommon.saveSpeedLimitSwitch(true)
            setSubmittingState(false)
            dismissLoading()
            e.printStackTrace()
            ToastUtil.showShort("指令下发失败")
        }
    }

    private fun cacheHistorySpeedLimit(historySpeedLimit: SpeedLimitInfo?) {
        historySpeedLimitCache = historySpeedLimit
        updateHistoryVisibility()
    }

    private fun updateHistoryVisibility() {
        // Always visible; an empty or invalid cache is handled when the button is tapped.
        binding.history.visibility = View.VISIBLE
    }

    private fun showHistorySpeedLimit() {
        val historySpeedLimit = historySpeedLimitCache
        // Only a record that is on with a positive speed is shown; anything else gives a toast.
        if (historySpeedLimit == null || !hasValidHistory(historySpeedLimit)) {
            ToastUtil.showShort("暂无设置记录")
            return
        }
        // The dialog title combines the formatted time and speed, and its only button just closes
        // it.
        MessageBottomDialog.Builder(this)
            .setTitle(
                formatHistoryTime(historySpeedLimit),
                formatHistorySpeed(historySpeedLimit)
            )
            .setNegativeButton("取消") {
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * operationTime is not required here, so a valid record with no time gets an empty time
     * string.
     */
    private fun hasValidHistory(historySpeedLimit: SpeedLimitInfo?): Boolean {
        return historySpeedLimit != null &&
                historySpeedLimit.limSpeedStatus == 1 &&
                historySpeedLimit.remSpeedLimStatus > 0
    }

    private fun formatHistorySpeed(historySpeedLimit: SpeedLimitInfo): String {
        return NumberUnitConcat.concat(historySpeedLimit.remSpeedLimStatus, "km/h")
    }

    private fun formatHistoryTime(historySpeedLimit: SpeedLimitInfo): String {
        return if (historySpeedLimit.operationTime > 0) {
            formatOperationTime(historySpeedLimit.operationTime)
        } else {
            ""
        }
    }

    private fun formatOperationTime(operationTime: Long): String {
        // The Long is taken as epoch milliseconds by Date and formatted to minute precision.
        return DateUtils.formatDate(Date(operationTime), "yyyy-MM-dd HH:mm")
    }

    private fun currentSpeedValue(): Int {
        return mapProgressToSpeed(binding.seekBar.progress)
    }

    // Maps seek bar progress 0..100 to a speed of 10..100 km/h
    private fun mapProgressToSpeed(progress: Int): Int {
        // Returns 10..100 for progress 0..100, with integer division truncating: 1 gives 10 and 99
        // gives 99. The 0 branch gives the same result as the formula.
        return if (progress == 0) {
            10
        } else {
            progress * 90 / 100 + 10
        }
    }

    private fun setSubmittingState(submitting: Boolean) {
        // Toggles the switch, slider, Set and history inputs together; the back button stays
        // enabled.
        isSubmitting = submitting
        binding.switck.isEnabled = !submitting
        binding.seekBar.isEnabled = !submitting
        binding.set.isEnabled = !submitting
        binding.history.isEnabled = !submitting
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivitySpeedLimitBinding {
        return ActivitySpeedLimitBinding.inflate(inflater)
    }

    private fun updateSpeedLimitSwitchUI(isChecked: Boolean) {
        // When off, the speed group, the divider view and the Set button are hidden, so a limit
        // can only be submitted while the switch is on.
        binding.group.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.view.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.set.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture hook sees each touch before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Instrumentation begin and end calls bracket super.onCreate, which in BaseActivity may
        // call initView and initData.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key code is recorded, then handling is left to super.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Each lifecycle override wraps its super call with matching begin and end instrumentation
        // calls.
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
        // The stop hook is a single call placed before super.onStop.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
