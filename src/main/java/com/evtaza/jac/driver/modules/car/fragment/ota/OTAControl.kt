/*
 * Runs the vehicle's OTA upgrade flow from a car screen: it offers an available task, then lets
 * the user upgrade now, book a time, or decline. Upgrading or booking sends a request through the
 * view model, then polls the command reply under key "111". An immediate upgrade then polls
 * progress under key "222", updating a VehicleUpgradeDialog until a success or failure dialog
 * replaces it. otaConfirmAppointment records currentVin for resolveVehicleVin, and
 * initialUpgradeContent is cached before an upgrade so the success dialog can show it later.
 */
package com.evtaza.jac.driver.modules.car.fragment.ota

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evtaza.jac.driver.manager.ContinuousPollingManager
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.modules.ota.OtaUpgradeProgressJudge
import com.evtaza.jac.driver.modules.ota.OtaUpgradeStageDisplay
import com.evtaza.jac.driver.modules.ota.view.OtaUpdateCenterDialog
import com.evtaza.jac.driver.modules.ota.view.OtaUpdateResDialog
import com.evtaza.jac.driver.modules.ota.view.TimePickerDialog
import com.evtaza.jac.driver.modules.ota.view.VehicleUpgradeDialog
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog

class OTAControl(
    private val viewModelProvider: () -> CarViewModel,
    private val contextProvider: () -> Context
) {
    /**
     * Each read calls the provider, so every use gets whatever instance the provider returns at
     * that moment; contextProvider is used the same way for each dialog.
     */
    private val viewModel: CarViewModel
        get() = viewModelProvider()

    /**
     * Set only by otaConfirmAppointment, to the trimmed vin or to null when it is blank, and read
     * first by resolveVehicleVin.
     */
    private var currentVin: String? = null

    /** 服务端 detail 的 content，用于成功类弹窗 */
    private var initialUpgradeContent: String = ""

    /**
     * "Yes" starts an immediate upgrade with an empty time and confirm "0", the only mode in which
     * upgrade opens the progress dialog; back and outside touches are disabled, so the user must
     * pick a button.
     */
    private fun confirmUpdate() {
        CustomCenterDialog.Builder(contextProvider())
            .setTitle("确定要升级吗?")
            .setMessage("升级过程中车辆将无法行驶,请确认是否升级")
            .setPositiveButton("是,我要升级") { upgrade("", "0") }
            .setNegativeButton("否,我要用车") { }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun againConfirmUpdate() {
        CustomCenterDialog.Builder(contextProvider())
            .setTitle("尊敬的用户,如您选择\"暂不升级\",则视为自动放弃本次更新,请再次确认")
            .setPositiveButton("确认") {
                // Falls back to taskId "0" when no detail is loaded, and to an empty vin when
                // resolveVehicleVin finds none.
                viewModel.getNotUpgrade(
                    viewModel.updateDetail.value?.taskId?.toString() ?: "0",
                    resolveVehicleVin().orEmpty()
                ) { }
            }
            .setNegativeButton("取消") { }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun cacheInitialUpgradeContent(content: String?) {
        // Keeps the last non-blank content: "  notes " stores "notes", while null or "   " leaves
        // the earlier value, so a later empty detail cannot wipe the text shown on success.
        val raw = content?.trim().orEmpty()
        if (raw.isNotEmpty()) initialUpgradeContent = raw
    }

    private fun getInitialUpgradeContent(): String {
        // Cached content wins; otherwise this returns the detail's current content, or an empty
        // string.
        if (initialUpgradeContent.isNotBlank()) return initialUpgradeContent
        return viewModel.updateDetail.value?.content ?: ""
    }

    private fun getSchedule(taskId: String, vin: String?, dialog: VehicleUpgradeDialog) {
        // A new judge is made for each getSchedule call, and that one instance serves every poll
        // round of this upgrade.
        val judge = OtaUpgradeProgressJudge()
        ContinuousPollingManager.startPolling("222") { onSuccess, onContinue ->
            viewModel.otaOp(taskId, vin) {
                val response = viewModel.updateOp.value
                val status = response?.status
                val process = response?.process
                val result = response?.result
                val partName = response?.partName.orEmpty()
                val stageDisplay = OtaUpgradeStageDisplay.of(status, process, result, partName)
                val des = response?.des?.takeIf { it.isNotBlank() }

                // A non-blank server description replaces the stage text; a null or blank des
                // falls back to stageDisplay.contentText.
                dialog.setContentText(des ?: stageDisplay.contentText)
                dialog.hideProgress(stageDisplay.showProgress)
                // The bar and percentage change only when the stage shows progress; progress 45
                // sets the bar to 45 and the text to "45%".
                if (stageDisplay.showProgress) {
                    dialog.setProgress(stageDisplay.progress)
                    dialog.setProgressText("${stageDisplay.progress}%")
                }

                val outcome = judge.evaluate(status, process, result)
                dialog.setStageIcon(
                    when (outcome) {
                        OtaUpgradeProgressJudge.Outcome.SUCCESS -> VehicleUpgradeDialog.StageIcon.SUCCESS
                        OtaUpgradeProgressJudge.Outcome.FAILURE -> VehicleUpgradeDialog.StageIcon.FAILURE
                        OtaUpgradeProgressJudge.Outcome.PENDING -> VehicleUpgradeDialog.StageIcon.LOADING
                    }
                )

                // PENDING calls onContinue without stopping the poll; SUCCESS and FAILURE both
                // stop the "222" poll and dismiss the progress dialog before showing the matching
                // result dialog.
                when (outcome) {
                    OtaUpgradeProgressJudge.Outcome.PENDING -> {
                        onContinue()
                    }

                    OtaUpgradeProgressJudge.Outcome.SUCCESS -> {
                        ContinuousPollingManager.stopPolling("222")
                        if (dialog.isShowing) dialog.dismiss()
                        onUpgradeSuccess()
                    }

                    OtaUpgradeProgressJudge.Outcome.FAILURE -> {
                        ContinuousPollingManager.stopPolling("222")
                        if (dialog.isShowing) dialog.dismiss()
                        onUpgradeFailure("")
                    }
                }
            }
        }
    }

    /**
     * 已有预约且 confirm=2 时不再自动弹窗。
     */
    private fun hasActiveAppointment(): Boolean {
        // A missing confirmUpgrade value counts as no appointment, so the upgrade popup can still
        // appear.
        val confirm = viewModel.confirmUpgrade.value ?: return false
        // All three checks must pass: confirm 2 with taskId 5 but a blank appointmentTime still
        // returns false.
        return confirm.confirm == 2 &&
                confirm.taskId > 0 &&
                confirm.appointmentTime.isNotBlank()
    }

    private fun timePop() {
        val timePickerDialog = TimePickerDialog(contextProvider())
        timePickerDialog.setOnTimeConfirmListener(object :
            TimePickerDialog.OnTimeConfirmListener {
            override fun onTimeConfirm(dateTime: String) {
                // Booked upgrades use confirm "2" with the picked dateTime, so upgrade opens no
                // progress dialog and reports through updateSuccess or updateFail.
                upgrade(dateTime, "2")
            }
        })
        timePickerDialog.show()
    }

    private fun updatingShow(context: Context): VehicleUpgradeDialog {
        val dialog = VehicleUpgradeDialog(context)
        dialog.show()
        return dialog
    }

    fun onUpgradeFailure(errorMessage: String) {
        val failDialog = OtaUpdateResDialog(contextProvider(), OtaUpdateResDialog.TYPE_UPGRADE_FAIL)
        failDialog.onConfirmClick = { failDialog.dismiss() }
        // Posting to the main looper makes show run on the main thread, whichever thread the
        // polling callback that calls this runs on.
        Handler(Looper.getMainLooper()).post { failDialog.show() }
    }

    fun onUpgradeSuccess() {
        val successDialog = OtaUpdateResDialog(contextProvider(), OtaUpdateResDialog.TYPE_UPGRADE_SUCCESS)
        successDialog.setUpgradeContent(getInitialUpgradeContent())
        successDialog.onConfirmClick = { successDialog.dismiss() }
        Handler(Looper.getMainLooper()).post { successDialog.show() }
    }

    /**
     * 查询预约状态；无有效预约且有可用升级任务时弹出升级弹窗。
     */
    fun otaConfirmAppointment(vin: String) {
        // A blank vin leaves currentVin null, so resolveVehicleVin falls back to the car detail.
        currentVin = vin.trim().takeIf { it.isNotEmpty() }
        // In the completion, an active appointment ends quietly; otherwise the popup opens only
        // for a positive taskId, and a zero or missing task shows nothing.
        viewModel.getOtaConfirmAppCompletion(vin) {
            if (hasActiveAppointment()) {
                return@getOtaConfirmAppCompletion
            }
            val taskId = viewModel.updateDetail.value?.taskId ?: 0
            if (taskId > 0) {
                cacheInitialUpgradeContent(viewModel.updateDetail.value?.content)
                otaPop()
            }
        }
    }

    fun otaPop() {
        // The content is cached here as well, so it is kept even when otaPop is called directly
        // rather than through otaConfirmAppointment.
        cacheInitialUpgradeContent(viewModel.updateDetail.value?.content)
        OtaUpdateCenterDialog.Builder(contextProvider())
            .setViewModel(viewModel)
            .setPositiveButton("预约升级") {
                timePop()
            }
            .setNegativeButton("立即升级") {
                confirmUpdate()
            }
            .setCancelButton {
                // Cancelling leads to a second confirmation, and the decline is reported through
                // getNotUpgrade only when that one is confirmed.
                againConfirmUpdate()
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    fun updateFail() {
        val failDialog = OtaUpdateResDialog(contextProvider(), OtaUpdateResDialog.TYPE_APPOINTMENT_FAIL)
        failDialog.onConfirmClick = { failDialog.dismiss() }
        Handler(Looper.getMainLooper()).post { failDialog.show() }
    }

    fun updateSuccess(time: String) {
        val successDialog = OtaUpdateResDialog(contextProvider(), OtaUpdateResDialog.TYPE_APPOINTMENT_SUCCESS)
        // The booked time is placed straight into the tip, so a time such as "2024-01-01 10:00"
        // appears as given.
        successDialog.setTipText("您已成功预约${time}升级 ")
        successDialog.onConfirmClick = { successDialog.dismiss() }
        Handler(Looper.getMainLooper()).post { successDialog.show() }
    }

    fun upgrade(time: String, confirm: String) {
        cacheInitialUpgradeContent(viewModel.updateDetail.value?.content)
        // The task and vin are fixed here and reused by every poll round below, even if the detail
        // changes meanwhile.
        val taskId = viewModel.updateDetail.value?.taskId?.toString() ?: "0"
        val vin = resolveVehicleVin()
        viewModel.upgrade(time, confirm, taskId, vin) {
            // Only immediate mode (confirm "0") opens a progress dialog; for "2" this is null.
            val upgradeDialog = if (confirm == "0") updatingShow(contextProvider()) else null
            // The value handed to the upgrade callback becomes the exchangeId for every
            // acknowledgement poll round.
            ContinuousPollingManager.startPolling("111") { _, onContinue ->
                val exchangeId = it
                viewModel.otaconfirmRsp(exchangeId, taskId, vin) { result ->
                    if (result != null) {
                        // "0" stops the poll; in immediate mode it then hands the open dialog to
                        // getSchedule, and the !! holds because the dialog exists exactly when
                        // confirm is "0". The five listed codes stop the poll and report failure,
                        // while any other code or a null result polls again. For example, confirm
                        // "2" with result "500" shows the appointment-fail dialog.
                        when (result) {
                            "0" -> {
                                ContinuousPollingManager.stopPolling("111")
                                if (confirm == "0") {
                                    ToastUtil.showShort("指令下发成功，请等待")
                                    getSchedule(taskId, vin, upgradeDialog!!)
                                } else {
                                    updateSuccess(time)
                                }
                            }

                            "1", "100", "106", "200", "500" -> {
                                ContinuousPollingManager.stopPolling("111")
                                ToastUtil.showShort("指令下发失败")
                                // The dialog is null in booking mode, so it is dismissed only when
                                // it exists and is still showing.
                                if (upgradeDialog != null && upgradeDialog.isShowing) {
                                    upgradeDialog.dismiss()
                                }
                                if (confirm == "0") {
                                    onUpgradeFailure("")
                                } else {
                                    updateFail()
                                }
                            }

                            else -> onContinue()
                        }
                    } else onContinue()
                }
            }
        }
    }

    /** VIN 依次取 currentVin、车架号 chassisNum、vin，都为空时为 null */
    private fun resolveVehicleVin(): String? {
        // The lookup order is currentVin, then a non-blank chassisNum, then a non-blank vin;
        // currentVin needs no blank check because otaConfirmAppointment never stores a blank
        // value.
        currentVin?.let { return it }
        viewModel.userCarDetail.value?.chassisNum?.takeIf { it.isNotBlank() }?.let { return it }
        return viewModel.userCarDetail.value?.vin?.takeIf { it.isNotBlank() }
    }

    companion object {
        // The "否,我要用车" and "取消" buttons of the two upgrade confirmations need no handling; the
        // Function0 providers beside this class hand them out.
        @JvmStatic
        fun noOpConfirmUpdate(): Any = Unit

        @JvmStatic
        fun noOpAgainConfirmUpdate(): Any = Unit
    }
}
