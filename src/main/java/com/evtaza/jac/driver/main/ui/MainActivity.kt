/*
 * Hosts the bottom-tab shell of the app: a NavHostFragment drives the top-level destinations,
 * while five tab views show the current selection with Lottie animations and a login tip bar.
 * Navigation requests come from tab clicks, from launch and new intents (extras or jacdriver deep
 * links), and from a broadcast receiver registered in initView. All of them end in
 * navigateToTopLevelDestination, which pops back or navigates and then calls updateTabSelection.
 * initView must assign navController before any navigation; until then, and while fragment state
 * is saved, requests are dropped or, for the store tab, retried through posted runnables.
 */
package com.evtaza.jac.driver.main.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import cn.wandersnail.commons.util.ToastUtils

import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityMainBinding
import com.evtaza.jac.driver.main.vm.MainViewModel
import com.evtaza.jac.driver.manager.BluetoothSDKManager
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.FinancialDetailsActivity
import com.evtaza.jac.driver.modules.mine.activity.NotificationDetailActivity
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.update.AppUpdateManager
import com.evtaza.jac.driver.utils.BroadcastReceiverCompatUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.SPUtil
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 主Activity
 */
@NBSInstrumented
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private lateinit var viewModel: MainViewModel
    /**
     * Last coordinates written by cacheLocation; getLat reads them back from SPUtil under LAT and
     * LON rather than from these fields.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Set once the user closes the login tip; from then on loginTip returns at once, so the tip is
     * not shown again for the life of this activity.
     */
    private var close = false
    /**
     * Counts valid fixes since the last live request; getLat resets it to 0, and the first valid
     * fix stops all updates.
     */
    private var count = 0
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    /**
     * Resolved lazily through Koin; getCarTab uses it to load the user's car list after login.
     */
    private val carViewModel: CarViewModel by viewModel()
    /**
     * elapsedRealtime of the last accepted tab click, for the TAB_CLICK_INTERVAL_MS debounce;
     * rejected clicks leave it unchanged.
     */
    private var lastTabClickAt = 0L
    /**
     * Updated only when getLat issues a live provider request, not when a last-known fix is
     * returned, so only live requests throttle later calls.
     */
    private var lastLocationRequestAt = 0L
    /**
     * Time of the first back press in the double-press-to-exit sequence.
     */
    private var lastBackPressedAt = 0L
    /**
     * Keeps the automatic update check to one run per activity instance, even though
     * handleNavigationIntent may run again from onNewIntent.
     */
    private var hasTriggeredAutoAppUpdateCheck = false
    private var isLocationPermissions: Boolean = false
    /**
     * Reentrancy guard for navigateToTopLevelDestination; it is cleared on the next main-loop
     * pass, not at once.
     */
    private var isTopLevelNavigationInProgress = false

    // 添加广播接收器
    private var tabSwitchReceiver: BroadcastReceiver? = null

    // 登录提示常量
    companion object {
        private const val STORE_LOGIN_TIP = "一键登录，配件一站配齐"
        private const val SERVICE_LOGIN_TIP = "一键登录，尊享贴心购车服务"
        private const val DISCOVER_LOGIN_TIP = "一键登录，玩转精彩社区"
        /**
         * Forum message codes matched by openForumDetail; 601 and 7 both open the moment detail
         * page.
         */
        private const val MESSAGE_CODE_FORUM_CONSULTATION_DETAIL = "600"
        private const val MESSAGE_CODE_FORUM_FEED_DETAIL = "601"
        private const val MESSAGE_CODE_FORUM_QA_DETAIL = "602"
        private const val MESSAGE_CODE_FORUM_ACTIVITY_DETAIL = "603"
        private const val MESSAGE_CODE_FORUM_MOMENT_INTERACTION = "7"
        /**
         * Window within which getLat returns a valid cached position instead of asking the
         * providers again.
         */
        private const val LOCATION_REQUEST_INTERVAL_MS = 5000L
        private const val TAB_CLICK_INTERVAL_MS = 500L
        /**
         * A second back press within this many milliseconds of the first one exits.
         */
        private const val EXIT_CONFIRM_INTERVAL_MS = 2000L

        /** 蓝牙配对码回调：主页不处理回调内容 */
        @JvmStatic
        fun ignore(code: String?) {
        }
    }

    /**
     * Assigned in initView from the NavHostFragment; navigateToTopLevelDestination checks
     * isInitialized before using it.
     */
    private lateinit var navController: NavController

    /**
     * Captures the tab bar padding and the tip margin once, so each insets dispatch adds navBottom
     * to the base values instead of piling up; for example, bottom padding 8 with a 48 px
     * navigation bar gives 56 on every pass, not 104 on the second.
     */
    private fun applyBottomSafeAreaInsets() {
        val tabBar = binding.bottomLottieBar
        val paddingLeft = tabBar.paddingLeft
        val paddingTop = tabBar.paddingTop
        val paddingRight = tabBar.paddingRight
        val paddingBottom = tabBar.paddingBottom
        val tipView = binding.loginTipView
        val layoutParams = tipView.layoutParams as? ViewGroup.MarginLayoutParams
        val baseTipBottomMargin = layoutParams?.bottomMargin ?: 0

        // Returns the insets unconsumed, so child views still receive them after this listener
        // runs.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            tabBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navBottom)

            val currentTipLayoutParams = tipView.layoutParams as? ViewGroup.MarginLayoutParams
            if (currentTipLayoutParams != null) {
                val targetMargin = baseTipBottomMargin + navBottom
                // Reassigns layoutParams only when the margin changes, because setting them
                // requests a new layout pass.
                if (currentTipLayoutParams.bottomMargin != targetMargin) {
                    currentTipLayoutParams.bottomMargin = targetMargin
                    tipView.layoutParams = currentTipLayoutParams
                }
            }
            insets
        }
        // Forces a first dispatch so the padding is applied before any system insets change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun applyMainTabStatusBar() {
        StatusBarUtil.applyLightTransparent(this)
    }

    /**
     * 未同意隐私协议时回到启动页并结束当前页面
     */
    private fun ensurePrivacyAgreementAccepted(): Boolean {
        // Callers must return as soon as this yields false, because the activity is already
        // finishing and the splash page has been started.
        if (UserCommon.isPrivacyAgreementAccepted()) {
            return true
        }
        startActivity(Intent(this, SplashAdActivity::class.java))
        finish()
        return false
    }

    /**
     * A tab_index extra wins and returns early, so deep-link data and navigate_to_mine in the same
     * intent are ignored; otherwise the deep link runs first and navigate_to_mine may then
     * override its tab.
     */
    private fun handleNavigationIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        if (intent.hasExtra("tab_index")) {
            val tabIndex = intent.getIntExtra("tab_index", 0)
            val pointsUrl = intent.getStringExtra("points_url")
            switchToStoreTab(tabIndex, pointsUrl)
            return
        }

        intent.data?.let { handleDeepLink(it) }
        if (intent.getBooleanExtra("navigate_to_mine", false)) {
            Log.d("MainActivity", "navigate_to_mine")
            navigateToTopLevelDestination(R.id.mineFragment, R.id.tab_home_5)
        }
    }

    private fun registerTabSwitchReceiver() {
        // The car and server switches are delayed 100 ms; the store switch needs no delay here
        // because switchToStoreTab already posts its work and retries.
        tabSwitchReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "com.evtaza.jac.driver.SWITCH_TO_CAR_TAB") {
                    binding.root.postDelayed({
                        switchToCarTab()
                    }, 100)
                } else if (intent?.action == "com.evtaza.jac.driver.SWITCH_TO_STORE_TAB") {
                    val tabIndex = intent.getIntExtra("tab_index", 0)
                    val pointsUrl = intent.getStringExtra("points_url")
                    switchToStoreTab(tabIndex, pointsUrl)
                } else if (intent?.action == "com.evtaza.jac.driver.SWITCH_TO_SERVER_TAB") {
                    binding.root.postDelayed({
                        navigateToTopLevelDestination(R.id.serverFragment, R.id.tab_home_4)
                    }, 100)
                }
            }
        }

        // Only these three actions reach onReceive; any other action would fall through its
        // branches without effect.
        val filter = android.content.IntentFilter().apply {
            addAction("com.evtaza.jac.driver.SWITCH_TO_CAR_TAB")
            addAction("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB")
            addAction("com.evtaza.jac.driver.SWITCH_TO_SERVER_TAB")
        }
        tabSwitchReceiver?.let {
            BroadcastReceiverCompatUtil.registerNotExportedReceiver(this, it, filter)
        }
    }

    /**
     * 检查是否需要显示登录提示
     */
    fun loginTip() {
        // A non-empty token hides the tip. Otherwise both listeners are set again on each call,
        // replacing the earlier ones.
        if (close) return
        if (UserCommon.getToken().isNotEmpty()) {
            binding.loginTipView.visibility = View.GONE
        } else {
            binding.loginTipView.visibility = View.VISIBLE
            binding.loginTipView.setCloseListener {
                binding.loginTipView.visibility = View.GONE
                close = true
            }
            binding.loginTipView.setLoginListener {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * 设置Lottie Tab栏
     */
    private fun setupLottieTabs() {
        // tab_home_3 is left out of this map because its destination depends on login state and
        // the local vehicle cache; setupTab3ClickListener handles it.
        val tabs = mapOf(
            R.id.tab_home_1 to R.id.informationFragment,
            R.id.tab_home_2 to R.id.storeMallFragment,
            R.id.tab_home_4 to R.id.serverFragment,
            R.id.tab_home_5 to R.id.mineFragment
        )

        // 统一设置普通tab的点击监听器
        tabs.forEach { (viewId, destId) ->
            findViewById<View>(viewId).setOnClickListener {
                if (canHandleTabClick()) {
                    navigateToTopLevelDestination(destId, viewId)
                }
            }
        }

        // 设置 tab_home_3 的特殊点击监听器
        setupTab3ClickListener()

        // 默认选中第一个
        navigateToTopLevelDestination(R.id.informationFragment, R.id.tab_home_1)
    }

    /**
     * 设置 tab_home_3 的特殊点击监听
     */
    private fun setupTab3ClickListener() {
        findViewById<View>(R.id.tab_home_3).setOnClickListener {
            if (canHandleTabClick()) {
                // 让 switchToCarTab 处理所有逻辑
                switchToCarTab()
            }
        }
    }

    /**
     * No token, or a logged-in user with an empty local vehicle list, both give
     * noTruckMainFragment; only a token plus at least one cached vehicle gives carFragment.
     */
    private fun getTab3Destination(): Int {
        return when {
            UserCommon.getToken().isEmpty() -> R.id.noTruckMainFragment
            LocalVehicleListManager.isVehicleListEmpty() -> R.id.noTruckMainFragment
            else -> R.id.carFragment
        }
    }

    /**
     * Drops the request if navController is not yet assigned or state is saved. When destId is
     * already current, only the highlight changes and args are ignored, which is why the store tab
     * also calls applyStoreTabWhenReady.
     */
    private fun navigateToTopLevelDestination(destId: Int, tabId: Int, args: Bundle? = null) {
        if (!::navController.isInitialized || supportFragmentManager.isStateSaved) {
            return
        }
        val currentDest = navController.currentDestination
        if (currentDest?.id == destId) {
            updateTabSelection(tabId)
            return
        }
        if (isTopLevelNavigationInProgress) {
            return
        }
        isTopLevelNavigationInProgress = true
        try {
            // popBackStack(destId, false) brings an existing entry of destId back to the top
            // without creating a new one; in that case args are not reapplied.
            val popped = navController.popBackStack(destId, false)
            if (!popped) {
                val destinationAfterPop = navController.currentDestination
                // Navigates with args only when the pop found no entry and destId is still not
                // current.
                if (destinationAfterPop?.id != destId) {
                    navController.navigate(destId, args)
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.w("MainActivity", "Top level navigation ignored: destId=$destId", e)
            return
        } catch (e: IllegalStateException) {
            Log.w("MainActivity", "Top level navigation ignored: destId=$destId", e)
            return
        } finally {
            // Posting the reset keeps the guard up for the rest of this main-thread pass, so taps
            // queued behind the navigation are rejected.
            binding.root.post { isTopLevelNavigationInProgress = false }
        }
        updateTabSelection(tabId)
    }

    /**
     * Example: a click at 10,000 ms is accepted, one at 10,300 ms is rejected without moving the
     * timestamp, and one at 10,600 ms is accepted.
     */
    private fun canHandleTabClick(): Boolean {
        if (isTopLevelNavigationInProgress) {
            return false
        }
        val now = SystemClock.elapsedRealtime()
        if (now - lastTabClickAt < TAB_CLICK_INTERVAL_MS) {
            return false
        }
        lastTabClickAt = now
        return true
    }

    /**
     * 切换到车Tab：根据登录状态和本地车辆缓存决定目标页面
     */
    private fun switchToCarTab() {
        navigateToTopLevelDestination(getTab3Destination(), R.id.tab_home_3)
    }

    /**
     * Polls every 100 ms until the current destination is the store and its fragment has a view.
     * Attempts run from 0 to 5, so there are six checks over about 500 ms, after which the request
     * is dropped without notice.
     */
    private fun applyStoreTabWhenReady(tabIndex: Int, pointsUrl: String? = null, attempt: Int = 0) {
        val fragment = findStoreMallFragment()
        val currentDest = navController.currentDestination
        if (
            currentDest?.id == R.id.storeMallFragment &&
            fragment != null &&
            fragment.isAdded &&
            fragment.view != null
        ) {
            fragment.switchToTab(tabIndex, pointsUrl)
            return
        }

        if (attempt >= 5) {
            return
        }

        binding.root.postDelayed({
            applyStoreTabWhenReady(tabIndex, pointsUrl, attempt + 1)
        }, 100)
    }

    /**
     * The index is normalized before anything else. The post defers navigation past the current
     * main-thread work, and while state is saved the request reposts itself every 100 ms with no
     * retry limit.
     */
    private fun switchToStoreTab(tabIndex: Int, pointsUrl: String? = null) {
        val targetTab = normalizeStoreTab(tabIndex)
        Log.d(
            "MainActivity",
            "switchToStoreTab request tabIndex=$tabIndex, targetTab=$targetTab, pointsUrl=$pointsUrl"
        )

        binding.root.post {
            if (supportFragmentManager.isStateSaved) {
                binding.root.postDelayed({
                    switchToStoreTab(targetTab, pointsUrl)
                }, 100)
                return@post
            }

            // args only take effect when the store destination is newly navigated to;
            // applyStoreTabWhenReady covers the case where it is reached by popping or is already
            // current.
            val args = buildStoreTabBundle(targetTab, pointsUrl)
            navigateToTopLevelDestination(R.id.storeMallFragment, R.id.tab_home_2, args)
            applyStoreTabWhenReady(targetTab, pointsUrl)
        }
    }

    /**
     * Keeps 0, 1 and 2; any other value, such as -1 or 3, becomes 0.
     */
    private fun normalizeStoreTab(tabIndex: Int): Int {
        return when (tabIndex) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    private fun buildStoreTabBundle(tabIndex: Int, pointsUrl: String? = null): Bundle {
        return Bundle().apply {
            putInt("tab_index", tabIndex)
            // points_url goes into the bundle only for tab 0 and only when it is not blank.
            if (tabIndex == 0 && !pointsUrl.isNullOrBlank()) {
                putString("points_url", pointsUrl)
            }
        }
    }

    /**
     * Looks in the NavHostFragment's child fragment manager, which holds the destination
     * fragments; returns null if the host is missing or no StoreMallFragment is attached.
     */
    private fun findStoreMallFragment(): StoreMallFragment? {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as? NavHostFragment ?: return null
        return navHostFragment.childFragmentManager.fragments
            .filterIsInstance<StoreMallFragment>()
            .firstOrNull()
    }

    /**
     * 更新Tab选中状态
     */
    private fun updateTabSelection(selectedTabId: Int) {
        applyMainTabStatusBar()
        updateLoginTipForTab(selectedTabId)

        listOf(
            R.id.tab_home_1,
            R.id.tab_home_2,
            R.id.tab_home_3,
            R.id.tab_home_4,
            R.id.tab_home_5
        ).forEach { tabId ->
            val isSelected = tabId == selectedTabId
            val tabView = findViewById<View>(tabId)

            val lottieId = when (tabId) {
                R.id.tab_home_1 -> R.id.tab_1
                R.id.tab_home_2 -> R.id.tab_2
                R.id.tab_home_3 -> R.id.tab_3
                R.id.tab_home_4 -> R.id.tab_4
                else -> R.id.tab_5
            }

            val textId = when (tabId) {
                R.id.tab_home_1 -> R.id.tab_text_1
                R.id.tab_home_2 -> R.id.tab_text_2
                R.id.tab_home_3 -> R.id.tab_text_3
                R.id.tab_home_4 -> R.id.tab_text_4
                else -> R.id.tab_text_5
            }

            val lottie = tabView.findViewById<com.airbnb.lottie.LottieAnimationView>(lottieId)
            val textView = tabView.findViewById<TextView>(textId)

            tabView.isActivated = isSelected
            textView.isSelected = isSelected

            if (isSelected) {
                lottie.progress = 0f
                lottie.playAnimation()
            } else {
                lottie.cancelAnimation()
                lottie.progress = 0f
            }
        }
    }

    /**
     * Tabs 1, 2 and 4 get their own tip text; tabs 3 and 5 hide the tip outright.
     */
    private fun updateLoginTipForTab(selectedTabId: Int) {
        when (selectedTabId) {
            // 社区
            R.id.tab_home_1 -> showLoginTip(DISCOVER_LOGIN_TIP)

            // 商城
            R.id.tab_home_2 -> showLoginTip(STORE_LOGIN_TIP)
            R.id.tab_home_4 -> showLoginTip(SERVICE_LOGIN_TIP)

            // 其他Tab不显示登录提示
            else -> binding.loginTipView.visibility = View.GONE
        }
    }

    /**
     * The text is set first, but loginTip may still leave the tip hidden when the user is logged
     * in or has closed it.
     */
    private fun showLoginTip(tipText: String) {
        binding.loginTipView.setTip(tipText)
        loginTip()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    /**
     * Returns a "lat,lng" string. A valid cache within 5 s of the last live request is returned as
     * is. With permission, earlier listeners are stopped and the freshest last-known fix is cached
     * and returned; failing that, single updates are requested and the current cache is returned
     * while the new fix is written to SPUtil later. Without permission, a guide is shown and "1"
     * is returned.
     */
    @SuppressLint("MissingPermission")
    fun getLat(): String {
        val latFromApplication = SPUtil.getString(application, "LAT", "0")
        val lngFromApplication = SPUtil.getString(application, "LON", "0")
        val cachedPosition = "$latFromApplication,$lngFromApplication"
        val cachedLatLng = isValidLocation(latFromApplication, lngFromApplication)
        val now = SystemClock.elapsedRealtime()
        // The "0" defaults and an unparseable or 0,0 cache fail isValidLocation, so a fresh lookup
        // runs even inside the 5 s window.
        if (cachedLatLng && now - lastLocationRequestAt < LOCATION_REQUEST_INTERVAL_MS) {
            return cachedPosition
        }
        //检查定位权限
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            isLocationPermissions = true
            LogUtils.e("定位权限已经开启....")

            count = 0
            // Removes any listener left from an earlier call and clears the manager, which is then
            // fetched again on the next line.
            stopLocationUpdates()
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

            getBestLastKnownLocation()?.let {
                cacheLocation(it)
                return "${it.latitude},${it.longitude}"
            }

            lastLocationRequestAt = now
            locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    if (isValidLocation(location.latitude, location.longitude)) {
                        cacheLocation(location)
                        // Both providers may share this listener, so the first valid fix from
                        // either one removes it from both; a 0,0 fix is ignored and does not
                        // count.
                        count++
                        if (count == 1) {
                            stopLocationUpdates()
                        }
                    }
                }

                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            }

            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                LogUtils.e("GPS_PROVIDER可以用....")
                // With a null looper, callbacks arrive on the calling thread's looper, which is
                // the main thread for this activity.
                locationManager?.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    locationListener!!,
                    null
                )
            }
            if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                LogUtils.e("NETWORK_PROVIDER可以用....")
                locationManager?.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    locationListener!!,
                    null
                )
            }

            // No fix has arrived yet at this point, so this reads the same cached values, falling
            // back to "0,0" when nothing was ever stored.
            return "${
                SPUtil.getString(
                    application,
                    "LAT",
                    "0"
                )
            },${SPUtil.getString(application, "LON", "0")}"
        } else {
            showLocationPermissionGuide(
                "用于向用户展示附近的经销商信息、用户车辆位置信息"
            )
        }
        // Reached only when the fine-location permission is missing.
        return "1"
    }

    /**
     * 同 getLat，返回 "纬度,经度" 字符串
     */
    @SuppressLint("MissingPermission")
    fun getLatAndLng(): String {
        return getLat()
    }

    /**
     * Order matters: the privacy check comes first, and navController must be set before
     * setupLottieTabs and handleNavigationIntent, because both navigate at once.
     */
    override fun initView() {
        super.initView()
        if (!ensurePrivacyAgreementAccepted()) {
            return
        }
        registerTabSwitchReceiver()
        applyMainTabStatusBar()
        applyBottomSafeAreaInsets()

        // 初始化Navigation Controller
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // 设置Lottie Tab栏
        setupLottieTabs()

        // 延迟任务，当前为空实现
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
            }
        }, 3000)

        // The car list is loaded only for a logged-in user.
        if (UserCommon.getToken().isNotEmpty()) {
            getCarTab()
        }

        binding.tabHome1.visibility = View.VISIBLE

        // Handle Intent from Splash or Deep Link
        handleNavigationIntent(intent)
        // Runs after intent handling, so the update popup check is queued behind any navigation
        // that was requested.
        triggerAutoAppUpdateCheckIfNeeded()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        // Enabled dispatcher callbacks, such as those registered by fragments, get the event
        // first.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }

        // 首个Tab之下无可返回的页面时不再出栈（否则首页被弹出成空白），进入再按一次退出
        if (::navController.isInitialized && navController.previousBackStackEntry != null &&
            navController.popBackStack()
        ) {
            return
        }

        val now = SystemClock.elapsedRealtime()
        // Example: presses at 5,000 and 6,500 ms exit; presses at 5,000 and 7,200 ms only show the
        // toast again and restart the window.
        if (now - lastBackPressedAt <= EXIT_CONFIRM_INTERVAL_MS) {
            super.onBackPressed()
            return
        }
        lastBackPressedAt = now
        ToastUtils.showShort("再按一次退出APP")
    }

    fun openStoreTab(tabIndex: Int, pointsUrl: String? = null) {
        switchToStoreTab(tabIndex, pointsUrl)
    }

    /**
     * The popup gate opens right away. If the activity is finishing or destroyed before the posted
     * block runs, the gate is released without checking for updates.
     */
    private fun triggerAutoAppUpdateCheckIfNeeded() {
        if (hasTriggeredAutoAppUpdateCheck) {
            return
        }
        hasTriggeredAutoAppUpdateCheck = true
        AppUpdateManager.beginHomePopupGate()
        binding.root.post {
            if (isFinishing || isDestroyed) {
                AppUpdateManager.releaseHomePopupGate()
                return@post
            }
            AppUpdateManager.checkForUpdates(this, false)
        }
    }

    /**
     * Only the jacdriver scheme is handled. The target comes from the "path" query parameter, not
     * the URI path, and params also contains "path" itself; for a repeated name, getQueryParameter
     * returns the first value.
     */
    private fun handleDeepLink(uri: android.net.Uri) {
        Log.d("MainActivity", "收到深度链接: $uri")

        if (uri.scheme != "jacdriver") {
            return
        }

        // 获取路径和参数
        val path = uri.getQueryParameter("path")
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }

        Log.d("MainActivity", "路径: $path, 参数: $params")

        // 根据路径进行页面跳转
        when (path) {
            "home" -> {
                navigateToTopLevelDestination(R.id.informationFragment, R.id.tab_home_1)
            }
            "store" -> {
                navigateToTopLevelDestination(R.id.storeMallFragment, R.id.tab_home_2)
            }
            "car" -> {
                // The car tab is delayed 100 ms, the same as the broadcast path.
                binding.root.postDelayed({
                    switchToCarTab()
                }, 100)
            }
            "service" -> {
                navigateToTopLevelDestination(R.id.serverFragment, R.id.tab_home_4)
            }
            "mine" -> {
                navigateToTopLevelDestination(R.id.mineFragment, R.id.tab_home_5)
            }
            "notification_detail" -> {
                // messageType falls back to the "type" parameter when it is absent.
                openNotificationDetail(
                    messageType = params["messageType"] ?: params["type"],
                    typeName = params["typeName"],
                    messageId = params["messageId"],
                    autoOpenFinancialDetail = params["autoOpenFinancialDetail"] == "true"
                )
            }
            "forum_detail" -> {
                openForumDetail(
                    messageCode = params["messageCode"],
                    relatedId = params["invitationId"] ?: params["activityId"]
                )
            }
            "financial_detail" -> {
                openFinancialDetail(params["appointmentFinanceId"])
            }
            "maintenance_order_detail" -> {
                // woCode falls back to workOrderNo; a blank or missing value only logs.
                val woCode = params["woCode"] ?: params["workOrderNo"]
                if (woCode.isNullOrBlank()) {
                    Log.d("MainActivity", "缺少 woCode/workOrderNo，无法跳转维保工单详情")
                } else {
                    val intent = Intent(this, MaintenanceWorkOrderDetailActivity::class.java).apply {
                        putExtra("woCode", woCode)
                    }
                    startActivity(intent)
                }
            }
            "web" -> {
                val url = params["url"]
                val title = params["title"]
                // A URL that is missing or does not match the H5 host is skipped silently, with no
                // toast.
                if (!url.isNullOrEmpty() && isTrustedWebUrl(url)) {
                    try {
                        val intent = Intent(this, WebWithTitleActivity::class.java).apply {
                            putExtra("extra_url", url)
                            putExtra("extra_title", title ?: "详情")
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("MainActivity", "打开网页失败", e)
                        ToastUtils.showShort("打开网页失败")
                    }
                }
            }
            else -> {
                Log.d("MainActivity", "未知路径: $path")
            }
        }
    }

    /**
     * Passes only http or https URLs, in any letter case, whose host equals the host of
     * UrlCommon.baseH5Url, ignoring case. A base with no host rejects everything; a target with no
     * host never equals it, and a subdomain of the base host does not match.
     */
    private fun isTrustedWebUrl(url: String): Boolean {
        val target = android.net.Uri.parse(url)
        val base = android.net.Uri.parse("${UrlCommon.baseH5Url}")
        val host = base.host ?: return false
        return target.scheme?.lowercase() in setOf("http", "https") &&
            target.host.equals(host, ignoreCase = true)
    }

    /**
     * relatedId must parse as a positive Long and messageCode must not be blank; "abc", "0" and
     * "-3" all stop here.
     */
    private fun openForumDetail(messageCode: String?, relatedId: String?) {
        val targetId = relatedId?.toLongOrNull()
        if (messageCode.isNullOrBlank() || targetId == null || targetId <= 0L) {
            Log.d("MainActivity", "缺少 messageCode/invitationId，无法跳转论坛详情")
            return
        }

        when (messageCode) {
            MESSAGE_CODE_FORUM_CONSULTATION_DETAIL -> {
                PostDetailActivity.start(this, targetId)
            }

            MESSAGE_CODE_FORUM_QA_DETAIL -> {
                QuestionDetailActivity.start(this, targetId)
            }

            MESSAGE_CODE_FORUM_ACTIVITY_DETAIL -> {
                // Activity details open as an H5 page built from baseH5Url plus the activity id.
                val activityUrl = "${UrlCommon.baseH5Url}/pages/activity/activityDetail?activityId=$targetId"
                WebWithTitleActivity.start(this, activityUrl)
            }

            MESSAGE_CODE_FORUM_MOMENT_INTERACTION,
            MESSAGE_CODE_FORUM_FEED_DETAIL -> {
                MomentPostDetailActivity.start(this, targetId)
            }

            else -> {
                Log.d("MainActivity", "未知论坛消息类型: $messageCode")
            }
        }
    }

    /**
     * Only a positive Long id is accepted, and it is passed on as a Long extra.
     */
    private fun openFinancialDetail(appointmentFinanceId: String?) {
        val financeId = appointmentFinanceId?.toLongOrNull()
        if (financeId == null || financeId <= 0L) {
            Log.d("MainActivity", "缺少有效 appointmentFinanceId，无法跳转金融申请详情")
            return
        }

        val intent = Intent(this, FinancialDetailsActivity::class.java).apply {
            putExtra("appointment_id", financeId)
        }
        startActivity(intent)
    }

    /**
     * type must parse as a positive Int. typeName defaults to a fixed label, while message_id may
     * be passed as null.
     */
    private fun openNotificationDetail(
        messageType: String?,
        typeName: String?,
        messageId: String?,
        autoOpenFinancialDetail: Boolean
    ) {
        val type = messageType?.toIntOrNull()
        if (type == null || type <= 0) {
            Log.d("MainActivity", "缺少有效 messageType，无法跳转消息详情")
            return
        }

        val intent = Intent(this, NotificationDetailActivity::class.java).apply {
            putExtra("type", type)
            putExtra("typeName", typeName ?: "消息通知")
            putExtra("message_id", messageId)
            putExtra("auto_open_financial_detail", autoOpenFinancialDetail)
        }
        startActivity(intent)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
     */
    private fun getCarTab() {
        lifecycleScope.launch {
            carViewModel.getUserCarList()
        }
    }

    /**
     * Returns null until getLat has set locationManager. Exceptions from each provider are
     * swallowed, 0,0 fixes are dropped, and the most recent fix wins; for example, a GPS fix at
     * time 1000 and a network fix at time 2000 yield the network fix.
     */
    @SuppressLint("MissingPermission")
    private fun getBestLastKnownLocation(): Location? {
        val manager = locationManager ?: return null
        return listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        ).mapNotNull { provider ->
            runCatching {
                if (manager.isProviderEnabled(provider)) {
                    manager.getLastKnownLocation(provider)
                } else {
                    null
                }
            }.getOrNull()
        }
            .filter { isValidLocation(it.latitude, it.longitude) }
            .maxByOrNull { it.time }
    }

    private fun cacheLocation(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        SPUtil.putString(application, "LAT", latitude.toString())
        SPUtil.putString(application, "LON", longitude.toString())
    }

    /**
     * Text that will not parse, such as an empty string, counts as invalid.
     */
    private fun isValidLocation(latText: String, lngText: String): Boolean {
        val latitude = latText.toDoubleOrNull()
        val longitude = lngText.toDoubleOrNull()
        return isValidLocation(latitude, longitude)
    }

    /**
     * Rejects only nulls and the exact pair 0.0,0.0; there is no range check, so 0.0 with any
     * non-zero longitude is still valid.
     */
    private fun isValidLocation(latitude: Double?, longitude: Double?): Boolean {
        if (latitude == null || longitude == null) {
            return false
        }
        return !(latitude == 0.0 && longitude == 0.0)
    }

    /**
     * Failures while removing updates are ignored. Both fields are cleared, so the next getLat
     * starts from a fresh manager.
     */
    private fun stopLocationUpdates() {
        locationListener?.let { listener ->
            runCatching {
                locationManager?.removeUpdates(listener)
            }
        }
        locationManager = null
        locationListener = null
    }

    /**
     * The privacy check runs before the activity publishes itself in MyApplication.mainActivity.
     */
    override fun onResume() {
        super.onResume()
        if (!ensurePrivacyAgreementAccepted()) {
            return
        }
        MyApplication.mainActivity = this
        // 回调内容不做处理
        BluetoothSDKManager.getInstance(this).setPairCodeListener { }
        applyMainTabStatusBar()
    }

    override fun onPause() {
        // Pending single-update requests are cancelled, so no location callback arrives while the
        // activity is paused.
        stopLocationUpdates()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent rather than the launch
        // intent.
        setIntent(intent)
        if (!ensurePrivacyAgreementAccepted()) {
            return
        }
        handleNavigationIntent(intent)
    }

    override fun onDestroy() {
        stopLocationUpdates()
        super.onDestroy()
        // The static reference is cleared after super.onDestroy; the receiver is unregistered only
        // if initView got far enough to create it.
        MyApplication.mainActivity = null
        tabSwitchReceiver?.let {
            unregisterReceiver(it)
        }
    }

}
