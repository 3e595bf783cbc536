/*
 * Collects a maintenance booking for the service station passed in the launching intent, checks
 * it, and hands the finished form to the view model to submit. Setup runs through three steps:
 * initView reads the station and fills in the phone, initEvent wires clicks and inputs to the
 * activity's fields, and initData starts watching the view model's flows. Choices from the dialogs
 * and the radio group stay in nullable fields until submitAppointment checks them and builds an
 * AppointmentMaintenanceForm. A successful result opens the work-order detail screen and closes
 * this one, while the loading and error flows drive the progress indicator and toasts.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityMaintenanceAppointmentBinding
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.dialog.CarSelectDialog
import com.evtaza.jac.driver.modules.server.dialog.DateTimePickerDialog
import com.evtaza.jac.driver.modules.server.viewmodel.MaintenanceAppointmentViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.AppointmentMaintenanceForm
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.view.CommonDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 维保预约页面
 */
class MaintenanceAppointmentActivity : BaseActivity<ActivityMaintenanceAppointmentBinding>() {
    companion object {
        /**
         * Intent extra key for the Parcelable StationItem; if the caller omits it, stationItem
         * stays null and both time selection and submission stop with a station error toast.
         */
        const val EXTRA_STATION = "station"
    }

    private val viewModel by viewModel<MaintenanceAppointmentViewModel>()
    /**
     * Not used directly here; it is only handed to the date-time picker when that dialog is built.
     */
    private val serverRepository: ServerRepository by inject()
    private var stationItem: StationItem? = null
    private var selectedCar: AppointmentCarItem? = null
    /**
     * Set only by showServiceModeDialog; it stays null until the user picks a mode, and submission
     * rejects null.
     */
    private var serviceMode: String? = null // 1: 预约进店，2: 已进店
    /**
     * Written by the radio group listener; an unmatched or cleared check sets it back to null.
     */
    private var serviceType: String? = null // 1: 维修，2: 保养，3: 检查
    /**
     * Holds the full date-time string from the picker; it is sent only while the time row is
     * visible.
     */
    private var appointmentTime: String? = null
    /**
     * Both dialogs are built on first open and then reused, so what the user chose inside them
     * carries over between openings.
     */
    private var carSelectDialog: CarSelectDialog? = null
    private var dateTimePickerDialog: DateTimePickerDialog? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityMaintenanceAppointmentBinding {
        return ActivityMaintenanceAppointmentBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // With repeatOnLifecycle(STARTED), the collectors are cancelled when the screen stops and
        // restarted when it starts again; each flow gets its own child launch so a suspended
        // collector never blocks the others.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Car lists are requested only from the dialog's search listener, so the
                    // dialog normally exists already; if it does not, the list is logged and
                    // dropped.
                    viewModel.carList.collectLatest { carList ->
                        carSelectDialog?.setCarList(carList) ?: run {
                            LogUtils.d("MaintenanceAppointmentActivity: CarSelectDialog未初始化，跳过更新")
                        }
                    }
                }

                launch {
                    // Uses collect rather than collectLatest, so every loading change is applied
                    // in order.
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }

                launch {
                    // A null value means there is no message to show.
                    viewModel.errorMessage.collectLatest { errorMsg ->
                        errorMsg?.let {
                            showToast(it)
                        }
                    }
                }

