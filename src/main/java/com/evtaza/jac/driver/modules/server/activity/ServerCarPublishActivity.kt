/*
 * Runs the form a driver uses to publish a vehicle listing, or to edit one when the launching
 * intent carries a non-zero "id". initView reads that id and wires the adapters and click
 * listeners. initData asks the view model for the box-type list and, in edit mode, the saved
 * detail; observer copies both into the adapters and into this activity's private fields. Each
 * picker callback writes those fields and then calls updateConfirmButtonState. submit checks the
 * same fields again, builds a PublishCarRequest, and sends it through either the publish call or
 * the update call.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityServerCarPublishBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.ServerCarTypeAdapter
import com.evtaza.jac.driver.modules.server.adapter.ServerMyCarLengthAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.ServerCarPublishViewModel
import com.evtaza.jac.driver.network.request.PublishCarRequest
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * All form state lives in private fields of the activity, not in the view model, so the detail
 * observer, the pickers and submit all read and write the same variables.
 */
@NBSInstrumented
class ServerCarPublishActivity : BaseActivity<ActivityServerCarPublishBinding>() {

    /**
     * Both adapters are assigned in initAdapters, which initView runs before initListeners, so the
     * listeners can reference them safely.
     */
    private lateinit var carTypeAdapter: ServerCarTypeAdapter
    private lateinit var carLengthAdapter: ServerMyCarLengthAdapter
    private val viewModel: ServerCarPublishViewModel by viewModel()

    /**
     * 0 means a new listing. Any other value selects the edit title, triggers the detail load,
     * sets the request id and routes submit to updateSeekGoods.
     */
    private var detailId: Long = 0

    // 车型数据 (保存用于后续查找)
    private var boxTypeData: List<BoxTypeItem> = listOf()

    // 自由周期
    private val weekDays = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Indexed in parallel with weekDays, so index 0 is 周一. It is filled from the detail text or
     * from the week dialog, and the dialog reads it back to pre-select days.
     */
    private val selectedWeeks = BooleanArray(7)
    /**
     * Holds day names joined by "/", e.g. "周一/周三". It is sent as startFreeWeek, and submit treats
     * empty as unselected.
     */
    private var startFreeWeekStr: String? = null

    // 时间
    private var startFreeTime: String? = null
    /**
     * Only a slot later than startFreeTime can be set here: the start listener clears it when it
     * no longer fits, and the end picker offers only later slots.
     */
    private var endFreeTime: String? = null
    /**
     * Initialised once, when the activity is constructed. Its list order is chronological, so
     * comparing indexOf results compares times.
     */
    private val timeSlots: List<String> = generateTimeSlots()

    // 地址
    private var locationProvinceCode: String? = null
    /**
     * These are null until picked or loaded from detail. Only locationAreaCode is checked before
     * submit; the other fields fall back to empty strings in the request.
     */
    private var locationProvinceName: String? = null
    private var locationCityCode: String? = null
    private var locationCityName: String? = null
    private var locationAreaCode: String? = null
    private var locationAreaName: String? = null

    /**
     * Holds the same six values for the freight range, filled by the second address row and sent
     * as the seek fields.
     */
    private var seekProvinceCode: String? = null
    private var seekProvinceName: String? = null
    private var seekCityCode: String? = null
    private var seekCityName: String? = null
    private var seekAreaCode: String? = null
    private var seekAreaName: String? = null

    // 当前车型（保存完整数据用于车厢长度）
    private var currentBoxType: BoxTypeItem? = null

