/*
 * Collects a custom maintenance reminder for one vehicle and sends it to the view model as an
 * AddCustomMaintenanceRequest. initView wires the vehicle and item pickers, the mileage/time
 * toggle, the text watchers and the submit button, and starts collectors on the view model's
 * success and message flows; initData then requests the car and item lists that the pickers read.
 * Picker callbacks and text watchers write selectedCar, selectedItems and the input views, and
 * each change reruns checkSubmitButtonState, which enables the button only when all four required
 * inputs are present. submitForm reads that same state back into the request, and a true
 * addSuccess closes the screen with RESULT_OK. The remaining overrides wrap framework callbacks
 * with instrumentation hooks around the super call.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.evtaza.jac.driver.databinding.ActivityAddCustomMaintenanceBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.dialog.SelectMaintenanceItemDialog
import com.evtaza.jac.driver.modules.server.dialog.SelectVehicleDialog
import com.evtaza.jac.driver.modules.server.viewmodel.AddCustomMaintenanceViewModel
import com.evtaza.jac.driver.network.request.AddCustomMaintenanceRequest
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.MaintainItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class AddCustomMaintenanceActivity : BaseActivity<ActivityAddCustomMaintenanceBinding>() {

    /**
     * Set only by the vehicle dialog callback; while null the submit button stays disabled and
     * submitForm returns without sending anything.
     */
    private var selectedCar: CarsItem? = null

    private val viewModel: AddCustomMaintenanceViewModel by viewModel()

    /**
     * Replaced as a whole by each item dialog result; its ids seed the dialog's preselection on
     * reopen and are joined into the request.
     */
    private var selectedItems: List<MaintainItem> = emptyList()

    /**
     * Formats the minute-precision text shown for a picked time; submitForm later pads it with
     * seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val dateFormatWithSeconds =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


    override fun getViewBinding(inflater: LayoutInflater): ActivityAddCustomMaintenanceBinding {
        return ActivityAddCustomMaintenanceBinding.inflate(inflater)
    }

    override fun initView() {
        setupImageActionTitleBar(true, "添加自定义保养", null)

        binding.llSelectVehicle.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // If the car list has not arrived or came back empty, a tap refetches it and asks the
            // user to retry instead of opening an empty dialog.
            if (viewModel.carList.value.isNotEmpty()) {
                showVehicleDialog()
            } else {
                viewModel.getCarList()
                showToast("正在获取车辆列表，请稍后重试")
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.llSelectMaintenanceItem.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Same retry path as the vehicle picker, applied to the maintenance item list.
            if (viewModel.maintainItemList.value.isNotEmpty()) {
                showMaintenanceItemDialog()
            } else {
                viewModel.getMaintainItemList()
                showToast("正在获取保养项目，请稍后重试")
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // Mileage mode shows the numeric input and unit, while time mode swaps them for the
        // tappable time text and arrow; validation depends on which mode is checked, so the button
        // state is rechecked on every switch.
        binding.rgIdentity.setOnCheckedChangeListener { _, checkedId ->
            val isTime = checkedId == binding.rbTime.id
            binding.tvPromptLabel.text = if (isTime) "时间提示" else "里程提示"
            binding.etPromptValue.visibility = if (isTime) View.GONE else View.VISIBLE
            binding.tvPromptUnit.visibility = if (isTime) View.GONE else View.VISIBLE
            binding.tvTimePromptValue.visibility = if (isTime) View.VISIBLE else View.GONE
            binding.ivTimeArrow.visibility = if (isTime) View.VISIBLE else View.GONE
            // 切换提示信息时重新检查按钮状态
            checkSubmitButtonState()
        }
        // Mileage is the starting mode.
        binding.rgIdentity.check(binding.rbMileage.id)

        binding.tvTimePromptValue.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // Taps are ignored unless time mode is active.
            if (binding.rbTime.isChecked) showTimePicker()
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.btnSubmit.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            submitForm()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 添加输入监听器
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the label and mileage fields affect validity; remarks are optional and only
            // update their counter.
            override fun afterTextChanged(s: Editable?) {
                checkSubmitButtonState()
            }
        }

        binding.etLabel.addTextChangedListener(textWatcher)
        binding.etPromptValue.addTextChangedListener(textWatcher)

        binding.etRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 200, e.g. 35 characters gives "35/200"; a null
                // Editable counts as 0.
                binding.tvRemarksCount.text = "${s?.length ?: 0}/200"
            }
        })

        lifecycleScope.launch {
            // A true emission ends the screen with RESULT_OK for the caller; false is ignored and
            // the form stays open.
            viewModel.addSuccess.collect { success ->
                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            // Empty messages are skipped so no blank toast appears.
            viewModel.message.collect { msg ->
                if (msg.isNotEmpty()) showToast(msg)
            }
        }
    }

    override fun initData() {
        // Both lists are requested up front so picker taps can open their dialogs without a
        // refetch once the data has arrived.
        viewModel.getCarList()
        viewModel.getMaintainItemList()
    }

    private fun checkSubmitButtonState() {
        // 检查所有必填项
        val hasCarSelected = selectedCar != null
        val hasLabel = binding.etLabel.text.toString().trim().isNotEmpty()

        // Only the input of the active mode counts; the hidden mode's value is ignored.
        val hasPromptValue = if (binding.rbMileage.isChecked) {
            // 里程校验：输入框不能为空
            binding.etPromptValue.text.toString().trim().isNotEmpty()
        } else {
            // 时间校验：提示信息不能为默认的"请选择时间"
            val timeValue = binding.tvTimePromptValue.text.toString()
            // Any non-empty text other than the placeholder counts as a picked time.
            timeValue != "请选择时间" && timeValue.isNotEmpty()
        }

        val hasMaintenanceItem = selectedItems.isNotEmpty()

        // 所有必填项都满足才能提交
        val canSubmit = hasCarSelected && hasLabel && hasPromptValue && hasMaintenanceItem

        // Half alpha marks the disabled state visually alongside isEnabled.
        binding.btnSubmit.isEnabled = canSubmit
        binding.btnSubmit.alpha = if (canSubmit) 1.0f else 0.5f
    }

    @SuppressLint("SetTextI18n")
    private fun showMaintenanceItemDialog() {
        // Passes the current ids so the dialog reopens with the previous choices ticked.
        val currentSelectedIds = selectedItems.map { it.maintainItemId }.toMutableList()
        SelectMaintenanceItemDialog(
            context = this,
            dataList = viewModel.maintainItemList.value,
            selectedIds = currentSelectedIds
        ) { selectedItems ->
            this.selectedItems = selectedItems
            // Clearing every item restores the placeholder text and its hint colour, and the
            // button check below then disables submit.
            if (selectedItems.isEmpty()) {
                binding.tvSelectedMaintenanceItems.text = "请选择保养项目 (多选)"
                binding.tvSelectedMaintenanceItems.setTextColor(Color.parseColor("#989EA4"))
            } else {
                val text = "已选择 ${selectedItems.size} 项"
                val spannableString = SpannableString(text)
                // Locates the count digits to colour them: with 3 items the text is "已选择 3 项", the
                // digit sits at index 4 and the span covers 4..5; with 12 items it covers 4..6.
                val startIndex = text.indexOf(selectedItems.size.toString(), 0)
                val endIndex = startIndex + selectedItems.size.toString().length
                val textColor = Color.parseColor("#CC000C")
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvSelectedMaintenanceItems.text = spannableString
                binding.tvSelectedMaintenanceItems.setTextColor(Color.parseColor("#252628"))
            }
            checkSubmitButtonState()
        }.show()
    }

    private fun showVehicleDialog() {
        // Empty string when nothing is chosen yet, so the dialog has no preselected vehicle.
        val currentSelectedCarId = selectedCar?.carId ?: ""
        SelectVehicleDialog(
            context = this, dataList = viewModel.carList.value, currentSelectedId = currentSelectedCarId
        ) { selected ->
            this.selectedCar = selected
            binding.tvSelectedVehicle.text = selected.carNumber
            binding.tvSelectedVehicle.setTextColor(Color.parseColor("#252628"))
            checkSubmitButtonState()
        }.show()
    }

    private fun showTimePicker() {
        // The picker always opens at the current moment, not at a previously picked time.
        val calendar = Calendar.getInstance()
        val timePicker = TimePickerBuilder(this) { date, view ->
            binding.tvTimePromptValue.text = dateFormat.format(date)
            binding.tvTimePromptValue.setTextColor(Color.parseColor("#252628"))
            checkSubmitButtonState()
        }.apply {
            // Flags follow the library's year, month, day, hour, minute, second order; seconds are
            // off, which is why submitForm pads them.
            mPickerOptions.type = booleanArrayOf(
                true, true, true, true, true, false
            )
            mPickerOptions.textContentCancel = "取消"
            mPickerOptions.textContentConfirm = "确定"
            mPickerOptions.textSizeTitle = 20
            mPickerOptions.textContentTitle = "选择时间"
            mPickerOptions.cancelable = true
            // Wheels wrap around at their ends.
            mPickerOptions.cyclic = true
            mPickerOptions.textColorTitle = Color.parseColor("#252628")
            mPickerOptions.textColorConfirm = Color.parseColor("#CC000C")
            mPickerOptions.textColorCancel = Color.parseColor("#989EA4")
            mPickerOptions.isDialog = false
        }.build()
        timePicker.setDate(calendar)
        timePicker.show()
    }

    private fun submitForm() {
        // The button is disabled without a car, so this return only matters if submitForm is
        // reached some other way.
        val car = selectedCar ?: return
        val label = EditTextTrimmer.getTrimmedText(binding.etLabel)

        val isTimeMode = binding.rbTime.isChecked

        // 先获取原始值
        var promptValue = if (isTimeMode) {
            binding.tvTimePromptValue.text.toString()
        } else {
            EditTextTrimmer.getTrimmedText(binding.etPromptValue)
        }

        // 只在时间模式下补全秒数（因为时间选择器只到分钟）
        if (isTimeMode && promptValue.isNotEmpty()) {
            // Text in "yyyy-MM-dd HH:mm" form has one colon and gets ":00" appended; text that
            // already has seconds has two colons and is left unchanged.
            val colonCount = promptValue.count { it == ':' }
            if (colonCount == 1) {
                promptValue += ":00"
            }
        }

        // Ids are joined with commas in dialog result order, e.g. items with ids "7" and "9" give
        // "7,9".
        val maintenanceItems = selectedItems.joinToString(",") { it.maintainItemId }
        val remarks = EditTextTrimmer.getTrimmedText(binding.etRemarks)

        // maintainType "2" marks a time reminder and "1" a mileage one, and maintainDescribe
        // carries either the padded datetime or the mileage text.
        val request = AddCustomMaintenanceRequest(
            carId = car.carId,
            carNumber = car.carNumber,
            maintainDescribe = promptValue,
            maintainItemIdList = maintenanceItems,
            maintainName = label,
            maintainType = if (isTimeMode) "2" else "1",
            remarks = remarks
        )

        // The outcome arrives asynchronously through the addSuccess and message collectors started
        // in initView.
        viewModel.addCustomMaintenance(request)
    }

    /**
     * Reports the touch to the instrumentation agent before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The begin and end hooks bracket super so the agent can time activity creation; the other
     * lifecycle overrides below follow the same pattern.
     */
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

    /**
     * Stop uses a single hook before super instead of a begin/end pair.
     */
    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
