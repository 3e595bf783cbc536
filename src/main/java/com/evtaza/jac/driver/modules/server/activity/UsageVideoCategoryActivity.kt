/*
 * Shows a paged, searchable list of usage videos for one category, whose id and title come from
 * intent extras. The list, pull-to-refresh, load-more and search controls set the paging state and
 * call loadData, which asks the view model for one page. observeViewModel collects two flows:
 * categoryData fills or extends the adapter, and loadingState drives the loading dialog and ends
 * the refresh or load-more gesture. currentPage, pageArrived and isNoMoreData are shared between
 * the listeners and the collectors. initData requests the first page before it starts observing.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Context
import android.content.Intent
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
import com.evtaza.jac.driver.databinding.ActivityUsageVideoCategoryBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoAdapter
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoItem
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoCategoryViewModel
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class UsageVideoCategoryActivity : BaseActivity<ActivityUsageVideoCategoryBinding>() {

    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_NAME = "extra_name"

        /**
         * Opens this screen; the id becomes belongTypeId for every request and the name becomes
         * the title bar text.
         */
        fun start(context: Context, id: Long, name: String) {
            val intent = Intent(context, UsageVideoCategoryActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_NAME, name)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: UsageVideoCategoryViewModel by viewModel()
    /**
     * Read lazily on first use, so the intent is already set; a missing extra yields 0L.
     */
    private val belongTypeId: Long by lazy { intent.getLongExtra(EXTRA_ID, 0L) }
    private val categoryName: String by lazy { intent.getStringExtra(EXTRA_NAME) ?: "" }

    /**
     * Page index starting at 1; a result that arrives while it is 1 replaces the list, and a
     * result on any higher page is appended.
     */
    private var currentPage = 1
    /** False while a load-more page is awaited; a load that ends without it steps currentPage back. */
    private var pageArrived = true
    private val pageSize = 10
    /**
     * Set when a later page comes back empty and cleared by refresh and search; once loading ends,
     * it decides whether the footer shows no more data.
     */
    var isNoMoreData = false
    lateinit var adapter: UsageVideoAdapter
    private var currentKeyword = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityUsageVideoCategoryBinding {
        return ActivityUsageVideoCategoryBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, categoryName)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When Jzvd.backPress() returns true, the back press stops here and the activity stays
                // open.
                if (Jzvd.backPress()) return
                finish()
            }
        })

        adapter = UsageVideoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Only rows whose content has an id react; a null viewNum counts as 0, so the first tap
        // shows 1, and the row is redrawn before the detail screen opens.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            item.content?.id?.let { id ->
                // Bump the view count locally before opening the detail page
                item.content?.viewNum = (item.content?.viewNum ?: 0L) + 1
                adapter.notifyItemChanged(position)
                UsageVideoDetailActivity.start(this, id)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            isNoMoreData = false
            loadData(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request so that loadData asks for the next page; for
            // example, pulling up on page 2 requests page 3.
            currentPage++
            pageArrived = false
            loadData(false)
        }

        // 搜索按钮点击事件
        binding.btnSearch.setOnClickListener {
            performSearch()
        }

        // 键盘搜索按钮点击事件
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
    }

    /**
     * The trimmed keyword is kept, so later refresh and load-more calls filter by it until the
     * next search; paging restarts at page 1 so the results replace the list.
     */
    private fun performSearch() {
        currentKeyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
        currentPage = 1
        isNoMoreData = false
        loadData(true)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    override fun initData() {
        super.initData()
        loadData(true)
        observeViewModel()
    }

    /**
     * Releases all players whenever the screen leaves the foreground, so no video keeps playing
     * behind another screen.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    private fun loadData(isRefresh: Boolean = true) {
        // Sends the current category, keyword and paging state; the data comes back through the
        // categoryData flow, not as a return value.
        viewModel.getCategoryData(belongTypeId, currentKeyword, currentPage, pageSize)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors run only while the activity is at least STARTED; they are cancelled
            // on stop and relaunched on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.categoryData.collect { result ->
                        pageArrived = true
                        // A null result is treated as an empty page.
                        val records = result?.records ?: emptyList()
                        val videoList = records.map { content ->
                            val videoType =
                                if (content.contentType?.toInt() == 1) UsageVideoAdapter.TYPE_LARGE else UsageVideoAdapter.TYPE_SMALL
                            UsageVideoItem(videoType, content = content)
                        }

                        if (currentPage == 1) {
                            adapter.setList(videoList)
                            // An empty first page shows an empty view instead of a blank list.
                            if (videoList.isEmpty()) {
                                val emptyView = layoutInflater.inflate(
                                    R.layout.item_empty,
                                    binding.recyclerView,
                                    false
                                )
                                val tv =
                                    emptyView.findViewById<TextView>(R.id.item_empty)
                                tv.text = "暂无视频信息"
                                adapter.setEmptyView(emptyView)
                            }
                        } else {
                            // An empty later page appends nothing; the flag only takes effect when
                            // loadingState next reports false.
                            if (videoList.isEmpty()) {
                                isNoMoreData = true
                            } else {
                                adapter.addData(videoList)
                            }
                        }
                    }
                }

                launch {
                    viewModel.loadingState.collect { loading ->
                        if (loading) {
                            // The dialog appears only for a first-page load on an empty list, so
                            // refreshing a filled list relies on the refresh header instead.
                            if (currentPage == 1 && adapter.data.isEmpty()) {
                                showLoading()
                            }
                        } else {
                            dismissLoading()
                            // If loading stopped with no page delivered, page 3 steps back to 2,
                            // so the next pull-up retries page 3 rather than skipping it.
                            if (!pageArrived && currentPage > 1) { currentPage--; pageArrived = true }
                            // Both finish calls run whenever loading ends, whichever gesture
                            // started it.
                            binding.refreshLayout.finishRefresh()
                            if (isNoMoreData) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.refreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }
        }
    }
}