    /**
     * Builds 48 half-hour labels with zero-padded hours; the index is h*2 + mIndex. For example,
     * h=9 and mIndex=1 gives "09:30" at index 19, and the last label is "23:30" at index 47.
     */
    private fun generateTimeSlots(): List<String> {
        val slots = mutableListOf<String>()
        (0..23).forEach { h ->
            (0..1).forEach { mIndex ->
                val hourStr = if (h < 10) "0$h" else "$h"
                val minStr = if (mIndex == 0) "00" else "30"
                slots.add("$hourStr:$minStr")
            }
        }
        return slots
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityServerCarPublishBinding {
        return ActivityServerCarPublishBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // A missing extra reads as 0, which means publish mode.
        detailId = intent.getLongExtra("id", 0)
        setupImageActionTitleBar(true, if (detailId == 0L) "发布车源" else "编辑车源")

        initAdapters()
        initListeners()

        // Both counters floor at 1 and start there, so a new listing submits at least 1 for weight
        // and for volume.
        binding.counterWeight.minValue = 1
        binding.counterWeight.value = 1
        binding.counterVolume.minValue = 1
        binding.counterVolume.value = 1

        // 初始状态禁用按钮
        updateConfirmButtonState()
    }

    /**
     * Car types appear in a fixed 3-column grid. Car lengths use a flexbox row that wraps, and the
     * length adapter is single-select.
     */
    private fun initAdapters() {
        // 车型适配器
        binding.rlCarType.layoutManager = GridLayoutManager(this, 3)
        carTypeAdapter = ServerCarTypeAdapter()
        binding.rlCarType.adapter = carTypeAdapter

        // 车厢长度适配器
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rlCarLength.layoutManager = layoutManager
        carLengthAdapter = ServerMyCarLengthAdapter().apply {
            isMultiSelect = false
        }
        binding.rlCarLength.adapter = carLengthAdapter
    }

    /**
     * Every listener ends by calling updateConfirmButtonState, so the button stays in step with
     * the fields. Click handlers are wrapped in the monitoring enter/exit calls.
     */
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // 车型选择
        carTypeAdapter.onItemClickListener = { item, _ ->
            if (item != currentBoxType) {
                // Runs only when a different type is tapped. Lengths belong to a type, so the
                // length list is rebuilt from the new type's entities, skipping null names.
                // Tapping the current type again keeps the chosen length.
                currentBoxType = item
                // 使用车型上的 boxLengthEntities
                carLengthAdapter.setNewData(
                    item.boxLengthEntities?.mapNotNull { it.name }?.toMutableList()
                        ?: mutableListOf()
                )
                // Clears the old selection so a length from the previous type cannot survive into
                // submit.
                carLengthAdapter.clearSelection()
                updateConfirmButtonState()
            }
        }

        // 车厢长度选择
        carLengthAdapter.onItemClickListener = { _, _ ->
            updateConfirmButtonState()
        }

        // 自由周期
        binding.rlFreeCycle.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            showWeekDialog()
            NBSActionInstrumentation.onClickEventExit()
        }

        // 空闲开始时间
        binding.rlStartTime.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // Called with no start time, so all 48 slots are offered.
            showTimePicker { time ->
                startFreeTime = time
                binding.tvStartTime.setText(time)
                // 如果结束时间小于等于开始时间，清空结束时间
                endFreeTime?.let { end ->
                    val startIdx = timeSlots.indexOf(startFreeTime)
                    // Example: the end is "09:00" (index 18). A new start of "09:00" (18) gives
                    // 18<=18, so the end is cleared. A start of "08:30" (17) keeps it.
                    if (timeSlots.indexOf(end) <= startIdx) {
                        endFreeTime = null
                        binding.tvEndTime.setText("")
                    }
                }
                updateConfirmButtonState()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 空闲结束时间
        binding.rlEndTime.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // The end picker needs a start time. It shows only the slots after that start; with no
            // start chosen, it shows a toast instead.
            startFreeTime?.let { start ->
                showTimePicker(start) { time ->
                    endFreeTime = time
                    binding.tvEndTime.setText(time)
                    updateConfirmButtonState()
                }
            } ?: showToast("请先选择空闲开始时间")
            NBSActionInstrumentation.onClickEventExit()
        }

