/*
 * Shows service stations as a list and as markers on an AMap map, in one of three modes chosen by
 * the "pageType" extra. initView reads the mode, builds the list adapter, sets up the map and
 * tries to start location. A location fix, or the fixed fallback city code, asks the ViewModel for
 * stations, and observeViewModel pushes every emitted list into both the adapter and the markers.
 * City picking, sorting and search only send changes to the ViewModel and rely on that same
 * observer to redraw. The call icon requests a phone list that comes back through its own flow and
 * opens a bottom sheet, while the MapView receives the activity's lifecycle callbacks by hand.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityServiceStationBinding
import com.evtaza.jac.driver.modules.server.adapter.PhoneListAdapter
import com.evtaza.jac.driver.modules.server.adapter.ServiceStationAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.ServiceStationViewModel
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.network.response.UrgentCallItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.utils.ViewUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.ProvinceCityPicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * The activity is its own marker click listener, registered in initMap, so taps on station markers
 * reach onMarkerClick below.
 */
@NBSInstrumented
class ServiceStationActivity : BaseActivity<ActivityServiceStationBinding>(), AMap.OnMarkerClickListener {

    /**
     * These codes are read from the "pageType" intent extra and also passed on to the adapter and
     * to StationDetailActivity.
     */
    companion object {
        const val PAGE_TYPE_NEARBY = 0
        const val PAGE_TYPE_MAINTENANCE = 1
        const val PAGE_TYPE_EMERGENCY = 2
    }

    // ViewModel
    private val viewModel: ServiceStationViewModel by viewModel()

    // 数据
    private val markerList = mutableListOf<Marker>()
    /**
     * Stays null until initMap runs, and every map call goes through ?. so it becomes a no-op
     * while this is null.
     */
    private var aMap: AMap? = null
    /**
     * Created on the first navigation tap and reused afterwards, with its click listeners rebound
     * for each station.
     */
    private var mapDialog: BottomSheetDialog? = null
    /**
     * Created lazily by showPhoneListDialog and kept for the life of the activity.
     */
    private var phoneListDialog: BottomSheetDialog? = null
    private lateinit var phoneListAdapter: PhoneListAdapter
    /**
     * Backing list handed to PhoneListAdapter by reference, so it is cleared and refilled in place
     * and then the adapter is notified.
     */
    private val phoneListData = mutableListOf<UrgentCallItem>()

    // 城市选择器
    private val cityPicker by lazy { ProvinceCityPicker(this) }

    // 标识
    private lateinit var adapter: ServiceStationAdapter
    /**
     * Replaced in initView by the intent extra and read by the title, the call icon, the adapter
     * callbacks and makePhoneCall.
     */
    private var pageType = PAGE_TYPE_NEARBY
    /**
     * Holds the explanation dialog only so the permission callbacks can dismiss it.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Last successful location fix, written by the location callback.
     */
    private var mLocation: AMapLocation? = null
    /**
     * Set to true only when location tracking is actually started, and handed to the adapter with
     * each non-empty station list.
     */
    private var hasLocationPermission = false

