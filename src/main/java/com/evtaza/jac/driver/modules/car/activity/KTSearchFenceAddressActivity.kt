/*
 * Lets the user type a keyword, runs an AMap POI keyword search after a 500 ms pause in typing,
 * and lists the results; tapping a result returns it to the caller and closes the screen. Text
 * changes flow from the TextWatcher into a delayed Runnable posted on the search field, which
 * calls performSearch, whose asynchronous reply arrives in onPoiSearched. Two fields carry state
 * between these steps: searchRunnable holds the pending delayed search so it can be removed, and
 * currentKeyword holds the latest trimmed input so that replies for other queries are dropped.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.evtaza.jac.driver.base.other.BaseAdapter
import com.evtaza.jac.driver.databinding.ActivityKtSearchFenceAddressBinding
import com.evtaza.jac.driver.modules.car.adapter.KTSearchAddressAdapter
import com.evtaza.jac.driver.modules.car.data.KTAddressDataBean
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 搜索地址
 * */
class KTSearchFenceAddressActivity :
    BaseActivity<ActivityKtSearchFenceAddressBinding>(),
    PoiSearch.OnPoiSearchListener {

    companion object {
        /**
         * Key under which the chosen KTAddressDataBean is put in the result Intent; the caller
         * must read it with the same key.
         */
        const val EXTRA_ADDRESS_DATA: String = "addressData"
        /**
         * Debounce delay in milliseconds between the last edit and the search request.
         */
        private const val SEARCH_DELAY: Long = 500L
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityKtSearchFenceAddressBinding {
        return ActivityKtSearchFenceAddressBinding.inflate(inflater)
    }

    private var poiSearch: PoiSearch? = null
    /**
     * The one pending delayed search; each new edit removes it before a replacement is posted.
     */
    private var searchRunnable: Runnable? = null

    private val adapter: KTSearchAddressAdapter by lazy {
        KTSearchAddressAdapter()
    }

    /**
     * Latest trimmed input, written on every edit, including inputs too short to search.
     */
    private var currentKeyword: String = ""

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.rvAddress.apply {
            layoutManager = LinearLayoutManager(this@KTSearchFenceAddressActivity)
            adapter = this@KTSearchFenceAddressActivity.adapter
        }

        // 显示键盘
        binding.edtSearchKey.requestFocus()
        showKeyboard()

        // 监听搜索输入
        bindSearchInput()

        // 点击回传
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<PoiItem> {
            override fun onItemClick(position: Int, item: PoiItem) {
                // Coordinates come from the item's latLonPoint; the title fills both of the last
                // two fields, and a null title becomes "".
                val ktAddressDataBean = KTAddressDataBean(
                    item.latLonPoint.latitude,
                    item.latLonPoint.longitude,
                    item.title ?: "",
                    item.title ?: ""
                )
                setResult(RESULT_OK, Intent().putExtra(EXTRA_ADDRESS_DATA, ktAddressDataBean))
                finish()
            }
        })
    }

    private fun bindSearchInput() {
        binding.edtSearchKey.addTextChangedListener(object : TextWatcher {
            // Runs before every edit, so typing "ab" and then "abc" within 500 ms leaves only the
            // search for "abc" scheduled.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 取消之前的搜索任务
                searchRunnable?.let { binding.edtSearchKey.removeCallbacks(it) }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, and surrounding spaces are dropped, so "  ab "
                // searches "ab".
                val keyword = s?.toString()?.trim() ?: ""
                val currentText = keyword

                // Stored for onPoiSearched, which only shows results whose query matches this
                // keyword.
                currentKeyword = currentText

                // For example, "a" or "" clears the list and schedules nothing; any earlier
                // pending search was already removed in beforeTextChanged.
                if (currentText.length < 2) {
                    // 清空结果
                    adapter.keywords = currentKeyword
                    adapter.items = emptyList()
                    return
                }

                // 延迟搜索 SEARCH_DELAY 毫秒
                searchRunnable = Runnable {
                    performSearch(currentText)
                }
                // Posted through the field's handler, so performSearch runs on the main thread
                // once the delay passes.
                binding.edtSearchKey.postDelayed(searchRunnable, SEARCH_DELAY)
            }
        })
    }

    private fun performSearch(keyword: String) {
        try {
            // 第一个参数：搜索关键词
            // 第二个参数：poiType
            // 第三个参数：城市 cityCode
            val query = PoiSearch.Query(keyword, "", "")
            // Requests only the first page, with up to 20 items.
            query.pageNum = 1
            query.pageSize = 20  // 列表搜索每页项目数据

            // A new PoiSearch is built for every query, with this activity as listener, so the
            // reply comes back in onPoiSearched.
            val search = PoiSearch(this, query)
            search.setOnPoiSearchListener(this)
            search.searchPOIAsyn()
            poiSearch = search
        } catch (e: AMapException) {
            showToast("搜索异常: ${e.message ?: ""}")
        } catch (e: Exception) {
            showToast("搜索失败: ${e.message ?: ""}")
        }
    }

    private fun showKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.edtSearchKey, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // 1000 is the success code, the same one getAMapErrorCode maps to its success text.
        if (rCode == 1000) {
            // Results from an older keyword arrive late and are ignored.
            if (poiResult?.query?.queryString != currentKeyword) return
            adapter.keywords = currentKeyword
            // A null poi list becomes empty, which then shows the empty view.
            adapter.items = poiResult?.pois ?: emptyList()
            binding.llEmptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        } else {
            // Any non-1000 code is shown through getAMapErrorCode; codes it does not list get its
            // fallback text.
            showToast("搜索失败: ${getAMapErrorCode(rCode)}")
        }
    }

    /**
     * Single-item lookups are not started here, so this callback does nothing.
     */
    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {}

    override fun onDestroy() {
        // Removes the pending search before super.onDestroy, so no search starts after the screen
        // is gone.
        searchRunnable?.let { binding.edtSearchKey.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * 搜索错误码转中文描述
     */
    private fun getAMapErrorCode(code: Int): String {
        // Maps AMap result codes to display text; any code not listed falls to the else branch.
        return when (code) {
            1000 -> "成功"
            1001 -> "请求参数错误"
            1002 -> "网络连接失败"
            1003 -> "网络异常"
            1004 -> "请求超时"
            1005 -> "服务器错误"
            1100 -> "权限错误"
            3000 -> "无效的请求"
            1800 -> "此服务不可用"
            1801 -> "请求的KEY不存在"
            1802 -> "KEY绑定错误"
            1803 -> "请求的KEY已被删除"
            1804 -> "请求的KEY已过期"
            1805 -> "请求的KEY权限不足"
            1806 -> "请求的KEY域名不合法"
            2000 -> "查询结果为空"
            2001 -> "查询参数错误"
            2002 -> "查询结果超出限制"
            2003 -> "关键字为空"
            else -> "未知错误"
        }
    }
}
