/*
 * Shows usage videos grouped by category, with brand tabs along the top, pull-to-refresh and a
 * keyword search. The view model's brand list fills the tabs once, and that first fill requests
 * home data for the first brand and clears isFirstLoad. After that, selecting a tab or refreshing
 * requests home data for the selected tab's brand id. Home data is flattened into header rows,
 * each followed by large or small video rows, for the adapter. Header clicks open a category
 * screen and video clicks open a detail screen.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityUsageVideoBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoAdapter
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoItem
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class UsageVideoActivity : BaseActivity<ActivityUsageVideoBinding>() {

    private val viewModel: UsageVideoViewModel by viewModel()
    private lateinit var adapter: UsageVideoAdapter
    
    /**
     * Stays true until the first brand list has filled the tabs. While true, the tab listener
     * loads nothing, so adding tabs triggers no request and the brand collector makes the first
     * request itself.
     */
    private var isFirstLoad = true

    override fun getViewBinding(inflater: LayoutInflater): ActivityUsageVideoBinding {
        return ActivityUsageVideoBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "用车视频")
        
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The video player consumes the back press when it returns true
                if (Jzvd.backPress()) return
                finish()
            }
        })

        adapter = UsageVideoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Rows of itemType 0 are category headers and open the category screen by id and name. Any
        // other type is a video row. A row lacking the needed id or name is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item.itemType == 0) {
                val typeId = item.typeId
                val typeName = item.title
                if (typeId != null && typeName != null) {
                    UsageVideoCategoryActivity.start(this@UsageVideoActivity, typeId, typeName)
                }
            } else {
                val content = item.content
                val id = content?.id
                if (content != null && id != null) {
                    // The view count is raised only on the in-memory item, so a null count becomes
                    // 1, and the row is redrawn before the detail screen opens.
                    content.viewNum = (content.viewNum ?: 0L) + 1
                    adapter.notifyItemChanged(position)
                    UsageVideoDetailActivity.start(this@UsageVideoActivity, id)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            val tab = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)
            // Tags hold the brand id set when the tabs were built. A missing tab, or a tag that is
            // not a Long, falls back to 0.
            val typeId = (tab?.tag as? Long) ?: 0L
            viewModel.getHomeData(typeId)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (!isFirstLoad) {
                    val typeId = (tab?.tag as? Long) ?: 0L
                    viewModel.getHomeData(typeId)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.btnSearch.setOnClickListener { performSearch() }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun initData() {
        super.initData()
        // The brand list is requested only before the first load, but collection is always set up.
        if (isFirstLoad) {
            viewModel.getBrandList()
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // All three collectors run only while the activity is at least started. They are
            // cancelled on stop and start again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.brandList.collect { brands ->
                        if (brands.isNotEmpty() && binding.tabLayout.tabCount <= 0) {
                            binding.tabLayout.removeAllTabs()
                            for (brand in brands) {
                                val tab = binding.tabLayout.newTab()
                                    .setText(brand.brandName)
                                    .setTag(brand.id)
                                binding.tabLayout.addTab(tab)
                            }
                            if (isFirstLoad && brands.isNotEmpty()) {
                                // A null id on the first brand falls back to 0.
                                viewModel.getHomeData(brands[0].id ?: 0L)
                                isFirstLoad = false
                            }
                        }
                    }
                }

                launch {
                    viewModel.homeData.collect { data ->
                        binding.refreshLayout.finishRefresh()
                        // For example, a category holding one item of contentType 1 and one of
                        // contentType 2 gives three rows: a header, a large row and a small row. A
                        // category with a null contentList gives just its header.
                        val items = mutableListOf<UsageVideoItem>()
                        for (category in data) {
                            items.add(UsageVideoItem(itemType = UsageVideoAdapter.TYPE_HEADER, title = category.typeName, typeId = category.typeId))
                            category.contentList?.forEach { content ->
                                if (content.contentType == 1) {
                                    items.add(UsageVideoItem(itemType = UsageVideoAdapter.TYPE_LARGE, content = content))
                                } else {
                                    items.add(UsageVideoItem(itemType = UsageVideoAdapter.TYPE_SMALL, content = content))
                                }
                            }
                        }
                        adapter.setList(items)
                        // The empty view is set only when no rows at all were built, including
                        // when there are no categories.
                        if (items.isEmpty()) {
                            val emptyView = layoutInflater.inflate(R.layout.item_empty, binding.recyclerView, false)
                            emptyView.findViewById<TextView>(R.id.item_empty).text = "暂无视频信息"
                            adapter.setEmptyView(emptyView)
                        }
                    }
                }

                launch {
                    viewModel.loadingState.collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            dismissLoading()
                            // Ending the refresh here too stops the pull-to-refresh indicator when
                            // loading ends without any home data arriving.
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases every player on pause, so no video keeps playing once this screen is covered or
        // left.
        Jzvd.releaseAllVideos()
    }

    private fun performSearch() {
        val keywords = EditTextTrimmer.getTrimmedText(binding.etSearch)
        // Input that is blank after trimming does nothing: no search screen opens and the keyboard
        // stays up.
        if (keywords.isNotEmpty()) {
            UsageVideoSearchActivity.start(this, keywords)
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }
}
