/*
 * Lets a driver request emergency rescue for a service station passed in the launching Intent. The
 * rescue location comes either from a one-shot AMap fix or from an address picked on
 * LocationActivity. A car is picked through a searchable dialog fed by the view model, and contact
 * and fault details come from the form fields. The location callback, the picker result and the
 * car dialog all write into the same selected* fields, which submitAppointment checks in turn
 * before building an EmergencyRescueForm. The view model's flows drive the car list, a loading
 * indicator and error toasts, and on a successful submit they open the rescue work order detail
 * and close this screen.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityEmergencyRescueBinding
import com.evtaza.jac.driver.modules.order.activity.RescueWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.dialog.CarSelectDialog
import com.evtaza.jac.driver.modules.server.viewmodel.EmergencyRescueViewModel
import com.evtaza.jac.driver.network.request.EmergencyRescueForm
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.RegexValidator
import com.evtaza.jac.driver.view.CommonDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 紧急救援页面
 */
class EmergencyRescueActivity : BaseActivity<ActivityEmergencyRescueBinding>() {

    companion object {
        /**
         * Intent extra key under which callers put the StationItem; initView reads it back as a
         * Parcelable.
         */
        const val EXTRA_STATION = "station"
    }

    /**
     * Stays null when the extra is missing; the station header is then left untouched and
     * submitAppointment stops at the station check.
     */
    private var stationItem: StationItem? = null

    private val viewModel: EmergencyRescueViewModel by viewModel()
    /**
     * Built on the first car-selection tap and reused afterwards; until then carList emissions are
     * only logged.
     */
    private var carSelectDialog: CarSelectDialog? = null

    // 选中的车辆
    private var selectedCar: AppointmentCarItem? = null
    // 选中的地址（定位或地址选择页面返回的完整地址）
    private var selectedAddress: String = ""
    // 选中地址的经纬度（字符串格式）
    private var selectedLat: String = ""
    /**
     * Both coordinates are passed unchanged into EmergencyRescueForm; only selectedAddress is
     * checked before submitting.
     */
    private var selectedLng: String = ""

