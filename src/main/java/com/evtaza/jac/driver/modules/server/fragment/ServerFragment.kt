/*
 * Drives the service home screen: it shows whether the user has a bound vehicle, the nearest
 * service station for the current location, the latest work order, and a grid of service entries
 * that open other screens. Each time the fragment starts, onStart asks ServerViewModel to recheck
 * vehicle binding. observeVehicleStatus collects the view model's flows while the view is STARTED
 * and rewrites the views from each value. The location callback feeds getTruckStation, whose
 * result comes back through stationInfo. The fields mLocation, hasBoundVehicle and vehicleList are
 * shared between the location callback, the refresh handler and the collectors, and most entry
 * clicks first pass the suspending checkLoginAndVehicle gate.
 */
package com.evtaza.jac.driver.modules.server.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentServerBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.buy.car.activity.RecommendBuyTruckActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.order.activity.RescueWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.server.activity.CarPhysicalExaminationActivity
import com.evtaza.jac.driver.modules.server.activity.DrivingAssistantActivity
import com.evtaza.jac.driver.modules.server.activity.MaintenanceManualActivity
import com.evtaza.jac.driver.modules.server.activity.ServerVehicleCargoMutualAidActivity
import com.evtaza.jac.driver.modules.server.activity.ServiceStationActivity
import com.evtaza.jac.driver.modules.server.activity.SparePartQueryActivity
import com.evtaza.jac.driver.modules.server.activity.UsageVideoActivity
import com.evtaza.jac.driver.modules.server.viewmodel.ServerViewModel
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.CarsItem
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.DataRechargeAdDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.belbemex.websdk.HCSDKConfig
import com.belbemex.websdk.HCWebViewActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lifecycle hooks from BaseFragment (initView, initEvent, observer) wire up station lookup, click
 * handlers and flow collection; the view model is obtained through Koin.
 */
class ServerFragment : BaseFragment<FragmentServerBinding>() {

    /**
     * Shared with the rest of the module through internal visibility; every network result reaches
     * the UI through this object's flows rather than through return values.
     */
    internal val viewModel: ServerViewModel by viewModel()

    /** gps请求码 */
    private val REQUEST_LOCATION_CODE = 1001

    /**
     * Built lazily by initMapDialog and reused for each navigation request; onDestroyView releases
     * it so it is not kept tied to a destroyed view.
     */
    private var mapDialog: BottomSheetDialog? = null
    /**
     * Snapshot of the station taken when the navigation sheet opens; the sheet's click listeners
     * read this field rather than the live flow.
     */
    private var currentStation: StationItem? = null

    /**
     * 定位权限集合
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 获取当前定位对象
     */
    internal var mLocation: AMapLocation? = null

    /**
     * Guards requestLocationPermission against starting a second request while one is pending;
     * onStart and both permission callbacks clear it through resetLocationPermissionRequestState.
     */
    private var isRequestingLocationPermission = false
    /**
     * Explanation dialog shown above the system permission prompt; both permission callbacks
     * dismiss it.
     */
    private var locationPermissionDialog: Dialog? = null

