/*
 * Hosts a store screen whose three pages sit in a ViewPager2 with swiping turned off: a points
 * mall WebView page, an accessories mall WebView page and a vehicle page supplied by
 * NoTruckMainFragment. The outer fragment picks the start page from its arguments or from an
 * in-app broadcast, finds the child page by the f+position tag that FragmentStateAdapter gives it,
 * and after a short delay asks it to load, handing over a one-shot points URL. Each WebView page
 * registers its own back callback, enabled only while that page is resumed, and exposes a
 * JavaScript bridge so H5 code can call native features. The points page also fetches a code from
 * MineRepository and pushes it into the page through injected JavaScript shims, retrying until the
 * page has a handler, and reloads itself whenever notifyPointsMallAuthChanged broadcasts a login
 * change.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentStoreMallBinding
import com.evtaza.jac.driver.databinding.FragmentStoreMallItemBinding
import com.evtaza.jac.driver.modules.buy.car.fragment.NoTruckMainFragment
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyIndustrialCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.pay.activity.H5PayActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.BroadcastReceiverCompatUtil
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.PhotoUploadUtils
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.utils.ViewUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.PhotoBottomDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.integration.android.IntentIntegrator
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * 商城Fragment（包含积分、用品和车型商城三个Tab）
 * 初始Tab通过 KEY_TAB_INDEX 传入：0=积分商城, 1=用品商城, 2=车型商城
 */
class StoreMallFragment : BaseFragment<FragmentStoreMallBinding>() {
    
