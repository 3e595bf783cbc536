/*
 * Lets the user turn a vehicle's electronic fence on or off, pick its center point, set a radius
 * in kilometres and a notify flag, and preview the fence as a marker and circle on an AMap view.
 * The vin from the launching Intent drives every view-model call. initMap requests the fence
 * detail, and the collectors started in observer echo the first returned detail into the form,
 * switch the page between create and edit mode, and react to save and delete outcomes. The form
 * state lives in lat, lon, address, radius and enterMessage. The address picker, radius field and
 * notify switch write that state, and drawFenceCircle and buildFenceRequest read it. Programmatic
 * switch changes go through setElectronicSwitchChecked so the switch listener does not treat them
 * as user actions.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityKtElectronicBinding
import com.evtaza.jac.driver.modules.car.data.KTAddressDataBean
import com.evtaza.jac.driver.modules.car.data.KTCreateFenceRequest
import com.evtaza.jac.driver.modules.car.data.KTElectronicFenceDetailData
import com.evtaza.jac.driver.modules.car.viewmodel.KTElectronicFenceDetailState
import com.evtaza.jac.driver.modules.car.viewmodel.KTElectronicFenceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 电子围栏页面，接入 AMap、地址搜索以及围栏的新增、编辑和删除。
 */
class KTElectronicFenceActivity : BaseActivity<ActivityKtElectronicBinding>(), AMap.OnMarkerClickListener,
    AMap.OnMapLoadedListener {

    /**
     * EXTRA_VIN is the key read from the incoming Intent. EXTRA_RESULT_VIN is the key under which
     * the same vin is returned with RESULT_OK after a save or delete. The default coordinates only
     * place the camera before any center point exists.
     */
    companion object {
        const val EXTRA_VIN = "vin"
        const val EXTRA_RESULT_VIN = "resultVin"
        private const val DEFAULT_LATITUDE = 39.9042
        private const val DEFAULT_LONGITUDE = 116.4074
    }

    /**
     * Koin-provided view model; it performs the fence requests and exposes the detail state and
     * the one-off events collected in observer.
     */
    private val viewModel: KTElectronicFenceViewModel by viewModel()

    // 地址选择结果通过 ActivityResultContracts 回传。
    private val searchAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result whose data lacks the addressData extra is ignored inside
                // handleAddressSelected.
                handleAddressSelected(result.data)
            }
        }

    /**
     * Stays empty until initView reads the Intent; a blank value makes initData close the page,
     * and initMap then skips the detail request.
     */
    private var vin: String = ""
    private var aMap: AMap? = null
    /**
     * True once a fence detail has been applied; it makes the save button call edit instead of
     * add, and it makes unchecking the fence switch delete the fence.
     */
    private var isEditMode = false
    /**
     * One-shot guards that make later detail states leave the form alone. A non-null detail can
     * still be applied after an empty one, but nothing is applied after a non-null one.
     */
    private var hasAppliedFenceDetail = false
    private var hasHandledEmptyFenceDetail = false
    /**
     * Set only while setElectronicSwitchChecked runs, so the switch listener ignores programmatic
     * changes.
     */
    private var suppressElectronicSwitchCallback = false
    /**
     * Blocks a second delete request while one is pending; only the delete-failure collector
     * clears it, because a successful delete closes the page.
     */
    private var isDeletingFence = false
    /**
     * Center point kept as strings, as sent in the request; drawFenceCircle parses them and draws
     * nothing if either is not a number.
     */
    private var lat: String = ""
    private var lon: String = ""
    private var address: String = ""
    /**
     * Radius in kilometres. Typed values are stored only when they are 1 to 50, and blank stores
     * 0; a loaded detail stores its radius as given.
     */
    private var radius: Int = 0
    /**
     * Notify flag as sent to the server: 0 when the notify switch is on, 1 when it is off,
     * starting at 1.
     */
    private var enterMessage: Int = 1
    /**
     * Bottom of the visible window frame, captured at the first global layout and used as the
     * keyboard baseline; keyboardHeight holds the last panel offset applied, in pixels.
     */
    private var normalVisibleBottom = 0
    private var keyboardHeight = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityKtElectronicBinding {
        return ActivityKtElectronicBinding.inflate(inflater)
    }

    override fun initView() {
        // vin 从 Intent 中获取，用于查询、新增、编辑、删除电子围栏。
        vin = intent.getStringExtra(EXTRA_VIN).orEmpty()
        // Runs before any listener is attached, so clearing the switches and the radius field here
        // fires no delete, notify or radius handling.
        resetFenceForm()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCenterPoint.setOnClickListener {
            searchAddressLauncher.launch(Intent(this, KTSearchFenceAddressActivity::class.java))
        }
        // Only user toggles reach this logic. Switching on just reveals the form. Switching off
        // deletes the saved fence in edit mode, or only hides the form in create mode.
        binding.cbElectronic.setOnCheckedChangeListener { _, isChecked ->
            // 程序化回显时不重复触发删除/打开逻辑。
            if (suppressElectronicSwitchCallback) return@setOnCheckedChangeListener
            if (isChecked) {
                updateFenceUIVisibility(true)
            } else if (isEditMode) {
                deleteFence()
            } else {
                updateFenceUIVisibility(false)
            }
        }
        binding.cbNotify.setOnCheckedChangeListener { _, isChecked ->
            // 当前开关语义：打开=0，关闭=1。
            enterMessage = if (isChecked) 0 else 1
        }
        binding.btnSaveCreate.setOnClickListener {
            // 同一个按钮在编辑态执行 edit，在新建态执行 add。
            if (isEditMode) editFence() else createFence()
        }
        // Every change to the radius field, including the setText in applyFenceDetail, goes
        // through handleRadiusChanged and can redraw the circle.
        binding.edtDistance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // 输入时实时更新本地半径。
                handleRadiusChanged(s?.toString().orEmpty())
            }
        })
        setupKeyboardListener()
    }
    
    /**
     * 监听键盘高度变化
     */
    private fun setupKeyboardListener() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                // 获取当前可见区域
                binding.root.getWindowVisibleDisplayFrame(rect)
                
                // 初始化正常状态下的可见高度
                if (normalVisibleBottom == 0) {
                    // The first layout pass is taken as the keyboard-free state and only records
                    // the baseline.
                    normalVisibleBottom = rect.bottom
                    return
                }
                
                // 计算可见区域高度差
                val heightDiff = normalVisibleBottom - rect.bottom
                
                // 如果高度差大于一定值（通常是键盘高度），说明键盘已弹出
                if (heightDiff > 100) {
                    // 只有当键盘高度发生变化时才处理
                    if (heightDiff != keyboardHeight) {
                        // Example: a baseline bottom of 2000 and a visible bottom of 1200 give
                        // heightDiff 800, so the bottom panel shifts up 800 pixels. A difference
                        // of 100 or less counts as closed.
                        keyboardHeight = heightDiff
                        binding.llBottomPanel.translationY = -keyboardHeight.toFloat()
                    }
                } else {
                    // 如果高度差小于一定值，说明键盘已收起
                    if (keyboardHeight != 0) {
                        keyboardHeight = 0
                        binding.llBottomPanel.translationY = 0f
                    }
                }
            }
        })
    }

    override fun initMap(savedInstanceState: Bundle?) {
        // 地图容器随 Activity 生命周期初始化。
        binding.aMapView.onCreate(savedInstanceState)
        aMap = binding.aMapView.map
        aMap?.setOnMarkerClickListener(this)
        aMap?.setOnMapLoadedListener(this)
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = true
        }
        // 先给一个默认镜头。
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), 12f))
        // With a blank vin no request is sent, so the page stays in its reset create state until
        // initData closes it.
        if (vin.isNotBlank()) {
            // 地图初始化完成后再请求详情。
            viewModel.getElectronicFenceDetail(vin)
        }
    }

    /**
     * Without a vin no fence can be queried or saved, so the page shows a toast and closes.
     */
    override fun initData() {
        if (vin.isBlank()) {
            showToast("车辆信息不存在")
            finish()
        }
    }

    /**
     * All collectors are cancelled when the page leaves STARTED and restarted when it returns. If
     * the detail state arrives again on restart, the one-shot guards in applyFenceDetail keep it
     * from overwriting the form.
     */
    override fun observer() {
        lifecycleScope.launch {
            // 页面处于 STARTED 状态时才收集事件。
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.fenceDetailState.collect { state ->
                        applyFenceDetailState(state)
                    }
                }
                launch {
                    viewModel.toastEvent.collect { message ->
                        showToast(message)
                    }
                }
                launch {
                    // 删除失败时恢复到可继续操作的编辑态。
                    viewModel.deleteFailureEvent.collect { errorMsg ->
                        isDeletingFence = false
                        // Re-enables the switch that deleteFence disabled, then checks it back on
                        // without firing the delete listener.
                        binding.cbElectronic.isEnabled = true
                        showToast(errorMsg)
                        setElectronicSwitchChecked(true)
                        updateFenceUIVisibility(true)
                    }
                }
                launch {
                    // 删除成功后回传 resultVin 并关闭页面。
                    viewModel.deleteSuccessEvent.collect {
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_VIN, vin))
                        finish()
                    }
                }
                launch {
                    // 保存成功后提示，回传 resultVin，并延迟 1 秒关闭页面。
                    viewModel.saveSuccessEvent.collect { message ->
                        showToast(message)
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_VIN, vin))
                        // The result is set before the wait, so it is already in place whenever
                        // the page closes.
                        delay(1000)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Returning false leaves marker clicks to the map's default handling; onMapLoaded does
     * nothing.
     */
    override fun onMarkerClick(marker: Marker): Boolean = false

    override fun onMapLoaded() = Unit

    private fun applyFenceDetail(fence: KTElectronicFenceDetailData?) {
        // 只在第一次拿到详情（或第一次拿到空详情）时回显，之后的返回不再覆盖页面。
        if (fence == null) {
            if (hasAppliedFenceDetail || hasHandledEmptyFenceDetail) return
            hasHandledEmptyFenceDetail = true
            // 电子围栏不存在时，页面只保留入口态。
            isEditMode = false
            setElectronicSwitchChecked(false)
            updateFenceUIVisibility(false)
            return
        }
        // Example: a first null detail switches the page to create mode with the form hidden. A
        // later non-null detail still fills the form, but a second non-null detail is ignored.
        if (hasAppliedFenceDetail) return
        hasAppliedFenceDetail = true
        isEditMode = true
        address = fence.address.orEmpty()
        lat = fence.lat.orEmpty()
        lon = fence.lon.orEmpty()
        radius = fence.radius
        enterMessage = fence.enterMessage
        // 回显详情中的地址、半径与开关状态。
        binding.tvCenterPoint.text = address.ifBlank { "请选择" }
        // A radius of 0 or less leaves the field empty. Setting text fires the radius watcher,
        // which stores a radius from 1 to 50 and redraws, because lat and lon are already set.
        binding.edtDistance.setText(fence.radius.takeIf { it > 0 }?.toString().orEmpty())
        // 0 表示接收通知，对应通知开关打开。
        binding.cbNotify.isChecked = enterMessage == 0
        setElectronicSwitchChecked(true)
        updateFenceUIVisibility(true)
        // Drawn last with the detail's radius, after lat and lon are set, so the preview matches
        // the loaded fence.
        drawFenceCircle(radius)
    }

    /**
     * Idle changes nothing; only a Loaded state reaches applyFenceDetail, and its detail may be
     * null when no fence exists.
     */
    private fun applyFenceDetailState(state: KTElectronicFenceDetailState) {
        when (state) {
            KTElectronicFenceDetailState.Idle -> Unit
            is KTElectronicFenceDetailState.Loaded -> applyFenceDetail(state.detail)
        }
    }

    /**
     * The finally block clears the flag even if setting the switch throws, so later user toggles
     * are not ignored.
     */
    private fun setElectronicSwitchChecked(checked: Boolean) {
        suppressElectronicSwitchCallback = true
        try {
            // 程序化设置开关统一走这里，期间屏蔽开关回调。
            binding.cbElectronic.isChecked = checked
        } finally {
            suppressElectronicSwitchCallback = false
        }
    }

    /**
     * Only these four views change; the switch and the map keep their current visibility.
     */
    private fun updateFenceUIVisibility(show: Boolean) {
        // 只有电子围栏开关为打开时，才展示中心点、半径、通知和保存按钮。
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.rllCenterPoint.visibility = visibility
        binding.rllDistance.visibility = visibility
        binding.rllNotify.visibility = visibility
        binding.btnSaveCreate.visibility = visibility
    }

    /**
     * Reached only from the switch listener, when the user turns the switch off in edit mode. The
     * switch stays disabled until the failure event restores it; on success the page closes.
     */
    private fun deleteFence() {
        if (isDeletingFence) return
        // With no vin, the switch is put back on and the form shown again, undoing the user's
        // toggle.
        if (vin.isBlank()) {
            showToast("车辆信息不存在")
            setElectronicSwitchChecked(true)
            updateFenceUIVisibility(true)
            return
        }
        isDeletingFence = true
        binding.cbElectronic.isEnabled = false
        // 发出请求前先按“已关闭”态隐藏表单。
        updateFenceUIVisibility(false)
        viewModel.deleteElectronicFence(vin)
    }

    /**
     * Two fields are preferred in opposite orders. The stored address takes addressDetail and
     * falls back to name, while the label takes name and falls back to addressDetail.
     */
    private fun handleAddressSelected(data: Intent?) {
        // 地址结果使用 Parcelable 传递，带有 lat/lon，可直接回填地图 Marker。
        val selectedAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableExtra("addressData", KTAddressDataBean::class.java)
        } else {
            data?.getParcelableExtra<KTAddressDataBean>("addressData")
        } ?: return
        lat = selectedAddress.lat.toString()
        lon = selectedAddress.lon.toString()
        address = selectedAddress.addressDetail?.takeIf { it.isNotBlank() } ?: selectedAddress.name
        binding.tvCenterPoint.text = selectedAddress.name?.takeIf { it.isNotBlank() } ?: selectedAddress.addressDetail
        // The radius is read fresh from the field; text that does not parse draws only the marker
        // at zoom 14.
        drawFenceCircle(binding.edtDistance.text?.toString()?.trim().orEmpty().toIntOrNull() ?: 0)
    }

    /**
     * Example: typing 1 then 2 in an empty field gives "1" and then "12", and each is stored and
     * redrawn. Typing "60" shows the range toast and leaves radius and the drawn circle unchanged.
     */
    private fun handleRadiusChanged(value: String) {
        if (value.isBlank()) {
            radius = 0
            // Blank removes the circle but keeps the marker, and only once a center point exists.
            if (lat.isNotBlank() && lon.isNotBlank()) {
                drawFenceCircle(0)
            }
            return
        }
        val parsedRadius = value.toIntOrNull()
        if (parsedRadius == null || parsedRadius !in 1..50) {
            // 边输入边提示参数错误。
            showToast("请输入1-50之间的整数")
            return
        }
        radius = parsedRadius
        if (lat.isNotBlank() && lon.isNotBlank()) {
            drawFenceCircle(parsedRadius)
        }
    }

    /**
     * Create and edit both validate first and send the same request; only the view-model call
     * differs.
     */
    private fun createFence() {
        val distance = validateFenceForm() ?: return
        viewModel.addElectronicFence(buildFenceRequest(distance))
    }

    private fun editFence() {
        val distance = validateFenceForm() ?: return
        viewModel.editElectronicFence(buildFenceRequest(distance))
    }

    private fun resetFenceForm() {
        // 进入页面时从未启用态开始。
        isEditMode = false
        lat = ""
        lon = ""
        address = ""
        radius = 0
        enterMessage = 1
        setElectronicSwitchChecked(false)
        binding.cbNotify.isChecked = false
        binding.tvCenterPoint.text = "请选择"
        binding.edtDistance.setText("")
        updateFenceUIVisibility(false)
        aMap?.clear()
    }

    /**
     * Returns the validated radius, or null after showing the toast for the first rule that fails.
     * The rules are checked in this order: center point set, radius is a number, radius in 1 to
     * 50.
     */
    private fun validateFenceForm(): Int? {
        if (lat.isBlank() || lon.isBlank() || address.isBlank()) {
            showToast("请设置中心点")
            return null
        }
        val distance = binding.edtDistance.text?.toString()?.trim().orEmpty().toIntOrNull()
        if (distance == null) {
            showToast("请设置监控半径")
            return null
        }
        if (distance !in 1..50) {
            showToast("请输入1-50之间的整数")
            return null
        }
        // Stores the value so radius matches what is sent.
        radius = distance
        return distance
    }

    /**
     * The radius goes out as a string of whole kilometres; lat and lon are passed exactly as
     * stored.
     */
    private fun buildFenceRequest(distance: Int): KTCreateFenceRequest {
        return KTCreateFenceRequest(
            address = address,
            enterMessage = enterMessage,
            lat = lat,
            lon = lon,
            radius = distance.toString(),
            vin = vin,
        )
    }

    /**
     * Always redraws from the stored lat and lon, so it does nothing until a center point has been
     * chosen or loaded.
     */
    private fun drawFenceCircle(radius: Int) {
        val map = aMap ?: return
        val latitude = lat.toDoubleOrNull() ?: return
        val longitude = lon.toDoubleOrNull() ?: return
        val latLng = LatLng(latitude, longitude)
        // 每次重绘前先清空，避免新旧中心点 Marker 或 Circle 叠加。
        map.clear()
        showLocationMarker(map, latLng)
        if (radius <= 0) {
            // 半径为空或为 0 时只保留中心点，镜头固定为 14 级。
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(latLng, 14f, 0f, 0f)
                )
            )
            return
        }
        map.addCircle(
            CircleOptions()
                .center(latLng)
                .radius(radius * 1000.0)
                .fillColor(Color.argb(96, 165, 227, 244))
                .strokeColor(Color.argb(96, 165, 227, 244))
        )
        // 地图缩放按半径动态计算。
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(latLng, calculateZoom(radius), 0f, 0f)
            )
        )
    }

    private fun showLocationMarker(map: AMap, latLng: LatLng) {
        map.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker))
                .anchor(0.5f, 0.5f)
        )
    }

    /**
     * Zoom is exact at 2, 5, 10, 20, 25 and 50 km (13, 12, 11, 10, 9, 8) and interpolated inside
     * each band, e.g. 7 km gives 12 − 2 × 0.2 = 11.6. Any radius outside the listed ranges,
     * including 0 and 1, falls to 14.
     */
    private fun calculateZoom(radius: Int): Float {
        return when {
            radius == 50 -> 8f
            // Example: 30 gives 9 − 5 × 0.04 = 8.8.
            radius in 26..49 -> 9f - (radius - 25) * 0.04f
            radius == 25 -> 9f
            radius in 21..24 -> 10f - (radius - 20) * 0.2f
            radius == 20 -> 10f
            radius in 11..19 -> 11f - (radius - 10) * 0.1f
            radius == 10 -> 11f
            radius in 6..9 -> 12f - (radius - 5) * 0.2f
            radius == 5 -> 12f
            // Example: 3 gives 13 − 0.333 ≈ 12.667, and 4 gives about 12.334.
            radius in 3..4 -> 13f - (radius - 2) * 0.333f
            radius == 2 -> 13f
            else -> 14f
        }
    }

    /**
     * The map view is resumed after the activity and paused before it. Its state is saved into the
     * same bundle that initMap passes to onCreate.
     */
    override fun onResume() {
        super.onResume()
        binding.aMapView.onResume()
    }

    override fun onPause() {
        binding.aMapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.aMapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // MapView 的生命周期回调需要显式转发给地图 SDK。
        binding.aMapView.onDestroy()
        super.onDestroy()
    }
}