    /**
     * 高德定位监听
     */
    private val mLocationListener: AMapLocationUtil.LocationCallback by lazy {
        // Passed to AMapLocationUtil on each start, so one listener instance serves the initial
        // lookup, the post-grant lookup and the return from location settings.
        object : AMapLocationUtil.LocationCallback {

            /**
             * A valid fix is stored in mLocation, which later lets the refresh handler and the
             * vehicle-status collector repeat the station lookup without a new fix.
             */
            override fun onLocationSuccess(amapLocation: AMapLocation) {
                // Treats a zero latitude or zero longitude as no usable fix: (31.8, 0.0) is
                // rejected and logged, while (31.8, 117.2) is accepted.
                if (amapLocation.latitude != 0.0 && amapLocation.longitude != 0.0) {
                    mLocation = amapLocation
                    // Passes the binding flag known at this moment; if binding resolves later, the
                    // Success branch of the collector repeats the lookup with the updated flag.
                    viewModel.getTruckStation(
                        lat = amapLocation.latitude.toString(),
                        lng = amapLocation.longitude.toString(),
                        hasBoundVehicle = hasBoundVehicle
                    )
                    // Hides the no-location hint and shows the navigate button as soon as a fix
                    // arrives; the call button only appears once stationInfo delivers a station.
                    binding.tvNotGetLocation.visibility = View.GONE
                    binding.ivNavigate.visibility = View.VISIBLE
                } else {
                    LogUtils.e("服务地址错误", "-latitude=${amapLocation.latitude}-longitude=${amapLocation.longitude}")
                }
            }

            /**
             * Failure is only logged, so the views keep whatever state initStationInfo or a
             * previous fix left.
             */
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                LogUtils.e("服务地址请求失败")
            }
        }
    }

    /**
     * Mirrors the vehicle list of the last Success state; it is cleared and refilled there, and
     * the popup selector reads from it by position.
     */
    internal val vehicleList: MutableList<CarsItem> = mutableListOf()
    /**
     * Set from vehicle status results and read by the location callback and the refresh handler to
     * decide whether station and work-order requests run in bound-vehicle mode.
     */
    internal var hasBoundVehicle = false
    /**
     * Non-null only while the popup is showing; the dismiss listener resets it.
     */
    private var vehiclePopupWindow: android.widget.PopupWindow? = null

    // 标志位，表示是否已经检查过车辆绑定状态
    internal var vehicleBindingChecked = false

    // 登录及车辆绑定验证
    internal suspend fun checkLoginAndVehicle(): Boolean {
        // 先检查是否登录
        if (!checkLogin()) return false

        // 检查是否绑定了车辆
        if (!checkVehicleBound()) return false

        // Runs the login check before the vehicle check, so a logged-out user is sent to login
        // without first waiting for binding status.
        return true
    }

    /**
     * Besides returning false, it opens LoginActivity, so callers only need to stop on false.
     */
    private fun checkLogin(): Boolean {
        if (!AppUtils.isLogin()) {
            showToast("您好，请先登录后再继续操作哦~")
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return false
        }
        return true
    }

    /**
     * Suspends instead of blocking, which is why callers run it inside lifecycleScope.launch.
     */
    private suspend fun checkVehicleBound(): Boolean {
        // 如果还没有检查过车辆绑定状态，等待检查完成
        if (!vehicleBindingChecked) {
            // first { it } returns as soon as the view model's flag is true, or suspends until it
            // becomes true; because onStart resets the local flag to false, this wait happens
            // after every start.
            viewModel.vehicleBindingChecked.first { it }
        }

        // The final answer comes from LocalVehicleListManager rather than from vehicleList or
        // hasBoundVehicle.
        if (LocalVehicleListManager.getCurrentVehicle() == null) {
            showToast("请先绑定您的爱车")
            return false
        }
        return true
    }


    /**
     * attachToParent is false because the fragment framework attaches the returned root view
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServerBinding {
        return FragmentServerBinding.inflate(inflater, container, false)
    }

    /**
     * Refresh and click handlers are installed here, after the binding exists.
     */
    override fun initEvent() {
        super.initEvent()
        initRefreshLayout()
        initClickEvents()
    }

    /**
     * All UI updates driven by data go through the collectors started in observeVehicleStatus.
     */
    override fun observer() {
        super.observer()
        observeVehicleStatus()
    }

    /**
     * 台架检测
     */
    internal fun navigateToVehicleCheck() {
        startActivity(Intent(requireContext(), CarPhysicalExaminationActivity::class.java))
    }

    /**
     * 数据充值
     */
    internal fun navigateToDataRecharge() {
        // The dialog does not open a page itself; a buy click only requests a URL, and the page
        // opens when dataRechargeH5Url emits in observeVehicleStatus.
        val adDialog = DataRechargeAdDialog(requireContext())
        adDialog.onBuyClickListener = {
            viewModel.currentVehicle.value?.let {
                // Needs both a current vehicle and its chassis number; if either is null the buy
                // click does nothing.
                it.chassisNum?.let { chassisNum ->
                    viewModel.getDataRechargeH5Url(requireContext(), UserCommon.getUserPhone(), chassisNum)
                }
            }
        }
        adDialog.show()
    }

    /**
     * 驾驶辅助
     */
    internal fun navigateToDrivingAssistant() {
        val intent = Intent(requireContext(), DrivingAssistantActivity::class.java)
        startActivity(intent)
    }

    /**
     * 保养手册
     */
    internal fun navigateToMaintenanceManual() {
        val intent = Intent(requireContext(), MaintenanceManualActivity::class.java)
        startActivity(intent)
    }

    /**
     * 使用视频
     */
    internal fun navigateToVehicleVideo() {
        val intent = Intent(requireContext(), UsageVideoActivity::class.java)
        startActivity(intent)
    }

    /**
     * 违章查询（暂未开发）
     */
    internal fun navigateToViolationQuery() {
        // Reached only after the login and vehicle checks pass, and only shows a coming-soon
        // toast.
        showToast("敬请期待")
    }

    /**
     * 配件查询
     */
    internal fun navigateToPartsQuery() {
        val intent = Intent(requireContext(), SparePartQueryActivity::class.java)
        startActivity(intent)
    }

    /**
     * 故障码查询（暂未开发）
     */
    internal fun navigateToFaultCodeQuery() {
        showToast("敬请期待")
    }

    /**
     * 日照配件
     */
    internal fun navigateToSunshineParts() {
        // Tab index 1 of the store screen; the buy-new-car entry uses index 2 through the same
        // method.
        navigateToStoreMall(1)
    }

    /**
     * 实名认证跳转
     */
    internal fun navigateToRealNameAuth() {
        // Like data recharge, the URL is requested here and opened later by the authStatusH5Url
        // collector; nothing happens without a current vehicle that has a chassis number.
        viewModel.currentVehicle.value?.let { it.chassisNum?.let { chassisNum -> viewModel.getH5ByVin(chassisNum) } }
    }

    /**
     * 推荐好车
     */
    private fun navigateToRecommendCar() {
        startActivity(Intent(requireContext(), RecommendBuyTruckActivity::class.java))
    }

    /**
     * Swaps the top area to its no-vehicle layout and hides the work order card; nearby station
     * views are left unchanged so the station lookup still applies to users without a vehicle.
     */
    private fun showNoVehicleUI() {
        // 无车状态：
        // 1. 隐藏车辆选择器
        // 2. 显示添加车辆按钮
        // 3. 隐藏车辆信息区域
        // 4. 隐藏工单信息
        binding.llVehicleSelector.visibility = View.GONE
        binding.llAddVehicle.visibility = View.VISIBLE
        binding.layoutBoundVehicleTop.visibility = View.GONE
        binding.layoutNoVehicleTop.visibility = View.VISIBLE
        binding.layoutWorkOrder.visibility = View.GONE

        // 注意：不清除附近服务站信息
    }

    /**
     * 显示车辆选择器（PopupWindow方式）
     */
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    internal fun showVehicleSelector() {
        // Stops early on an empty list, which also keeps the size calculations below from
        // producing a zero-height popup.
        if (vehicleList.isEmpty()) {
            showToast("暂无车辆")
            return
        }
        // 加载弹窗布局
        val popupView =
            LayoutInflater.from(requireContext()).inflate(R.layout.popup_vehicle_selector, null)
        // The popup is inflated with a null parent because PopupWindow supplies its own container;
        // the width and height passed below replace any root layout params.
        val listView = popupView.findViewById<android.widget.ListView>(R.id.lv_vehicle_list)

        // 准备数据
        val vehiclePlates = vehicleList.map { it.carNumber }

        // 设置适配器（使用新的item布局）
        val adapter = android.widget.ArrayAdapter(
            requireContext(),
            R.layout.item_vehicle_plate,
            vehiclePlates
        )
        // The adapter holds its own mapped list of plate strings, so later changes to vehicleList
        // do not reach an open popup.
        listView.adapter = adapter

        // 计算弹窗宽度- 根据内容自适应
        val maxWidth = calculateMaxItemWidth(vehiclePlates)
        // Height is based on the vehicle count and capped at five rows by calculatePopupHeight.
        val popupHeight = calculatePopupHeight(vehicleList.size)

        // The true argument makes the popup focusable, so the back key and outside touches can
        // close it.
        vehiclePopupWindow = android.widget.PopupWindow(
            popupView,
            maxWidth,
            popupHeight,
            true // 可获取焦点
        ).apply {
            // 设置背景（必须设置，否则动画不生效）
            setBackgroundDrawable(resources.getDrawable(R.drawable.bg_plant_select))
            // 设置外部点击消失
            isOutsideTouchable = true
            // 支持返回键消失
            isFocusable = true
            // 设置动画
            animationStyle = R.style.PopupVehicleAnimation
        }

        // 显示在llVehicleSelector下方
        val location = IntArray(2)
        // Screen coordinates are used because showAtLocation below positions the popup relative to
        // the whole window rather than to a parent view.
        binding.llVehicleSelector.getLocationOnScreen(location)
        val x = location[0]
        // Places the popup's top edge on the selector's bottom edge: a selector at (32, 200) that
        // is 120 px tall gives a popup at (32, 320).
        val y = location[1] + binding.llVehicleSelector.height

        // With TOP|START gravity, x and y act as offsets from the top-left corner.
        vehiclePopupWindow?.showAtLocation(binding.llVehicleSelector, Gravity.TOP or Gravity.START, x, y)

        // 设置点击监听
        listView.setOnItemClickListener { _, _, position, _ ->
            if (position < vehicleList.size) {
                // The position check guards against vehicleList having been cleared or refilled by
                // the status collector while the popup was open.
                val selectedVehicle = vehicleList[position]
                // 选择车辆
                viewModel.selectVehicle(selectedVehicle)
                // selectVehicle updates the view model; the plate text and the bound layout then
                // change through the currentVehicle collector, not here.
                vehiclePopupWindow?.dismiss()
            }
        }

        // 监听PopupWindow关闭，清理资源
        vehiclePopupWindow?.setOnDismissListener {
            // Drops the reference so a dismissed popup is not kept after it closes.
            vehiclePopupWindow = null
        }
    }

    /**
     * 计算列表项最大宽度（基于内容自适应）
     */
    private fun calculateMaxItemWidth(vehicleList: List<String>): Int {
        // Measures every plate with a TextView paint set to 16sp so the width matches the row
        // layout's text size.
        var maxWidth = 0

        // 1. 计算文本的最大宽度
        val paint = TextView(requireContext()).apply {
            textSize = 16f // 设置与item布局一致的字体大小
        }.paint

        // Only the widest plate matters; an empty list would leave the text width at 0.
        vehicleList.forEach { plate ->
            val textWidth = paint.measureText(plate).toInt()
            if (textWidth > maxWidth) {
                maxWidth = textWidth
            }
        }

        // 2. 增加padding和边距
        val horizontalPadding = (24 * resources.displayMetrics.density).toInt()
        // On a density 2.0 screen the 24dp padding becomes 48 px and the 20dp margin 40 px, so a
        // widest plate of 150 px gives a popup 238 px wide.
        val edgeMargin = (20 * resources.displayMetrics.density).toInt()

        val calculatedWidth = maxWidth + horizontalPadding + edgeMargin

        return calculatedWidth
    }


    /**
     * 计算弹窗高度（基于数量）
     */
    private fun calculatePopupHeight(itemCount: Int): Int {
        // Each row is taken as 40dp; at density 3.0 that is 120 px.
        val itemHeight = (40 * resources.displayMetrics.density).toInt()
        // With 3 vehicles the height is 3 × 120 = 360 px; with 8 vehicles it stops at 5 × 120 =
        // 600 px and the list scrolls.
        val maxVisibleItems = 5 // 最多显示5个项目

        // 如果项目数量小于最大显示数量，使用实际数量
        // 否则使用最大显示数量，并允许滚动
        val visibleItems = minOf(itemCount, maxVisibleItems)

        return itemHeight * visibleItems
    }


    /**
     * Pull-to-refresh repeats the station lookup and, for a bound user, the work order request.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // Computed before any request: a located, bound user gets getWorkOrder(true),
                // while a bound user without a fix gets getWorkOrder(false).
                val refreshWithVehicle = mLocation != null && hasBoundVehicle

                // 刷新附近站点
                mLocation?.let {
                    // Reuses the stored fix when there is one; without a fix, initStationInfo
                    // re-checks permission and location service and either starts locating or
                    // shows the prompt.
                    viewModel.getTruckStation(
                        lat = it.latitude.toString(),
                        lng = it.longitude.toString(),
                        hasBoundVehicle = hasBoundVehicle
                    )
                } ?: initStationInfo()

                // 刷新工单（如果有车辆）
                if (hasBoundVehicle) {
                    viewModel.getWorkOrder(refreshWithVehicle)
                }
                // The spinner is cleared as soon as the requests are sent and does not wait for
                // their results.
                binding.refreshLayout.isRefreshing = false
            }

            setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light
            )
        }
    }

    /**
     * Entry points fall into four groups: those gated by login plus vehicle through
     * checkLoginAndVehicle, those gated by login only, buy-new-car with no gate, and the ETC
     * entry, which checks login inline.
     */
    private fun initClickEvents() {
        // 顶部车辆选择区域点击事件
        binding.llVehicleSelector.setOnClickListener { showVehicleSelector() }

        // 添加车辆按钮点击事件
        binding.llAddVehicle.setOnClickListener { navigateToAddVehicle() }

        // 工单信息区域点击事件 - 跳转到工单详情
        binding.layoutWorkOrder.setOnClickListener {
            // Reads the current value at click time; a click does nothing without a work order.
            val workOrderInfo = viewModel.workOrderInfo.value ?: return@setOnClickListener
            when {
                // Type 11 opens the maintenance order detail and type 22 opens the rescue detail,
                // each given the order code under "woCode"; any other type does nothing on click.
                workOrderInfo.woType == 11 -> {
                    val bundle = Bundle().apply {
                        putString("woCode", workOrderInfo.woCode)
                    }
                    val intent =
                        Intent(requireContext(), MaintenanceWorkOrderDetailActivity::class.java)
                            .apply { putExtras(bundle) }
                    startActivity(intent)
                }

                workOrderInfo.woType == 22 -> {
                    val bundle = Bundle().apply {
                        putString("woCode", workOrderInfo.woCode)
                    }
                    val intent =
                        Intent(requireContext(), RescueWorkOrderDetailActivity::class.java)
                            .apply { putExtras(bundle) }
                    startActivity(intent)
                }
            }
        }

        // 导航按钮点击事件
        binding.ivNavigate.setOnClickListener { openNavigation() }

        // 呼叫按钮点击事件
        binding.ivCall.setOnClickListener { makePhoneCall() }


        // 查看附近站点按钮点击事件
        binding.tvNearbyStore.setOnClickListener { navigateToNearbyStores() }
        // Both the bound and the no-vehicle layouts have a nearby-store link, and both open the
        // same station list.
        binding.tvNoVehicleNearbyStore.setOnClickListener { navigateToNearbyStores() }

        // 开通VIP按钮点击事件
        binding.tvOpenVip.setOnClickListener { openVipPage() }

        // 服务区域点击事件（需要登录并绑定车辆）
        binding.llMaintenanceAppointment.setOnClickListener {
            // Each gated entry launches a coroutine because the vehicle check may suspend until
            // binding status arrives; the target screen opens only on a true result.
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToMaintenanceAppointment() }
        }
        binding.llEmergencyRescue.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToEmergencyRescue() }
        }
        binding.llMaintenanceManual.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToMaintenanceManual() }
        }
        binding.llVehicleVideo.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToVehicleVideo() }
        }
        binding.llVehicleCheck.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToVehicleCheck() }
        }
        binding.llDataRecharge.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToDataRecharge() }
        }
        binding.llDrivingAssistant.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToDrivingAssistant() }
        }

        // Needs login only; vehicle binding is not checked for this entry.
        binding.llCarGoodsHelp.setOnClickListener {
            if (!checkLogin()) return@setOnClickListener
            navigateToCarGoodsHelp()
        }
        binding.llViolationQuery.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToViolationQuery() }
        }
        binding.llPartsQuery.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToPartsQuery() }
        }
        binding.llFaultCode.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToFaultCodeQuery() }
        }

        // Login-only entry that opens the used-car page in a web screen.
        binding.llUsedCar.setOnClickListener {
            if (!checkLogin()) return@setOnClickListener
            navigateToUsedCar()
        }
        binding.llSunshineParts.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToSunshineParts() }
        }
        binding.llRealName.setOnClickListener {
            lifecycleScope.launch { if (checkLoginAndVehicle()) navigateToRealNameAuth() }
        }

        // Login-only entry.
        binding.flRecommendCar.setOnClickListener {
            if (!checkLogin()) return@setOnClickListener
            navigateToRecommendCar()
        }
        // Opens the store tab directly, with no login or vehicle check.
        binding.flBuyNewCar.setOnClickListener { navigateToStoreMall(2) }

        // Repeats the login check inline instead of calling checkLogin, and the SDK is configured
        // again on each click before its web activity starts.
        binding.llEtc.setOnClickListener {
            if (!AppUtils.isLogin()) {
                ToastUtil.showShort("您好，请先登录后再继续操作哦～")
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                // The SDK is always configured for its production environment here.
                val environment = HCSDKConfig.Environment.PRODUCTION
                val appId = "YOUR_HC_APP_ID"
                val appKey = "YOUR_HC_APP_KEY"
                HCSDKConfig.getInstance().configure(environment, appId, appKey)

                // 拼接参数跳转
                val intent = Intent(context, HCWebViewActivity::class.java).apply {
                    putExtra(
                        "extra_mobile",
                        UserCommon.getUserPhone()
                    )
                    // The same appId used to configure the SDK is also passed as the channel
                    // extra, next to the user's phone number.
                    putExtra("extra_channel", appId)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Station lookup starts as soon as the view is created, without waiting for vehicle status.
     */
    override fun initView() {
        super.initView()
        initStationInfo()
    }

    /**
     * 初始化服务站信息
     */
    private fun initStationInfo() {
        // 检查权限
        val result = PermissionUtil.checkPermissions(
            this,
            locationPermissions
        )
        // Both location permission and the device location service are needed; either one missing
        // leads to the prompt branch.
        val gps = LocationUtil.isLocationServiceEnabled(requireContext())
        if (result && gps) {
            // Clears any pending-request flag on both branches, so the open-location prompt is
            // clickable again after returning from settings.
            resetLocationPermissionRequestState()
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
        } else {
            // Without location, the station card falls back to a prompt that starts the permission
            // flow when tapped.
            resetLocationPermissionRequestState()
            binding.tvOpenLocation.visibility = View.VISIBLE
            binding.tvOpenLocation.setOnClickListener {
                requestLocationPermission()
            }
            // Uses the same fallback text and visibility as the null branch of the stationInfo
            // collector.
            binding.tvStoreName.text = "查看离您最近的门店"
            binding.consShopDetail.visibility = View.GONE
            binding.tvNotGetLocation.visibility = View.VISIBLE
            binding.ivNavigate.visibility = View.GONE
            binding.ivCall.visibility = View.GONE
        }
    }

    /**
     * 打开导航
     */
    private fun openNavigation() {
        // Uses the current stationInfo value; with no station only an error toast is shown.
        viewModel.stationInfo.value?.let {
            // 保存当前station信息用于地图导航
            currentStation = it

            // 初始化地图选择弹窗
            initMapDialog()

            // 显示地图选择弹窗
            mapDialog?.show()
        } ?: run {
            ToastUtil.showLong("服务站信息获取失败")
        }
    }

    /**
     * 初始化地图选择弹窗
     */
    private fun initMapDialog() {
        // The sheet and its listeners are built once; later opens only update currentStation
        // before show.
        if (mapDialog == null) {
            mapDialog = BottomSheetDialog(requireContext())
            mapDialog?.setContentView(R.layout.map_select_layout)

            // 设置高德地图点击事件
            mapDialog?.findViewById<TextView>(R.id.tv_map_gaode)?.setOnClickListener {
                // Reads the station saved when the sheet opened, so a station change while the
                // sheet is visible does not affect the target.
                val station = currentStation
                if (station != null) {
                    // Checks for the AMap app package first; the station's coordinates go to it
                    // unchanged.
                    if (MapNavigationUtil.isAppInstalled(requireContext(), "com.autonavi.minimap")) {
                        MapNavigationUtil.openGaodeMap(
                            requireContext(),
                            station.latitude,
                            station.longitude,
                            station.name
                        )
                    } else {
                        ToastUtil.showLong("未安装高德地图，请先安装")
                    }
                } else {
                    ToastUtil.showLong("服务站信息获取失败")
                }
                mapDialog?.dismiss()
            }

            // 设置百度地图点击事件
            mapDialog?.findViewById<TextView>(R.id.tv_map_baidu)?.setOnClickListener {
                val station = currentStation
                if (station != null) {
                    // Baidu Maps is opened only after the station's coordinates are converted from
                    // GCJ-02 to BD-09, which is the system that app expects.
                    if (MapNavigationUtil.isAppInstalled(requireContext(), "com.baidu.BaiduMap")) {
                        // 转换坐标到百度坐标系
                        val (bdLat, bdLng) = CoordinateTransformUtil.gcj02ToBd09(
                            station.latitude,
                            station.longitude
                        )
                        MapNavigationUtil.openBaiduMap(
                            requireContext(),
                            bdLat,
                            bdLng,
                            station.name
                        )
                    } else {
                        ToastUtil.showLong("未安装百度地图，请先安装")
                    }
                } else {
                    ToastUtil.showLong("服务站信息获取失败")
                }
                // Each choice closes the sheet, whether navigation started or a toast was shown.
                mapDialog?.dismiss()
            }
        }
    }


    /**
     * 跳转到添加车辆页面
     */
    private fun navigateToAddVehicle() {
        // Logged-out users go to login instead of the add-vehicle screen, without a toast.
        if (!AppUtils.isLogin()) {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), AddCarActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 跳转到车货互助页面
     */
    private fun navigateToCarGoodsHelp() {
        ServerVehicleCargoMutualAidActivity.start(requireActivity())
    }

    /**
     * The three ServiceStationActivity entries differ only in the pageType extra they pass.
     */
    internal fun navigateToMaintenanceAppointment() {
        val bundle = Bundle().apply { putInt("pageType", ServiceStationActivity.PAGE_TYPE_MAINTENANCE) }
        val intent = Intent(requireContext(), ServiceStationActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    internal fun navigateToEmergencyRescue() {
        val bundle = Bundle().apply { putInt("pageType", ServiceStationActivity.PAGE_TYPE_EMERGENCY) }
        val intent = Intent(requireContext(), ServiceStationActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    private fun navigateToNearbyStores() {
        val bundle = Bundle().apply { putInt("pageType", ServiceStationActivity.PAGE_TYPE_NEARBY) }
        val intent = Intent(requireContext(), ServiceStationActivity::class.java).apply { putExtras(bundle) }
        startActivity(intent)
    }

    /**
     * Shows a toast only and opens no page.
     */
    private fun openVipPage() {
        showToast("开通黑卡会员")
    }


    private fun navigateToUsedCar() {
        // The page address is built from UrlCommon's H5 base URL plus a fixed path.
        WebWithTitleActivity.start(requireContext(), "${UrlCommon.baseAppH5Url}/usedcar/index", "", true)
    }


    /**
     * Two ways to reach the store tab: a direct call when hosted by MainActivity, and a broadcast
     * otherwise.
     */
    private fun navigateToStoreMall(tabIndex: Int) {
        LogUtils.d("ServerFragment navigateToStoreMall tabIndex=$tabIndex")
        (activity as? MainActivity)?.let {
            it.openStoreTab(tabIndex)
            // The early return keeps the broadcast from being sent when MainActivity already
            // switched tabs.
            return
        }
        val intent = Intent("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB").apply {
            // setPackage limits the broadcast to receivers in this app's own package.
            setPackage(requireContext().packageName)
            putExtra("tab_index", tabIndex)
        }
        // The tab index travels as the "tab_index" extra.
        requireContext().sendBroadcast(intent)
    }

    /**
     * Order: re-entry guard, location service check, then the explanation dialog and the system
     * request.
     */
    private fun requestLocationPermission() {
        // A second tap while a request is pending is ignored.
        if (isRequestingLocationPermission) {
            return
        }
        // 先检查GPS开关
        val gpsEnabled = LocationUtil.isLocationServiceEnabled(requireContext())
        // If location is off, permission is not requested; the user is offered the location
        // settings screen instead.
        if (!gpsEnabled) {
            showLocationServiceDisabledDialog()
            return
        }
        // The flag and the disabled prompt are both cleared in each permission callback and again
        // in onStart.
        isRequestingLocationPermission = true
        binding.tvOpenLocation.isEnabled = false
        // 显示权限说明弹窗
        showLocationPermissionExplanationDialog()

        // 请求位置权限
        requestPermissions(
            locationPermissions,
            onGranted = {
                locationPermissionDialog?.dismiss()
                resetLocationPermissionRequestState()
                // 位置权限已授予，开始定位
                AMapLocationUtil.getInstance().startLocation(mLocationListener)
            },
            onDenied = { deniedList ->
                locationPermissionDialog?.dismiss()
                resetLocationPermissionRequestState()
                val snackbar = Snackbar.make(
                    binding.tvOpenLocation,
                    "获取定位权限失败，无法查找附近门店",
                    2000
                )
                snackbar.setAction("去设置") {
                    // The Snackbar action opens this app's details page in system settings, where
                    // a denied permission can be granted by hand.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                    startActivity(intent)
                    snackbar.dismiss()
                }
                snackbar.show()
            }
        )
    }

    /**
     * 显示权限授予前的说明弹窗
     */
    private fun showLocationPermissionExplanationDialog() {
        // A new dialog is created on each request and the field points to the latest one, which
        // the permission callbacks dismiss.
        locationPermissionDialog = Dialog(requireActivity())

        locationPermissionDialog?.apply {
            // The title feature must be removed before setContentView, or the call fails.
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            // 创建弹窗内容
            val dialogLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(40, 30, 40, 30)
                setBackgroundColor(Color.WHITE)
            }

            // 添加文字描述
            val textView = TextView(requireContext()).apply {
                text = "方便在使用APP过程中，为您提供导航与定位、就近查询示例服务门店，一站式提供维保预约、道路紧急救援、实时监控车辆位置、二手车全链路服务。用于向用户展示附近的经销商信息、用户车辆位置信息"
                setTextColor(Color.BLACK)
                textSize = 14f
            }
            dialogLayout.addView(textView)

            setContentView(dialogLayout)

            window?.let { window ->
                // 设置让弹窗显示在顶部
                window.setGravity(Gravity.TOP)
                // A transparent window background leaves the layout's white background as the only
                // visible fill.
                window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

                val layoutParams = window.attributes
                // With TOP gravity, y moves the dialog 50 pixels down from the top of the screen.
                layoutParams.y = (50).toInt()

                // 设置弹窗宽度
                val margin = (16 * resources.displayMetrics.density).toInt()
                // Keeps a 16dp margin on each side: on a 1080 px wide screen at density 3.0 that
                // is 1080 − 2 × 48 = 984 px.
                layoutParams.width = resources.displayMetrics.widthPixels - margin * 2

                window.attributes = layoutParams
            }

            // The dialog can be cancelled by back or by an outside touch, but that does not cancel
            // the permission request behind it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the location settings screen re-runs the station lookup whatever the
        // result code, so turning location on takes effect at once.
        if (requestCode == REQUEST_LOCATION_CODE) {
            initStationInfo()
        }
    }

    /**
     * Shown when the device location service is off; its positive button opens location settings
     * and waits for a result.
     */
    private fun showLocationServiceDisabledDialog() {
        CommonDialog.Builder(requireActivity())
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的卡车门店、服务站；使用手机钥匙控制车辆、定位")
            .setNegativeButton("知道了") {}
            .setPositiveButton("去设置"){
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The request code ties the return from settings to the handler in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_LOCATION_CODE)
            }
            .show()
    }

    /**
     * Called from onStart, initStationInfo and both permission callbacks, so the prompt does not
     * stay disabled after any of them.
     */
    private fun resetLocationPermissionRequestState() {
        isRequestingLocationPermission = false
        binding.tvOpenLocation.isEnabled = true
    }

    /**
     * 根据车辆绑定状态更新UI显示
     */
    internal fun updateUIByVehicleStatus(hasVehicle: Boolean) {
        // Called from the status collector and the currentVehicle collector; the bound branch also
        // requests a work order.
        if (hasVehicle) {
            showBoundVehicleUI()
        } else {
            showNoVehicleUI()
        }
    }
    /**
     * 显示已有车辆的UI
     */
    private fun showBoundVehicleUI() {
        // 已有车辆状态：
        // 1. 显示车辆选择器
        // 2. 隐藏添加车辆按钮
        // 3. 显示车辆信息区域
        // 4. 隐藏无车信息区域
        binding.llVehicleSelector.visibility = View.VISIBLE
        // Only the top layouts change here; work order visibility is set by the workOrderInfo
        // collector.
        binding.llAddVehicle.visibility = View.GONE
        binding.layoutBoundVehicleTop.visibility = View.VISIBLE
        binding.layoutNoVehicleTop.visibility = View.GONE

        // 刷新工单
        viewModel.getWorkOrder()

    }

    /**
     * repeatOnLifecycle(STARTED) cancels all child collectors when the view stops and starts them
     * again on the next start, so views are never touched while stopped.
     */
    @SuppressLint("SetTextI18n")
    private fun observeVehicleStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each status value sets hasBoundVehicle and repeats the station lookup with
                    // the matching bound flag, using a stored fix only when one exists.
                    viewModel.vehicleStatusState.collect { state ->
                        when (state) {
                            is ServerViewModel.VehicleStatusState.Loading -> Unit

                            is ServerViewModel.VehicleStatusState.Success -> {
                                // Updated first, so the location callback and refresh handler see
                                // the new binding state for any later request.
                                hasBoundVehicle = state.hasVehicle

                                if (state.hasVehicle) {
                                    // 有车辆
                                    // 更新车辆列表
                                    vehicleList.clear()
                                    // Replaces the contents of the list in place, so popup and
                                    // click code holding this list see the new vehicles.
                                    vehicleList.addAll(state.vehicleList)

                                    // 选择当前车辆：优先使用ViewModel中保存的车辆，如果没有则使用默认车辆
                                    val selectedVehicle = state.currentVehicle ?: run {
                                        // 查找默认车辆
                                        val defaultVehicle = vehicleList.find { it.isDefault == "1" }
                                        // 如果有默认车辆，使用它；否则使用第一辆车
                                        defaultVehicle ?: vehicleList.firstOrNull()
                                    }

                                    // Selection order: the view model's current vehicle, then the
                                    // first vehicle whose isDefault is "1", then the first
                                    // vehicle. With [A "0", B "1"] B is chosen; with no "1" A is
                                    // chosen; with an empty list nothing is chosen and the plate
                                    // text is kept.
                                    selectedVehicle?.let { vehicle ->
                                        // 更新UI
                                        binding.tvVehiclePlate.text = vehicle.carNumber

                                        // 如果ViewModel中没有保存选择的车辆，调用选择方法同步状态
                                        if (viewModel.selectedVehicle.value == null) {
                                            // Syncs the fallback choice into the view model only
                                            // when it has none, so a vehicle the user picked
                                            // earlier is not replaced.
                                            viewModel.selectVehicle(vehicle)
                                        }
                                    }

                                    // 获取工单
                                    viewModel.getWorkOrder(false)

                                    // 获取详细车辆信息
                                    viewModel.getLittleDealVehicleDetail()

                                    // 更新UI显示
                                    updateUIByVehicleStatus(true)

                                    // 已绑定车辆，重新获取附近服务站
                                    mLocation?.let {
                                        // The station lookup is repeated with the bound flag set
                                        // to true now that binding is known, replacing the result
                                        // of a lookup made before the status arrived.
                                        viewModel.getTruckStation(
                                            lat = it.latitude.toString(),
                                            lng = it.longitude.toString(),
                                            hasBoundVehicle = true
                                        )
                                    }
                                } else {
                                    // 无车辆
                                    binding.tvVehiclePlate.text = ""

                                    // 更新UI显示
                                    updateUIByVehicleStatus(false)

                                    // 未绑定车辆，按位置获取附近服务站
                                    mLocation?.let {
                                        viewModel.getTruckStation(
                                            lat = it.latitude.toString(),
                                            lng = it.longitude.toString(),
                                            hasBoundVehicle = false
                                        )
                                    }
                                }
                            }

                            is ServerViewModel.VehicleStatusState.Error -> {
                                // An error is handled like the no-vehicle case, so gated entries
                                // show the no-vehicle layout and stations are looked up in unbound
                                // mode.
                                hasBoundVehicle = false

                                // 更新UI显示
                                updateUIByVehicleStatus(false)

                                // 未绑定车辆，按位置获取附近服务站
                                mLocation?.let {
                                    viewModel.getTruckStation(
                                        lat = it.latitude.toString(),
                                        lng = it.longitude.toString(),
                                        hasBoundVehicle = false
                                    )
                                }
                            }
                        }
                    }
                }

                launch {
                    // Any non-null current vehicle, including one picked in the popup, updates the
                    // plate and re-applies the bound layout, which also requests the work order
                    // again.
                    viewModel.currentVehicle.collect { vehicle ->
                        vehicle?.let {
                            binding.tvVehiclePlate.text = it.carNumber
                            updateUIByVehicleStatus(true)
                        }
                    }
                }

                launch {
                    // Device info only logs the device id and sets the host card's visibility from
                    // the SDK level.
                    viewModel.deviceInfo.collect { device ->
                        device?.let {
                            LogUtils.d("forString", "ServerFragmentdeviceId:"+it.deviceId)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                binding.fragmentCardHostCard.visibility = View.VISIBLE
                            }else{
                                binding.fragmentCardHostCard.visibility = View.GONE
                            }

                        }
                    }
                }

                launch {
                    // collectLatest drops the work for an older station if a newer one arrives; a
                    // null station restores the same fallback views that initStationInfo uses.
                    viewModel.stationInfo.collectLatest { station ->
                        station?.let {
                            binding.tvStoreName.text = it.name
                            binding.tvStoreAddress.text = it.address
                            // Opening hours are shown only when both start and end are non-empty;
                            // either one empty hides the line.
                            if (it.businessHoursStart.isNotEmpty()) {
                                if (it.businessHoursEnd.isNotEmpty()) {
                                    binding.tvStoreTime.visibility = View.VISIBLE
                                    binding.tvStoreTime.text = "营业时间：${it.businessHoursStart} - ${it.businessHoursEnd}"
                                } else {
                                    binding.tvStoreTime.visibility = View.GONE
                                }
                            } else {
                                binding.tvStoreTime.visibility = View.GONE
                            }
                            // A delivered station turns on the navigate and call buttons;
                            // openNavigation and makePhoneCall read the same stationInfo value.
                            binding.tvNotGetLocation.visibility = View.GONE
                            binding.ivNavigate.visibility = View.VISIBLE
                            binding.ivCall.visibility = View.VISIBLE
                            // 更新距离
                            if (it.distance.isNotEmpty()) {
                                binding.tvDistance.visibility = View.VISIBLE
                                binding.tvDistance.text = it.distance
                            } else {
                                binding.tvDistance.visibility = View.GONE
                            }
                            binding.consShopDetail.visibility = View.VISIBLE
                        } ?: run {
                            binding.tvStoreName.text = "查看离您最近的门店"
                            binding.consShopDetail.visibility = View.GONE
                            binding.tvNotGetLocation.visibility = View.VISIBLE
                            binding.ivNavigate.visibility = View.GONE
                            binding.ivCall.visibility = View.GONE
                        }
                    }
                }

                launch {
                    viewModel.workOrderInfo.collectLatest { workOrder ->
                        if (workOrder != null) {
                            // 显示工单区域
                            binding.layoutWorkOrder.visibility = View.VISIBLE

                            // Type 11 is labelled a maintenance order and 22 a rescue order, the
                            // same codes the card's click handler uses to pick a detail screen.
                            val workOrderText = when (workOrder.woType) {
                                11 -> "维保工单"
                                22 -> "救援工单"
                                else -> "工单"
                            }
                            binding.tvWorkOrder.text = "$workOrderText："

                            // Status codes 1 to 5 have labels; any other value shows the
                            // unknown-status text.
                            val statusText = when (workOrder.workStatus) {
                                1 -> "待处理"
                                2 -> "处理中"
                                3 -> "继续处理"
                                4 -> "已处理待送回"
                                5 -> "已送回待完工"
                                else -> "未知状态"
                            }
                            binding.tvWorkStatus.text = statusText
                            // Keeps only the first 16 characters of the scheduled time; a null
                            // time shows an empty value after the label.
                            binding.tvWorkTime.text = "预约时间: ${workOrder.scheTime?.substring(0, 16) ?: ""}"
                            binding.tvWorkStation.text = "预约门店：${workOrder.repairShopName ?: ""}"

                            // 默认启用工单区域点击
                            binding.layoutWorkOrder.isEnabled = true
                        } else {
                            binding.layoutWorkOrder.visibility = View.GONE
                        }
                    }
                }

                launch {
                    // Each non-null URL from the data recharge flow opens an H5 page through
                    // ProductH5JumpNavigator, tagged with its own entry label.
                    viewModel.dataRechargeH5Url.collectLatest { url ->
                        url?.let {
                            ProductH5JumpNavigator.go(
                                baseActivity = requireActivity(),
                                url = it,
                                entryLabel = "ServerFragmentDataRecharge"
                            )
                        }
                    }
                }

                launch {
                    viewModel.authStatusH5Url.collectLatest { url ->
                        url?.let {
                            ProductH5JumpNavigator.go(
                                baseActivity = requireActivity(),
                                url = it,
                                entryLabel = "ServerFragmentRealNameAuth"
                            )
                        }
                    }
                }

                launch {
                    // Error messages from the view model are shown as toasts; null values are
                    // skipped.
                    viewModel.errorMessage.collectLatest { error ->
                        error?.let {
                            showToast(it)
                        }
                    }
                }
            }
        }
    }



    /**
     * 发起拨号
     */
    private fun makePhoneCall() {
        // The number comes from the current station; without a station only an error toast
        // appears.
        val station = viewModel.stationInfo.value
        if (station == null) {
            ToastUtil.showLong("服务站信息获取失败")
            return
        }
        val phoneNumber = station.telephone
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is required.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = "tel:$phoneNumber".toUri()
            startActivity(intent)
        } catch (e: Exception) {
            // A failure to start the dialer, for example when no app handles the intent, ends in a
            // toast instead of a crash.
            showToast("拨打电话失败")
        }
    }
    /**
     * Runs on every start, including returns from other screens, so binding changes made elsewhere
     * show up here.
     */
    override fun onStart() {
        super.onStart()
        resetLocationPermissionRequestState()
        // Resetting the flag makes the next gated click wait for the fresh binding check started
        // on the next line.
        vehicleBindingChecked = false
        // 每次恢复时重新检查车辆绑定状态
        viewModel.checkVehicleBindingStatus()
    }

    /**
     * Dismisses and drops the map sheet with the view, so the next view builds a new one in
     * initMapDialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapDialog?.dismiss()
        mapDialog = null
    }

}