    /**
     * Shared keys, tab positions and timing values; the action and extra names below are the
     * contract between notifyPointsMallAuthChanged and the receiver that PointsStoreFragment
     * registers.
     */
    companion object {
        const val KEY_TAB_INDEX = "tab_index"
        const val KEY_POINTS_URL = "points_url"
        /**
         * Tab positions are also ViewPager2 item positions and the suffix of child fragment tags,
         * so they must stay 0, 1 and 2 in adapter order.
         */
        const val TAB_POINTS = 0
        const val TAB_ACCESSORIES = 1
        const val TAB_VEHICLE = 2
        private const val POINTS_MALL_TEST_URL = "http://203.0.113.10:8811/mall-h5/#/pages/index/index"
        private const val POINTS_MALL_PROD_URL = "https://mall.example/#/pages/index/index"
        private const val POINTS_MALL_TEST_LOGIN_URL = "http://203.0.113.10:8811/mall-h5/#/pages/index/index"
        private const val POINTS_MALL_PROD_LOGIN_URL = "https://mall.example/#/pages/login/index"
        /**
         * Delay before a pending code request runs once the page is known to be finished; triggers
         * arriving within it collapse into one request through isGetCodeRequestScheduled.
         */
        private const val POINTS_CODE_REQUEST_DELAY_MS = 300L
        /**
         * While the page has no onGetCode handler, delivery is retried every 200 ms; with the
         * limit of 5 below, attempts 0 through 5 give at most six evaluations, spaced over about
         * one second of retry delays.
         */
        private const val POINTS_CODE_CALLBACK_RETRY_DELAY_MS = 200L
        private const val MAX_POINTS_CODE_CALLBACK_RETRY_COUNT = 5
        private const val LOCATION_PERMISSION_GUIDE_MESSAGE =
            ""
        const val ACTION_POINTS_MALL_AUTH_CHANGED = "com.evtaza.jac.driver.POINTS_MALL_AUTH_CHANGED"
        const val EXTRA_POINTS_MALL_AUTH_REASON = "points_mall_auth_reason"
        const val REASON_LOGIN_SUCCESS = "login_success"
        const val REASON_LOGOUT = "logout"
        const val REASON_ACCOUNT_CANCELLED = "account_cancelled"

        /**
         * Only the tab index is stored; a caller that also wants a specific points page must put
         * KEY_POINTS_URL into the arguments itself, since initView reads it from there.
         */
        fun newInstance(tabIndex: Int = TAB_POINTS): StoreMallFragment {
            return StoreMallFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TAB_INDEX, tabIndex)
                }
            }
        }

        /**
         * Sends the auth-change broadcast restricted to this app's package through the application
         * context, so any context can call it and only in-app receivers see it;
         * PointsStoreFragment reacts to every reason by reloading and requesting a new code.
         */
        fun notifyPointsMallAuthChanged(context: Context, reason: String) {
            val appContext = context.applicationContext
            val intent = Intent(ACTION_POINTS_MALL_AUTH_CHANGED).apply {
                setPackage(context.packageName)
                putExtra(EXTRA_POINTS_MALL_AUTH_REASON, reason)
            }
            appContext.sendBroadcast(intent)
        }
    }
    
    // Tab标题
    private lateinit var titles: Array<String>
    /**
     * One-shot URL for the points page, taken from the arguments or from switchToTab;
     * ensureTabContentLoaded passes it on and clears it, and it stays pending if the child page
     * was not found yet.
     */
    private var pendingPointsUrl: String? = null
    /**
     * Receiver for the in-app tab-switch broadcast, registered on the application context in
     * initEvent and released in onDestroyView.
     */
    private var storeBroadcastReceiver: android.content.BroadcastReceiver? = null

    /**
     * Does nothing while detached, since activity is then null.
     */
    private fun applyStoreTabStatusBar() {
        activity?.let { StatusBarUtil.applyLightTransparent(it) }
    }

    /**
     * Only the two WebView tabs need a load; the vehicle tab returns at once. The lookup waits 300
     * ms so ViewPager2 has time to create and attach the page after setCurrentItem; if it is still
     * missing then, nothing is loaded. Example: switchToTab(0, url) finds the points page under
     * tag f0, loads url, asks for a code and clears the pending URL.
     */
    private fun ensureTabContentLoaded(tabIndex: Int) {
        if (tabIndex != TAB_ACCESSORIES && tabIndex != TAB_POINTS) {
            return
        }

        binding.root.postDelayed({
            // FragmentStateAdapter tags its pages "f" + item id (the position here)
            val fragmentTag = "f$tabIndex"
            val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
            LogUtils.d("查找子Fragment tag=$fragmentTag, result=$fragment")
            when (fragment) {
                is AccessoriesStoreFragment -> {
                    // The accessories page ignores any URL and reloads its fixed home page on
                    // every call.
                    fragment.loadWebView()
                }

                is PointsStoreFragment -> {
                    // With a null URL the points page keeps whatever it already has loaded, so
                    // only an explicit URL causes navigation.
                    fragment.loadWebView(pendingPointsUrl)
                    fragment.requestGetCodeWhenReady()
                    // Cleared only after it was handed over, so a later tab switch without a URL
                    // does not open it again.
                    pendingPointsUrl = null
                }
            }
        }, 300)
    }

    /**
     * Before the binding exists the points tab is assumed; the tag follows the same f+position
     * rule as ensureTabContentLoaded.
     */
    private fun findCurrentStorePageFragment(): Fragment? {
        val tabIndex = if (::binding.isInitialized) binding.viewPager.currentItem else TAB_POINTS
        return childFragmentManager.findFragmentByTag("f$tabIndex")
    }

    /**
     * Applies the same status bar style now, on the next pass of the main loop and again after 300
     * ms; because each call sets the same style, anything that changed it during layout or the
     * page switch ends up overwritten.
     */
    private fun scheduleApplyStoreTabStatusBar() {
        applyStoreTabStatusBar()
        binding.root.post { applyStoreTabStatusBar() }
        binding.root.postDelayed({ applyStoreTabStatusBar() }, 300)
    }

    private var storeBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Always enabled and bound to the view lifecycle; it forwards back to the visible child page.
     * Child callbacks, added later and enabled only while their page is resumed, are tried before
     * this one. On the vehicle tab no branch matches, so the press is consumed here and does
     * nothing.
     */
    private fun setupStoreBackPressedCallback() {
        storeBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (binding.viewPager.currentItem) {
                    TAB_POINTS -> {
                        (findCurrentStorePageFragment() as? PointsStoreFragment)?.handleSystemBackGesture()
                    }

                    TAB_ACCESSORIES -> {
                        (findCurrentStorePageFragment() as? AccessoriesStoreFragment)?.handleSystemBackGesture()
                    }
                }
            }
        }.also {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
    }

    /**
     * The search icon belongs to the accessories tab only and opens the accessories search page.
     */
    private fun updateSearchVisibility(tabIndex: Int) {
        binding.ivSearch.visibility = if (tabIndex == TAB_ACCESSORIES) View.VISIBLE else View.GONE
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreMallBinding {
        return FragmentStoreMallBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setupStoreBackPressedCallback()
        // 读取传入的 Tab 索引
        val initialTabIndex = arguments?.getInt(KEY_TAB_INDEX, TAB_POINTS) ?: TAB_POINTS
        // Blank URLs become null, so the points page falls back to its loaded or default URL.
        pendingPointsUrl = arguments?.getString(KEY_POINTS_URL)?.takeIf { it.isNotBlank() }

        // 应用状态栏样式
        scheduleApplyStoreTabStatusBar()

        // 设置状态栏占位高度
        val statusBarHeight = ViewUtil.getStatusBarHeight()
        // The placeholder takes the status bar's height so page content starts below the
        // transparent status bar.
        binding.statusBarPlaceholder.layoutParams.height = statusBarHeight

        titles = arrayOf("", "", "")
        
        // 创建车型商城Fragment并设置haveTop为false（不显示自己的toolbar）
        val vehicleStoreFragment = NoTruckMainFragment().apply {
            haveTop = false
        }

        // FragmentStateAdapter on this fragment uses the child fragment manager and tags each page
        // f plus its item id, which the tag lookups in this class rely on.
        val adapter = object : FragmentStateAdapter(this@StoreMallFragment) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    TAB_POINTS -> PointsStoreFragment()
                    TAB_ACCESSORIES -> AccessoriesStoreFragment()
                    TAB_VEHICLE -> vehicleStoreFragment
                    else -> PointsStoreFragment()  // 兜底逻辑使用积分商城
                }
            }

            // Must stay equal to the number of tab constants and to the size of titles, which
            // TabLayoutMediator indexes by position.
            override fun getItemCount(): Int = 3
        }

        binding.viewPager.adapter = adapter
        // A limit of 2 with three pages keeps all three pages created once the pager lays them
        // out, so WebView state survives tab switches and the tag lookup can find each page.
        binding.viewPager.offscreenPageLimit = 2
        
        // 禁用ViewPager2的滑动功能
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        
        // 根据传入的参数设置初始Tab
        val safeInitialTabIndex = normalizeTabIndex(initialTabIndex)
        LogUtils.d("StoreMallFragment init tabIndex=$safeInitialTabIndex, fragmentCount=${adapter.itemCount}")
        
        if (safeInitialTabIndex in 0 until adapter.itemCount) {
            // Set without animation before the page-change callback is registered below, so this
            // first selection is loaded explicitly by the next call rather than through
            // onPageSelected.
            binding.viewPager.setCurrentItem(safeInitialTabIndex, false)
            LogUtils.d("ViewPager 初始化切换到位置: $safeInitialTabIndex")
            ensureTabContentLoaded(safeInitialTabIndex)
        }
        
        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires for later selections such as tab taps; only the points tab is reloaded here,
            // while the accessories page loads in its own initView or through switchToTab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.d("$position")
                updateSearchVisibility(position)
                scheduleApplyStoreTabStatusBar()
                // 切换到积分商城Tab时加载网页
                if (position == TAB_POINTS) {
                    // With no pending URL this keeps the loaded points page and only requests a
                    // fresh code.
                    ensureTabContentLoaded(position)
                }
            }
        })

        // 初始同步按钮显隐
        updateSearchVisibility(safeInitialTabIndex)
        
        // 搜索按钮点击
        binding.ivSearch.setOnClickListener {
            // Built from UrlCommon.baseH5Url, so the host follows whatever environment that value
            // points to.
            val searchUrl = UrlCommon.baseH5Url + "/pages/accessoriesMall/search/search"
            WebWithTitleActivity.start(requireContext(), searchUrl)
        }
    }

    override fun initData() {
    }

    override fun observer() {
    }

    /**
     * 切换到指定Tab
     */
    fun switchToTab(tabIndex: Int) {
        // Switching without a URL also clears any pending points URL.
        switchToTab(tabIndex, null)
    }

    fun switchToTab(tabIndex: Int, pointsUrl: String?) {
        val safeTabIndex = normalizeTabIndex(tabIndex)
        // Any earlier pending URL is replaced, and a non-blank URL survives only for the points
        // tab. Example: switchToTab(1, url) leaves pendingPointsUrl null and reloads the
        // accessories home page.
        pendingPointsUrl = pointsUrl?.takeIf { safeTabIndex == TAB_POINTS && it.isNotBlank() }
        binding.viewPager.setCurrentItem(safeTabIndex, false) // 不使用动画，直接切换
        updateSearchVisibility(safeTabIndex)
        ensureTabContentLoaded(safeTabIndex)
        scheduleApplyStoreTabStatusBar()
    }

    /**
     * Only the three known positions pass through; anything else, such as -1 or 5, becomes
     * TAB_POINTS.
     */
    private fun normalizeTabIndex(tabIndex: Int): Int = when (tabIndex) {
        TAB_POINTS,
        TAB_ACCESSORIES,
        TAB_VEHICLE,
            -> tabIndex

        else -> TAB_POINTS
    }

    override fun onResume() {
        super.onResume()
        scheduleApplyStoreTabStatusBar()
    }

    /**
     * Listens for the in-app UPDATE_STORE_TAB broadcast; when the tab extra is missing it switches
     * to the accessories tab, not to points as newInstance does.
     */
    override fun initEvent() {
        // 注册更新tab的广播接收器
        storeBroadcastReceiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
                if (intent?.action == "com.evtaza.jac.driver.UPDATE_STORE_TAB") {
                    val tabIndex = intent.getIntExtra("tab_index", TAB_ACCESSORIES)
                    LogUtils.d("StoreMallFragment 收到更新tab广播，切换到 tab: $tabIndex")
                    switchToTab(tabIndex)
                }
            }
        }
        val filter = android.content.IntentFilter("com.evtaza.jac.driver.UPDATE_STORE_TAB")
        storeBroadcastReceiver?.let {
            // Registered on the application context rather than the activity, so it has to be
            // unregistered explicitly, which onDestroyView does.
            BroadcastReceiverCompatUtil.registerNotExportedReceiver(
                MyApplication.instance,
                it,
                filter,
            )
        }
    }

    /**
     * Removes the back callback and the tab receiver; unregistering a receiver that is already
     * gone throws, and the catch absorbs that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storeBackPressedCallback?.remove()
        storeBroadcastReceiver?.let {
            try {
                MyApplication.instance.unregisterReceiver(it)
            } catch (e: Exception) {
                // 广播接收器可能已经被注销
            }
            storeBroadcastReceiver = null
        }
    }

    // 用品商城Fragment
    class AccessoriesStoreFragment : BaseFragment<FragmentStoreMallItemBinding>(), StoreTabPage {
        /**
         * Created in onViewCreated and enabled only between onResume and onPause, so it acts only
         * while this page is the resumed ViewPager2 page.
         */
        private var backPressedCallback: OnBackPressedCallback? = null
        /**
         * Debounce flag: set while a back press is handled and cleared 300 ms later, so presses
         * inside that window are ignored.
         */
        private var isHandlingBack = false
        /**
         * Guards the location flow so repeated getLatAndLng calls from H5 open only one
         * explanation dialog and one permission request; each exit of that flow resets it.
         */
        private var isRequestingLocationPermission = false
        
        // 图片选择相关
        private var photoUri: Uri? = null
        
        // 标记加载是否失败
        private var mLoadFail = false
        
        // 当前页面URL
        private var currentPageUrl: String? = null

        internal val mineRepository: MineRepository by inject()

        // 扫码 ActivityResultLauncher
        private val scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val scanResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)
            // A cancelled scan gives null contents, so the page is only called back on success,
            // and only if it defines window.onScanResult.
            if (scanResult?.contents != null) {
                val resultValue = scanResult.contents
                // 扫码内容作为JS字符串字面量传入，避免引号破坏脚本
                binding.webView.evaluateJavascript(
                    "javascript:if(typeof window.onScanResult === 'function'){window.onScanResult(${JSONObject.quote(resultValue)})}"
                ) { }
            }
        }

        // 图片选择 ActivityResultLauncher
        private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // A cancelled pick is ignored silently; only a success without a data URI shows a
                // message.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val imageUri = result.data?.data
                    if (imageUri != null) {
                        uploadImage(imageUri)
                    } else {
                        ToastUtil.showShort("")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("${e.message}")
                ToastUtil.showShort("")
            }
        }

        // 拍照 ActivityResultLauncher
        private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    // The camera writes to the URI passed as EXTRA_OUTPUT in openCamera, so the
                    // result intent is not read; photoUri has to be set before the launch.
                    val uri = photoUri
                    if (uri != null) {
                        uploadImage(uri)
                    } else {
                        ToastUtil.showShort("")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("${e.message}")
                ToastUtil.showShort("")
            }
        }

        // 相机权限请求
        private val cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions[Manifest.permission.CAMERA] == true) {
                // After a grant the camera opens directly without showing the choice dialog again.
                openCamera()
            } else {
                ToastUtil.showShort("请在设置中开启相机权限，以便为您提供扫码登录车机、发布反馈意见、添加爱车、发布动态、问答、上传头像、发布车源、申请商家认证的服务。")
            }
        }

        /**
         * On grant the main activity's getLatAndLng is called, but its return value is not passed
         * to the page; H5 only gets coordinates from its next getLatAndLng call.
         */
        private val locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                isRequestingLocationPermission = false
                if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    MyApplication.mainActivity?.getLatAndLng()
                } else {
                    handleLocationPermissionDenied()
                }
            }

        /**
         * 检查相机权限
         */
        private fun checkCameraPermissions(): Boolean {
            // Any exception, such as requireContext failing after detach, counts as not granted.
            try {
                return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                LogUtils.e("${e.message}")
                return false
            }
        }

        private fun checkLocationPermission(): Boolean {
            return try {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                LogUtils.e("${e.message}")
                false
            }
        }

        /**
         * Called synchronously from the JavaScript bridge. With fine location granted it returns
         * the main activity's value, or an empty string when there is no main activity; without it
         * the permission flow starts and an empty string is returned at once.
         */
        private fun getLatAndLngOnPage(): String {
            return if (checkLocationPermission()) {
                MyApplication.mainActivity?.getLatAndLng().orEmpty()
            } else {
                requestLocationPermissionOnPage()
                ""
            }
        }

        /**
         * Sets the guard before posting, so a second call arriving before the post runs returns
         * early; the post moves the dialog onto the main thread, and a detached fragment just
         * releases the guard.
         */
        private fun requestLocationPermissionOnPage() {
            if (isRequestingLocationPermission) {
                return
            }
            isRequestingLocationPermission = true
            binding.root.post {
                if (!isAdded) {
                    isRequestingLocationPermission = false
                    return@post
                }
                showLocationPermissionGuideBeforeRequest()
            }
        }

        /**
         * 请求定位权限前先展示说明弹窗
         */
        private fun showLocationPermissionGuideBeforeRequest() {
            // The dialog cannot be dismissed by back or an outside touch, so only its two buttons
            // end it: one launches the request, the other releases the guard.
            CustomCenterDialog.Builder(requireContext())
                .setTitle("位置权限说明")
                .setMessage(LOCATION_PERMISSION_GUIDE_MESSAGE)
                .setPositiveButton("") { launchLocationPermissionRequest() }
                .setNegativeButton("") { isRequestingLocationPermission = false }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }

        private fun launchLocationPermissionRequest() {
            if (!isAdded) {
                isRequestingLocationPermission = false
                return
            }
            // Both fine and coarse location are requested, but the result handler only checks fine
            // location.
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }

        /**
         * After a denial, a true rationale flag means the user can still be asked, so a retry
         * dialog is offered; false means the request was refused for good and the user is sent to
         * the app settings page. The retry re-arms the guard, which the result handler releases.
         */
        private fun handleLocationPermissionDenied() {
            if (!isAdded) {
                return
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                CustomCenterDialog.Builder(requireContext())
                    .setTitle("位置权限说明")
                    .setMessage("")
                    .setPositiveButton("") {
                        isRequestingLocationPermission = true
                        launchLocationPermissionRequest()
                    }
                    .setNegativeButton("") { }
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show()
                return
            }
            // 已被永久拒绝，引导到应用设置页
            CustomCenterDialog.Builder(requireContext())
                .setTitle("位置权限说明")
                .setMessage("请在设置中开启位置权限后再使用定位")
                .setPositiveButton("") {
                    // Opens this app's details page in system settings through a package URI.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton("") { }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show()
        }

        /**
         * The WebView clients and bridge are installed before the first load so the first page's
         * events and bridge calls are handled.
         */
        override fun initView() {
            setupWebView()
            loadWebView()
        }

        /**
         * 注册返回键处理
         */
        private fun setupBackPressedCallback() {
            // Starts disabled; onResume enables it.
            backPressedCallback = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    if (isHandlingBack) {
                        LogUtils.d("正在处理返回，忽略重复调用")
                        return
                    }
                    // The reset is posted from finally, so a handler that throws cannot leave
                    // later back presses blocked.
                    isHandlingBack = true
                    try {
                        handleSystemBackGesture()
                    } finally {
                        binding.root.postDelayed({ isHandlingBack = false }, 300)
                    }
                }
            }.also {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
            }
        }

        override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreMallItemBinding {
            return FragmentStoreMallItemBinding.inflate(inflater, container, false)
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun setupWebView() {
            binding.webView.settings.apply {
                // JavaScript is needed by the page itself and by the bridge calls and injected
                // scripts below.
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                cacheMode = WebSettings.LOAD_DEFAULT
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // 安全设置：限制文件访问
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }

            // 设置WebChromeClient
            binding.webView.webChromeClient = object : android.webkit.WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: android.webkit.GeolocationPermissions.Callback?
                ) {
                    // 网页定位请求直接拒绝
                    callback?.invoke(origin, false, false)
                }
            }

            // 添加JavaScript接口
            binding.webView.addJavascriptInterface(WebAppInterface(), "Android")

            // 设置WebViewClient
            setWebViewListener()
        }

        /**
         * 设置WebViewClient监听器
         */
        @SuppressLint("SetJavaScriptEnabled")
        private fun setWebViewListener() {
            // Both error overloads and both URL overloads are overridden because the WebView calls
            // different ones on different platform levels; the client is installed through the
            // instrumentation helper further down.
            val webViewClient = object : NBSWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Posted so the scripts run after this callback returns. All three calls are
                    // made on every finished page, except that the token payload only goes to
                    // pages that UrlCommon.isAppH5Page accepts.
                    view?.post {
                        view.evaluateJavascript("javascript:setWebViewFlag()", null)
                        val token = UserCommon.getToken()
                        val jsonObject = JSONObject().apply { put("token", token) }
                        val jsonString = jsonObject.toString()
                        // token 只注入应用自己的 H5 页面
                        if (UrlCommon.isAppH5Page(url)) view.evaluateJavascript("javascript:getParamsByJson('$jsonString')", null)
                        view.evaluateJavascript("javascript:loadPaySuccessStatus()", null)
                    }
                    // mLoadFail only feeds this log and is reset for the next load; onPageStarted
                    // resets it as well.
                    if (mLoadFail) {
                        LogUtils.d("AccessoriesStoreFragment 页面加载失败")
                    } else {
                        LogUtils.d("AccessoriesStoreFragment 页面加载成功")
                    }
                    mLoadFail = false

                    lifecycleScope.launch {
                        LogUtils.d("AccessoriesStoreFragment 当前页面: ${view?.url}")
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mLoadFail = false
                }

                // This overload also fires for failed subresources, so a single broken image marks
                // the whole page as failed in the log.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    mLoadFail = true
                    super.onReceivedError(view, request, error)
                }

                // Deprecated overload; both versions set the same flag before delegating to super.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    mLoadFail = true
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                // Deprecated string overload: swallows the no-op javascript link, hands tel links
                // to the dialer and treats the goback.html marker URL as a request to finish the
                // host activity.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // 过滤掉无处理操作的JS
                    if (url?.equals("javascript:void(0);") == true) {
                        return true
                    }

                    // 拉起拨号页面
                    if (url?.startsWith("tel:") == true) {
                        try {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            view?.context?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    // 返回事件-关闭当前Activity
                    if (url?.contains("http://goback.html") == true) {
                        // Finishes the whole host activity, not only this tab.
                        requireActivity().finish()
                        return true
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }

                // Overload that receives a request object. Its last branch returns false instead
                // of calling super, so the string overload above is not reached through it and its
                // void-link and goback handling do not apply here.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A missing URL or scheme returns false, letting the WebView load it as usual.
                    val url = request?.url?.toString() ?: return false
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme ?: return false

                    // Schemes that are not matched below, such as http and https, return false and
                    // load inside the WebView.
                    return when {
                        scheme.equals("tel", true) -> {
                            // 拉起拨号页面
                            try {
                                val intent = Intent(Intent.ACTION_DIAL, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                view?.context?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            true
                        }
                        // App schemes like weixin and alipay are handed out as ACTION_VIEW
                        // intents; when no app handles them, startActivity throws and the catch
                        // logs it.
                        scheme.equals("weixin", true) -> {
                            // 微信协议
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                view?.context?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            true
                        }
                        scheme.equals("alipay", true) -> {
                            // 支付宝协议
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                view?.context?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.showShort("")
                            }
                            true
                        }
                        url.contains("") && url.contains("token=") -> {
                            // 支付相关URL，使用外部浏览器打开
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                view?.context?.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.showShort("打开支付页面失败，请检查网络连接")
                            }
                            true
                        }
                        else -> false
                    }
                }
            }
            // The client is installed through the instrumentation helper rather than assigned
            // directly.
            NBSWebLoadInstrument.setWebViewClient(binding.webView, webViewClient)
            // A hardware back key-down on the focused WebView is routed to the same back logic;
            // since handleSystemBackGesture always returns true, every such key-down is consumed.
            binding.webView.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (handleSystemBackGesture()) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

        /**
         * 供H5调用的JS接口
         */
        inner class WebAppInterface {

            /**
             * H5通用调用入口
             */
            @JavascriptInterface
            fun call(methodName: String, params: String?) {
                // Single entry point for generic H5 calls; only getImg and goPersonalHomePage are
                // routed, other names are logged and dropped.
                LogUtils.d("H5调用通用方法: $methodName$params")
                when (methodName) {
                    "getImg" -> getImg()
                    "goPersonalHomePage" -> goPersonalHomePage(params)
                    else -> LogUtils.w("Unhandled method: $methodName")
                }
            }

            /**
             * Returns coordinates synchronously to the calling script on the bridge thread;
             * without permission it returns an empty string and starts the permission flow.
             */
            @JavascriptInterface
            fun getLatAndLng(): String {
                return getLatAndLngOnPage()
            }

            /**
             * 测试方法
             */
            @JavascriptInterface
            fun test() {
                LogUtils.d("")
            }

            /**
             * 初始化用户信息
             */
            @JavascriptInterface
            @Throws(JSONException::class)
            fun initUserInfo() {
                // Collects token, remote token and nickname, then hands them to the page's
                // initUserInfo as one JSON string, posted to the main thread where
                // evaluateJavascript has to run.
                LogUtils.d("")
                val token = UserCommon.getToken()
                val remoteToken = UserCommon.getRemoteToken()
                val nickName = UserCommon.getUserName()
                val jsonObject = JSONObject().apply {
                    put("token", token)
                    put("remoteToken", remoteToken)
                    put("nickName", nickName)
                }
                binding.webView.post {
                    // Skips delivery when the current page is not an app H5 page, so these
                    // credentials are not handed to other sites.
                    if (!UrlCommon.isAppH5Page(binding.webView.url)) return@post
                    // 以JS字符串字面量传入，避免昵称中的引号破坏脚本
                    binding.webView.evaluateJavascript("initUserInfo(${JSONObject.quote(jsonObject.toString())})") { result ->
                        LogUtils.d("$result")
                    }
                }
            }

            /**
             * 扫二维码
             */
            @JavascriptInterface
            fun jumpToScanCode() {
                try {
                    // IntentIntegrator only builds the scan intent here, with ScanActivity as the
                    // capture screen; launching through scanResultLauncher routes the result to
                    // the callback declared near the top of this class.
                    val integrator = IntentIntegrator(requireActivity())
                    val intent = integrator
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setOrientationLocked(false)
                        .setCaptureActivity(ScanActivity::class.java)
                        .setPrompt("")
                        .addExtra("title", "")
                        .createScanIntent()
                    
                    scanResultLauncher.launch(intent)
                } catch (e: Exception) {
                    LogUtils.e("启动扫码失败: ${e.message}")
                }
            }

            /**
             * 跳转到卡券页面
             */
            @JavascriptInterface
            fun gotoVouchers() {
                val intent = Intent(requireContext(), MaintenanceCouponActivity::class.java)
                startActivity(intent)
            }

            /**
             * Token失效-跳转登录页
             */
            @JavascriptInterface
            fun tokenExpired() {
                // Only opens the login screen; no session state is cleared here.
                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)
            }

            @JavascriptInterface
            fun updateCurrentUrl(url: String?) {
                // Lets the page report route changes that do not reload the document, so
                // isAccessoriesMallHomePage sees the route H5 last reported.
                currentPageUrl = url
            }

            @JavascriptInterface
            fun goPersonalHomePage(params: String?) {
                try {
                    // Blank or malformed params become an empty object, which then fails the
                    // authorId check below.
                    val json = runCatching { JSONObject(params ?: "") }.getOrElse { JSONObject() }
                    val authorIdValue = json.opt("authorId")
                    // authorId may arrive as a number or a numeric string: 123 and "123" give 123,
                    // 12.9 gives 12, "abc" or a missing key gives 0.
                    val authorId = when (authorIdValue) {
                        is Number -> authorIdValue.toLong()
                        is String -> authorIdValue.toLongOrNull() ?: 0L
                        else -> 0L
                    }

                    // Zero and negative ids are rejected with a toast.
                    if (authorId <= 0L) {
                        ToastUtil.showShort("User info not found")
                        return
                    }

                    val source = json.optString("source", "app")
                    val authorName = json.optString("authorName", "")
                    val authorAvatar = json.optString("authorAvatar", "")
                    val isFollowed = json.optBoolean("isFollowed", false)

                    // Moved to the main thread and rechecked there, because the fragment may have
                    // been detached while the bridge call was in flight.
                    binding.webView.post {
                        if (!isAdded) return@post
                        UserProfileActivity.start(
                            requireContext(),
                            authorId.toString(),
                            source,
                            authorName,
                            authorAvatar,
                            isFollowed,
                        )
                    }
                } catch (e: Exception) {
                    LogUtils.e("goPersonalHomePage parse failed: ${e.message}")
                }
            }

            @JavascriptInterface
            fun jumpToPay(payJson: String) {
                try {
                    val payObj = JSONObject(payJson)
                    // amount falls back to realCost, then to "0.00"; for example
                    // {"realCost":"9.90"} yields "9.90". The full JSON goes to H5PayActivity
                    // unchanged, and malformed JSON is only logged.
                    val amount = payObj.optString("amount", payObj.optString("realCost", "0.00"))
                    H5PayActivity.start(requireContext(), amount, payJson)
                } catch (e: Exception) {
                    LogUtils.e("${e.message}")
                }
            }

            @JavascriptInterface
            fun getImg() {
                // The dialog is shown on the main thread; taking a photo checks camera permission
                // first and otherwise requests it, with the grant callback opening the camera.
                binding.webView.post {
                try {
                    PhotoBottomDialog.Builder(requireContext())
                        .setTitle("")
                        .setOnPhotoClick { openGallery() }
                        .setOnTakePhotoClick {
                            if (checkCameraPermissions()) {
                                openCamera()
                            } else {
                                cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                            }
                        }
                        .setNegativeButton("") { }
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShort("${e.message}")
                }
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Registered once the view exists, so the callback is tied to this view's lifecycle
            // and removed with it.
            setupBackPressedCallback()
        }

        override fun onResume() {
            super.onResume()
            // Only the resumed page handles back; FragmentStateAdapter keeps offscreen pages below
            // resumed, so their callbacks stay disabled.
            backPressedCallback?.isEnabled = true
        }

        override fun onPause() {
            super.onPause()
            backPressedCallback?.isEnabled = false
        }

        /**
         * The url argument is ignored: every call loads the accessories home page, which resets
         * any navigation inside the page. Before the binding exists nothing happens.
         */
        override fun loadWebView(url: String?) {
            if (!isViewBindingReady()) return
            val authUrl = UrlCommon.baseH5Url + "/pages/accessoriesMall/index"
            currentPageUrl = authUrl
            NBSWebLoadInstrument.loadUrl(binding.webView, authUrl)
        }

        /**
         * Steps back in WebView history unless the page is already the accessories home; otherwise
         * lets the page navigate itself through the script. Always returns true, so back never
         * passes from this page to the activity; before the binding exists the press is just
         * consumed.
         */
        override fun handleSystemBackGesture(): Boolean {
            if (!isViewBindingReady()) return true
            if (binding.webView.canGoBack() && !isAccessoriesMallHomePage()) {
                binding.webView.goBack()
                return true
            }
            executeMallBackNavigation()
            return true
        }

        private fun executeMallBackNavigation() {
            if (!isViewBindingReady()) return
            // The script treats the accessories index with an empty, index or home hash as home
            // and does nothing there; otherwise it tries uni.navigateBack, then history.back when
            // there is more than one entry, and returns the name of the path it took. The Kotlin
            // template inserts a literal dollar sign for the regex end anchor.
            val backScript = """
                (function() {
                    function trimSlashes(value) {
                        return (value || '').replace(/^\/+|\/+$/g, '');
                    }
            
                    function getCurrentHref() {
                        try {
                            return window.location ? (window.location.href || '') : '';
                        } catch (e) {
                            return '';
                        }
                    }
            
                    function isHomeByUrl(href) {
                        if (!href) {
                            return false;
                        }
                        try {
                            var parsed = new URL(href, window.location && window.location.origin ? window.location.origin : undefined);
                            var path = (parsed.pathname || '').replace(/\/+$/g, '');
                            if (!/\/pages\/accessoriesMall\/index$/.test(path)) {
                                return false;
                            }
                            var fragment = trimSlashes((parsed.hash || '').replace(/^#/, '').trim());
                            return !fragment || fragment === 'index' || fragment === 'home';
                        } catch (e) {
                            return /\/pages\/accessoriesMall\/index(?:\?|${'$'})/.test(href);
                        }
                    }
            
                    var href = getCurrentHref();
            
                    if (isHomeByUrl(href)) {
                        return 'noop_home';
                    }
            
                    try {
                        if (typeof uni !== 'undefined' && uni && typeof uni.navigateBack === 'function') {
                            uni.navigateBack({ delta: 1 });
                            return 'uni_back';
                        }
                    } catch (e) {}
            
                    try {
                        if (window.history && typeof window.history.back === 'function' && window.history.length > 1) {
                            window.history.back();
                            return 'history_back';
                        }
                    } catch (e) {}
            
                    return 'noop_child';
                })();
            """.trimIndent()

            // The returned label is only logged; no native step depends on it.
            binding.webView.evaluateJavascript(backScript) { result ->
                LogUtils.d("AccessoriesStoreFragment js back result: $result, currentPageUrl=$currentPageUrl")
            }
        }

        /**
         * Checks the lateinit binding; posted work and bridge calls use it so they do not touch a
         * binding that was never set.
         */
        private fun isViewBindingReady(): Boolean {
            return ::binding.isInitialized
        }

        /**
         * Prefers the URL H5 last reported over the WebView's own URL. The path must end with the
         * accessories index segment and the hash must be blank, index or home; a hash such as
         * /detail counts as a child page, so back then uses WebView history.
         */
        private fun isAccessoriesMallHomePage(url: String? = currentPageUrl ?: binding.webView.url): Boolean {
            if (url.isNullOrBlank()) return false

            val parsedUri = runCatching { Uri.parse(url) }.getOrNull()
            val path = parsedUri?.path?.trimEnd(*charArrayOf())
            if (path.isNullOrBlank() || !path.endsWith("/pages/accessoriesMall/index")) return false

            val fragmentPath = parsedUri.fragment?.trim()?.trim(*charArrayOf())
            return fragmentPath.isNullOrBlank() ||
                fragmentPath.equals("index", ignoreCase = true) ||
                fragmentPath.equals("home", ignoreCase = true)
        }

        /**
         * Creates a timestamped file in the app's external Downloads directory and shares it
         * through FileProvider; the authority string must match the provider declared for this
         * package. photoUri keeps the URI for takePhotoLauncher.
         */
        private fun openCamera() {
            try {
                // 创建临时文件用于拍照存储
                val photoFile = File(
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "img_${System.currentTimeMillis()}.jpg"
                )

                // 构造 FileProvider URI
                photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.fileprovider",
                    photoFile
                )

                // The write and read grants let the camera app store the picture at the
                // FileProvider URI.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                takePhotoLauncher.launch(intent)
            } catch (e: Exception) {
                LogUtils.e("启动相机失败: ${e.message}")
                ToastUtil.showShort("启动相机失败")
            }
        }

        /**
         * 打开相册
         */
        private fun openGallery() {
            try {
                // Picks from the shared image collection; setDataAndType keeps the same URI and
                // adds the image MIME type.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                pickImageLauncher.launch(intent)
            } catch (e: Exception) {
                LogUtils.e("打开相册失败: ${e.message}")
                ToastUtil.showShort("打开相册失败：${e.message}")
            }
        }

        /**
         * 上传图片到H5
         */
        private fun uploadImage(uri: Uri) {
            // Runs in the fragment's lifecycleScope, which can outlive the view, so the binding is
            // checked again after the IO work; the processed string is placed between single
            // quotes in the uploadImg call.
            lifecycleScope.launch {
                try {
                    // 在IO线程处理图片
                    val base64String = withContext(Dispatchers.IO) {
                        // Processing runs on the IO dispatcher; requireContext throws there if the
                        // fragment detached meanwhile, which ends in the catch below.
                        PhotoUploadUtils.processActivityResult(requireContext(), uri)
                    }
                    
                    // 检查 binding 是否仍然有效
                    if (isViewBindingReady()) {
                        // 调用H5的方法处理图片
                        val js = "javascript:uploadImg('$base64String')"
                        LogUtils.d("上传图片到H5 size=${base64String.length}")
                        binding.webView.evaluateJavascript(js) { result ->
                            LogUtils.d("JS执行结果: $result")
                        }
                    } else {
                        LogUtils.w("Binding reference is invalid, but image uploaded successfully")
                    }
                } catch (e: Exception) {
                    LogUtils.e("图片上传失败", e.message)
                    ToastUtil.showShort(e.message ?: "图片上传失败")
                }
            }
        }

        /**
         * Blanks and stops the WebView and removes the bridge, so the old page can no longer call
         * into this fragment; the back callback is removed explicitly as well.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            backPressedCallback?.remove()
            if (::binding.isInitialized) {
                NBSWebLoadInstrument.loadUrl(binding.webView, "about:blank")
                binding.webView.stopLoading()
                binding.webView.removeJavascriptInterface("Android")
                binding.webView.removeAllViews()
            }
            currentPageUrl = null
        }

    }

    /**
     * Common contract of the two WebView pages: loadWebView takes an optional URL that an
     * implementation may ignore, and handleSystemBackGesture reports whether back was consumed;
     * both implementations here always return true.
     */
    interface StoreTabPage {
        fun loadWebView(url: String? = null)
        fun handleSystemBackGesture(): Boolean
    }

    // 积分商城Fragment
    class PointsStoreFragment : BaseFragment<FragmentStoreMallItemBinding>(), StoreTabPage {
        /**
         * True once the current document finished loading, or when loadWebView finds the target
         * already loaded at 100 percent; requestGetCodeWhenReady only schedules a request while it
         * is true.
         */
        private var isPageFinished = false
        private var currentPageUrl: String? = null
        /**
         * Set when a code should be delivered and cleared when a request starts; if it is set
         * again while a request runs, the finally block of requestIntegralMallCode schedules one
         * more.
         */
        private var pendingGetCodeRequest = false
        /**
         * Keeps at most one delayed request posted at a time.
         */
        private var isGetCodeRequestScheduled = false
        /**
         * Single-flight flag for the network request.
         */
        private var isRequestingIntegralCode = false
        private var backPressedCallback: OnBackPressedCallback? = null
        /**
         * Registered in onStart and released in onStop and onDestroyView, so auth changes
         * broadcast while the fragment is stopped are not seen.
         */
        private var pointsAuthReceiver: BroadcastReceiver? = null
        /**
         * Set while the H5 login page is loaded after a token expiry so repeated expiry calls do
         * not reload it; cleared when a finished page is not on the login path.
         */
        private var isPointsMallLoginInProgress = false

        internal val mineRepository: MineRepository by inject()

        private fun isViewBindingReady(): Boolean {
            return ::binding.isInitialized
        }

        override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreMallItemBinding {
            return FragmentStoreMallItemBinding.inflate(inflater, container, false)
        }

        override fun initView() {
            setupWebView()
            loadWebView()
        }

        override fun initData() {
        }

        override fun initEvent() {
        }

        override fun observer() {
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupBackPressedCallback()
        }

        /**
         * Offscreen ViewPager2 pages are kept started, so this page receives auth changes even
         * while another tab is showing.
         */
        override fun onStart() {
            super.onStart()
            registerPointsAuthReceiver()
        }

        override fun onStop() {
            unregisterPointsAuthReceiver()
            super.onStop()
        }

        private fun setupBackPressedCallback() {
            // Starts disabled and is enabled only between onResume and onPause; unlike the
            // accessories page there is no debounce.
            backPressedCallback = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    handleSystemBackGesture()
                }
            }.also {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun setupWebView() {
            binding.webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                cacheMode = WebSettings.LOAD_DEFAULT
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }

            binding.webView.webChromeClient = object : android.webkit.WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: android.webkit.GeolocationPermissions.Callback?
                ) {
                    // 网页定位请求直接拒绝
                    callback?.invoke(origin, false, false)
                }
            }

            val webViewClient = object : NBSWebViewClient() {
                // Bridge shims are injected when a page starts and again when it finishes; the
                // hooks that wrap page state are guarded by window flags, so injecting twice into
                // one document installs them once.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    currentPageUrl = url
                    isPageFinished = false
                    injectPointsMallBridgeCompatibility(view)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    currentPageUrl = url
                    isPageFinished = true
                    // Staying on the login page keeps the in-progress flag, so tokenExpired does
                    // not load it again.
                    if (url?.contains("/pages/login/index") != true) {
                        isPointsMallLoginInProgress = false
                    }
                    injectPointsMallBridgeCompatibility(view)
                    view?.post {
                        // Each function is called only if the page defines it.
                        val reconcileScript = """
                            (function() {
                                if (typeof window.setWebViewFlag === 'function') {
                                    window.setWebViewFlag();
                                }
                                if (typeof window.loadPaySuccessStatus === 'function') {
                                    window.loadPaySuccessStatus();
                                }
                                return true;
                            })();
                        """.trimIndent()
                        view.evaluateJavascript(reconcileScript, null)
                    }
                    // Finishing the index or login page asks for a fresh code, which also covers
                    // the reload after an auth change.
                    if (shouldRequestPointsMallCode(url)) {
                        requestGetCodeWhenReady()
                    }
                }

                // String overload: loads every non-payment URL itself in the same WebView and
                // records it.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url.isNullOrBlank()) {
                        return false
                    }
                    if (handlePointsMallPaymentUrl(view, url)) {
                        return true
                    }
                    // 普通跳转在当前 WebView 中加载
                    currentPageUrl = url
                    view?.let { NBSWebLoadInstrument.loadUrl(it, url) }
                    return true
                }

                // Request overload: records the URL and returns false so the WebView loads it
                // normally.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    if (url.isNullOrBlank()) {
                        return false
                    }
                    if (handlePointsMallPaymentUrl(view, url)) {
                        return true
                    }
                    currentPageUrl = url
                    return false
                }
            }
            NBSWebLoadInstrument.setWebViewClient(binding.webView, webViewClient)
            // One bridge object is exposed under five names; the injected script looks them up in
            // the order AndroidBridge, AndroidWebView, Android, AppBridge, appInterface and uses
            // the first with a matching method.
            val webAppInterface = WebAppInterface()
            binding.webView.addJavascriptInterface(webAppInterface, "Android")
            binding.webView.addJavascriptInterface(webAppInterface, "AndroidWebView")
            binding.webView.addJavascriptInterface(webAppInterface, "AndroidBridge")
            binding.webView.addJavascriptInterface(webAppInterface, "AppBridge")
            binding.webView.addJavascriptInterface(webAppInterface, "appInterface")
            // Also injected right away, before the first load, against whatever document is
            // current.
            injectPointsMallBridgeCompatibility(binding.webView)
        }

        /**
         * Marks a code as wanted and schedules it only if the page is already loaded; otherwise
         * onPageFinished on the index or login page picks it up. Example: called during a load,
         * nothing runs until the page finishes, and if that page is neither index nor login the
         * request stays pending until the next trigger.
         */
        fun requestGetCodeWhenReady() {
            if (!::binding.isInitialized) {
                return
            }
            pendingGetCodeRequest = true
            if (isPageFinished || binding.webView.progress == 100) {
                schedulePendingGetCodeRequest()
            }
        }

        /**
         * Substring checks, so hash routes such as #/pages/index/index?x=1 also match.
         */
        private fun shouldRequestPointsMallCode(url: String?): Boolean {
            val targetUrl = url.orEmpty()
            return targetUrl.contains("/pages/index/index") || targetUrl.contains("/pages/login/index")
        }

        /**
         * Bridge methods are invoked on a WebView background thread, not the main thread;
         * jumpToPay and goWorkOrderPage post their UI work to the WebView for that reason.
         */
        inner class WebAppInterface {
            /**
             * Overload for scripts that pass only a method name.
             */
            @JavascriptInterface
            fun call(methodName: String): String {
                return call(methodName, null)
            }

            /**
             * Dispatches by name; jumpToPay is skipped when params is blank. The return value is
             * always an empty string, so callers get no result from it.
             */
            @JavascriptInterface
            fun call(methodName: String, params: String?): String {
                LogUtils.d("Points mall H5 call: $methodName, params: $params")
                when (methodName) {
                    "getCode" -> getCode()
                    "jumpToPay" -> {
                        if (params.isNullOrBlank()) {
                            LogUtils.w("Points mall jumpToPay params is empty")
                        } else {
                            jumpToPay(params)
                        }
                    }

                    "goWorkOrderPage" -> goWorkOrderPage()
                    "tokenExpired" -> tokenExpired()
                    else -> LogUtils.w("Points mall unsupported method: $methodName")
                }
                return ""
            }

            /**
             * Goes straight to requestIntegralMallCode, skipping the pending flag and the delay
             * but still subject to its single-flight guard.
             */
            @JavascriptInterface
            fun getCode() {
                requestIntegralMallCode()
            }

            @JavascriptInterface
            fun jumpToPay(payJson: String) {
                try {
                    val payObj = JSONObject(payJson)
                    val amount = payObj.optString("amount", payObj.optString("realCost", "0.00"))
                    binding.webView.post {
                        H5PayActivity.start(requireContext(), amount, payJson)
                    }
                } catch (e: Exception) {
                    LogUtils.e("${e.message}")
                }
            }

            @JavascriptInterface
            fun goWorkOrderPage() {
                binding.webView.post {
                    // Without a token the native login screen opens instead of the coupon page.
                    if (UserCommon.getToken().isBlank()) {
                        openLoginPage()
                        return@post
                    }
                    startActivity(Intent(requireContext(), MyIndustrialCouponActivity::class.java))
                }
            }

            @JavascriptInterface
            fun tokenExpired() {
                handlePointsMallTokenExpired()
            }

            @JavascriptInterface
            fun updateCurrentUrl(url: String?) {
                currentPageUrl = url
            }
        }

        override fun loadWebView(url: String?) {
            if (!isViewBindingReady()) return
            // Target order: a non-blank explicit URL, then the URL already loaded unless blank or
            // about:blank, then the debug or production mall URL mapped through
            // UrlCommon.atServer. Example: the first call finds nothing loaded and loads the
            // fallback; a later call with null resolves to the loaded URL and does not reload.
            val fallbackUrl = UrlCommon.atServer(if (UrlCommon.IS_DEBUG) POINTS_MALL_TEST_URL else POINTS_MALL_PROD_URL)
            val loadedUrl = binding.webView.url.takeIf { !it.isNullOrBlank() && it != "about:blank" }
            val targetUrl = url?.takeIf { it.isNotBlank() }
                ?: loadedUrl
                ?: fallbackUrl
            // When the target is already showing nothing is reloaded, and isPageFinished is set
            // only if loading reached 100 percent.
            if (binding.webView.url != targetUrl) {
                isPageFinished = false
                currentPageUrl = targetUrl
                NBSWebLoadInstrument.loadUrl(binding.webView, targetUrl)
            } else {
                currentPageUrl = targetUrl
                if (binding.webView.progress == 100) {
                    isPageFinished = true
                }
            }
        }

        /**
         * Always returns true: with history it goes back, on the first page it does nothing, so
         * back never leaves this tab.
         */
        override fun handleSystemBackGesture(): Boolean {
            if (!isViewBindingReady()) return true
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
            return true
        }

        override fun onResume() {
            super.onResume()
            backPressedCallback?.isEnabled = true
        }

        override fun onPause() {
            super.onPause()
            backPressedCallback?.isEnabled = false
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Also released here; the call does nothing if onStop already unregistered the
            // receiver.
            unregisterPointsAuthReceiver()
            backPressedCallback?.remove()
            if (isViewBindingReady()) {
                NBSWebLoadInstrument.loadUrl(binding.webView, "about:blank")
                binding.webView.stopLoading()
                binding.webView.removeJavascriptInterface("Android")
                binding.webView.removeJavascriptInterface("AndroidWebView")
                binding.webView.removeJavascriptInterface("AndroidBridge")
                binding.webView.removeJavascriptInterface("AppBridge")
                binding.webView.removeJavascriptInterface("appInterface")
                binding.webView.removeAllViews()
            }
            // All page and request flags are reset so a recreated view starts from a fresh load.
            isPageFinished = false
            currentPageUrl = null
            pendingGetCodeRequest = false
            isGetCodeRequestScheduled = false
            isRequestingIntegralCode = false
            isPointsMallLoginInProgress = false
        }

        /**
         * Posts at most one delayed request and rechecks the pending flag, the binding and
         * attachment when it fires. Example: two requestGetCodeWhenReady calls within 300 ms post
         * one runnable and lead to one request.
         */
        private fun schedulePendingGetCodeRequest() {
            if (!isViewBindingReady() || !pendingGetCodeRequest || isGetCodeRequestScheduled) {
                return
            }
            isGetCodeRequestScheduled = true
            binding.webView.postDelayed({
                isGetCodeRequestScheduled = false
                if (!pendingGetCodeRequest || !isViewBindingReady() || !isAdded) {
                    return@postDelayed
                }
                requestIntegralMallCode()
            }, POINTS_CODE_REQUEST_DELAY_MS)
        }

        private fun openLoginPage() {
            val intent = Intent(requireContext(), LoginActivity::class.java)
            startActivity(intent)
        }

        private fun registerPointsAuthReceiver() {
            // Does nothing while a receiver is already held.
            if (pointsAuthReceiver != null) {
                return
            }
            pointsAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action != ACTION_POINTS_MALL_AUTH_CHANGED) {
                        return
                    }
                    // The reason is only logged; every reason triggers the same reload.
                    val reason = intent.getStringExtra(EXTRA_POINTS_MALL_AUTH_REASON).orEmpty()
                    LogUtils.d(reason)
                    reloadForAuthChanged()
                }
            }.also {
                BroadcastReceiverCompatUtil.registerNotExportedReceiver(
                    MyApplication.instance,
                    it,
                    IntentFilter(ACTION_POINTS_MALL_AUTH_CHANGED),
                )
            }
        }

        private fun unregisterPointsAuthReceiver() {
            pointsAuthReceiver?.let {
                runCatching {
                    MyApplication.instance.unregisterReceiver(it)
                }
                pointsAuthReceiver = null
            }
        }

        /**
         * Reloads the current points page so the new session takes effect. Example: after a logout
         * on the index page, the page reloads and finishes, and requestIntegralMallCode delivers
         * an empty code because the user id or token is blank.
         */
        private fun reloadForAuthChanged() {
            // Marks a code as wanted even when the view is gone; with a view, the reload leads
            // onPageFinished on the index or login page to request one.
            pendingGetCodeRequest = true

            if (!isViewBindingReady()) {
                return
            }

            val fallbackUrl = UrlCommon.atServer(if (UrlCommon.IS_DEBUG) POINTS_MALL_TEST_URL else POINTS_MALL_PROD_URL)
            // Reloads the page currently shown, falling back to the mall home when there is none.
            val targetUrl = currentPageUrl?.takeIf { it.isNotBlank() && it != "about:blank" }
                ?: fallbackUrl

            isPageFinished = false
            currentPageUrl = targetUrl
            NBSWebLoadInstrument.loadUrl(binding.webView, targetUrl)
        }

        /**
         * Single-flight: a call during a running request returns at once, leaving any pending flag
         * set so the finally block schedules one more round.
         */
        private fun requestIntegralMallCode() {
            if (isRequestingIntegralCode) {
                return
            }
            // Cleared before the request, so a trigger arriving during it sets the flag again and
            // is served afterwards.
            pendingGetCodeRequest = false

            val userId = UserCommon.getUserId()
            val token = UserCommon.getToken()
            // Without a logged-in user an empty code is delivered with no network call.
            if (userId.isBlank() || token.isBlank()) {
                dispatchIntegralMallCode("")
                return
            }

            isRequestingIntegralCode = true
            lifecycleScope.launch {
                try {
                    when (val response = mineRepository.getIntegralMallCode(userId)) {
                        is BaseResponse.Success -> {
                            // userId and token were captured before the call; if either changed
                            // meanwhile the fetched code belongs to another session, so an empty
                            // code is sent instead.
                            if (UserCommon.getUserId() != userId || UserCommon.getToken() != token) {
                                dispatchIntegralMallCode("")
                                return@launch
                            }
                            // A null code in the success body is sent as an empty string.
                            dispatchIntegralMallCode(response.data.orEmpty())
                        }

                        is BaseResponse.DataNull -> {
                            dispatchIntegralMallCode("")
                            ToastUtil.showShort(response.message ?: "")
                        }

                        is BaseResponse.Error -> {
                            dispatchIntegralMallCode("")
                        }

                        is BaseResponse.TokenExpired -> {
                            dispatchIntegralMallCode("")
                            // An expiry reported by the server follows the same path as an H5
                            // tokenExpired call.
                            handlePointsMallTokenExpired()
                        }

                        else -> dispatchIntegralMallCode("")
                    }
                } finally {
                    // Runs on success, failure and cancellation, so the guard is always released.
                    isRequestingIntegralCode = false
                    if (pendingGetCodeRequest) {
                        schedulePendingGetCodeRequest()
                    }
                }
            }
        }

        /**
         * Builds a JSON object with the code, quotes it into a JavaScript string literal and
         * stores it on window, so the page receives a JSON string rather than an object and a
         * handler assigned later can still pick it up through the onGetCode setter hook.
         */
        private fun dispatchIntegralMallCode(code: String, attempt: Int = 0) {
            if (!isViewBindingReady()) {
                return
            }
            val payload = JSONObject().apply {
                put("code", code)
            }.toString()
            val quotedPayload = JSONObject.quote(payload)
            val script = """
                        (function() {
                            var payload = $quotedPayload;
                            window.__ANDROID_POINTS_MALL_CODE__ = payload;
                            if (typeof window.__ANDROID_CONSUME_POINTS_MALL_CODE__ === 'function') {
                                return window.__ANDROID_CONSUME_POINTS_MALL_CODE__('native:$attempt');
                            }
                            if (typeof window.onGetCode === 'function') {
                                window.onGetCode(payload);
                                return 'window.onGetCode';
                            }
                            if (typeof onGetCode === 'function') {
                                onGetCode(payload);
                                return 'onGetCode';
                            }
                            return 'missing_onGetCode';
                        })();
                    """.trimIndent()
            // Delivered only while the WebView shows a page on the mall's scheme, host and port;
            // the shims are injected again first so the consumer function exists.
            binding.webView.post {
                if (!isPointsMallPage(binding.webView.url)) {
                    LogUtils.w("PointsStoreFragment onGetCode skipped for page outside points mall: ${binding.webView.url}")
                    return@post
                }
                injectPointsMallBridgeCompatibility(binding.webView)
                binding.webView.evaluateJavascript(script) { result ->
                    LogUtils.d("PointsStoreFragment onGetCode callback result: $result, attempt=$attempt")
                    // evaluateJavascript hands back the result JSON-encoded, with surrounding
                    // quotes, so contains is used. Retries run every 200 ms while the page lacks a
                    // handler: attempts 0 to 5, at most six tries.
                    if (result?.contains("missing_onGetCode") == true &&
                        attempt < MAX_POINTS_CODE_CALLBACK_RETRY_COUNT
                    ) {
                        binding.webView.postDelayed(
                            { dispatchIntegralMallCode(code, attempt + 1) },
                            POINTS_CODE_CALLBACK_RETRY_DELAY_MS
                        )
                    }
                }
            }
        }

        private fun isPointsMallPage(url: String?): Boolean {
            // Null or unparseable URLs are not mall pages. Only scheme, host and port are
            // compared, not the path; an absent port reads as -1 on both sides and matches.
            val pageUri = url?.let { runCatching { Uri.parse(it) }.getOrNull() } ?: return false
            val mallUri = Uri.parse(UrlCommon.atServer(if (UrlCommon.IS_DEBUG) POINTS_MALL_TEST_URL else POINTS_MALL_PROD_URL))
            return pageUri.scheme.equals(mallUri.scheme, ignoreCase = true) &&
                pageUri.host.equals(mallUri.host, ignoreCase = true) &&
                pageUri.port == mallUri.port
        }

        /**
         * Installs JavaScript glue so several call styles reach the native bridge: getCode,
         * tokenExpired and goWorkOrderPage become window globals, window.webkit.messageHandlers
         * entries and helper functions, each trying the five bridge names in order. A page's own
         * window.getCode or window.goWorkOrderPage is kept unless it carries the shim marker.
         */
        private fun injectPointsMallBridgeCompatibility(view: WebView?) {
            if (view == null) {
                return
            }
            view.post {
                // The script also adds an onGetCode property hook that delivers a stored code as
                // soon as the page assigns a handler; a login watcher that wraps
                // uni.setStorageSync and polls every 250 ms up to 80 times, about 20 seconds, then
                // routes to the stored post-login target, using switchTab for the three listed tab
                // pages; and a hook copying console.error and unhandled rejections into
                // console.log.
                val script = """
            (function() {
                function callNativeGetCode(body) {
                    var payload = body;
                    try {
                        if (payload !== undefined && payload !== null && typeof payload !== 'string') {
                            payload = JSON.stringify(payload);
                        }
                    } catch (error) {
                        payload = '';
                    }
                    var bridges = [window.AndroidBridge, window.AndroidWebView, window.Android, window.AppBridge, window.appInterface];
                    for (var i = 0; i < bridges.length; i++) {
                        var bridge = bridges[i];
                        if (!bridge) {
                            continue;
                        }
                        try {
                            if (typeof bridge.call === 'function') {
                                bridge.call('getCode', payload || '');
                                return 'bridge.call';
                            }
                            if (typeof bridge.getCode === 'function') {
                                bridge.getCode();
                                return 'bridge.getCode';
                            }
                        } catch (error) {
                        }
                    }
                    return 'missing_native_bridge';
                }

                window.__ANDROID_POINTS_MALL_REQUEST_CODE__ = callNativeGetCode;
                window.webkit = window.webkit || {};
                window.webkit.messageHandlers = window.webkit.messageHandlers || {};
                window.webkit.messageHandlers.getCode = {
                    postMessage: function(body) {
                        return callNativeGetCode(body);
                    }
                };

                if (typeof window.getCode !== 'function' ||
                    window.getCode.__ANDROID_POINTS_MALL_REQUEST_SHIM__ === true) {
                    window.getCode = function(body) {
                        return callNativeGetCode(body);
                    };
                    window.getCode.__ANDROID_POINTS_MALL_REQUEST_SHIM__ = true;
                }

                window.__ANDROID_POINTS_MALL_TOKEN_EXPIRED__ = function() {
                    var bridges = [window.AndroidBridge, window.AndroidWebView, window.Android, window.AppBridge, window.appInterface];
                    for (var i = 0; i < bridges.length; i++) {
                        var bridge = bridges[i];
                        if (!bridge) {
                            continue;
                        }
                        try {
                            if (typeof bridge.call === 'function') {
                                bridge.call('tokenExpired', '');
                                return 'bridge.call.tokenExpired';
                            }
                            if (typeof bridge.tokenExpired === 'function') {
                                bridge.tokenExpired();
                                return 'bridge.tokenExpired';
                            }
                        } catch (error) {
                        }
                    }
                    return 'missing_token_expired_bridge';
                };

                function callNativeGoWorkOrderPage() {
                    var bridges = [window.AndroidBridge, window.AndroidWebView, window.Android, window.AppBridge, window.appInterface];
                    for (var i = 0; i < bridges.length; i++) {
                        var bridge = bridges[i];
                        if (!bridge) {
                            continue;
                        }
                        try {
                            if (typeof bridge.goWorkOrderPage === 'function') {
                                bridge.goWorkOrderPage();
                                return 'bridge.goWorkOrderPage';
                            }
                            if (typeof bridge.call === 'function') {
                                bridge.call('goWorkOrderPage', '');
                                return 'bridge.call.goWorkOrderPage';
                            }
                        } catch (error) {
                        }
                    }
                    return 'missing_go_work_order_bridge';
                }

                window.__ANDROID_POINTS_MALL_GO_WORK_ORDER__ = callNativeGoWorkOrderPage;
                window.webkit.messageHandlers.goWorkOrderPage = {
                    postMessage: function() {
                        return callNativeGoWorkOrderPage();
                    }
                };

                if (typeof window.goWorkOrderPage !== 'function' ||
                    window.goWorkOrderPage.__ANDROID_POINTS_MALL_REQUEST_SHIM__ === true) {
                    window.goWorkOrderPage = function() {
                        return callNativeGoWorkOrderPage();
                    };
                    window.goWorkOrderPage.__ANDROID_POINTS_MALL_REQUEST_SHIM__ = true;
                }

                window.__ANDROID_CONSUME_POINTS_MALL_CODE__ = function(source) {
                    var payload = window.__ANDROID_POINTS_MALL_CODE__;
                    if (payload === undefined || payload === null) {
                        return 'missing_code';
                    }
                    if (typeof window.onGetCode === 'function') {
                        window.onGetCode(payload);
                        return 'window.onGetCode';
                    }
                    if (typeof onGetCode === 'function') {
                        onGetCode(payload);
                        return 'onGetCode';
                    }
                    return 'missing_onGetCode';
                };

                if (!window.__ANDROID_POINTS_MALL_ON_GET_CODE_HOOK__) {
                    window.__ANDROID_POINTS_MALL_ON_GET_CODE_HOOK__ = true;
                    try {
                        var currentOnGetCode = window.onGetCode;
                        Object.defineProperty(window, 'onGetCode', {
                            configurable: true,
                            enumerable: true,
                            get: function() {
                                return currentOnGetCode;
                            },
                            set: function(fn) {
                                currentOnGetCode = fn;
                                if (typeof fn === 'function' &&
                                    window.__ANDROID_POINTS_MALL_CODE__ !== undefined &&
                                    window.__ANDROID_POINTS_MALL_CODE__ !== null) {
                                    setTimeout(function() {
                                        try {
                                            window.__ANDROID_CONSUME_POINTS_MALL_CODE__('setter:onGetCode');
                                        } catch (error) {
                                        }
                                    }, 0);
                                }
                            }
                        });
                        if (currentOnGetCode !== undefined) {
                            window.onGetCode = currentOnGetCode;
                        }
                    } catch (error) {
                    }
                }

                function stringifyMallError(error) {
                    try {
                        if (error === undefined) {
                            return 'undefined';
                        }
                        if (error === null) {
                            return 'null';
                        }
                        if (typeof error === 'string') {
                            return error;
                        }
                        var plain = {};
                        var keys = Object.keys(error);
                        for (var k = 0; k < keys.length; k++) {
                            var key = keys[k];
                            var value = error[key];
                            if (typeof value !== 'function') {
                                plain[key] = value;
                            }
                        }
                        if (error.message && !plain.message) {
                            plain.message = error.message;
                        }
                        if (error.code && !plain.code) {
                            plain.code = error.code;
                        }
                        if (error.msg && !plain.msg) {
                            plain.msg = error.msg;
                        }
                        return JSON.stringify(plain);
                    } catch (e) {
                        try {
                            return String(error);
                        } catch (ignore) {
                            return 'unknown_error';
                        }
                    }
                }

                function navigateAfterMallLogin() {
                    try {
                        if (!window.uni || !uni.getStorageSync || !uni.getStorageSync('cloudToken')) {
                            return 'missing_token';
                        }
                        var target = '';
                        try {
                            target = uni.getStorageSync('cloudFeatureRouteUrlAfterLogin') || '';
                        } catch (error) {
                            target = '';
                        }
                        if (!target) {
                            return 'missing_target';
                        }
                        try {
                            uni.removeStorageSync('cloudFeatureRouteUrlAfterLogin');
                        } catch (error) {
                        }
                        if (target.charAt(0) !== '/') {
                            target = '/' + target;
                        }
                        if (target === '/pages/index/index' ||
                            target === '/pages/cart/cart' ||
                            target === '/pages/my/my') {
                            uni.switchTab({ url: target });
                        } else {
                            uni.navigateTo({ url: target });
                        }
                        return target;
                    } catch (error) {
                        return 'navigate_error:' + stringifyMallError(error);
                    }
                }

                if (!window.__ANDROID_POINTS_MALL_LOGIN_WATCHER__) {
                    window.__ANDROID_POINTS_MALL_LOGIN_WATCHER__ = true;
                    var originalSetStorageSync = window.uni && uni.setStorageSync;
                    if (typeof originalSetStorageSync === 'function') {
                        uni.setStorageSync = function(key, value) {
                            var result = originalSetStorageSync.apply(this, arguments);
                            if (key === 'cloudToken') {
                                setTimeout(function() {
                                    console.log('Android points mall login navigate:', navigateAfterMallLogin());
                                }, 0);
                            }
                            return result;
                        };
                    }
                    var loginCheckCount = 0;
                    var loginTimer = setInterval(function() {
                        loginCheckCount++;
                        var result = navigateAfterMallLogin();
                        if (result !== 'missing_token' || loginCheckCount >= 80) {
                            clearInterval(loginTimer);
                        }
                    }, 250);
                }

                if (!window.__ANDROID_POINTS_MALL_ERROR_LOG_HOOK__) {
                    window.__ANDROID_POINTS_MALL_ERROR_LOG_HOOK__ = true;
                    var originalConsoleError = console.error;
                    console.error = function() {
                        try {
                            var parts = [];
                            for (var i = 0; i < arguments.length; i++) {
                                parts.push(stringifyMallError(arguments[i]));
                            }
                            console.log('Android points mall console.error:', parts.join(' | '));
                        } catch (error) {
                        }
                        return originalConsoleError.apply(console, arguments);
                    };
                    window.addEventListener('unhandledrejection', function(event) {
                        console.log('Android points mall unhandledrejection:', stringifyMallError(event && event.reason));
                    });
                }

                return 'points_mall_bridge_ready';
            })();
        """.trimIndent()
                // Only the result is logged; the script returns points_mall_bridge_ready when it
                // runs to the end.
                view.evaluateJavascript(script) { result ->
                    LogUtils.d("PointsStoreFragment bridge compatibility result: $result")
                }
            }
        }

        /**
         * Shared by both URL overloads: tel opens the dialer, weixin and alipay schemes open
         * outside the WebView, and unmatched URLs return false so the caller decides how to load
         * them.
         */
        private fun handlePointsMallPaymentUrl(view: WebView?, url: String): Boolean {
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
            val scheme = uri.scheme.orEmpty()
            return when {
                scheme.equals("tel", ignoreCase = true) -> {
                    launchExternalIntent(
                        view,
                        Intent(Intent.ACTION_DIAL, uri),
                        "打开拨号页面失败"
                    )
                    true
                }

                scheme.equals("weixin", ignoreCase = true) -> {
                    launchExternalIntent(view, Intent(Intent.ACTION_VIEW, uri), "")
                    true
                }

                scheme.equals("alipay", ignoreCase = true) -> {
                    launchExternalIntent(
                        view,
                        Intent(Intent.ACTION_VIEW, uri),
                        ""
                    )
                    true
                }

                url.contains("") && url.contains("token=") -> {
                    launchExternalIntent(
                        view,
                        Intent(Intent.ACTION_VIEW, uri),
                        "打开支付页面失败，请检查网络连接"
                    )
                    true
                }

                else -> false
            }
        }

        /**
         * NEW_TASK lets the intent start from a non-activity context; requireContext sits inside
         * the try, so a detached fragment ends in the toast instead of a crash.
         */
        private fun launchExternalIntent(view: WebView?, intent: Intent, fallbackMessage: String) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context = view?.context ?: requireContext()
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e("PointsStoreFragment 拉起外部支付失败: ${e.message}")
                ToastUtil.showShort(fallbackMessage)
            }
        }

        /**
         * If the app still has a session, only the H5 side expired, so the mall's own login page
         * is loaded in the WebView; without a session the native login screen opens.
         */
        private fun handlePointsMallTokenExpired() {
            val userId = UserCommon.getUserId()
            val token = UserCommon.getToken()
            if (userId.isNotBlank() && token.isNotBlank()) {
                LogUtils.d("PointsStoreFragment H5 tokenExpired, app is logged in, loading H5 code login page")
                loadPointsMallLoginPage()
            } else {
                openLoginPage()
            }
        }

        private fun loadPointsMallLoginPage() {
            // Guarded so repeated expiry calls load the login page once; pending and scheduled
            // code requests are dropped because the login page's own onPageFinished requests a
            // code.
            if (!isViewBindingReady() || isPointsMallLoginInProgress) {
                return
            }
            isPointsMallLoginInProgress = true
            pendingGetCodeRequest = false
            isGetCodeRequestScheduled = false

            val loginUrl = UrlCommon.atServer(if (UrlCommon.IS_DEBUG) {
                POINTS_MALL_TEST_LOGIN_URL
            } else {
                POINTS_MALL_PROD_LOGIN_URL
            })
            isPageFinished = false
            currentPageUrl = loginUrl
            // Once a page on the login path finishes, onPageFinished requests a code and keeps
            // isPointsMallLoginInProgress set; any other finished page clears it.
            NBSWebLoadInstrument.loadUrl(binding.webView, loginUrl)
        }
    }

    // 车型商城Fragment
    class VehicleStoreFragment : BaseFragment<FragmentStoreMallItemBinding>() {
        /**
         * Inflates the shared item layout; initView and initData do nothing.
         */
        override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreMallItemBinding {
            return FragmentStoreMallItemBinding.inflate(inflater, container, false)
        }

        override fun initView() {
        }

        override fun initData() {
        }
    }
}