                launch {
                    // A null result is ignored; a non-null one navigates away, and finish()
                    // removes this form from the back stack so Back does not return to it.
                    viewModel.submitSuccess.collectLatest { result ->
                        result?.let {
                            // 跳转到工单详情页面
                            val bundle = Bundle().apply {
                                // Passes the created work order's code under the key "woCode".
                                putString("woCode", it.woCode)
                            }
                            val intent = Intent(this@MaintenanceAppointmentActivity, MaintenanceWorkOrderDetailActivity::class.java).apply {
                                putExtras(bundle)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // 返回按钮
        binding.titleBar.ivBack.setOnClickListener { finish() }
        // 设置标题
        binding.titleBar.tvTitle.text = "维保预约"
        // 获取定位
        binding.tvGetLocation.setOnClickListener {
            // Checks in order: location service on, then both location permissions; granted
            // permissions go straight to showing the distance, otherwise the explanation dialog
            // asks for them.
            if (LocationUtil.isLocationServiceEnabled(this)) {
                val checkSelfPermission = checkPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
                if (checkSelfPermission) {
                    // 已经获取到权限了,可执行定位操作
                    updateStationAddress(true)
                } else {
                    // 没有获取到权限，引导用户去开启权限
                    requestLocationPermission()
                }
            } else {
                // 提示用户去开启定位
                showToast("请先开启定位服务")
            }
        }
        // 车辆选择
        binding.layoutSelectCar.setOnClickListener {
            showCarSelectDialog()
        }
        // 手机号码右侧删除按钮
        binding.ivDelShowPhone.setOnClickListener {
            // Swaps the masked phone label for the editable field and clears it; since submission
            // reads etPhone, the user must type a number again after this.
            binding.tvShowPhone.visibility = View.GONE
            binding.ivDelShowPhone.visibility = View.GONE
            binding.etPhone.visibility = View.VISIBLE
            binding.etPhone.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etPhone, InputMethodManager.SHOW_IMPLICIT)
            binding.etPhone.setText("")
        }
        // 时间选择
        binding.layoutSelectTime.setOnClickListener {
            showDateTimePicker()
        }
        // 服务方式选择
        binding.layoutServiceMode.setOnClickListener {
            showServiceModeDialog()
        }
        // 服务类型选择
        binding.rgServiceType.setOnCheckedChangeListener { _, checkedId ->
            serviceType = when (checkedId) {
                R.id.rb_repair -> "1"
                R.id.rb_maintenance -> "2"
                R.id.rb_inspection -> "3"
                else -> null
            }
        }
        // 监听备注字数，更新字数统计
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0, so the label reads "0/500"; 12 characters show
                // "12/500".
                val length = s?.length ?: 0
                binding.tvCommentCount.text = "$length/500"
            }
        })
        // 提交按钮
        binding.btnSubmit.setOnClickListener {
            submitAppointment()
        }
    }

    override fun initView() {
        super.initView()
        // 获取站点信息
        stationItem = intent.getParcelableExtra(EXTRA_STATION)
        // Without a station, the name and address are left as the layout sets them.
        stationItem?.let { station ->
            binding.tvStationName.text = station.name
            // Passing false shows the plain address and keeps the get-location button visible.
            updateStationAddress(false)
        }
        // 填充手机号码，并显示脱敏后的手机号码
        val userPhone = UserCommon.getUserPhone()
        // etPhone keeps the full number that submission reads, while tvShowPhone shows the masked
        // form made by handlePhone.
        binding.etPhone.setText(userPhone)
        binding.tvShowPhone.text = RegexValidator.handlePhone(userPhone)
    }

    /**
     * 请求位置权限
     */
    private fun requestLocationPermission() {
        CommonDialog.Builder(this).setTitle("需要获取定位权限")
            .setContent("为了给您提供更精准的服务站距离信息，需要获取您的定位权限。您的位置信息仅用于服务站距离计算，不会用于其他用途。")
            .setNegativeButton("暂不开启") {}
            .setPositiveButton("去开启") {
                // The granted callback checks the location service again, because it can be
                // switched off while the permission prompt is open.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), {
                    if (LocationUtil.isLocationServiceEnabled(this)) {
                        updateStationAddress(true)
                    } else {
                        showToast("请先开启定位服务")
                    }
                }, {
                    showToast("获取定位权限失败，无法显示距离信息")
                })
            }
            .show()
    }

    /**
     * 显示车辆选择弹窗
     */
    private fun showCarSelectDialog() {

        if (carSelectDialog == null) {
            // For example, carVin "V1" with carNumber "A2" shows "V1（A2）", and an empty carNumber
            // shows just "V1"; the search listener forwards text to the view model, whose result
            // arrives through the carList collector.
            carSelectDialog = CarSelectDialog.Builder(this).setOnCarSelectedListener { car ->
                    selectedCar = car
                    binding.tvSelectedCar.text = "${car.carVin}${if (!TextUtils.isEmpty(car.carNumber)) "（${car.carNumber}）"  else ""}"
                    binding.tvSelectedCar.setTextColor(resources.getColor(R.color.color_252628, null))
                }.setOnSearchListener { content ->
                    viewModel.getCarList(content)
                }.build()
            carSelectDialog?.setPreselectedCar(selectedCar)
        }

        carSelectDialog?.show()
    }

    /**
     * 显示日期时间选择弹窗
     */
    private fun showDateTimePicker() {
        val stationId = stationItem?.id
        // The picker needs the station id, so without it the dialog is never built.
        if (stationId.isNullOrEmpty()) {
            showToast("服务站信息异常")
            return
        }
        
        if (dateTimePickerDialog == null) {
            // The dialog is built once, with the station id and repository known at that moment,
            // and reused afterwards.
            dateTimePickerDialog = DateTimePickerDialog.Builder(this)
                .setStationId(stationId)
                .setServerRepository(serverRepository)
                .setOnConfirmListener { fullDateTime, displayTime ->
                    appointmentTime = fullDateTime
                    binding.tvSelectedTime.text = displayTime
                    binding.tvSelectedTime.setTextColor(resources.getColor(R.color.color_252628, null))
                }
                .build()
        }
        
        dateTimePickerDialog?.show()
    }

    /**
     * 显示服务方式选择弹窗
     */
    private fun showServiceModeDialog() {
        // A new bottom sheet is inflated on every call, so no state carries over from an earlier
        // one.
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_service_mode, null)
        val tvInStore = view.findViewById<TextView>(R.id.tv_in_store)
        val tvDoorToDoor = view.findViewById<TextView>(R.id.tv_door_to_door)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        tvInStore.setOnClickListener {
            // Mode "2" hides the time row, so submission neither requires nor sends a time; any
            // earlier appointmentTime is kept but ignored.
            serviceMode = "2"
            binding.tvServiceMode.text = "我已进店"
            binding.tvServiceMode.setTextColor(resources.getColor(R.color.color_252628, null))
            // 隐藏时间选择区域
            binding.layoutSelectTime.visibility = View.GONE
            dialog.dismiss()
        }

        tvDoorToDoor.setOnClickListener {
            // Mode "1" shows the time row again, which makes a picked time required before
            // submitting.
            serviceMode = "1"
            binding.tvServiceMode.text = "预约进店"
            binding.tvServiceMode.setTextColor(resources.getColor(R.color.color_252628, null))
            // 显示时间选择区域
            binding.layoutSelectTime.visibility = View.VISIBLE
            dialog.dismiss()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * 更新服务站地址显示
     *
     * @param isAuthorized 是否已获取授权权限
     */
    private fun updateStationAddress(isAuthorized: Boolean) {
        // Without a station there is nothing to render.
        val item = stationItem ?: return
        // A blank distance counts as missing; for example, when authorized, "2km" gives "2km |
        // address", while a blank value gives the address alone.
        val distance = if (item.distance.isNullOrBlank()) null else item.distance
        val address = item.address
        if (isAuthorized && distance != null) {
            binding.tvStationAddress.text = "$distance | $address"
        } else {
            binding.tvStationAddress.text = address
        }
        // The button only hides once isAuthorized is true; no new position is read here, and the
        // station's stored distance is used as it is.
        binding.tvGetLocation.visibility = if (isAuthorized) View.GONE else View.VISIBLE
    }

    /**
     * 提交预约
     */
    private fun submitAppointment() {
        // 验证信息
        if (serviceMode.isNullOrEmpty()) {
            // Checks run in this order: mode, type, car, name, empty phone, phone format, time,
            // station. The first failure shows a toast and returns, so nothing is sent.
            showToast("请选择进店状态")
            return
        }
        if (serviceType.isNullOrEmpty()) {
            showToast("请选择服务类型")
            return
        }
        // A car without a carId counts as not selected, just like a null car.
        if (selectedCar == null || selectedCar?.carId.isNullOrEmpty()) {
            showToast("请选择预约车辆")
            return
        }
        val name = binding.etUserName.text?.toString()?.trim()
        if (name.isNullOrEmpty()) {
            showToast("请输入预约人姓名")
            return
        }
        val phone = binding.etPhone.text?.toString()?.trim()
        if (phone.isNullOrEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (!RegexValidator.isPhoneValid(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        // The time row's visibility decides whether a time is required, rather than serviceMode
        // itself.
        if (binding.layoutSelectTime.visibility == View.VISIBLE && 
            (appointmentTime.isNullOrEmpty())) {
            showToast("请选择预约时间")
            return
        }
        
        // 获取服务站ID
        val stationId = stationItem?.id
        if (stationId.isNullOrEmpty()) {
            showToast("服务站信息异常")
            return
        }
        
        // 构建预约表单
        val comment = binding.etComment.text?.toString()?.trim()
        // carId cannot be empty here because of the earlier check, and orEmpty only satisfies the
        // non-null type; comment may be an empty string.
        val form = AppointmentMaintenanceForm(
            appoArriveTime = if (binding.layoutSelectTime.visibility == View.VISIBLE) appointmentTime else null,
            appoUserName = name,
            appoUserPhone = phone,
            carId = selectedCar?.carId.orEmpty(),
            stationId = stationId,
            serviceMode = serviceMode,
            serviceType = serviceType,
            userComment = comment
        )
        
        LogUtils.d("提交预约: $form")
        // The outcome comes back through the loading, errorMessage and submitSuccess flows
        // collected in observeViewModel.
        viewModel.submitAppointment(form)
    }

}
