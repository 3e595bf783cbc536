/*
 * Drives the top screen for users without a truck: a pager of truck series with tabs, a
 * default-dealer card, and entry points to test drives, dealer lists, map navigation,
 * recommendations and a finance calculator. The base class's init hooks start the flow: the
 * activity-scoped view model is asked for the series list, the location check may start AMap
 * location, and Flow collectors rebuild the pager and the dealer card as data arrives. A location
 * fix or a page change asks the view model for the dealer that matches the model at mCurTab, and
 * that dealer then comes back through distributorNeayBy. mCurTab, mTruckSeries, mLocation and
 * mDistributorNeayBy are shared by the listeners and collectors. mIsDataLoaded gates pager
 * rebuilds and is reset by refresh and by onDestroyView.
 */
package com.evtaza.jac.driver.modules.buy.car.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FramentNoTruckMainBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.buy.car.activity.NearbyDealerActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OrderTestDriveActivity
import com.evtaza.jac.driver.modules.buy.car.activity.RecommendBuyTruckActivity
import com.evtaza.jac.driver.modules.buy.car.viewmodel.NoTruckMainViewModel
import com.evtaza.jac.driver.modules.chosetruck.activity.ChoseTruckActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.H5Activity
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.network.response.TruckModelItem
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.CoordinateTransformUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.MapNavigationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ViewUtil
import com.evtaza.jac.driver.view.CommonDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.launch

import java.util.ArrayList

/**
 * @Description 无车一级界面
 */