    // 高德定位监听器
    private val mLocationListener by lazy {
        // Created on first use, and the same instance is passed to every startLocation call on
        // this screen.
        object : AMapLocationUtil.LocationCallback {
            override fun onLocationSuccess(location: AMapLocation) {
                // A fix replaces all three location fields together, so whichever of a fix or a
                // picker result arrives last wins.
                selectedLat = location.latitude.toString()
                selectedLng = location.longitude.toString()
                // 直接使用返回的完整地址
                selectedAddress = location.address?:""
                // A null address becomes an empty string, which submitAppointment treats as no
                // address chosen.
                binding.tvRescueAddress.text = selectedAddress
            }

            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                // Failure is only logged; the address keeps its previous value and can still be
                // picked manually.
                LogUtils.d("定位失败: $errorInfo")
            }
        }
    }

    // 地址选择页面的Activity Result Launcher
    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // 直接使用返回的完整地址
            selectedAddress = data?.getStringExtra("extra_address") ?:""
            // A missing extra yields 0.0, so a result without coordinates is stored as "0.0"
            // rather than as an empty string.
            selectedLat = (data?.getDoubleExtra("extra_latitude", 0.0) ?: 0.0).toString()
            selectedLng = (data?.getDoubleExtra("extra_longitude", 0.0) ?: 0.0).toString()
            binding.tvRescueAddress.text = selectedAddress
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityEmergencyRescueBinding {
        return ActivityEmergencyRescueBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        stationItem =  intent.getParcelableExtra(EXTRA_STATION)

        // 进入页面首先校验定位权限和手机定位开关
        val hasLocationPermission = checkPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // A fix needs both the permission grant and the system location switch; the same result
        // decides how the station line is formatted below.
        val isLocationEnabled = LocationUtil.isLocationServiceEnabled(this)
        if (hasLocationPermission && isLocationEnabled) {
            // 权限校验通过，则触发定位
            // 使用高德地图定位
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
        } else {
            // Falls back to the explanation dialog whenever either check fails, including when
            // permission is granted but the system switch is off.
            requestLocationPermission()
        }

        stationItem?.let {
            binding.tvStationName.text = it.name
            if (hasLocationPermission && isLocationEnabled) {
                // The distance prefix is shown only when location can be obtained; otherwise the
                // line shows just the address.
                binding.tvStationAddress.text = "${it.distance} | ${it.address}"
            } else {
                binding.tvStationAddress.text = it.address
            }
        }

        val phone = UserCommon.getUserPhone()
        // etPhone is what submitAppointment reads, so the prefilled number is submitted unless the
        // user clears it.
        binding.etPhone.setText(phone)
        binding.tvShowPhone.text = RegexValidator.handlePhone(phone)
    }

    override fun initEvent() {
        super.initEvent()

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 选择救援地址
        binding.llGotoLocation.setOnClickListener {
            // 判断手机定位功能是否开启
            if (!LocationUtil.isLocationServiceEnabled(this)) {
                // With the system switch off the picker is not opened; the dialog offers the
                // location settings screen instead.
                showLocationServiceDisabledDialog()
            }else{
                if (checkPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
                    // 定位功能已开启且已授权，则跳转至获取定位地址的页面
                    val intent = Intent(this, LocationActivity::class.java)
                    // The result comes back through locationLauncher, which copies the address and
                    // coordinates into the selected fields.
                    locationLauncher.launch(intent)
                }else{
                    // 权限没开启，或部分权限没开启，则让用户授权权限
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), {
                        // After a grant this starts a fix rather than opening the picker, so
                        // choosing an address manually takes another tap.
                        AMapLocationUtil.getInstance().startLocation(mLocationListener)
                    },{
                        // 2000 is the Snackbar duration in milliseconds; its action opens this
                        // app's system details page, where permissions can be changed.
                        val snackbar = Snackbar.make(binding.scrollContent, "获取定位", 2000)
                        snackbar.setAction("去设置") {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            snackbar.dismiss()
                        }
                        snackbar.show()
                    })
                }
            }

        }

        // 选择车辆
        binding.layoutSelectCar.setOnClickListener {
            showCarSelectDialog()
        }

        // 删除显示的手机号，切换为输入框
        binding.ivDelShowPhone.setOnClickListener {
            // Swaps the formatted number for the editable field, then empties, focuses and shows
            // the keyboard for it.
            binding.tvShowPhone.visibility = View.GONE
            binding.ivDelShowPhone.visibility = View.GONE
            binding.etPhone.visibility = View.VISIBLE
            binding.etPhone.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etPhone, InputMethodManager.SHOW_IMPLICIT)
            binding.etPhone.setText("")
        }

        // 故障描述字数统计
        binding.etFaultDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 500, e.g. 12 characters gives "12/500".
                val count = s?.length ?: 0
                binding.tvFaultCount.text = "$count/500"
            }
        })

        // 提交预约
        binding.btnSubmit.setOnClickListener {
            submitAppointment()
        }

    }

    override fun initData() {
        super.initData()

        // 观察ViewModel数据
        observeViewModel()
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // The collectors are cancelled when the screen drops below STARTED and relaunched when
            // it returns, so every flow is collected again after coming back to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 收集车辆列表数据
                launch {
                    // If the dialog has not been built yet the list is dropped and logged; later
                    // emissions, including search results, reach it once it exists.
                    viewModel.carList.collectLatest { carList ->
                        carSelectDialog?.setCarList(carList)?:LogUtils.d("EmergencyRescueActivity: CarSelectDialog未初始化，跳过更新")
                    }
                }

                // 收集加载状态
                launch {
                    // Uses collect rather than collectLatest, so every loading state is applied in
                    // order.
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }

                // 收集错误信息
                launch {
                    // Null values are skipped, so only non-null messages produce a toast.
                    viewModel.errorMessage.collectLatest { error ->
                        error?.let {
                            showToast(it)
                        }
                    }
                }

                // 收集提交成功结果
                launch {
                    // A non-null response opens the work order detail keyed by woCode and finishes
                    // this screen, so going back skips it.
                    viewModel.submitSuccess.collectLatest { response ->
                        response?.let {
                            // 跳转到救援工单详情页面
                            val bundle = Bundle()
                            bundle.putString("woCode", it.woCode)
                            val intent = Intent(this@EmergencyRescueActivity, RescueWorkOrderDetailActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    // 请求定位权限
    private fun requestLocationPermission() {
        // Explains why location is needed before asking; the system permission prompt appears only
        // after the positive button.
        CommonDialog.Builder(this)
            .setTitle("需要获取定位权限")
            .setContent("为了快速获取您的救援位置，需要获取您的定位权限。您的位置信息仅用于救援服务，不会用于其他用途。")
            .setNegativeButton("暂不开启") {}
            .setPositiveButton("去开启") {
                // On grant a fix starts only if the system switch is also on; otherwise nothing
                // further happens.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),{
                    if(LocationUtil.isLocationServiceEnabled(this)){
                        // 权限校验通过，则触发定位
                        AMapLocationUtil.getInstance().startLocation(mLocationListener)
                    }
                },{
                    // Denial only shows a toast; the address can still be picked through
                    // llGotoLocation.
                    showToast("获取定位权限失败，无法自动获取救援位置")
                })
            }
            .show()
    }

    // 显示车辆选择 Dialog
    private fun showCarSelectDialog() {
        // Built once and reused, so the listeners and the dialog's list state persist between
        // openings.
        if(carSelectDialog == null){
            carSelectDialog = CarSelectDialog.Builder(this)
                .setOnCarSelectedListener { car ->
                    selectedCar = car
                    // 显示选中的车辆信息
                    val displayText = StringBuilder()
                    // For example a VIN with a plate shows as VIN（plate）, using full-width
                    // parentheses; an empty plate shows the VIN alone.
                    displayText.append(car.carVin)
                    if (!TextUtils.isEmpty(car.carNumber)) {
                        displayText.append("（${car.carNumber}）")
                    }
                    binding.tvSelectedCar.text = displayText.toString()
                    // Sets the text color from color_252628 once a car has been chosen.
                    binding.tvSelectedCar.setTextColor(resources.getColor(R.color.color_252628, null))
                }
                .setOnSearchListener { keyword ->
                    // 调用 ViewModel 进行车辆搜索
                    viewModel.getCarList(keyword)
                }
                .build()
            carSelectDialog?.setPreselectedCar(selectedCar)
        }
        carSelectDialog?.show()
    }

    // 显示定位服务未开启提示弹框
    private fun showLocationServiceDisabledDialog() {
        CommonDialog.Builder(this)
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的卡车门店、服务站；使用手机钥匙控制车辆、定位")
            .setNegativeButton("知道了") {}
            .setPositiveButton("去设置") {
                // Opens the system location source settings so the user can turn the switch on.
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    // 提交紧急救援
    private fun submitAppointment() {
        // 校验
        if (selectedAddress.isEmpty()) {
            // Each check shows one toast and returns, so later fields are checked only after
            // earlier ones pass.
            showToast("请选择救援地址")
            return
        }

        // Only carId is required from the chosen car; a car without one counts as not selected.
        val carId = selectedCar?.carId
        if (carId.isNullOrEmpty()) {
            showToast("请选择要救援的车辆")
            return
        }

        // Trimmed first, so a name of only spaces counts as empty.
        val userName = binding.etUserName.text?.toString()?.trim()
        if (userName.isNullOrEmpty()) {
            showToast("请输入客户姓名")
            return
        }

        val phone = binding.etPhone.text?.toString()?.trim()
        if (phone.isNullOrEmpty()) {
            showToast("请输入手机号")
            return
        }

        // Validity is decided by RegexValidator.isPhoneValid on the trimmed number.
        if (!RegexValidator.isPhoneValid(phone)) {
            showToast("请输入正确的手机号")
            return
        }

        // The station comes from the launch extra, so a missing extra or an empty id blocks
        // submission.
        val stationId = stationItem?.id
        if (stationId.isNullOrEmpty()) {
            showToast("服务站信息异常")
            return
        }

        // A null description is sent as an empty string, and an empty one is allowed.
        val faultDescription = binding.etFaultDescription.text?.toString()?.trim()
        // 提交紧急救援
        val form = EmergencyRescueForm(
            appoUserName = userName,
            appoUserPhone = phone,
            carId = carId,
            carLat = selectedLat,
            carLocation = selectedAddress,
            carLon = selectedLng,
            stationId = stationId,
            userComment = faultDescription ?:""
        )

        LogUtils.d("提交紧急救援: stationId=$stationId, carId=$carId, userName=$userName, phone=$phone, faultDescription=$faultDescription, " +
                "carLocation = $selectedAddress,carLat = $selectedLat,carLon = $selectedLng")
        // The outcome arrives asynchronously through loading, errorMessage and submitSuccess,
        // collected in observeViewModel.
        viewModel.submitEmergencyRescue(form)
    }
}