        // 所在地区
        binding.rlLocationArea.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            // Both address rows use the same picker. Only the variables written in the callback
            // differ, so each row keeps its own codes and names.
            pickAddress { prov, provName, city, cityName, area, areaName ->
                locationProvinceCode = prov
                locationProvinceName = provName
                locationCityCode = city
                locationCityName = cityName
                locationAreaCode = area
                locationAreaName = areaName
                TextConcatenator.setConcatenatedText(provName, cityName, areaName, binding.tvLocationArea)
                updateConfirmButtonState()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 货运范围
        binding.rlSeekArea.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            pickAddress { prov, provName, city, cityName, area, areaName ->
                seekProvinceCode = prov
                seekProvinceName = provName
                seekCityCode = city
                seekCityName = cityName
                seekAreaCode = area
                seekAreaName = areaName
                TextConcatenator.setConcatenatedText(provName, cityName, areaName, binding.tvSeekArea)
                updateConfirmButtonState()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // 提交
        binding.btnConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            submit()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observer() {
        // The list is stored because the detail observer looks up the saved type in it by id.
        viewModel.boxTypeListData.observe(this) { list ->
            boxTypeData = list
            carTypeAdapter.setNewData(list.toMutableList())
        }

        viewModel.detailData.observe(this) { detail ->
            detail?.let {
                // 设置车型 - 从已加载的 boxTypeData 中查找
                val boxType = boxTypeData.find { type ->
                    type.id.toString() == detail.boxTypeCode
                }
                currentBoxType = boxType
                boxType?.let {
                    carTypeAdapter.setSelected(it)
                    // 设置车厢长度
                    carLengthAdapter.setNewData(
                        it.boxLengthEntities?.mapNotNull { entity -> entity.name }?.toMutableList()
                            ?: mutableListOf()
                    )
                    // 设置已选车厢长度
                    val boxLengthNames = detail.boxLengthCodeStr?.split(",") ?: listOf()
                    carLengthAdapter.setSelectedNames(boxLengthNames)
                }

                // 设置自由周期
                startFreeWeekStr = detail.startFreeWeek
                binding.tvFreeCycle.setText(startFreeWeekStr)
                // Splits on "/", the separator the week dialog joins with. Parts that are not in
                // weekDays are ignored.
                val weeks = startFreeWeekStr?.split("/") ?: listOf()
                weekDays.forEachIndexed { index, day ->
                    selectedWeeks[index] = weeks.contains(day)
                }

                // 设置时间
                startFreeTime = detail.startFreeTime
                endFreeTime = detail.endFreeTime
                binding.tvStartTime.setText(startFreeTime)
                binding.tvEndTime.setText(endFreeTime)

                // 设置地址
                locationProvinceCode = detail.locationProvince
                locationProvinceName = detail.locationProvinceStr
                locationCityCode = detail.locationCity
                locationCityName = detail.locationCityStr
                locationAreaCode = detail.locationArea
                locationAreaName = detail.locationAreaStr
                binding.tvLocationArea.setText("${detail.locationProvinceStr}${detail.locationCityStr}${detail.locationAreaStr}")

                // 设置载重和体积
                binding.counterWeight.value = detail.loadCapacity.toInt().takeIf { it != 0 } ?: 0
                binding.counterVolume.value = detail.loadCapacityVolume.toInt().takeIf { it != 0 } ?: 0

                // 设置货运范围
                seekProvinceCode = detail.seekProvince
                seekProvinceName = detail.seekProvinceStr
                seekCityCode = detail.seekCity
                seekCityName = detail.seekCityStr
                seekAreaCode = detail.seekArea
                seekAreaName = detail.seekAreaStr
                binding.tvSeekArea.setText("${detail.seekProvinceStr}${detail.seekCityStr}${detail.seekAreaStr}")

                // 设置未拖货物
                binding.etGoodsNotPulled.setText(detail.goodsNotPulled)

                // The fields above were set directly rather than through the listeners, so the
                // button state has to be recomputed here.
                updateConfirmButtonState()
            }
        }

        // Only a true value acts: it shows a toast, returns RESULT_OK to the caller and closes the
        // screen. A false value does nothing.
        viewModel.publishSuccess.observe(this) { success ->
            if (success) {
                showToast("发布成功")
                setResult(RESULT_OK)
                finish()
            }
        }

        // Null or empty messages are ignored.
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                showToast(message)
            }
        }

        viewModel.isLoading.observe(this) { loading ->
            if (loading) showLoading() else dismissLoading()
        }
    }