    override fun getViewBinding(inflater: LayoutInflater): ActivityServiceStationBinding {
        return ActivityServiceStationBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    override fun initEvent() {
        super.initEvent()
        binding.apply {
            // 返回
            ivBack.setOnClickListener { finish() }

            // 电话图标
            ivCall.setOnClickListener {
                makePhoneCall()
            }

            // 城市选择
            tvCity.setOnClickListener {
                pickCity()
            }

            // 排序
            tvSort.setOnClickListener {
                showSortBottomSheet()
            }

            // 搜索
            tvSearch.setOnClickListener {
                // A null or blank field sends an empty keyword, and the result arrives through the
                // stationList observer.
                val keyword = etSearch.text?.toString()?.trim() ?: ""
                viewModel.searchStations(keyword)
            }


            // 定位
            tvLocation.setOnClickListener {
                // The location-service check comes first, and the permission flow is only entered
                // when the service is on.
                if (LocationUtil.isLocationServiceEnabled(this@ServiceStationActivity)) {
                    // This local shadows the field of the same name, which is why the field below
                    // is written through the qualified this.
                    val hasLocationPermission = checkPermissions(arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ))
                    if (hasLocationPermission) {
                        // The relocate button is hidden once tracking starts, and it only shows
                        // again if the location callback reports a failure.
                        this@ServiceStationActivity.hasLocationPermission = true
                        this.tvLocation.visibility = View.GONE
                        AMapLocationUtil.getInstance().startLocation(mLocationListener)
                    } else {
                        // The explanation dialog is shown alongside the system prompt, and both
                        // callbacks dismiss it.
                        showPermissionExplanationDialog()
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            onGranted = {
                                permissionDialog?.dismiss()
                                this@ServiceStationActivity.hasLocationPermission = true
                                this@ServiceStationActivity.binding.tvLocation.visibility = View.GONE
                                AMapLocationUtil.getInstance().startLocation(mLocationListener)
                            },
                            onDenied = {
                                // 拒绝时
                                permissionDialog?.dismiss()
                                val snackbar =
                                    Snackbar.make(ivBack, "获取定位", 2000)
                                snackbar.setAction("去设置") {
                                    // Opens this app's own system details page, so a user who
                                    // denied the prompt can grant location there.
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    snackbar.dismiss()
                                }
                                snackbar.show()
                            }
                        )
                    }
                } else {
                    // Without location services no permission request is made, and the dialog only
                    // offers a route to system settings.
                    showLocationServiceDisabledDialog()
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        // 获取页面类型
        pageType = intent.getIntExtra("pageType", PAGE_TYPE_NEARBY)

        // 设置标题
        when (pageType) {
            PAGE_TYPE_NEARBY -> binding.tvTitle.text = "附近门店"
            PAGE_TYPE_MAINTENANCE -> binding.tvTitle.text = "维保预约"
            PAGE_TYPE_EMERGENCY -> binding.tvTitle.text = "紧急救援"
        }

        // 初始化电话图标显示逻辑
        // 附近门店页面隐藏电话图标，其他页面显示
        binding.ivCall.visibility = if (pageType == PAGE_TYPE_NEARBY) View.GONE else View.VISIBLE

        // 初始化适配器
        adapter = ServiceStationAdapter(
            pageType = pageType,
            hasLocationPermission = hasLocationPermission,
            onItemClick = { station ->
                navigateToStationDetail(station)
            },
            onButtonClick = { station ->
                when (pageType) {
                    // Both branches pass the station as a Parcelable under "station". In
                    // PAGE_TYPE_NEARBY no branch matches, so the button does nothing.
                    PAGE_TYPE_MAINTENANCE -> {
                        val bundle = Bundle()
                        bundle.putParcelable("station", station)
                        val intent = Intent(this, MaintenanceAppointmentActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    PAGE_TYPE_EMERGENCY -> {
                        val bundle = Bundle()
                        bundle.putParcelable("station", station)
                        val intent = Intent(this, EmergencyRescueActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            },
            onNavigationClick = { station ->
                openNavigation(station)
            },
            onPhoneClick = { station ->
                makePhoneCall(station)
            }
        )

        binding.rvStationList.apply {
            layoutManager = LinearLayoutManager(this@ServiceStationActivity)
            // The adapter is built before initLocation runs, so the permission flag it receives
            // here is still the field's default. The station observer refreshes it later.
            adapter = this@ServiceStationActivity.adapter
        }

        // 初始化地图
        initMap()

        // 开始定位
        initLocation()
    }

    // region 初始化方法
    /**
     * 初始化地图
     */
    private fun initMap() {
        // A null bundle is passed, so the map is always created without any earlier saved map
        // state.
        binding.mapView.onCreate(null)
        aMap = binding.mapView.getMap()

        // 隐藏缩放按钮
        aMap?.apply {
            uiSettings.isZoomControlsEnabled = false

            // 隐藏高德地图logo
            uiSettings.setLogoBottomMargin(ViewUtil.dpToPx(-100))

            // 地图Marker点击监听
            setOnMarkerClickListener(this@ServiceStationActivity)
        }
    }

    /**
     * 开始定位
     */
    private fun initLocation() {
        // 检查定位权限与定位服务
        val hasLocationPermission = checkPermissions(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ))
        // Tracking only starts when both a permission and the system location service are
        // available. Otherwise stations load for a fixed default city code and the relocate button
        // stays visible.
        val canLocate = LocationUtil.isLocationServiceEnabled(this@ServiceStationActivity)
        this@ServiceStationActivity.hasLocationPermission = hasLocationPermission && canLocate
        if(hasLocationPermission && canLocate) {
            AMapLocationUtil.getInstance()
                .startLocation(mLocationListener)
            binding.tvLocation.visibility = View.GONE
        } else {
            // 使用默认城市编码
            viewModel.updateCity(null, "340100")
            binding.tvLocation.visibility = View.VISIBLE
        }
    }
    // endregion 初始化方法

    // region 观察者
    private fun observeViewModel() {
        // repeatOnLifecycle cancels all four collectors when the activity drops below STARTED and
        // relaunches them on return. Each collector runs in its own child coroutine so that one
        // suspended collector never blocks the others.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 观察站点数据
                launch {
                    // collectLatest drops work for an older list if a newer one arrives. An empty
                    // list swaps the list for the empty view and clears the map markers.
                    viewModel.stationList.collectLatest { stations ->
                        if (stations.isEmpty()) {
                            binding.rvStationList.visibility = View.GONE
                            binding.tvEmptyStations.visibility = View.VISIBLE
                            addStationMarkers(stations)
                        } else {
                            binding.rvStationList.visibility = View.VISIBLE
                            binding.tvEmptyStations.visibility = View.GONE
                            // The permission flag is refreshed before setList so the new items
                            // bind with the current state.
                            adapter.setHasLocationPermission(hasLocationPermission)
                            adapter.setList(stations)
                            // 在地图上显示站点
                            addStationMarkers(stations)
                        }
                    }
                }

                // 观察加载状态
                launch {
                    // Plain collect handles every loading change in order, so each showLoading is
                    // matched by a later dismissLoading.
                    viewModel.loading.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }

                // 观察错误信息
                launch {
                    // Each emitted error string is shown as a toast with no filtering.
                    viewModel.error.collectLatest { error ->
                        showToast(error)
                    }
                }

                // 观察电话列表
                launch {
                    // A non-empty list opens or refreshes the phone sheet, and an empty one only
                    // shows a toast.
                    viewModel.callList.collectLatest { calls ->
                        if (calls.isNotEmpty()) {
                            // 显示电话列表弹窗
                            showPhoneListDialog(calls)
                        } else {
                            showToast("暂无电话数据")
                        }
                    }
                }
            }
        }
    }
    // endregion 观察者

    // region 通用方法
    /**
     * 定位
     */
    private val mLocationListener by lazy {
        // The lazy delegate builds one listener on first use, and the same instance is handed to
        // every startLocation call.
        object : AMapLocationUtil.LocationCallback {
            override fun onLocationSuccess(location: AMapLocation) {
                mLocation = location
                val lat = location.latitude
                val lng = location.longitude
                // 兼容获取adcode
                val fullCode = location.adCode
                // The last two digits of the area code are replaced with "00" to widen it to city
                // level, so "123456" becomes "1234" + "00" = "123400". The code expects at least
                // four characters, and a null or empty code uses the fixed default.
                val adCode = if (!fullCode.isNullOrEmpty()) {
                    fullCode.substring(0, 4) + "00"
                } else {
                    "340100"
                }
                val cityName = location.city
                // The label prefers the city name, then the district, and otherwise keeps the
                // current text. All three branches send the same station request with the fix's
                // coordinates and the derived code.
                if (cityName?.isNotEmpty() == true) {
                    binding.tvCity.text = cityName
                    viewModel.getServiceStations(lat.toString(), lng.toString(), adCode)
                } else {
                    // 城市名为空时使用区县名
                    val district = location.district
                    if (!district.isNullOrEmpty()) {
                        binding.tvCity.text = district
                        viewModel.getServiceStations(lat.toString(), lng.toString(), adCode)
                    } else {
                        // 保留当前显示的城市名
                        binding.tvCity.text = binding.tvCity.text?.toString()
                        viewModel.getServiceStations(lat.toString(), lng.toString(), adCode)
                    }
                }
            }
            // 定位失败时
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                // On failure the relocate button is relabelled and shown again. Stations are then
                // requested with empty coordinate strings and the fixed default code.
                LogUtils.d("定位失败: $errorInfo")
                // 使用默认城市编码
                binding.tvLocation.text = "重新定位"
                binding.tvLocation.visibility = View.VISIBLE

                viewModel.getServiceStations("", "", "340100")
            }
        }
    }

    /**
     * 显示权限说明信息
     */
    private fun showPermissionExplanationDialog() {
        // A new Dialog is built on every call and replaces the previous reference.
        permissionDialog = Dialog(this)
        permissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 创建自定义布局
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(40, 30, 40, 30)
        layout.setBackgroundColor(Color.WHITE)

        val textView = TextView(this)
        textView.text = "方便在使用APP过程中，为您提供导航与定位、就近查询示例品牌服务门店，一站式提供维保预约、道路紧急救援、实时监控车辆位置、二手车全链路服务。用于向用户展示附近的经销商信息、用户车辆位置信息"
        textView.setTextColor(Color.BLACK)
        textView.textSize = 14f
        layout.addView(textView)

        permissionDialog?.setContentView(layout)

        // 设置窗口位置在顶部
        val window = permissionDialog?.window
        window?.let {
            // Top gravity keeps the explanation visible above the system permission prompt.
            it.setGravity(Gravity.TOP) // 顶部对齐
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = it.attributes
            // y is a pixel offset from the top. The width leaves 8 dp on each side: on a 1080 px
            // screen at density 3 the margin is 24 px and the width is 1080 - 48 = 1032 px.
            layoutParams.y = 50 // 设置顶部边距，可根据需要调整
            val horizontalMargin = (8 * resources.displayMetrics.density).toInt()
            layoutParams.width = resources.displayMetrics.widthPixels - 2 * horizontalMargin
            it.attributes = layoutParams
        }

        permissionDialog?.setCancelable(true)
        permissionDialog?.setCanceledOnTouchOutside(true)

        permissionDialog?.show()
    }

    /**
     * 显示定位服务关闭提示弹窗
     */
    private fun showLocationServiceDisabledDialog() {
        // The negative button has an empty handler. The positive one opens the system location
        // settings page.
        CommonDialog.Builder(this)
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的卡车门店、服务站；使用手机钥匙控制车辆、定位")
            .setNegativeButton("知道了") {
                // 取消按钮点击事件
            }
            .setPositiveButton("去设置") {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    /**
     * 添加站点标记到地图
     */
    internal fun addStationMarkers(stations: List<StationItem>) {
        // 清除已有标记
        markerList.forEach { it.remove() }
        markerList.clear()

        if (stations.isEmpty()) return

        // 设置标记点样式
        val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_service_station)

        // 添加站点标记
        stations.forEach { station ->
            val lngLat = LatLng(station.latitude, station.longitude)
            val markerOptions = MarkerOptions()
                .position(lngLat)
                .icon(bitmap)
                .title(station.name)

            // When aMap is null no marker is created or recorded. Otherwise the station is
            // attached to the marker so onMarkerClick can read it back.
            val marker = aMap?.addMarker(markerOptions)
            marker?.`object` = station
            marker?.let { markerList.add(it) }
        }

        // 调整地图视图以包含所有标记点
        adjustMapCamera(stations)
    }

    /**
     * 调整地图视图以确保所有站点都能在视野内
     */
    private fun adjustMapCamera(stations: List<StationItem>) {
        if (stations.isEmpty()) return

        // The bounds grow to include every station, and the camera is moved to them with 100 px of
        // padding.
        val boundsBuilder = LatLngBounds.Builder()
        stations.forEach { station ->
            boundsBuilder.include(LatLng(station.latitude, station.longitude))
        }

        // Any exception from building the bounds or moving the camera falls back to centring on
        // the first station at zoom 12.
        try {
            val bounds = boundsBuilder.build()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            aMap?.moveCamera(cameraUpdate)
        } catch (e: Exception) {
            // 如果计算边界失败，默认居中显示第一个站点
            stations.firstOrNull()?.let { station ->
                val center = LatLng(station.latitude, station.longitude)
                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12f))
            }
        }
    }

    /**
     * 地图标记点击事件
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // 获取标记对应的站点信息
        val station = marker?.`object` as? StationItem
        station?.let {
            showToast(it.name)
        }
        // Returning true marks the tap as handled, and the station name appears as a toast
        // instead.
        return true
    }

    /**
     * 跳转到门店详情
     */
    private fun navigateToStationDetail(station: StationItem) {
        val bundle = Bundle()
        bundle.putParcelable("station", station)
        // The detail page receives the current mode together with the station.
        bundle.putInt("pageType", pageType)
        val intent = Intent(this, StationDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 打开导航
     */
    private fun openNavigation(station: StationItem) {
        initMapDialog(station)
        mapDialog?.show()
    }

    /**
     * 初始化地图选择弹窗
     */
    private fun initMapDialog(station: StationItem) {
        // The sheet is inflated once, but the listeners below are set again on every call so they
        // capture the station that was just tapped.
        if (mapDialog == null) {
            mapDialog = BottomSheetDialog(this).apply {
                setContentView(R.layout.map_select_layout)
            }
        }
        mapDialog?.apply {
            // 高德地图选择
            findViewById<TextView>(R.id.tv_map_gaode)?.setOnClickListener {
                // The check uses the app's package name, and AMap receives the station coordinates
                // unchanged.
                if (MapNavigationUtil.isAppInstalled(this@ServiceStationActivity, "com.autonavi.minimap")) {
                    MapNavigationUtil.openGaodeMap(this@ServiceStationActivity, station.latitude, station.longitude, station.name)
                } else {
                    showToast("未安装高德地图，请先安装")
                }
                mapDialog?.dismiss()
            }

            // 百度地图选择
            findViewById<TextView>(R.id.tv_map_baidu)?.setOnClickListener {
                if (MapNavigationUtil.isAppInstalled(this@ServiceStationActivity, "com.baidu.BaiduMap")) {
                    // 将GCJ-02坐标转换为BD-09坐标
                    val bd09Coordinates = CoordinateTransformUtil.gcj02ToBd09(
                        station.latitude,
                        station.longitude
                    )
                    // first and second of the converted pair are passed as latitude and longitude,
                    // in that order.
                    MapNavigationUtil.openBaiduMap(this@ServiceStationActivity, bd09Coordinates.first, bd09Coordinates.second, station.name)
                } else {
                    showToast("未安装百度地图，请先安装")
                }
                mapDialog?.dismiss()
            }
        }
    }

    /**
     * 城市选择
     */
    private fun pickCity() {
        // The picker opens on whatever the city label currently shows.
        cityPicker.show(
            defaultProvince = binding.tvCity.text.toString(),
            listener = object : ProvinceCityPicker.OnCitySelectedListener {
                override fun onCitySelected(
                    province: String,
                    city: String,
                    provinceCode: String,
                    cityCode: String
                ) {
                    // The search keyword is cleared before the city change, so the new list is not
                    // filtered by an old keyword. The code goes to updateCity with a null first
                    // argument.
                    binding.tvCity.text = city
                    clearSearchData()
                    // 更新城市编码并重新筛选站点
                    viewModel.updateCity(null, cityCode)
                }
            }
        )
    }

    /**
     * 排序选择弹窗
     */
    @SuppressLint("InflateParams")
    private fun showSortBottomSheet() {
        // A new sheet is built on every call. The selection marks come from sortType read once at
        // open time, where 0 means distance and 1 means rating.
        val dialog = BottomSheetDialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_sort, null)
        val tvDistance = dialogView.findViewById<TextView>(R.id.tv_distance)
        val tvRating = dialogView.findViewById<TextView>(R.id.tv_rating)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        // 获取当前排序状态
        val currentSortType = viewModel.sortType.value
        // 根据排序状态设置选中样式（0：距离优先，1：评分优先）
        tvDistance.isSelected = (currentSortType == 0)
        tvRating.isSelected = (currentSortType == 1)
        // 选择器
        tvDistance.setOnClickListener {
            // Each choice clears the search first, then updates the sort type and the label. The
            // new order arrives through the stationList observer.
            clearSearchData()
            viewModel.updateSortType(0)
            binding.tvSort.text = "距离优先"
            dialog.dismiss()
        }
        tvRating.setOnClickListener {
            clearSearchData()
            viewModel.updateSortType(1)
            binding.tvSort.text = "评分优先"
            dialog.dismiss()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.show()
    }

    /**
     * 显示电话列表弹窗
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showPhoneListDialog(phones: List<UrgentCallItem>) {
        // The first call creates the sheet and the lateinit phoneListAdapter together, so the
        // adapter exists before notifyDataSetChanged runs further down.
        if (phoneListDialog == null) {
            phoneListDialog = BottomSheetDialog(this).apply {
                setContentView(R.layout.dialog_phone_list)

                // 处理圆角
                try {
                    // Removing the container's default background lets the layout's own rounded
                    // background show. Any lookup failure is only logged.
                    val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    bottomSheet?.background = null // 去除默认背景
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 初始化电话数据
                phoneListAdapter = PhoneListAdapter(phoneListData)
                phoneListAdapter.setOnPhoneClickListener { phoneNumber ->
                    // 拨打电话
                    dialPhoneNumber(phoneNumber)
                    phoneListDialog?.dismiss()
                }

                // 配置RecyclerView
                val rvPhones = findViewById<RecyclerView>(R.id.rv_phone_list)
                rvPhones?.let {
                    it.layoutManager = LinearLayoutManager(this@ServiceStationActivity)
                    it.adapter = phoneListAdapter
                }

                // 取消按钮点击事件
                findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                    phoneListDialog?.dismiss()
                }

                // 配置BottomSheetBehavior
                setOnShowListener { dialog ->
                    val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )

                    bottomSheet?.let {
                        // 计算屏幕高度的60%
                        val bottomSheetHeight = (resources.displayMetrics.heightPixels * 0.6).toInt()
                        val behavior = BottomSheetBehavior.from(it)

                        // 设置展开状态的高度
                        behavior.peekHeight = bottomSheetHeight
                        behavior.maxHeight = bottomSheetHeight

                        // 选择展开到设置的高度
                        behavior.isFitToContents = true
                    }
                }

                // Dismissal empties the shared list, and the next call refills it before showing.
                setOnDismissListener {
                    phoneListData.clear()
                }
            }
        }
        // 处理电话列表数据
        phoneListData.clear()
        phoneListData.addAll(phones)
        // 列表更新
        phoneListAdapter.notifyDataSetChanged()
        phoneListDialog?.show()
    }

    /**
     * 拨打电话
     */
    private fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. A
        // failure such as a missing dialer becomes a toast.
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = android.net.Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        } catch (e: Exception) {
            showToast("拨打电话失败")
        }
    }

    /**
     * 清除搜索数据
     */
    private fun clearSearchData() {
        // Both the visible field and the ViewModel's stored keyword are cleared so they stay in
        // step.
        binding.etSearch.text?.clear()
        viewModel.clearKeyWord()
    }

    /**
     * 拨打电话
     */
    private fun makePhoneCall() {
        // "1" is sent for maintenance and "2" for emergency, and nearby sends nothing. The list
        // comes back through the callList observer.
        when(pageType) {
            PAGE_TYPE_MAINTENANCE -> {
                viewModel.getCalls("1")
            }
            PAGE_TYPE_EMERGENCY -> {
                viewModel.getCalls("2")
            }
        }
    }

    /**
     * 拨打某一个电话
     */
    private fun makePhoneCall(station: StationItem) {
        // 检查站点是否有电话信息
        if (station.telephone.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = android.net.Uri.parse("tel:${station.telephone}")
                startActivity(intent)
            } catch (e: Exception) {
                showToast("拨打电话失败")
            }
        } else {
            showToast("服务站电话信息获取失败")
        }
    }
    // endregion 通用方法

    // region 系统生命周期
    override fun onResume() {
        super.onResume()
        // MapView has to be told about each activity lifecycle event by hand, here and in the
        // overrides below.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is destroyed after super.onDestroy, and the view is not used after this point.
        binding.mapView.onDestroy()
    }
    // endregion 系统生命周期

}