class NoTruckMainFragment :
    BaseFragment<FramentNoTruckMainBinding>() {

    /**
     * 统一注入事件共享ViewModel（注意这里是activity级别）
     */
    private val viewModel: NoTruckMainViewModel by activityViewModel()

    /**
     * nav的滚动阈值 用于切换nav的样式
     */
    private val scrollThreshold = ViewUtil.dpToPx(42)

    /**
     * 某款车型全部信息的list集合
     */
    private var mTruckSeries: List<TruckSerieItem>? = ArrayList()

    /**
     * 选中车型的下标 与mTruckSeries里面的索引相同
     */
    internal var mCurTab = 0

    /**
     * 默认门店
     */
    internal lateinit var mDistributorNeayBy: SelectDistributorResponseItem

    /**
     * 用于缓存当前位置信息
     */
    internal var mLocation: AMapLocation? = null

    /**
     * 跳转地图的弹窗
     */
    private var mapDialog: BottomSheetDialog? = null

    /** 数据加载状态标志 */
    internal var mIsDataLoaded = false
    /** 拦截系统返回键 */
    private lateinit var backPressedCallback: OnBackPressedCallback //系统级返回按钮拦截器

    /** 选择车型的请求码*/
    private val REQUEST_CODE_TRUCK = 1000
    /** 在开启定位服务后的请求码*/
    private val REQUEST_LOCATION_CODE = 1001
    /** 记录是否正在请求定位权限 */
    private var isRequestingLocationPermission = false

    /** 定位权限的动态说明弹窗 */
    private var locationPermissionDialog: Dialog? = null
    /**
     * 定位监听
     */
    private val mLocationListener by lazy {
        // Stores the fix in mLocation, which later page changes need before they reload the
        // dealer. It then requests the default dealer only when the series list is non-empty,
        // mCurTab is a valid index and that series has a non-null modelId; otherwise nothing is
        // loaded.
        object : AMapLocationUtil.LocationCallback {
            override fun onLocationSuccess(location: AMapLocation) {
                mLocation = location
                val latitude = location.latitude  // 纬度
                val longitude = location.longitude  // 经度
                // 加载当前车型对应的默认的经销商数据
                mTruckSeries?.let {
                    if (it.isNotEmpty()) {
                        if (mCurTab >= 0 && mCurTab < it.size) {
                            val firstModel = it[mCurTab].modelId
                            firstModel?.let {
                                viewModel.loadDefaultDealerList(it)
                            }
                        }
                    }
                }
            }

            /**
             * A failed fix leaves mLocation as it was and does not change the dealer card, so the
             * card keeps whatever state it already shows.
             */
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
                // 定位失败时记录日志
                LogUtils.d("定位失败: $errorInfo")
            }
        }
    }

    /**
     * 将车型ViewPager的高度设为屏幕高度
     */
    private fun adjustRFPhotoHeight() {
        // 设置为全屏高度
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Replaces the pager's layout params with LinearLayout params whose height is the full
        // screen height, so the pager takes one screen of height inside its parent.
        layoutParams.height = ViewUtil.INSTANCE.screenHeight
        binding.viewpagerTruck.layoutParams = layoutParams
    }

    /**
     * 初始化默认门店的数据集合
     */
    private fun initDistributor(){
        // Both coarse and fine permissions are passed to the check, and location also needs the
        // system service to be enabled; both conditions must hold before a location request
        // starts.
        val havePermission = PermissionUtil.checkPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,//粗略定位
            Manifest.permission.ACCESS_FINE_LOCATION)//精确（GPS）定位
        )
        // Permission alone is not enough: with location services off the fallback card is shown
        // instead of starting AMap location.
        val isEnable = LocationUtil.isLocationServiceEnabled(requireContext())
        if(havePermission && isEnable) {
            // 权限已授予，获取定位
            AMapLocationUtil.instance.startLocation(mLocationListener)
        }else{
            // 未授权或未开启定位服务时展示开启定位的入口
            binding.viewTestDrive.tvOpenLocation.visibility = View.VISIBLE
            // The "open location" entry starts the permission flow, which checks the system
            // service first and shows the settings dialog if it is off.
            binding.viewTestDrive.tvOpenLocation.setOnClickListener {
                requestLocationPermission()
            }
            // This fallback content matches the null branch of the dealer collector, so the card
            // looks the same whether no location is available or no dealer came back.
            binding.viewTestDrive.tvShopName.text = "查看离您最近的零售中心"
            binding.viewTestDrive.llShopDetail.visibility = View.GONE
            binding.viewTestDrive.tvNotGetLocation.visibility = View.VISIBLE
            binding.viewTestDrive.ivShopNavi.visibility = View.GONE
            binding.viewTestDrive.ivShopCall.visibility = View.GONE
            return
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        // haveTop is true by default; only then is the window made edge to edge with a transparent
        // status bar so the top nav draws under it.
        if(haveTop) {
            // 设置状态栏透明
            val window = requireActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The translucent flag is cleared because a translucent status bar would draw its own
            // scrim and ignore the transparent statusBarColor set next.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while
            // keeping insets stable when bars change.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE   // 内容显示在状态栏下方
        }
        // 设置tab栏
        setTabStyle(true)
        // The nav is padded by a fixed 42dp rather than the measured status bar height; at density
        // 3 this gives 126px of top padding.
        if (haveTop) {
            //样式设好后 给nav设置状态栏高度
            val statusBarHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42f,
                resources.displayMetrics
            ).toInt()
            // Only the top padding changes; the other three sides keep their current values.
            binding.llTopNav.setPadding(
                binding.llTopNav.paddingLeft,
                statusBarHeight,
                binding.llTopNav.paddingRight,
                binding.llTopNav.paddingBottom
            )
        }
    }

    /**
     * The adapter is built on this fragment, so the series pages live in the child fragment
     * manager; each call installs a new adapter for the current mTruckSeries, and the mediator
     * labels each tab with that series' modelName.
     */
    internal fun initViewPagerAndTab() {
        /**
         * 设置车型ViewPager的适配器 每个车系对应一个子页面
         */
        binding.viewpagerTruck.adapter = object : FragmentStateAdapter(this) {
            // With a null list the count is 0, so the pager and tabs are empty.
            override fun getItemCount(): Int = mTruckSeries?.size ?: 0
            override fun createFragment(position: Int): Fragment =
                NoTruckSubFragment.newInstance(mTruckSeries?.get(position) ?: null)
        }
        // attach() must come after the adapter is set, because the mediator builds tabs from the
        // adapter's item count.
        TabLayoutMediator(binding.tlTruck, binding.viewpagerTruck) { tab, position ->
            tab.text = mTruckSeries?.get(position)?.modelName
        }.attach()
    }

    /**
     * 观察ViewModel中Flow的数据变化 更新界面
     */
    private fun observeViewModel() {
        // 观察车系/车型数据 - 添加非空和未加载过的条件
        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled below
            // it, so the latest value is collected again after coming back to the foreground.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Because re-collection replays the current value, the mIsDataLoaded guard stops
                // the pager from being rebuilt on every return to STARTED; only a refresh or a new
                // view clears it.
                viewModel.truckSeries.collect { series ->
                    // 增加非空检查，防止崩溃
                    if (series != null && !mIsDataLoaded) {
                        // The flag is set before the pager is rebuilt, so a later emission cannot
                        // start a second rebuild while this one is in progress.
                        mIsDataLoaded = true
                        mTruckSeries = series
                        initViewPagerAndTab()
                    }
                }
            }
        }
        // 观察刷新状态
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission, whatever its value, ends the swipe-refresh spinner.
                viewModel.refreshCompleted.collect {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
        // 观察默认门店的数据
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null dealer fills the card and is cached for the navigation buttons; a
                // null one resets the card to the "open location" state.
                viewModel.distributorNeayBy.collect { dealer ->
                    dealer?.let {
                        // 将对应的默认门店缓存起来
                        mDistributorNeayBy = dealer
                        // 加载经销商图片
                        Glide.with(this@NoTruckMainFragment)
                            .load(dealer.dealerPic)
                            .error(R.mipmap.default_shop_pic)
                            .fitCenter()
                            .into(binding.viewTestDrive.ivShop)
                        // 隐藏开启定位
                        binding.viewTestDrive.tvOpenLocation.visibility = View.GONE
                        // 展示经销商名称
                        binding.viewTestDrive.tvShopName.text = dealer.dealerName
                        // 显示经销商的布局
                        binding.viewTestDrive.llShopDetail.visibility = View.VISIBLE
                        // 判断是否有定位权限和服务 有则展示距离
                        val havePermission = PermissionUtil.checkPermissions(
                            this@NoTruckMainFragment,
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,//粗略定位
                            Manifest.permission.ACCESS_FINE_LOCATION)//精确（GPS）定位
                        )
                        // Distance is shown only with permission and service both on; for example
                        // distance 3.2 and address X give "3.2km | X", and a null part shows "--".
                        val isEnable = LocationUtil.isLocationServiceEnabled(requireContext())
                        if(havePermission && isEnable) {
                            // 展示经销商地址
                            binding.viewTestDrive.tvShopAddress.text = "${dealer.distance ?: "--"}km | ${dealer.dealerAddress ?: "--"}"
                        }else{
                            // 展示经销商地址
                            binding.viewTestDrive.tvShopAddress.text = "${dealer.dealerAddress ?: "--"}"
                        }

                        // 展示营业时间
                        binding.viewTestDrive.tvOpenTime.text = "营业时间：${dealer.dealerStartTime ?: ""}-${dealer.dealerEndTime ?: ""}"
                        // 关闭未获取定位时展示的text
                        binding.viewTestDrive.tvNotGetLocation.visibility = View.GONE
                        // 展示图标
                        binding.viewTestDrive.ivShopNavi.visibility = View.VISIBLE
                        // The navigation and call icons are shown only here, so their click
                        // handlers can read mDistributorNeayBy only after a dealer has arrived.
                        binding.viewTestDrive.ivShopCall.visibility = View.VISIBLE
                        //点击电话按钮拨打电话
                        binding.viewTestDrive.ivShopCall.setOnClickListener {
                            // The listener captures this dealer, so after the dealer changes the
                            // next collection sets a new listener with the new number.
                            val fwtel = dealer.dealerFwtel
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$fwtel"))
                            startActivity(intent)
                        }
                    }?: run{
                        // 加载默认的
                        binding.viewTestDrive.ivShop.setImageResource(R.mipmap.default_shop_pic)
                        // 打开定位
                        binding.viewTestDrive.tvOpenLocation.visibility = View.VISIBLE
                        // 展示经销商名称
                        binding.viewTestDrive.tvShopName.text = "查看离您最近的零售中心"
                        // 显示经销商的布局
                        binding.viewTestDrive.llShopDetail.visibility = View.GONE
                        // 没有获取到定位的text
                        binding.viewTestDrive.tvNotGetLocation.visibility = View.VISIBLE
                        // 关闭图标
                        binding.viewTestDrive.ivShopNavi.visibility = View.GONE
                        // The call and navigation icons are hidden so the user cannot act on a
                        // stale dealer.
                        binding.viewTestDrive.ivShopCall.visibility = View.GONE
                    }
                }
            }
        }

        // 观察loading状态
        lifecycleScope.launch {
            // Uses the fragment's own lifecycle like the other collectors; the loading dialog is
            // shown only when the host is a MainActivity.
            this@NoTruckMainFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect {
                    // true shows a cancelable loading dialog that ignores outside touches; false
                    // dismisses it.
                    if(it) {
                        (requireActivity() as? MainActivity)?.showLoading(cancelable = true, canceledOnTouchOutside = false)
                    }else {
                        (requireActivity() as? MainActivity)?.dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * 请求精准定位权限 - 优化用户体验
     */
    private fun requestLocationPermission() {
        // 如果已经在请求中，避免重复点击
        if (isRequestingLocationPermission) return

        // 检查定位服务是否已开启
        if (!LocationUtil.isLocationServiceEnabled(requireContext())) {
            // When the service is off, no permission request is made and the request flag stays
            // false, so the entry can be tapped again.
            showLocationServiceDisabledDialog()
            // The flag and disabled button are set only after the service check passes, and both
            // are cleared again in either permission callback.
            return
        }

        // 标记为请求中
        isRequestingLocationPermission = true

        // 禁用按钮，防止重复点击
        binding.viewTestDrive.tvOpenLocation.isEnabled = false

        // 准备显示权限说明对话框
        showLocationPermissionExplanationDialog()

        // 请求精准定位权限 - 同时请求模糊和精准，确保获取到精准位置
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION),
            onGranted = {
                // 关闭说明弹窗
                locationPermissionDialog?.dismiss()

                // 重置请求状态和按钮
                resetLocationPermissionRequestState()

                // 开始定位
                AMapLocationUtil.instance.startLocation(mLocationListener)
            },
            onDenied = { result ->
                // 关闭说明弹窗
                locationPermissionDialog?.dismiss()

                // 重置请求状态和按钮
                resetLocationPermissionRequestState()

                // 创建Snackbar
                val snackbar = Snackbar.make(
                    binding.viewTestDrive.tvOpenLocation,
                    "获取定位权限失败，无法查找附近零售中心",
                    2000
                )

                // 添加操作按钮（例如跳转到设置页打开权限）
                snackbar.setAction("去设置") {
                    // 跳转到应用详情页，方便用户手动开启权限
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package-scheme URI opens this app's own details page in system
                        // settings.
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                    // Snackbar duration 2000 is a custom length in milliseconds.
                    startActivity(intent)
                    // 点击后自动消失
                    snackbar.dismiss()
                }

                // 显示Snackbar
                snackbar.show()
            }
        )
    }

    /**
     * 重置权限请求状态和按钮
     */
    private fun resetLocationPermissionRequestState() {
        // Called from both permission callbacks so the entry becomes usable again whatever the
        // outcome.
        isRequestingLocationPermission = false
        // 重新启用按钮
        binding.viewTestDrive.tvOpenLocation.isEnabled = true
    }

    /**
     * The setTabStyle parameter of the same name shadows this field, so that method uses
     * this.haveTop to read it.
     */
    var haveTop = true //MainActivity是否有Top 先进来必须是有top的
    /** 动态设置tab样式 */
    private fun setTabStyle(haveTop: Boolean) {
        // The parameter picks the colour scheme: true gives a transparent nav with light tab text,
        // false gives a white nav with dark text.
        if (haveTop) {
            // 透明模式
            binding.llTopNav.setBackgroundColor(Color.TRANSPARENT)
            binding.tvAll.setImageResource(R.mipmap.icon_car_type_more_nomal)
            binding.tlTruck.setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.color_fff_60),
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            // The status bar flags are touched only when the field haveTop is true, meaning the
            // window was set edge to edge in initStatusBar.
            if(this.haveTop) {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE   // 内容显示在状态栏下方
            }
        } else {
            // 不透明模式
            binding.llTopNav.setBackgroundColor(Color.WHITE)
            // The darker icon matches the white nav background used in this branch.
            binding.tvAll.setImageResource(R.mipmap.icon_car_type_more_select)
            // The first colour is for unselected tabs and the second for the selected tab.
            binding.tlTruck.setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.color_64656F),
                ContextCompat.getColor(requireContext(), R.color.color_252628)
            )
            // LIGHT_STATUS_BAR draws dark status icons so they stay visible over the white nav.
            if(this.haveTop) {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     *  注册返回键回调
     */
    private fun setupBackPressedCallback() {
        // 创建新的回调
        backPressedCallback = object : OnBackPressedCallback(false) {
            // While enabled, the callback takes the back press and does nothing, so back does not
            // leave the screen.
            override fun handleOnBackPressed() {
                // 拦截返回键，不做处理
            }
        }
        // The callback starts disabled and is tied to the view lifecycle, so the dispatcher drops
        // it when the view is destroyed; onResume and onPause toggle it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * 设置监听
     */
    private fun setupListener() {
        // With a 42dp threshold, any scrollY below it keeps the transparent style and any value at
        // or above it switches to the white style; this runs on every scroll event.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < scrollThreshold) {
                this@NoTruckMainFragment.setTabStyle(true)
            } else {
                this@NoTruckMainFragment.setTabStyle(false)
            }
        })

        // Clearing mIsDataLoaded before refreshing lets the next truckSeries emission rebuild the
        // pager.
        binding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mIsDataLoaded = false  // 重置加载状态
                viewModel.refreshTruckSeries() // 正常刷新
            }
        })

        // The page index is stored in mCurTab, which the other buttons use to pick the series they
        // pass on.
        binding.viewpagerTruck.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 记录当前的车型位置
                mCurTab = position
                // 判断是否有权限
                val havePermission = PermissionUtil.checkPermissions(
                    this@NoTruckMainFragment,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,//粗略定位
                    Manifest.permission.ACCESS_FINE_LOCATION)//精确（GPS）定位
                )
                val isEnable = LocationUtil.isLocationServiceEnabled(requireContext())
                // The dealer reloads only with permission, service and an earlier fix; without a
                // fix, the next location success loads it instead.
                if(havePermission && isEnable) {
                    // 当页面改变， 经销商的名字也要动态的改变一下
                    if(mLocation != null) {
                        // A null list or modelId falls back to model id 0.
                        viewModel.loadDefaultDealerList(mTruckSeries?.get(position)?.modelId ?: 0)
                    }
                }
            }
        })

        /**
         * 点击跳转车型选择页面
         */
        binding.tvAll.setOnClickListener {
            val intent = Intent(requireContext(), ChoseTruckActivity::class.java)
            // The picked model comes back through onActivityResult under REQUEST_CODE_TRUCK.
            startActivityForResult(intent, REQUEST_CODE_TRUCK) // 启动 Activity 并等待结果
        }

        /**
         * 点击预约试驾
         */
        binding.viewTestDrive.tvOrderDrive.setOnClickListener {
            // 跳转到登录页面
            if(!AppUtils.isLogin()) {
                // Test-drive booking needs a login; when not logged in the user only gets the
                // login screen and must tap again afterwards.
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                // 当前选择的车型
                bundle.putParcelable(ARG_MODEL, mTruckSeries?.getOrNull(mCurTab))
                val intent = Intent(requireContext(), OrderTestDriveActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }
        }

        /**
         * 跳转地图
         */
        binding.viewTestDrive.ivShopNavi.setOnClickListener {
            // The bottom sheet and its listeners are built on the first tap only; later taps reuse
            // it until onDestroyView clears it.
            if(mapDialog == null){
                mapDialog = BottomSheetDialog(requireContext()).apply {
                    // 绑定对话框布局
                    setContentView(R.layout.map_select_layout)
                }
                // Both listeners read mDistributorNeayBy when clicked, not when built, so the
                // reused dialog always uses the dealer currently cached.
                val gaodeMap = mapDialog?.findViewById<TextView>(R.id.tv_map_gaode)
                gaodeMap?.setOnClickListener {
                    // 检查高德地图是否安装
                    if (MapNavigationUtil.isAppInstalled(requireContext(), "com.autonavi.minimap")) {
                        // The dealer's latitude and longitude are parsed to Double, and the dealer
                        // name is passed as the destination label.
                        MapNavigationUtil.openGaodeMap(requireContext(), mDistributorNeayBy.dealerLat.toDouble(), mDistributorNeayBy.dealerLon.toDouble(), mDistributorNeayBy.dealerName)
                    } else {
                        ToastUtil.showLong("未安装高德地图，请先安装")
                    }
                    mapDialog?.dismiss()
                }
                val bdMap = mapDialog?.findViewById<TextView>(R.id.tv_map_baidu)
                bdMap?.setOnClickListener {
                    // 检查百度地图是否安装
                    if (MapNavigationUtil.isAppInstalled(requireContext(), "com.baidu.BaiduMap")) {
                        // 高德坐标转百度坐标
                        val gcj02 = mDistributorNeayBy.dealerLat.toDouble() to mDistributorNeayBy.dealerLon.toDouble()
                        // The converted pair is used as first = latitude and second = longitude,
                        // in the same order as the input.
                        val bd09 = CoordinateTransformUtil.gcj02ToBd09(gcj02.first, gcj02.second)
                        MapNavigationUtil.openBaiduMap(requireContext(), bd09.first, bd09.second, mDistributorNeayBy.dealerName)
                    } else {
                        ToastUtil.showLong("未安装百度地图，请先安装")
                    }
                    mapDialog?.dismiss()
                }

            } ; mapDialog?.let {
                // Show only if not already visible, so repeated taps do not show it twice.
                if(!it.isShowing) {
                    it.show()
                }
            }
        }
        /**
         * 全部经销商
         */
        binding.viewTestDrive.tvAllShop.setOnClickListener {
            // 得到当前选择的车型
            val selectedTab = if (mTruckSeries != null && mCurTab >= 0 && mCurTab < mTruckSeries!!.size) {
                // The explicit bounds check covers a null list, an empty list and a stale index.
                mTruckSeries!![mCurTab]
            } else {
                null
            }

            // Without a valid model the dealer list opens with no extras.
            if(selectedTab != null) {
                val bundle = Bundle()
                // 当前选择的车型
                bundle.putParcelable(ARG_MODEL, selectedTab)
                val intent = Intent(requireContext(), NearbyDealerActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }else{
                val intent = Intent(requireContext(), NearbyDealerActivity::class.java)
                startActivity(intent)
            }
        }
        /**
         * 跳转推荐选车
         */
        binding.viewBuyTruck.ivRecommendTruck.setOnClickListener {
            // Same login gate as test-drive booking; the current series, or null, is passed under
            // ARG_MODEL.
            if(!AppUtils.isLogin()) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                // 当前选择的车型
                bundle.putParcelable(ARG_MODEL, mTruckSeries?.getOrNull(mCurTab))
                val intent = Intent(requireContext(), RecommendBuyTruckActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }
        }
        /**
         * 跳转金融计算器页面
         */
        binding.viewBuyTruck.ivFinancialCalculator.setOnClickListener {
            if(!AppUtils.isLogin()) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            }else {
                // Name and phone are URI-encoded; the region ids and coordinates are appended as
                // they are, and missing values become empty strings.
                val name = UserCommon.getUserName()
                val phone = UserCommon.getUserPhone()
                val location = AMapLocationUtil.instance.lastLocation
                val adCodeStr = location?.adCode;
                // The region ids come from the last location's adCode; for example adCode 340104
                // gives provinceId 340000 and cityId 340100.
                val provinceId = if(adCodeStr.isNullOrEmpty())"" else "${adCodeStr.substring(0, 2)}0000"
                val cityId = if(adCodeStr.isNullOrEmpty())"" else "${adCodeStr.substring(0, 4)}00"
                H5Activity.start(requireActivity(),
                    "${Constant.FINANCIAL_CALCULATOR_URL}name=${Uri.encode(name)}&phone=${Uri.encode(phone)}&cityId=${cityId}&provinceId=${provinceId}&latitude=${location?.latitude ?: ""}&longitude=${location?.longitude ?: ""}"
                )
            }
        }
    }

    /**
     * A new dialog is created on each call and replaces the reference in locationPermissionDialog;
     * it sits at the top of the screen while the system permission prompt is open.
     */
    private fun showLocationPermissionExplanationDialog() {
        // 创建对话框
        locationPermissionDialog = Dialog(requireActivity())
        locationPermissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 获取屏幕宽度
        val displayMetrics = requireContext().resources.displayMetrics
        // Screen width in pixels, used to size the dialog with side margins.
        val screenWidth = displayMetrics.widthPixels

        // 创建弹窗内容布局
        val contentLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Padding values are raw pixels, not dp.
            setPadding(40, 30, 40, 30)
            setBackgroundColor(Color.WHITE)

            addView(TextView(requireContext()).apply {
                text = "为了给您推荐附近的零售中心，需要获取您的定位权限。"
                setTextColor(Color.BLACK)
                textSize = 14f
            })
        }

        // 设置内容布局给Dialog
        locationPermissionDialog?.setContentView(contentLayout)

        // 配置Dialog窗口属性
        locationPermissionDialog?.window?.let { window ->
            window.setGravity(Gravity.TOP)
            // A transparent window background means only the white content layout shows, with no
            // default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  // 透明背景

            window.attributes.apply {
                // y is a pixel offset from the top, because gravity is TOP.
                y = 50  // 距离顶部的距离（像素值）
                // 左右各16dp的边距
                val margin = (16 * displayMetrics.density).toInt()
                // For example, a 1080px screen at density 3 gives a 48px margin and a width of
                // 984px.
                width = screenWidth - (margin * 2)
            }.also { params ->
                window.attributes = params
            }
        }

        // Cancelable and outside-touch dismissal let the user close the explanation; the
        // permission request goes on either way.
        locationPermissionDialog?.setCancelable(true)
        locationPermissionDialog?.setCanceledOnTouchOutside(true)
        // 显示弹窗
        locationPermissionDialog?.show()
    }

    /**
     * 显示定位服务未开启的对话框
     */
    private fun showLocationServiceDisabledDialog() {
        // Negative dismisses only; positive opens location settings with REQUEST_LOCATION_CODE so
        // the card can be rechecked on return.
        CommonDialog.Builder(requireActivity())
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的零售中心")
            .setNegativeButton("知道了") { }
            .setPositiveButton("去设置") {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // onActivityResult reruns initDistributor for this code whatever the resultCode.
                startActivityForResult(intent, REQUEST_LOCATION_CODE)
            }
            .show()
    }

    /**
     * attachToParent is false; the base class is left to add the view to its container.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FramentNoTruckMainBinding {
        return FramentNoTruckMainBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData() {
        super.initData()
        // Starts the series load whose result reaches the truckSeries collector set up in
        // observer().
        viewModel.loadTruckSeries() // 加载车系/车型列表
    }

    override fun initEvent() {
        super.initEvent()
        // 处理事件

        setupListener()
    }

    /**
     * Order: back callback first, then status bar and nav styling, then the location check that
     * may start AMap location.
     */
    override fun initView() {
        super.initView()
        // 拦截返回键
        setupBackPressedCallback()
        // 初始化样式
        initStatusBar()
        // 加载默认门店的数据
        initDistributor()
    }

    override fun observer() {
        super.observer()
        // 观察数据变化
        observeViewModel()
    }

    /**
     * 接受其他页面的返回数据
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rechecks permission and service after returning from location settings; if still off,
        // the fallback card is shown again.
        if(requestCode == REQUEST_LOCATION_CODE) {
            // 开启定位权限后重新加载页面
            initDistributor()
        }
        // The picked model's modelId is mapped to a pager index by the view model; -1 is treated
        // as not found and the page does not change.
        if(requestCode == REQUEST_CODE_TRUCK && resultCode == Activity.RESULT_OK) {
            val result = data?.getParcelableExtra<TruckModelItem>("selected_car_model")
            val position = viewModel.getPosition(result?.modelId)
            if(position != -1) {
                // 切换到选择的车型
                binding.viewpagerTruck.setCurrentItem(position)
            }
        }
    }

    /**
     * Dialogs are dismissed and dropped with the view so they do not outlive it; mIsDataLoaded is
     * reset so a recreated view rebuilds its pager from the replayed series.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 释放地图对象和资源
        mapDialog?.dismiss()
        mapDialog = null
        // 使用完毕后释放资源,清理弹窗的资源引用
        locationPermissionDialog?.dismiss()
        locationPermissionDialog = null
        // 移除返回键回调
        if (::backPressedCallback.isInitialized) {
            // Removal is guarded because the lateinit field is set only in initView.
            backPressedCallback.remove()
        }
        // 重置标志
        mIsDataLoaded = false
    }

    override fun onPause() {
        super.onPause()
        // 在Fragment不可见时禁用回调
        if (::backPressedCallback.isInitialized) {
            // Disabling on pause lets back presses reach other handlers while this fragment is not
            // in front.
            backPressedCallback.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // 在Fragment可见时启用回调
        if (::backPressedCallback.isInitialized) {
            // Re-enabled each time the fragment resumes, so back is swallowed only while it is in
            // the foreground.
            backPressedCallback.isEnabled = true
        }
    }

    companion object {
        /**
         * Bundle key for the selected series, shared by the test-drive, dealer-list and
         * recommendation screens.
         */
        const val ARG_MODEL = "arg_model"
    }
}