    /**
     * The type list is always requested. The detail is requested only in edit mode, straight
     * after, and the detail observer depends on the type list for its type lookup.
     */
    override fun initData() {
        super.initData()
        viewModel.loadBoxTypeList()
        if (detailId != 0L) {
            loadDetail()
        }
    }

    private fun loadDetail() {
        viewModel.loadDetail(detailId)
    }

    // 地址选择器
    private fun pickAddress(callback: (String, String, String, String, String, String) -> Unit) {
        val picker = AddressPicker(this)
        // 省市区三级
        picker.setAddressMode(0)
        picker.setOnAddressPickedListener { province, city, county ->
            val prov = province?.code ?: ""
            val provName = province?.name ?: ""
            val cityCode = city?.code ?: ""
            val cityName = city?.name ?: ""
            val areaCode = county?.code ?: ""
            val areaName = county?.name ?: ""
            callback(prov, provName, cityCode, cityName, areaCode, areaName)
        }
        picker.show()
    }

    /**
     * Example: start "23:00" (index 46) offers subList(47, 48) = ["23:30"]. Start "23:30" (47) is
     * outside 0 until 47, and a start not found in timeSlots gives -1; both produce an empty list,
     * so a toast shows and no picker opens.
     */
    private fun showTimePicker(startTime: String? = null, callback: (String) -> Unit) {
        val times = if (startTime == null) {
            timeSlots
        } else {
            val startIdx = timeSlots.indexOf(startTime)
            if (startIdx in 0 until timeSlots.size - 1) {
                timeSlots.subList(startIdx + 1, timeSlots.size)
            } else {
                emptyList()
            }
        }
        if (times.isEmpty()) {
            showToast("无可选时间")
            return
        }

        val picker = OptionPicker(this)
        picker.setData(times)
        picker.setOnOptionPickedListener { _, item ->
            callback(item.toString())
        }
        picker.show()
    }

