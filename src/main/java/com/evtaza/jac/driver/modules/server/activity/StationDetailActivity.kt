/*
 * Shows one service station's details: the header comes from the StationItem passed in the intent,
 * and the review list comes from the view model. initView reads the "station" and "pageType"
 * extras and fills the photo, name and address. It also sets up the bottom button. initData needs
 * stationItem to already be set: it starts collecting the view model's flows, then requests the
 * detail by the item's id. Clicks use the same stationItem to dial, to choose a map app for
 * navigation, or to open the maintenance or emergency screen that pageType selects.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityStationDetailBinding
import com.evtaza.jac.driver.modules.server.adapter.EvaluateAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.StationDetailViewModel
import com.evtaza.jac.driver.network.response.StationDetailResponse
import com.evtaza.jac.driver.network.response.StationItem
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class StationDetailActivity :
    BaseActivity<ActivityStationDetailBinding>() {

    /**
     * Resolved lazily by Koin on first access, so the view model is shared across configuration
     * changes as usual for viewModel().
     */
    private val viewModel: StationDetailViewModel by viewModel()
    private lateinit var evaluateAdapter: EvaluateAdapter
    /**
     * Stays null when the launching intent carried no "station" extra. initData then closes the
     * screen, and every click handler falls back to a toast instead of acting.
     */
    private var stationItem: StationItem? = null
    /**
     * Defaults to the nearby type when the extra is absent, which hides the bottom action button
     * in setupBottomButton.
     */
    private var pageType: Int = ServiceStationActivity.PAGE_TYPE_NEARBY
    /**
     * Built on the first navigation click and reused afterwards, so its click listeners are
     * attached only once.
     */
    private var mapDialog: BottomSheetDialog? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityStationDetailBinding {
        return ActivityStationDetailBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Same key that navigateToEmergencyRescue and navigateToMaintenanceAppointment use when
        // they forward the station.
        stationItem= intent.getParcelableExtra<StationItem>("station")
        pageType = intent.getIntExtra("pageType", ServiceStationActivity.PAGE_TYPE_NEARBY)

        // 初始化适配器
        evaluateAdapter = EvaluateAdapter()
        binding.rvEvaluates.apply {
            layoutManager = LinearLayoutManager(this@StationDetailActivity)
            adapter = evaluateAdapter
            // The list does not take part in nested scrolling, so scrolling is left to its parent
            // container.
            isNestedScrollingEnabled = false
        }

        binding.apply {
            // Placeholder and error share one default picture. With Glide, a null photo URL with
            // no fallback set also ends on the error picture.
            Glide.with(this@StationDetailActivity)
                .load(stationItem?.photo)
                .placeholder(R.mipmap.default_shop_pic)
                .error(R.mipmap.default_shop_pic)
                .into(ivStationPhoto)

            tvStationName.text = stationItem?.name
            
            // 根据定位状态显示地址信息
            val hasLocationPermission = checkPermissions(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
            val locationServiceEnabled = LocationUtil.isLocationServiceEnabled(this@StationDetailActivity)
            
            // Both checks must pass for the distance to be shown. For example, distance "1.2km"
            // and address "Main St" give "1.2km | Main St", and either check failing gives just
            // "Main St".
            if (hasLocationPermission && locationServiceEnabled) {
                // 有定位权限且开启了定位服务，显示距离 | 地址
                tvAddress.text = "${stationItem?.distance} | ${stationItem?.address}"
            } else {
                // 无定位权限或未开启定位服务，只显示地址
                tvAddress.text = stationItem?.address
            }
        }
        setupBottomButton()
    }

    override fun initData() {
        super.initData()
        observeViewModel()
        // The id comes from the intent's item, and the result arrives later through the
        // stationDetail flow collected above. A missing item shows a toast and closes the activity
        // without making a request.
        stationItem?.let { item ->
            viewModel.getStationDetail(item.id)
        } ?: run {
            showToast("服务站ID不能为空")
            finish()
        }
    }

    override fun initEvent() {
        super.initEvent()

        binding.apply {
            ivBack.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
            
            // The handler reads stationItem at click time, not at setup time.
            ivNavigation.setOnClickListener { 
                NBSActionInstrumentation.onClickEventEnter(it)
                stationItem?.let { station ->
                    openNavigation(station)
                } ?: showToast("服务站信息加载中，请稍后再试")
                NBSActionInstrumentation.onClickEventExit()
            }

            ivPhone.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                stationItem?.let { station ->
                    makePhoneCall(station)
                } ?: showToast("服务站信息加载中，请稍后再试")
                NBSActionInstrumentation.onClickEventExit()
            }

            btnAction.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                stationItem?.let { station ->
                    when (pageType) {
                        ServiceStationActivity.PAGE_TYPE_MAINTENANCE -> navigateToMaintenanceAppointment(station)  // 维保预约
                        ServiceStationActivity.PAGE_TYPE_EMERGENCY -> navigateToEmergencyRescue(station)  // 紧急救援
                    }
                } ?: showToast("服务站信息加载中，请稍后再试")
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }

    private fun setupBottomButton() {
        // Only the maintenance and emergency types show the bottom bar, and each sets its own
        // label. Every other value, including unknown ones, hides it.
        when (pageType) {
            ServiceStationActivity.PAGE_TYPE_NEARBY -> {
                // 默认隐藏底部按钮
                binding.layoutBottomButton.visibility = View.GONE
            }
            ServiceStationActivity.PAGE_TYPE_MAINTENANCE -> {
                // 维保预约
                binding.layoutBottomButton.visibility = View.VISIBLE
                binding.apply {
                    btnAction.text = "发起维保预约"
                }

            }
            ServiceStationActivity.PAGE_TYPE_EMERGENCY -> {
                // 紧急救援
                binding.layoutBottomButton.visibility = View.VISIBLE
                binding.apply {
                    btnAction.text = "发起紧急救援"
                }
            }
            else -> {
                binding.layoutBottomButton.visibility = View.GONE
            }
        }
    }
    private fun observeViewModel() {
        // repeatOnLifecycle cancels these collectors when the activity drops below STARTED and
        // relaunches them on the next start. This avoids UI updates while stopped, but collection
        // starts over each time the activity returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, because collect never returns on an
                // ongoing flow and would block the flows after it.
                launch {
                    // A null detail is skipped, so the review list keeps its current state until
                    // real data arrives.
                    viewModel.stationDetail.collectLatest { detail ->
                        detail?.let { updateUI(it) }
                    }
                }

                launch {
                    // Every emitted value toggles the shared loading indicator from BaseActivity.
                    // True shows it and false hides it.
                    viewModel.isLoading.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                        }
                    }
                }

                launch {
                    // A null error is ignored, so only non-null messages produce a toast.
                    viewModel.errorMessage.collectLatest { error ->
                        error?.let { showToast(it) }
                    }
                }
            }
        }
    }

    private fun updateUI(detail: StationDetailResponse) {
        binding.apply {
            // 更新服务站评价列表
            if (detail.evaluates.isNotEmpty()) {
                evaluateAdapter.setList(detail.evaluates)
                rvEvaluates.visibility = View.VISIBLE
                tvEmptyEvaluates.visibility = View.GONE
            } else {
                rvEvaluates.visibility = View.GONE
                tvEmptyEvaluates.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * 拨打服务站电话
     */
    private fun makePhoneCall(station: StationItem) {
        val phoneNumber = station.telephone
        // An empty number shows a toast instead of opening the dialer. ACTION_DIAL only pre-fills
        // the dialer and does not place the call itself.
        if (phoneNumber.isNotEmpty()) {
            // Any exception from startActivity, such as no app handling the dial intent, turns
            // into a toast instead of a crash.
            try {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$phoneNumber")
                }
                startActivity(intent)
            } catch (e: Exception) {
                showToast("拨打电话失败")
            }
        } else {
            showToast("服务站电话信息获取失败")
        }
    }
    
    /**
     * 打开导航
     */
    private fun openNavigation(station: StationItem) {
        // Build must come first, because show is a no-op while mapDialog is still null.
        initMapDialog(station)
        mapDialog?.show()
    }
    
    /**
     * 初始化地图选择弹窗
     */
    private fun initMapDialog(station: StationItem) {
        // The listeners capture the station passed on the first call, and later calls only show
        // the existing dialog.
        if (mapDialog == null) {
            mapDialog = BottomSheetDialog(this)
            mapDialog?.setContentView(R.layout.map_select_layout)
            
            // 设置高德地图点击事件
            mapDialog?.findViewById<TextView>(R.id.tv_map_gaode)?.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                // The package-name check decides between launching the app and showing a toast.
                // The dialog is dismissed in both cases.
                if (MapNavigationUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                    MapNavigationUtil.openGaodeMap(
                        this,
                        station.latitude,
                        station.longitude,
                        station.name
                    )
                } else {
                    showToast("未安装高德地图，请先安装")
                }
                mapDialog?.dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
            
            // 设置百度地图点击事件
            mapDialog?.findViewById<TextView>(R.id.tv_map_baidu)?.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                if (MapNavigationUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {
                    // 将GCJ02坐标转换为BD09坐标
                    val bd09Coordinates = CoordinateTransformUtil.gcj02ToBd09(
                        station.latitude,
                        station.longitude
                    )
                    // The pair's first value is passed as latitude and its second as longitude, in
                    // the same order that was given to the conversion.
                    MapNavigationUtil.openBaiduMap(
                        this,
                        bd09Coordinates.first,
                        bd09Coordinates.second,
                        station.name
                    )
                } else {
                    showToast("未安装百度地图，请先安装")
                }
                mapDialog?.dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
    
    /**
     * 跳转到紧急救援页面
     */
    private fun navigateToEmergencyRescue(station: StationItem) {
        // Forwards the whole item under the "station" key, so the target screen can read it the
        // same way initView does.
        val bundle = Bundle()
        bundle.putParcelable("station", station)
        val intent = Intent(this, EmergencyRescueActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }
    
    /**
     * 跳转到维保预约页面
     */
    private fun navigateToMaintenanceAppointment(station: StationItem) {
        // Same forwarding as the emergency route, but this one targets the maintenance appointment
        // screen.
        val bundle = Bundle()
        bundle.putParcelable("station", station)
        val intent = Intent(this, MaintenanceAppointmentActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * The gesture hook sees every touch before normal dispatch, and it does not change the
     * returned result.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end hooks bracket the super call, so the recorded span covers the base
        // class's creation work, including its init callbacks.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the key press and then defers fully to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Like the other lifecycle overrides below, this one brackets the super call with begin
        // and end hooks.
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
        // Stop is recorded with a single call before super, with no matching end hook.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
