/*
 * Shows and changes the car's charge mode, one of 1, 2 or 3, for the VIN in UserCommon. On load it
 * fetches current and history charge info and preselects a mode. A radio click sends {"mode":N}
 * through PKIControl under message type 2109. On success it stores the rate label and time, then
 * re-fetches; on failure it rolls the radios back. type holds the pending choice,
 * lastConfirmedType and cachedDisplayType hold the last known-good mode, and isSubmitting blocks
 * overlapping requests and refreshes.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityRechargeLimitBinding
import com.evtaza.jac.driver.modules.car.fragment.control.PKIControl
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.network.response.ChargeInfo
import com.evtaza.jac.driver.utils.DateUtils
import com.evtaza.jac.driver.view.MessageBottomDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class RechargeLimitActivity : BaseActivity<ActivityRechargeLimitBinding>() {
    private var type: String? = null
    /**
     * Fallback mode used when a history load fails; it starts equal to DEFAULT_CHARGE_MODE.
     */
    private var cachedDisplayType: String = "1"
    private var isSubmitting = false
    /**
     * Mode last confirmed by the server or by a successful submit, and the rollback target; while
     * null, rollback falls back to cachedDisplayType.
     */
    private var lastConfirmedType: String? = null
    private var msgType = 0
    private val viewModel: CarViewModel by viewModel()
    /**
     * Lazy, so msgType is read at first use, which is in setRechargeLimit after msgType has been
     * set to 2109; updateParams also passes the current values on every submit.
     */
    private val pkiControl: PKIControl by lazy {
        PKIControl(
            { this },
            { f ->
                runOnUiThread {
                    f()
                }
            },
            msgType,
            0
        )
    }

    override fun initData() {
        val vin = UserCommon.carVin
        // With no VIN, mode 1 is shown and marked confirmed, and no request is made.
        if (vin.isEmpty()) {
            applyChargeMode(DEFAULT_CHARGE_MODE)
            return
        }
        getChargeHistory(vin)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        updateHistoryVisibility()
        updateRechargeLimitUI()
        setupSwipeRefresh()

        // Shows the rate label and time saved by saveChargeRateSelection or
        // syncChargeHistoryRecord.
        binding.history.setOnClickListener {
            MessageBottomDialog
                .Builder(this)
                .setTitle(UserCommon.getRechargeTime(), UserCommon.getRecharge())
                .setNegativeButton("取消") { }
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
        }
        binding.set.setOnClickListener {
            setRechargeLimit()
        }
        // Only tracks the selection and never submits. It also fires for programmatic checks from
        // applyChargeMode and rollback, and clearCheck gives checkedId -1, which makes type null.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioFast -> { type = "1" }
                R.id.radioMedium -> { type = "2" }
                R.id.radioSlow -> { type = "3" }
                else -> { type = null }
            }
        }
        // A click sets type explicitly and submits at once, so the mode is sent without pressing
        // the set button.
        binding.radioFast.setOnClickListener {
            type = "1"
            setRechargeLimit()
        }
        binding.radioMedium.setOnClickListener {
            type = "2"
            setRechargeLimit()
        }
        binding.radioSlow.setOnClickListener {
            type = "3"
            setRechargeLimit()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityRechargeLimitBinding {
        return ActivityRechargeLimitBinding.inflate(inflater)
    }

    /**
     * 获取充电历史记录
     */
    private fun getChargeHistory(vin: String, fromRefresh: Boolean = false, initializeSelection: Boolean = true) {
        // Uses the same message type, 2109, as the submit.
        viewModel.getChargeHistory("2109", vin) { isSuccess ->
            if (fromRefresh) {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            if (isSuccess) {
                val response = viewModel.chargeHistory.value
                if (response == null) {
                    restoreCachedChargeMode()
                    return@getChargeHistory
                }
                // The fields may sit at the top level or under data; the top-level value wins when
                // both are present.
                val currentCharge = response.currentCharge ?: response.data?.currentCharge
                val historyCharge = response.historyCharge ?: response.data?.historyCharge
                // After a successful submit, initializeSelection is false, so the fetched data
                // does not overwrite the mode the user just confirmed.
                if (initializeSelection) {
                    initChargeSelection(currentCharge, historyCharge)
                } else {
                    binding.switck.isChecked = currentCharge?.rateSwitchStatus == 1
                    updateRechargeLimitUI()
                }
                syncChargeHistoryRecord(currentCharge, historyCharge)
                val historyOperationTime = historyCharge?.operationTime
                if (!historyOperationTime.isNullOrEmpty()) {
                    Log.i("ChargeHistory", "历史充电倍率时间: ${historyCharge?.operationTime}")
                }
            } else {
                // A failed load re-shows the cached mode without changing the confirmed mode.
                restoreCachedChargeMode()
            }
        }
    }

    /**
     * 初始化充电方式和充电限制开关状态
     */
    private fun initChargeSelection(currentCharge: ChargeInfo?, historyCharge: ChargeInfo?) {
        // Example: a current mode of 0 and a history mode of 2 select 2, while both null select 1.
        // The trailing elvis only satisfies the Int? type.
        val selectedMode = when {
            currentCharge?.mode in 1..3 -> currentCharge?.mode
            historyCharge?.mode in 1..3 -> historyCharge?.mode
            else -> DEFAULT_CHARGE_MODE
        } ?: DEFAULT_CHARGE_MODE
        applyChargeMode(selectedMode)
        binding.switck.isChecked = currentCharge?.rateSwitchStatus == 1
        updateRechargeLimitUI()
    }

    private fun restoreCachedChargeMode() {
        applyChargeMode(
            cachedDisplayType.toIntOrNull() ?: DEFAULT_CHARGE_MODE,
            updateConfirmed = false
        )
    }

    /**
     * updateConfirmed is false when restoring, or when the caller has already set the confirmed
     * fields. A mode outside 1..3 sets type but checks no button.
     */
    private fun applyChargeMode(mode: Int, updateConfirmed: Boolean = true) {
        type = mode.toString()
        if (updateConfirmed) {
            cachedDisplayType = mode.toString()
            lastConfirmedType = type
        }
        when (mode) {
            1 -> binding.radioFast.isChecked = true
            2 -> binding.radioMedium.isChecked = true
            3 -> binding.radioSlow.isChecked = true
        }
    }

    /**
     * Clears both the pending and confirmed modes; the clearCheck call also sends -1 through the
     * group listener.
     */
    private fun clearChargeMode() {
        type = null
        lastConfirmedType = null
        binding.radioGroup.clearCheck()
    }

    private fun rollbackChargeSelection(selectedType: String?) {
        // Example: if the first submit fails after a failed load, the radios revert to
        // cachedDisplayType, which is "1".
        val rollbackType = selectedType ?: cachedDisplayType
        type = rollbackType
        when (rollbackType) {
            "1" -> binding.radioFast.isChecked = true
            "2" -> binding.radioMedium.isChecked = true
            "3" -> binding.radioSlow.isChecked = true
            else -> binding.radioGroup.clearCheck()
        }
    }

    private fun saveChargeRateSelection(selectedType: String?) {
        // Any type other than "1" or "2" is labelled slow. The time comes from the device clock,
        // whereas syncChargeHistoryRecord uses the server's operation time.
        val chargeRate = when (selectedType) {
            "1" -> "快速"
            "2" -> "标准"
            else -> "慢速"
        }
        UserCommon.saveRecharge(chargeRate)
        UserCommon.saveRechargeTime(DateUtils.getCurrentTime())
        updateHistoryVisibility()
    }

    private fun setRechargeLimit() {
        // Ignores clicks while a request is in flight, and does nothing when no mode is selected.
        if (isSubmitting) return
        val chargeType = type ?: return
        // Captured before the request so that rollback goes to the mode confirmed before this
        // attempt.
        val oldType = lastConfirmedType
        try {
            // 获取当前登录用户车辆 VIN
            val vin = UserCommon.carVin
            msgType = 2109

            // chargeType is a digit string here, so it is written as an unquoted number, for
            // example {"mode":2}.
            val jsonParams = "{\"mode\":$chargeType}"
            // Disables the controls before the request so that no second submit or refresh can
            // start.
            setSubmittingState(true)
            showLoading(false, false)

            // toInt throws on a non-numeric type; the catch below handles that case.
            pkiControl.updateParams(msgType, chargeType.toInt())
            pkiControl.handleOtheControlWithLoading(
                vin, jsonParams,
                onSuccess = {
                    lastConfirmedType = chargeType
                    cachedDisplayType = chargeType
                    applyChargeMode(chargeType.toInt(), updateConfirmed = false)
                    saveChargeRateSelection(chargeType)
                    getChargeHistory(vin, fromRefresh = false, initializeSelection = false)
                },
                onFailure = {
                    rollbackChargeSelection(oldType)
                },
                onComplete = {
                    setSubmittingState(false)
                    dismissLoading()
                }
            )
        } catch (e: Exception) {
            // Does the same as onFailure plus onComplete, because neither callback runs when the
            // call throws.
            rollbackChargeSelection(oldType)
            // Must run here too, or the controls would stay disabled and isSubmitting would stay
            // true.
            setSubmittingState(false)
            dismissLoading()
            e.printStackTrace()
        }
    }

    /**
     * Radios, the set button and pull-to-refresh all follow the same flag.
     */
    private fun setSubmittingState(submitting: Boolean) {
        isSubmitting = submitting
        binding.set.isEnabled = !submitting
        binding.radioFast.isEnabled = !submitting
        binding.radioMedium.isEnabled = !submitting
        binding.radioSlow.isEnabled = !submitting
        binding.swipeRefreshLayout.isEnabled = !submitting
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.v_line_red)
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshChargeHistory()
        }
    }

    private fun refreshChargeHistory() {
        // A refresh during a submit could overwrite the selection, so it is refused. The spinner
        // the gesture started is stopped by hand.
        if (isSubmitting) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        val vin = UserCommon.carVin
        // A blank VIN has nothing to query, so the spinner is stopped and no request is made.
        if (vin.isBlank()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        getChargeHistory(vin, fromRefresh = true)
    }

    private fun syncChargeHistoryRecord(currentCharge: ChargeInfo?, historyCharge: ChargeInfo?) {
        // Prefers the current charge if it has an operation time, then the history charge. If
        // neither has one, the stored record is cleared.
        val effectiveHistory = when {
            !currentCharge?.operationTime.isNullOrBlank() -> currentCharge
            !historyCharge?.operationTime.isNullOrBlank() -> historyCharge
            else -> null
        }
        if (effectiveHistory == null) {
            UserCommon.saveRecharge(null)
            UserCommon.saveRechargeTime(null)
            updateHistoryVisibility()
            return
        }
        // A mode outside 1..3 is saved as an empty label.
        val chargeRate = when (effectiveHistory.mode) {
            1 -> "快速"
            2 -> "标准"
            3 -> "慢速"
            else -> ""
        }
        UserCommon.saveRecharge(chargeRate)
        UserCommon.saveRechargeTime(effectiveHistory.operationTime)
        updateHistoryVisibility()
    }

    private fun updateHistoryVisibility() {
        // Hides the history entry in every case, whatever record is stored.
        binding.history.visibility = View.GONE
    }

    /**
     * Fixed layout: only the radio group is shown, so submitting happens through the radio clicks.
     */
    private fun updateRechargeLimitUI() {
        binding.switck.visibility = View.GONE
        binding.group.visibility = View.VISIBLE
        binding.view.visibility = View.GONE
        binding.set.visibility = View.GONE
    }

    companion object {
        /**
         * Mode 1 is used when there is no VIN or the fetched data has no valid mode.
         */
        private const val DEFAULT_CHARGE_MODE = 1
    }
}