    /**
     * Reuses the length adapter in multi-select mode with the seven day names in 4 columns,
     * pre-selected from selectedWeeks. Confirm writes the choice back into the fields; close
     * dismisses and discards the changes.
     */
    private fun showWeekDialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_week_picker, null)
        bottomSheetDialog.setContentView(view)

        val rvWeekList = view.findViewById<RecyclerView>(R.id.rv_week_list)
        val btnConfirm = view.findViewById<View>(R.id.btn_confirm)
        val ivClose = view.findViewById<View>(R.id.iv_close)

        val adapter = ServerMyCarLengthAdapter(weekDays.toMutableList()).apply {
            isMultiSelect = true
        }

        // 设置已选中的周
        val initialSelected = mutableListOf<String>()
        weekDays.forEachIndexed { index, day ->
            if (selectedWeeks[index]) {
                initialSelected.add(day)
            }
        }
        adapter.setSelectedNames(initialSelected)

        rvWeekList.layoutManager = GridLayoutManager(this, 4)
        rvWeekList.adapter = adapter

        btnConfirm.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            val selectedDays = adapter.getSelectedItems()
            // 更新 selectedWeeks 数组
            weekDays.forEachIndexed { index, day ->
                selectedWeeks[index] = day in selectedDays
            }
            // Choosing no days yields an empty string, which keeps the button disabled and makes
            // submit stop.
            startFreeWeekStr = selectedDays.joinToString("/")
            binding.tvFreeCycle.setText(startFreeWeekStr)
            updateConfirmButtonState()
            bottomSheetDialog.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        ivClose.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            bottomSheetDialog.dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }

        bottomSheetDialog.show()
    }

    /**
     * Checks the fields in form order and returns at the first one missing, after a toast. Because
     * of this, the !! uses in the request below cannot meet null.
     */
    private fun submit() {
        if (currentBoxType == null) {
            showToast("请选择车厢类型")
            return
        }

        val selectedLengths = carLengthAdapter.getSelectedItems()
        if (selectedLengths.isEmpty()) {
            showToast("请选择车厢长度")
            return
        }

        // 车厢长度 - 从已选的 boxLengthEntities 中获取 ID
        val boxLengthCodeList = selectedLengths.mapNotNull { name ->
            currentBoxType?.boxLengthEntities?.find { it.name == name }?.id?.toString()
        }
        val boxLengthCodeStr = boxLengthCodeList.joinToString(",")
        val boxLengthStr = selectedLengths.joinToString(",")

        // 自由周期
        val freeWeeks = startFreeWeekStr
        if (freeWeeks.isNullOrEmpty()) {
            showToast("请选择空闲周期")
            return
        }

        // 空闲时间
        if (startFreeTime == null) {
            showToast("请选择空闲开始时间")
            return
        }
        if (endFreeTime == null) {
            showToast("请选择空闲结束时间")
            return
        }

        // 地址
        if (locationAreaCode == null) {
            showToast("请选择所在地区")
            return
        }

        // The counter values are plain ints and are converted to Double only in the request.
        val weight = binding.counterWeight.value
        val volume = binding.counterVolume.value

        if (seekAreaCode == null) {
            showToast("请选择货运范围")
            return
        }

        // The request id is 0 for a new listing. type is always 1, and endFreeWeek, locationInfo
        // and seekInfo are always sent empty.
        val request = PublishCarRequest(
            boxLengthCode = boxLengthCodeStr,
            boxLengthCodeStr = boxLengthStr,
            boxTypeCode = currentBoxType?.id.toString(),
            boxTypeCodeStr = currentBoxType?.name ?: "",
            endFreeTime = endFreeTime!!,
            endFreeWeek = "",
            goodsNotPulled = EditTextTrimmer.getTrimmedText(binding.etGoodsNotPulled),
            id = if (detailId != 0L) detailId else 0,
            loadCapacity = weight.toDouble(),
            loadCapacityVolume = volume.toDouble(),
            locationArea = locationAreaCode!!,
            locationAreaStr = locationAreaName ?: "",
            locationCity = locationCityCode ?: "",
            locationCityStr = locationCityName ?: "",
            locationInfo = "",
            locationProvince = locationProvinceCode ?: "",
            locationProvinceStr = locationProvinceName ?: "",
            seekArea = seekAreaCode!!,
            seekAreaStr = seekAreaName ?: "",
            seekCity = seekCityCode ?: "",
            seekCityStr = seekCityName ?: "",
            seekInfo = "",
            seekProvince = seekProvinceCode ?: "",
            seekProvinceStr = seekProvinceName ?: "",
            startFreeTime = startFreeTime!!,
            startFreeWeek = freeWeeks,
            type = 1
        )

        if (detailId != 0L) {
            viewModel.updateSeekGoods(request)
        } else {
            viewModel.publishSeekGoods(request)
        }
    }

    /**
     * Applies the same conditions submit checks, apart from the toasts. It enables the button and
     * sets its background only when all of them hold.
     */
    private fun updateConfirmButtonState() {
        val isReady = currentBoxType != null &&
                carLengthAdapter.getSelectedItems().isNotEmpty() &&
                !startFreeWeekStr.isNullOrEmpty() &&
                startFreeTime != null &&
                endFreeTime != null &&
                locationAreaCode != null &&
                seekAreaCode != null

        binding.btnConfirm.isEnabled = isReady
        if (isReady) {
            binding.btnConfirm.setBackgroundResource(R.drawable.rip_login_but)
        } else {
            binding.btnConfirm.setBackgroundResource(R.drawable.sp_login_but_gray)
        }
    }

    /**
     * Passes each touch to the monitoring agent before the normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * This and the lifecycle overrides below bracket the super call with the monitoring agent's
     * begin/end hooks; onStop reports once, before super.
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
}
