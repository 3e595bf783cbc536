/*
 * Shows the dealers near the user for one truck model that was passed in the intent, and lets the
 * user call a dealer, navigate to one, or book a test drive. initData picks a region, from an AMap
 * location fix or from fixed fallback codes, and asks NoTruckMainViewModel to load that region's
 * dealers. The view model's flows are collected only while the screen is started, and the results
 * go into NearbyDealerAdapter. Picking a city or a late location fix starts a new load for a
 * different region. The map bottom sheet acts on whichever dealer was clicked last.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityNearbyDealerBinding
import com.evtaza.jac.driver.modules.buy.car.adapter.NearbyDealerAdapter
import com.evtaza.jac.driver.modules.buy.car.viewmodel.NoTruckMainViewModel
import com.evtaza.jac.driver.network.RespState
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.evtaza.jac.driver.view.ProvinceCityPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

class NearbyDealerActivity : BaseActivity<ActivityNearbyDealerBinding>() {
    /**
     * Resolved through Koin. It both loads dealer lists and posts test drive requests, and this
     * screen observes both results.
     */
    internal val viewModel: NoTruckMainViewModel by viewModel()

    /**
     * Lazy, so the picker is built on the first city tap and reused after that.
     */
    private val cityPicker: ProvinceCityPicker by lazy {
        ProvinceCityPicker(this)
    }
    internal var mLocation: AMapLocation? = null
    internal var model: TruckSerieItem? = null
    /**
     * Passed to the adapter only when it is built in setupRecyclerView. Later changes to this
     * field do not reach the adapter instance that already exists.
     */
    internal var hasLocationPermission: Boolean = false

    internal lateinit var mAdapter: NearbyDealerAdapter

    /**
     * Lateinit. The dealer click listener assigns it before mapDialog is shown, so the map buttons
     * always read a dealer that has been set.
     */
    private lateinit var mDistributorNeayBy: SelectDistributorResponseItem

    /**
     * Lazy and shared, so each startLocation call in this class passes the same callback object.
     */
    private val mLocationListener: AMapLocationUtil.LocationCallback by lazy {
        object : AMapLocationUtil.LocationCallback {
            /**
             * Both outcomes end in a dealer load: the fix's region on success, the fixed fallback
             * codes on failure or when the fix has no province.
             */
            override fun onLocationSuccess(aMapLocation: AMapLocation) {
                dismissLoading()
                aMapLocation.let { location ->
                    if (location.province == null) {
                        viewModel.loadDefaultDealerList(model?.modelId, 340000, 340100)
                        return
                    }

                    mLocation = location
                    // The text is stored as "province-city" with the 市/省 suffixes removed, and
                    // pickCity later splits on "-" to find the current city.
                    binding.tvCity.text =
                        location.province.removeSuffix("市").removeSuffix("省")
                            .plus("-").plus(location.city.removeSuffix("市"))

                    // Province and city codes are built from the administrative code's prefix. For
                    // example, adCode "420111" gives "42" padded to 420000 and "4201" padded to
                    // 420100.
                    viewModel.loadDefaultDealerList(
                        model?.modelId,
                        location.adCode.substring(0, 2).padEnd(6, '0').toInt(),
                        location.adCode.substring(0, 4).padEnd(6, '0').toInt()
                    )
                }
            }

            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                dismissLoading()
                viewModel.loadDefaultDealerList(model?.modelId, 340000, 340100)
            }
        }
    }

    private fun observeViewModel() {
        // Three separate coroutines, one for each flow. repeatOnLifecycle cancels them on stop and
        // restarts them on start, and collectLatest drops the handling of an older emission when a
        // newer one arrives.
        lifecycleScope.launch {
            // 在 Activity 显示时才收集数据
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getModelCarDealerList.collectLatest {
                    when (it) {
                        is RespState.Loading -> {
                            showLoading(true)
                        }

                        is RespState.Success -> {
                            dismissLoading()
                            // mAdapter must already be assigned by setupRecyclerView (called from
                            // initView), or this lateinit access throws.
                            mAdapter.submitList(it.data)
                        }

                        is RespState.Failed -> {
                            dismissLoading()
                            // A Snackbar appears only when the exception carries a message.
                            // Otherwise the failure just hides the loading indicator.
                            it.exception.message?.let {
                                Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
                            }
                        }

                        is RespState.Cancelled -> {
                            dismissLoading()

                        }

                        is RespState.Empty -> {
                            dismissLoading()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // 在 Activity 显示时才收集数据
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A second source for the same adapter: whichever flow emits last decides the list
                // that is shown.
                viewModel.dealerSelectList.collectLatest {
                    mAdapter.submitList(it)
                }
            }
        }

        lifecycleScope.launch {
            // 在 Activity 显示时才收集数据
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.postTestDrive.collectLatest {
                    when (it) {
                        is RespState.Loading -> {
                            showLoading(true)
                        }

                        is RespState.Success -> {
                            // A successful test drive post is the only path here that leaves the
                            // screen. It opens the order screen and finishes this one.
                            dismissLoading()
                            ToastUtil.showShort("提交成功")
                            startClass(VehicleOrderActivity::class.java)
                            finish()
                        }

                        is RespState.Failed -> {
                            dismissLoading()
                        }

                        is RespState.Cancelled -> {
                            dismissLoading()
                        }

                        is RespState.Empty -> {
                            dismissLoading()
                        }
                    }
                }
            }
        }
    }

    private fun pickCity() {
        // Index 1 of the "province-city" text is used. If the text has no "-", getOrNull gives
        // null and the picker gets no current city.
        val currentCity = binding.tvCity.text.toString().split("-").getOrNull(1)
        cityPicker.show(currentCity, object : ProvinceCityPicker.OnCitySelectedListener {
            override fun onCitySelected(
                province: String, city: String, provinceCode: String, cityCode: String
            ) {
                // The label is updated even when model is null, but the reload below only happens
                // when a model was passed in.
                binding.tvCity.text = "$province-$city"
                model?.let {
                    viewModel.loadDefaultDealerList(
                        it.modelId, provinceCode.toInt(), cityCode.toInt()
                    )
                }
            }
        })
    }

    private fun setupClickListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.layoutCitySelector.setOnClickListener {
            pickCity()
        }
        binding.tvLocation.setOnClickListener {
            // The location service check runs first, so a user with the service off sees the
            // settings dialog whatever the permission state.
            if (!LocationUtil.isLocationServiceEnabled(this)) {
                showLocationServiceDisabledDialog()
                return@setOnClickListener
            }
            if (
                checkPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            ) {
                hasLocationPermission = true
                binding.tvLocation.visibility = View.GONE
                // No loading indicator is shown on this path. The callback's dismissLoading() is
                // then harmless.
                AMapLocationUtil.getInstance().startLocation(mLocationListener)
            } else {
                showLocationPermissionPurposeDialog()
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter takes the permission flag as a constructor argument, so the flag must be
        // computed before this call, as initView does.
        mAdapter = NearbyDealerAdapter(hasLocationPermission)
        binding.rvDealerList.apply {
            layoutManager = LinearLayoutManager(this@NearbyDealerActivity)
            adapter = mAdapter
        }
        mAdapter.setOnDealerItemClickListener(object : NearbyDealerAdapter.OnDealerClickListener {
            override fun onDealerItemClick(type: Int, dealerItem: SelectDistributorResponseItem) {
                mDistributorNeayBy = dealerItem
                // The adapter reports which action was tapped as a type code: 1 opens the map
                // chooser, 2 dials the dealer's phone, 3 opens the test drive form with this
                // screen's model. Any other value only records the dealer.
                when (type) {
                    1 -> {
                        mapDialog.show()
                        return
                    }

                    2 -> {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is used here.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dealerItem.dealerFwtel}"))
                        startActivity(intent)
                        return
                    }

                    3 -> {
                        val bundle = Bundle()
                        bundle.putParcelable("arg_model", model)
                        val intent = Intent(this@NearbyDealerActivity, OrderTestDriveActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        return
                    }
                }
            }
        })
    }

    /**
     * Built once. The click handlers read mDistributorNeayBy when tapped, not when the dialog is
     * built, so they always act on the latest dealer clicked.
     */
    private val mapDialog: BottomSheetDialog by lazy {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.map_select_layout)
        dialog.findViewById<TextView?>(R.id.tv_map_gaode)?.setOnClickListener {
            //1. 判断高德地图App是否安装
            if (MapNavigationUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                MapNavigationUtil.openGaodeMap(
                    this,
                    mDistributorNeayBy.dealerLat.toDouble(),
                    mDistributorNeayBy.dealerLon.toDouble(),
                    mDistributorNeayBy.dealerName
                )
            } else {
                ToastUtil.showLong("未安装高德地图，请先安装")
            }
            dialog.dismiss()
        }

        dialog.findViewById<TextView?>(R.id.tv_map_baidu)?.setOnClickListener {
            //1. 判断百度地图App是否安装
            if (MapNavigationUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {

                // Baidu gets coordinates converted by gcj02ToBd09, while the Gaode path passes the
                // dealer's stored values unchanged.
                val pair = CoordinateTransformUtil.gcj02ToBd09(
                    mDistributorNeayBy.dealerLat.toDouble(),
                    mDistributorNeayBy.dealerLon.toDouble()
                )

                MapNavigationUtil.openBaiduMap(
                    this,
                    pair.first,
                    pair.second,
                    mDistributorNeayBy.dealerName
                )
            } else {
                ToastUtil.showLong("未安装百度地图，请先安装")
            }
            dialog.dismiss()
        }
        dialog
    }

    private fun showLocationPermissionPurposeDialog() {
        CommonDialog.Builder(this)
            .setTitle("请求定位权限")
            .setContent("为了向您提供周边经销商信息展示和搜索服务，需要获取您的位置信息。您可以在系统设置中随时关闭定位权限。")
            .setNegativeButton("取消") {

            }
            .setPositiveButton("允许") {
                // Granting permission does the same as the already-granted branch of the location
                // button: it hides the button and starts a fix without a loading indicator.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                    onGranted = {
                        hasLocationPermission = true
                        binding.tvLocation.visibility = View.GONE
                        AMapLocationUtil.getInstance().startLocation(mLocationListener)
                    },
                    onDenied = { denied ->
                        val snackbar = Snackbar.make(binding.ivBack, "获取定位", 2000)
                        snackbar.setAction("去设置") {
                            // After a denial, the Snackbar action opens this app's system details
                            // page so the user can grant location permission there.
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                "package:${packageName}".toUri()
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            snackbar.dismiss()
                        }
                        snackbar.show()
                    }
                )
            }.show()
    }

    private fun showLocationServiceDisabledDialog() {
        CommonDialog.Builder(this)
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的卡车门店、服务站；使用手机钥匙控制车辆、定位")
            .setNegativeButton("知道了", {})
            .setPositiveButton("去设置") {
                // The user is sent to the system location settings. Nothing here checks the
                // service again on return; the user has to tap the location button again.
                val callGPSSettingIntent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(callGPSSettingIntent)
            }.show()
    }

    override fun initView() {
        super.initView()
        // May be null if the extra is missing. Dealer loads then pass a null modelId, and city
        // picks do not reload.
        model = intent.getParcelableExtra("arg_model")

        // Permission and service state are both needed, so a granted permission with the service
        // off still counts as false.
        hasLocationPermission = checkPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) && LocationUtil.isLocationServiceEnabled(this)

        setupRecyclerView()
        setupClickListener()
    }

    override fun initData() {
        super.initData()
        // The collectors are registered before any load starts, so the first Loading or result
        // state reaches the screen.
        observeViewModel()

        val hasPermission = checkPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )

        val isLocationServiceEnabled = LocationUtil.isLocationServiceEnabled(this)

        hasLocationPermission = hasPermission && isLocationServiceEnabled

        // With a usable location, a fix is requested and its callback does the load. Otherwise the
        // fallback region loads at once and the location button stays visible so the user can
        // retry.
        if (hasPermission && isLocationServiceEnabled) {
            showLoading(true)
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
            binding.tvLocation.visibility = View.GONE
        } else {
            viewModel.loadDefaultDealerList(model?.modelId, 340000, 340100)
            binding.tvLocation.visibility = View.VISIBLE
        }

    }

    /**
     * BaseActivity inflates the screen's layout through this method.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityNearbyDealerBinding {
        return ActivityNearbyDealerBinding.inflate(inflater)
    }

}
