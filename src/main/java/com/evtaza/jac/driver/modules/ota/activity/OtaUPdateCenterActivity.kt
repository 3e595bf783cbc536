package com.evtaza.jac.driver.modules.ota.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityOtaCenterBinding
import com.evtaza.jac.driver.manager.ContinuousPollingManager
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.modules.ota.OtaUpgradeProgressJudge
import com.evtaza.jac.driver.modules.ota.OtaUpgradeStageDisplay
import com.evtaza.jac.driver.modules.ota.view.OtaUpdateCenterDialog
import com.evtaza.jac.driver.modules.ota.view.OtaUpdateResDialog
import com.evtaza.jac.driver.modules.ota.view.TimePickerDialog
import com.evtaza.jac.driver.modules.ota.view.VehicleUpgradeDialog
import com.evtaza.jac.driver.network.response.OtaConfirmAppResponse
import com.evtaza.jac.driver.network.response.OtaUpdateDetailResponse
import com.evtaza.jac.driver.network.response.OtaUpgradeOpResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.datepicker.DatePicker
import com.evtaza.jac.driver.view.datepicker.DateTimePicker
import com.evtaza.jac.driver.view.datepicker.WheelPicker
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class OtaUPdateCenterActivity : BaseActivity<ActivityOtaCenterBinding>() {
    private var pickerTime: DatePicker? = null
    private var dateTimePicker: DateTimePicker? = null
    private var carVin: String? = null
    private var carNum: String? = null
    private var shouldRefreshAfterResult = false
    private var initialUpgradeContent: String = ""
    private var opcodeStatus: Number? = null

    internal val viewModel: CarViewModel by viewModel()

    override fun getViewBinding(inflater: LayoutInflater): ActivityOtaCenterBinding {
        return ActivityOtaCenterBinding.inflate(inflater)
    }

    @RequiresApi(31)
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Either extra may be missing. The plate then shows as empty, and actions that need the
        // VIN return early or send null.
        carVin = intent.getStringExtra("carVin")
        carNum = intent.getStringExtra("carNum")
        binding.idCarNum.text = carNum ?: ""



        // 检查更新
        binding.btnCheck.setOnClickListener {
            otaConfirmAppointment(carVin, manualCheck = true)
        }

        // 预约升级
        binding.btnScheduledUpdate.setOnClickListener {
            timePop()
        }

        //立刻升级
        binding.btnImmediateUpdate.setOnClickListener {
            confirmUpdate()
        }

        binding.tvCancel.setOnClickListener {
            againConfirmUpdate()
        }

        // 升级记录
        binding.tvRecord.setOnClickListener {
            val intent = Intent(this, UpgradeRecordActivity::class.java).apply {
                putExtra("vin", carVin)
            }
            startActivity(intent)

        }

        binding.btnCancle.setOnClickListener {
            confirmCancelAppointment()
        }

        // The appointment request goes out before the collectors are registered. Its result is
        // rendered once collection starts.
        otaConfirmAppointment(carVin)
        initOtaData()

    }

    @SuppressLint("SuspiciousIndentation")
    private fun initOtaData() {
        lifecycleScope.launch {
            // Collection is cancelled while the activity is below STARTED and restarts on return.
            // Both flows call the same render, so an emission from either one redraws the whole
            // page.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmUpgrade.collect {
                    renderOtaState()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateDetail.collect {
                    renderOtaState()
                }
            }
        }





    }

    private fun confirmUpdate() {

        CustomCenterDialog.Builder(this@OtaUPdateCenterActivity)
            .setTitle("确定要升级吗?")
            .setMessage("升级过程中车辆将无法行驶,请确认是否升级")
            .setPositiveButton("是,我要升级") { upgrade("", "0") }
            .setNegativeButton("否,我要用车") { }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun againConfirmUpdate() {

        CustomCenterDialog.Builder(this@OtaUPdateCenterActivity)
            .setTitle("尊敬的用户,如您选择\"暂不升级\",则视为自动放弃本次更新,请再次确认")
            .setPositiveButton("确认") { cancelUpgrade("暂不升级成功") }
            .setNegativeButton("取消") { }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun checkForUpdate() {
        carVin?.let {
            viewModel.getOtaUpdateDetail(it)
        } ?: run {
            ToastUtil.showShort("车辆VIN码不能为空")
        }
    }

    private fun otaConfirmAppointment(carVin: String?, manualCheck: Boolean = false) {
        viewModel.getOtaConfirmAppCompletion(carVin) {
            // The "already latest" toast is shown only for a button press, only when the request
            // reports success, and only when no update with a positive task id is loaded.
            if (manualCheck && it && !hasAvailableUpdate()) {
                ToastUtil.showShort("已是最新版本")
            }
        }
    }

    private fun hasAvailableUpdate(): Boolean {
        val updateDetail = viewModel.updateDetail.value as? OtaUpdateDetailResponse
        return (updateDetail?.taskId ?: 0) > 0
    }

    private fun hasActiveAppointment(): Boolean {
        // An appointment counts only if confirm is 2, the same code timePop sends for a scheduled
        // upgrade, the task id is positive and a time is set. A response of another type gives
        // false.
        val appointment = viewModel.confirmUpgrade.value as? OtaConfirmAppResponse ?: return false
        return appointment.confirm == 2 &&
            appointment.taskId > 0 &&
            appointment.appointmentTime.isNotBlank()
    }

    /**
     * 根据预约状态和升级任务渲染页面。
     */
    internal fun renderOtaState() {
        val updateDetail = viewModel.updateDetail.value as? OtaUpdateDetailResponse
        val taskId = updateDetail?.taskId ?: 0
        // Order matters. An active appointment wins even when a task id is present. Only without
        // one does taskId > 0 show the upgrade buttons, and everything else falls back to the
        // no-upgrade view.
        when {
            hasActiveAppointment() -> {
                updateDetail?.let {
                    binding.idContent.text = it.content ?: ""
                    cacheInitialUpgradeContent(it.content)
                    binding.idUpdateTips.visibility = android.view.View.VISIBLE
                    binding.idTips.text = it.tips ?: ""
                    binding.idContentLayout.visibility = android.view.View.VISIBLE
                }
                binding.idIsNew.text = "发现新版本"
                binding.btnCheck.visibility = android.view.View.GONE
                binding.allButtons.visibility = android.view.View.GONE
                binding.tvCancel.visibility = android.view.View.GONE
                binding.idLayoutKnow.visibility = android.view.View.GONE
                binding.tvAppointmentTime.text = "您已预约${(viewModel.confirmUpgrade.value as? OtaConfirmAppResponse)?.appointmentTime}升级"
                binding.idLayoutHaveTime.visibility = android.view.View.VISIBLE
                // With an appointment but no detail, the let block above is skipped, so the
                // content areas are hidden here instead of keeping older text.
                if (updateDetail == null) {
                    binding.idUpdateTips.visibility = android.view.View.GONE
                    binding.idContentLayout.visibility = android.view.View.GONE
                }
                // The task id is saved only when positive, so an appointment without loaded detail
                // never overwrites a saved id with 0.
                if (taskId > 0) {
                    UserCommon.saveTaskId(taskId.toString())
                }
            }
            taskId > 0 -> {
                binding.idContent.text = updateDetail?.content ?: ""
                cacheInitialUpgradeContent(updateDetail?.content)
                binding.idUpdateTips.visibility = android.view.View.VISIBLE
                binding.idTips.text = updateDetail?.tips ?: ""
                binding.idIsNew.text = "发现新版本"
                binding.idContentLayout.visibility = android.view.View.VISIBLE
                binding.btnCheck.visibility = android.view.View.GONE
                binding.allButtons.visibility = android.view.View.VISIBLE
                binding.idLayoutKnow.visibility = android.view.View.GONE
                binding.idLayoutHaveTime.visibility = android.view.View.GONE
                binding.tvCancel.visibility = android.view.View.VISIBLE
                UserCommon.saveTaskId(taskId.toString())
            }
            else -> renderNoUpgrade()
        }
    }

    /**
     * 已是最新版本只展示稳定态，不承载可操作的升级内容。
     */
    private fun renderNoUpgrade() {
        binding.idIsNew.text = "已是最新版本"
        binding.idUpdateTips.visibility = android.view.View.GONE
        binding.idContentLayout.visibility = android.view.View.GONE
        binding.allButtons.visibility = android.view.View.GONE
        binding.tvCancel.visibility = android.view.View.GONE
        binding.btnCheck.visibility = android.view.View.VISIBLE
        binding.idLayoutKnow.visibility = android.view.View.VISIBLE
        binding.idLayoutHaveTime.visibility = android.view.View.GONE
    }

    private fun getInitialUpgradeContent(): String {
        // The cached text comes first. Only while nothing has been cached does this read the
        // current detail content, and it gives "" if that is missing too.
        return initialUpgradeContent.ifBlank {
            (viewModel.updateDetail.value as? OtaUpdateDetailResponse)?.content ?: ""
        }
    }

    /**
     * 仅在内容非空时更新缓存的升级内容。
     */
    private fun cacheInitialUpgradeContent(content: String?) {
        // Content is trimmed, and a null or blank value never replaces text already cached. A
        // later empty response therefore cannot erase what is passed to the result page.
        val cachedContent = content?.trim().orEmpty()
        if (cachedContent.isNotEmpty()) {
            initialUpgradeContent = cachedContent
        }
    }

    private fun refreshOtaData() {
        val vin = carVin
        if (!vin.isNullOrBlank()) {
            // 先展示无升级状态，再刷新数据
            renderNoUpgrade()
            viewModel.refreshOtaData(vin)
        }
    }

    private fun confirmCancelAppointment() {

        CustomCenterDialog.Builder(this@OtaUPdateCenterActivity)
            .setTitle("确定取消预约升级吗?")
            .setPositiveButton("确定") { cancelAppointment() }
            .setNegativeButton("取消") { }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun cancelAppointment() {
        // The appointment's task id comes first, then the detail's. Ids of 0 or below are skipped,
        // and if neither has a positive id the request is silently not sent.
        val taskId = (viewModel.confirmUpgrade.value as? OtaConfirmAppResponse)?.taskId
            ?.takeIf { it > 0 }
            ?: (viewModel.updateDetail.value as? OtaUpdateDetailResponse)?.taskId
                ?.takeIf { it > 0 }
            ?: return
        // The VIN is trimmed and rejected when empty or the literal text "null" in any case. The
        // session id comes only from the appointment response and is checked the same way, so
        // without a session nothing is sent.
        val vin = carVin?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) } ?: return
        val sessionId = (viewModel.confirmUpgrade.value as? OtaConfirmAppResponse)?.sessionId
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?: return
        viewModel.cancelAppointment(taskId.toString(), vin, sessionId) {
            if (it) {
                ToastUtil.showShort("取消预约成功")
                refreshOtaData()
            }
        }
    }

    private fun cancelUpgrade(message: String) {
        // Same task id order as cancelAppointment. Unlike there, the VIN here is checked only for
        // null.
        val taskId = (viewModel.confirmUpgrade.value as? OtaConfirmAppResponse)?.taskId
            ?.takeIf { it > 0 }
            ?: (viewModel.updateDetail.value as? OtaUpdateDetailResponse)?.taskId
                ?.takeIf { it > 0 }
            ?: return
        val vin = carVin ?: return
        viewModel.getNotUpgrade(taskId.toString(), vin) {
            if (it) {
                ToastUtil.showShort(message)
                refreshOtaData()
            }
        }
    }

    private fun timePop() {
        TimePickerDialog(this).apply {
            setOnTimeConfirmListener(object : TimePickerDialog.OnTimeConfirmListener {
                override fun onTimeConfirm(dateTime: String) {

                    // "2" marks a scheduled upgrade at the picked time. The immediate path sends
                    // "0" with an empty time.
                    upgrade(dateTime, "2")

                }
            })
        }.show()
    }



    private fun initStylePicker(picker: WheelPicker?) {
        if (picker == null) {
            return
        }
        picker.setTitleTextColor(resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary))
        picker.setCancelTextColor(resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary))
        picker.setSubmitTextColor(resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary))
        picker.setHeight(800)
        picker.setTitleTextSize(16)
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(14)
        picker.setTextSize(16)
        picker.setTextColor(
            resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary),
            resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary)
        )
        picker.setLabelTextColor(resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary))
        picker.setDividerColor(resources.getColor(com.evtaza.jac.driver.R.color.color_text_primary))
    }



    /** 确认升级界面 */
    fun otaPop() {
        val updateDetail = viewModel.updateDetail.value as? OtaUpdateDetailResponse
        cacheInitialUpgradeContent(updateDetail?.content)
        OtaUpdateCenterDialog.Builder(this)
            .setViewModel(viewModel)
            .setPositiveButton("预约升级") { timePop() }
            .setNegativeButton("立即升级") { confirmUpdate() }
            .setCancelButton { againConfirmUpdate() }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /** 车辆升级进度弹窗 */
    fun updatingShow(context: Context): VehicleUpgradeDialog {
        return VehicleUpgradeDialog(context).also { it.show() }
    }

    fun upgrade(time: String, confirm: String) {
        val updateContent = viewModel.updateDetail.value as? OtaUpdateDetailResponse
        cacheInitialUpgradeContent(updateContent?.content)

        val updateDetail = viewModel.updateDetail.value as? OtaUpdateDetailResponse
        // If no update detail is loaded, the Kotlin toString of the null taskId sends the text
        // "null" as the task id.
        val taskId = updateDetail?.taskId.toString()

        viewModel.upgrade(time, confirm, taskId, carVin) { sessionId ->

            val upgradeDialog: VehicleUpgradeDialog? =
                if (confirm == "0") updatingShow(this) else null

            // Poll keyed "111" for the command acknowledgement. Each reply either stops this key
            // or invokes callback for another round, so any code not listed below, including null,
            // keeps polling until "0" or a listed failure code arrives.
            ContinuousPollingManager.startPolling("111") { result, callback ->
                viewModel.otaconfirmRsp(sessionId, taskId, carVin) {
                    when (it) {
                        "0" -> {
                            ContinuousPollingManager.stopPolling("111")
                            if (confirm == "0") {
                                ToastUtil.showShort("指令下发成功，请等待")
                                updating(upgradeDialog!!)
                            } else {
                                // A scheduled upgrade ends here with a dialog naming the chosen
                                // time. Its confirm button refreshes the page.
                                updateSuccess(time)
                            }
                        }

                        "1", "100", "106", "200", "500" -> {
                            ContinuousPollingManager.stopPolling("111")
                            ToastUtil.showShort("指令下发失败")
                            // Dismissed only if the dialog exists and is still showing. For a
                            // scheduled upgrade it is null.
                            upgradeDialog?.takeIf { it.isShowing }?.dismiss()
                            // An immediate upgrade reports failure on the result page, and a
                            // scheduled one with the failure dialog.
                            if (confirm == "0") onUpgradeFailure("") else updateFail()
                        }

                        else -> callback.invoke()
                    }
                }
            }
        }
    }

    fun updating(dialog: VehicleUpgradeDialog) {
        val progressJudge = OtaUpgradeProgressJudge()
        // One judge instance is reused for every round of the "222" poll, so anything it keeps
        // between evaluate calls lasts for this upgrade only.
        ContinuousPollingManager.startPolling("222") { result, callback ->
            val updateDetail = viewModel.updateDetail.value as? OtaUpdateDetailResponse
            viewModel.otaOp((updateDetail?.taskId).toString(), carVin) {
                val progress = viewModel.updateOp.value as? OtaUpgradeOpResponse
                // 优先显示接口返回的描述，否则使用阶段文案
                val stageDisplay = OtaUpgradeStageDisplay.of(
                    status = progress?.status,
                    processType = progress?.process,
                    result = progress?.result,
                    flowLabel = progress?.partName.orEmpty()
                )

                // The stage is built from the same status, process and result fields the judge
                // evaluates below, so the text and the outcome come from one response.
                dialog.setContentText(progress?.des?.takeIf { it.isNotBlank() } ?: stageDisplay.contentText)
                dialog.hideProgress(stageDisplay.showProgress)
                if (stageDisplay.showProgress) {
                    // The progress value and its percent label are set only when the stage shows
                    // progress.
                    dialog.setProgress(stageDisplay.progress)
                    dialog.setProgressText("${stageDisplay.progress}%")
                }

                when (progressJudge.evaluate(
                    progress?.status,
                    progress?.process,
                    progress?.result
                )) {
                    // Polling stops before the dialog is dismissed and the result page opens, so
                    // no later round can change the dialog or open a second result page.
                    OtaUpgradeProgressJudge.Outcome.SUCCESS -> {
                        dialog.setStageIcon(VehicleUpgradeDialog.StageIcon.SUCCESS)
                        ContinuousPollingManager.stopPolling("222")
                        dialog.takeIf { it.isShowing }?.dismiss()
                        onUpgradeSuccess()
                    }
                    OtaUpgradeProgressJudge.Outcome.FAILURE -> {
                        dialog.setStageIcon(VehicleUpgradeDialog.StageIcon.FAILURE)
                        ContinuousPollingManager.stopPolling("222")
                        dialog.takeIf { it.isShowing }?.dismiss()
                        onUpgradeFailure("")
                    }
                    OtaUpgradeProgressJudge.Outcome.PENDING -> {
                        dialog.setStageIcon(VehicleUpgradeDialog.StageIcon.LOADING)
                        // PENDING is the only outcome that asks ContinuousPollingManager for
                        // another round.
                        callback.invoke()
                    }
                }
            }
        }
    }



    fun updateSuccess(time: String) {
        val dialog = OtaUpdateResDialog(this, OtaUpdateResDialog.TYPE_APPOINTMENT_SUCCESS)
        dialog.setTipText("您已成功预约${time}升级 ")
        dialog.onConfirmClick = {
            dialog.dismiss()
            refreshOtaData()
        }

        // Posted to the main looper so the dialog is shown on the UI thread whichever thread the
        // poll callback runs on.
        Handler(Looper.getMainLooper()).post { dialog.show() }
    }

    fun updateFail() {
        val dialog = OtaUpdateResDialog(this, OtaUpdateResDialog.TYPE_APPOINTMENT_FAIL)
        dialog.onConfirmClick = {
            dialog.dismiss()
        }
        Handler(Looper.getMainLooper()).post { dialog.show() }

    }

    fun onUpgradeSuccess() {
        // Set only on success, so that returning from the result page triggers one refresh in
        // onResume. The failure path leaves the page as it is.
        shouldRefreshAfterResult = true
        val intent = Intent(this, OtaUpgradeResultActivity::class.java).apply {
            putExtra(OtaUpgradeResultActivity.EXTRA_RESULT_TYPE, OtaUpgradeResultActivity.RESULT_SUCCESS)
            putExtra(OtaUpgradeResultActivity.EXTRA_UPGRADE_CONTENT, getInitialUpgradeContent())
            putExtra("vin", carVin)
        }
        startActivity(intent)

    }

    fun onUpgradeFailure(errorMessage: String) {
        val intent = Intent(this, OtaUpgradeResultActivity::class.java).apply {
            putExtra(OtaUpgradeResultActivity.EXTRA_RESULT_TYPE, OtaUpgradeResultActivity.RESULT_FAILURE)
            putExtra(OtaUpgradeResultActivity.EXTRA_ERROR_MESSAGE, errorMessage)
            putExtra("vin", carVin)
        }
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshAfterResult) {
            // The flag is cleared before refreshing, so each result page causes at most one
            // refresh.
            shouldRefreshAfterResult = false
            refreshOtaData()
        }
    }

    override fun onDestroy() {
        ContinuousPollingManager.stopPolling("111")
        ContinuousPollingManager.stopPolling("222")
        super.onDestroy()
    }
    // 显示日期选择器
    private fun showDatePicker() {
        if (pickerTime == null) {
            pickerTime = DatePicker(this, 72)
            pickerTime!!.setRangeStart(1925, 1, 1)
            val calendar = Calendar.getInstance()
            val todayTime = Date()
            val yearLimit = Date(todayTime.time - 126489600000L)
            calendar.time = yearLimit
            // Only a month and day are given for the end of the range, both taken from the
            // calendar set just above.
            pickerTime!!.setRangeEnd(calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
            pickerTime!!.setSelectedItem(1990, 6, 15)
            pickerTime!!.setResetWhileWheel(false)

            initStylePicker(pickerTime)

            pickerTime!!.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                }
            })
        }
        pickerTime!!.show()
    }

    private fun showDateTimePicker() {
        if (dateTimePicker == null) {
            dateTimePicker = DateTimePicker(this, 3)

            val current = Calendar.getInstance()
            val currentYear = current.get(Calendar.YEAR)
            val currentMonth = current.get(Calendar.MONTH) + 1 // 月份从 0 开始，需要 +1
            val currentDay = current.get(Calendar.DAY_OF_MONTH)
            val currentHour = current.get(Calendar.HOUR_OF_DAY)
            //设置年月范围
            dateTimePicker!!.setDateRangeStart(currentYear, currentMonth, currentDay)
            dateTimePicker!!.setDateRangeEnd(currentYear, currentMonth, currentDay)


            // 设置初始选择为当前年月日时间
            pickerTime!!.setSelectedItem(currentYear, currentMonth, currentDay, currentHour, 0)
            pickerTime!!.setResetWhileWheel(false)

            initStylePicker(pickerTime)

            pickerTime!!.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                }
            })
        }
        pickerTime!!.show()
    }

    companion object {
        // The cancel buttons of the upgrade, decline and cancel-appointment confirmations need no
        // handling; the Function0 classes beside this activity hand them out.
        @JvmStatic
        fun ignoreConfirmUpdate(): Any = Unit

        @JvmStatic
        fun ignoreAgainConfirmUpdate(): Any = Unit

        @JvmStatic
        fun ignoreCancelAppointment(): Any = Unit
    }
}
