/*
 * A search screen for spare parts by code or by name, with results in a paged list that supports
 * pull-to-refresh and load-more. The typed keyword is stored in currentKeyword, and performSearch
 * sets the page number before calling viewModel.querySpareParts. Results come back through the
 * queryData flow, which observeViewModel collects, and that collector reads currentPage to decide
 * whether to replace the list or append to it. The device location is requested once in initData,
 * and mLat/mLon hold default coordinates until the location callback overwrites them, so a search
 * made before a fix uses the defaults.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivitySparePartQueryBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.SparePartAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.SparePartQueryViewModel
import com.evtaza.jac.driver.utils.AMapLocationUtil
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.PermissionUtil
import com.evtaza.jac.driver.view.CommonDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class SparePartQueryActivity : BaseActivity<ActivitySparePartQueryBinding>() {
    
    private lateinit var adapter: SparePartAdapter
    private val viewModel: SparePartQueryViewModel by viewModel()
    
    /**
     * Holds the row index picked in the search-type popup, which is passed unchanged to the query;
     * it starts at code search.
     */
    private var searchType = 0 // 0-按代码, 1-按名称
    /**
     * Changed before each request and read later by both collectors, so it always refers to the
     * most recently requested page; 1 means the list is replaced rather than appended.
     */
    private var currentPage = 1
    private val pageSize = 10
    private var currentKeyword = ""
    /**
     * mLat and mLon are sent with every query, and the location listener overwrites them after its
     * first successful fix.
     */
    var mLat = 31.826972
    var mLon = 117.233674
    
    override fun getViewBinding(inflater: LayoutInflater): ActivitySparePartQueryBinding {
        return ActivitySparePartQueryBinding.inflate(inflater)
    }
    
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
        
        adapter = SparePartAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        
        // 设置初始提示文本
        updateSearchHint()
        
        // 搜索框文本变化监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClear.visibility = if (s.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // 清空按钮点击事件
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        
        // 搜索类型选择
        binding.llSearchType.setOnClickListener {
            showSearchTypePopup()
        }
        
        // 搜索按钮点击事件
        binding.btnSearch.setOnClickListener {
            // An empty keyword only shows a toast, then performSearch still runs. It sees the
            // empty keyword, clears the list and shows the "no parts" empty view.
            currentKeyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
            if (currentKeyword.isEmpty()) {
                showToast("请输入查询内容")
            }
            // true resets paging to page 1, so a new keyword never continues the previous result's
            // page count.
            performSearch(true)
            hideKeyboard()
        }
        
        // 软键盘搜索按钮点击事件
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentKeyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
                if (currentKeyword.isEmpty()) {
                    showToast("请输入查询内容")
                }
                performSearch(true)
                hideKeyboard()
                // Returning true consumes the IME search action; other actions return false and
                // keep their default handling.
                true
            } else {
                false
            }
        }
        
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // With an empty keyword, pull-to-refresh only stops the indicators and shows the empty
            // view.
            performSearch(true)
        }
        
        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more advances the page, for example from 2 to 3, using the keyword from the
            // last search rather than the current text in the field.
            performSearch(false)
        }
        
        // 拨打电话
        adapter.addChildClickViewIds(R.id.ivCall)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivCall) {
                // The position reported by the adapter indexes straight into its data list.
                val item = adapter.data[position]
                if (!item.linkPhone.isNullOrEmpty()) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.linkPhone}"))
                    startActivity(intent)
                } else {
                    showToast("暂无联系电话")
                }
            }
        }
    }
    
    private fun updateSearchHint() {
        val hint = if (searchType == 0) "请输入备件代码" else "请输入备件名称"
        binding.etSearch.hint = hint
    }
    
    override fun initData() {
        super.initData()
        // The collectors are started before any request can be made, so no response is missed.
        observeViewModel()
        // Despite its name, this only obtains the location; no query is sent until the user
        // searches.
        requestLocationAndSearch()
        // Sets the first-visit prompt, which a search response or an empty-keyword search later
        // replaces with the "no parts" view.
        showEmptyView() // 显示空状态提示
    }
    
    /**
     * Results are not returned here; they reach the list through queryData. From a refresh, the
     * page goes to 1, and each load-more then gives 2, 3 and so on.
     */
    private fun performSearch(isRefresh: Boolean) {
        if (currentKeyword.isEmpty()) {
            // 关键词为空，显示空状态
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            adapter.setList(emptyList())
            // Inflating with the RecyclerView as parent but attachToRoot false gives the empty
            // view proper layout params without adding it to the list.
            val emptyView = layoutInflater.inflate(R.layout.item_empty, binding.recyclerView, false)
            emptyView.findViewById<TextView>(R.id.item_empty).text = "暂无备件信息"
            adapter.setEmptyView(emptyView)
            return
        }
        
        // 执行搜索
        if (isRefresh) {
            currentPage = 1
        } else {
            currentPage++
        }
        
        viewModel.querySpareParts(
            searchType = searchType,
            searchInfo = currentKeyword,
            lon = mLon,
            lat = mLat,
            pageNum = currentPage,
            pageSize = pageSize
        )
    }
    
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.queryData.collect { response ->
                        if (response == null) return@collect
                        
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        
                        // A null list from the server is treated like an empty page.
                        val list = response.list ?: emptyList()
                        
                        // Page 1 replaces the data, and an empty result there gets the "no parts"
                        // view. For a later page, for example page 3, an empty result only marks
                        // the footer as having no more data and leaves the list as it is.
                        if (currentPage == 1) {
                            adapter.setList(list)
                            // 如果结果为空，显示空状态
                            if (list.isNullOrEmpty()) {
                                val emptyView = layoutInflater.inflate(R.layout.item_empty, binding.recyclerView, false)
                                emptyView.findViewById<TextView>(R.id.item_empty).text = "暂无备件信息"
                                adapter.setEmptyView(emptyView)
                            }
                        } else {
                            if (list.isNullOrEmpty()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                adapter.addData(list)
                            }
                        }
                    }
                }
                
                launch {
                    viewModel.loadingState.collect { isLoading ->
                        if (isLoading && currentPage == 1) {
                            if (adapter.data.isNullOrEmpty()) {
                                showLoading()
                            } else {
                                dismissLoading()
                                binding.refreshLayout.finishRefresh()
                                binding.refreshLayout.finishLoadMore()
                            }
                        } else {
                            dismissLoading()
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
    }
    
    private fun showEmptyView() {
        // 初始显示提示信息
        val emptyView = layoutInflater.inflate(R.layout.item_empty, binding.recyclerView, false)
        emptyView.findViewById<TextView>(R.id.item_empty).text = "请输入备件代码或名称进行查询"
        adapter.setEmptyView(emptyView)
    }
    
    private fun requestLocationAndSearch() {
        // 检查权限
        val hasPermission = PermissionUtil.checkPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        
        // 检查定位开关是否开启
        val isLocationEnabled = LocationUtil.isLocationServiceEnabled(this)
        
        // If the location service is off, its dialog is shown even when permission is also
        // missing; the permission dialog only appears once the service is on.
        if (!hasPermission || !isLocationEnabled) {

            if (!isLocationEnabled) {
                // 定位开关未开启
                showLocationServiceDisabledDialog()
            } else {
                // 定位权限未授权，显示说明
                showLocationPermissionDialog()
            }
        } else {
            // 已有权限且开关已开启，开始定位
            AMapLocationUtil.getInstance().startLocation(mLocationListener)
        }
        
    }
    
    private fun showLocationPermissionDialog() {
        CommonDialog.Builder(this)
            .setTitle("位置权限说明")
            .setContent("需要获取当前位置以匹配附近的可用备件")
            .setNegativeButton("取消") { }
            .setPositiveButton("确定") {
                // On grant, location starts with the same listener; on denial nothing happens and
                // the default coordinates stay in use.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                    onGranted = {
                        AMapLocationUtil.getInstance().startLocation(mLocationListener)
                    },
                    onDenied = { }
                )
            }
            .show()
    }
    private fun showLocationServiceDisabledDialog() {
        CommonDialog.Builder(this)
            .setTitle("定位服务暂未开启")
            .setContent("请开启定位服务，您的位置信息将被用于查找附近的卡车门店、服务站；使用手机钥匙控制车辆、定位")
            .setNegativeButton("知道了") { }
            .setPositiveButton("去设置") {
                // 跳转到系统定位设置页面
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Opens the system location settings; this dialog itself does not start location.
                startActivity(intent)
            }
            .show()
    }
    
    /**
     * lazy gives one listener instance, so every startLocation call here passes the same callback
     * object.
     */
    private val mLocationListener: AMapLocationUtil.LocationCallback by lazy {
        object : AMapLocationUtil.LocationCallback {
            override fun onLocationSuccess(location: AMapLocation) {
                mLat = location.latitude
                mLon = location.longitude
                // 仅记录经纬度，不执行修改、回显、反查操作
                
                // 停止定位
                AMapLocationUtil.getInstance().stopLocation()
            }
            
            /**
             * A failure leaves mLat and mLon unchanged, so queries keep whatever coordinates they
             * already had.
             */
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {
            }
        }
    }
    
    private fun showSearchTypePopup() {
        // A new popup is created on every click and is anchored below the search-type selector.
        val popupWindow = ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        popupWindow.anchorView = binding.llSearchType
        
        val items = listOf("按代码查询", "按名称查询")
        // This local adapter shadows the list's adapter field inside this method.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        popupWindow.setAdapter(adapter)
        // Converts 120 dp to pixels; at density 3.0 this gives 360 px.
        popupWindow.width = (120 * resources.displayMetrics.density).toInt()
        
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            searchType = position
            binding.tvSearchType.text = items[position]
            
            // 更新提示文本
            updateSearchHint()
            
            popupWindow.dismiss()
        }
        
        popupWindow.show()
    }
    
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token; flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }
}
