/*
 * Shows a paged, keyword-driven list of usage videos. A keyword from the launch extra, the search
 * button or the keyboard's search action sets currentKeyword and currentPage, and performSearch
 * passes them to the view model. Two collectors then react: searchData fills or extends the
 * adapter, and loadingState closes the refresh layout's indicators. The listeners and collectors
 * share currentPage, isNoMoreData and pageArrived. Because the loading collector reads pageArrived
 * as set by the data collector, a page's data is expected to be emitted before loading turns
 * false.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityUsageVideoSearchBinding
import com.evtaza.jac.driver.modules.chosetruck.activity.EditTextTrimmer
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoAdapter
import com.evtaza.jac.driver.modules.server.adapter.UsageVideoItem
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoSearchViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class UsageVideoSearchActivity : BaseActivity<ActivityUsageVideoSearchBinding>() {

    private val viewModel by viewModel<UsageVideoSearchViewModel>()
    private lateinit var adapter: UsageVideoAdapter
    /**
     * Set only when a page after the first comes back empty. Every new search or pull-to-refresh
     * clears it, and the loading collector reads it to choose the no-more-data footer.
     */
    private var isNoMoreData = false
    /**
     * 1-based page sent to the view model. Page 1 replaces the list and higher pages append to it.
     */
    private var currentPage = 1
    /** False while a load-more page is awaited; a load that ends without it steps currentPage back. */
    private var pageArrived = true
    private val pageSize = 10
    /**
     * Stays empty until a non-blank keyword is accepted, and performSearch does not query while it
     * is empty.
     */
    private var currentKeyword = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityUsageVideoSearchBinding {
        return ActivityUsageVideoSearchBinding.inflate(inflater)
    }

    companion object {
        private const val EXTRA_KEYWORD = "extra_keyword"
        /**
         * An empty keyword opens the screen with the field focused and the soft keyboard requested
         * instead of running a search.
         */
        fun start(context: Context, keyword: String) {
            val intent = Intent(context, UsageVideoSearchActivity::class.java)
            intent.putExtra(EXTRA_KEYWORD, keyword)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When Jzvd.backPress() returns true, the back press is consumed here and the activity
                    // stays open; otherwise it finishes.
                    if (Jzvd.backPress()) {
                        return
                    }
                    finish()
                }
            },
        )

        binding.ivBack.setOnClickListener {
            finish()
        }

        adapter = UsageVideoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Items without content or without an id do nothing. Otherwise the shown view count is
        // raised locally before opening the detail screen (null becomes 1, 5 becomes 6) and only
        // that row is redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            item.content?.let {
                if (it.id != null) {
                    it.viewNum = (it.viewNum ?: 0L) + 1L
                    adapter.notifyItemChanged(position)
                    UsageVideoDetailActivity.start(this, it.id)
                }
            }
        }

        // Re-runs currentKeyword, not whatever is in the field now, so edited but unsubmitted text
        // is ignored.
        binding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            isNoMoreData = false
            performSearch(isRefresh = true)
        }

        // The page is advanced before the request. For example, 2 becomes 3 with pageArrived
        // false, and if loading ends without data the loading collector puts it back to 2.
        binding.refreshLayout.setOnLoadMoreListener {
            currentPage++
            pageArrived = false
            performSearch(isRefresh = false)
        }

        // Blank or whitespace-only input is ignored, leaving the previous keyword and list in
        // place.
        binding.btnSearch.setOnClickListener {
            val keyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
            if (keyword.isNotEmpty()) {
                currentKeyword = keyword
                currentPage = 1
                isNoMoreData = false
                performSearch(isRefresh = true)
            }
        }

        // The search action is reported as handled even when the keyword is blank, so the keyboard
        // does not act on it further.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = EditTextTrimmer.getTrimmedText(binding.etSearch)
                if (keyword.isNotEmpty()) {
                    currentKeyword = keyword
                    currentPage = 1
                    isNoMoreData = false
                    performSearch(isRefresh = true)
                }
                true
            } else {
                false
            }
        }

        binding.etSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        // Clearing the field leaves currentKeyword and the list unchanged, so a later refresh
        // repeats the old search.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            hideKeyboard()
        }

        val initialKeyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()
        if (initialKeyword.isNotEmpty()) {
            binding.etSearch.setText(initialKeyword)
            // Places the cursor after the prefilled keyword.
            binding.etSearch.setSelection(initialKeyword.length)
            currentKeyword = initialKeyword
            performSearch(isRefresh = true)
        } else {
            binding.etSearch.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * With no keyword, both indicators are finished so a pull gesture cannot leave a spinner
     * running.
     */
    private fun performSearch(isRefresh: Boolean = true) {
        if (currentKeyword.isEmpty()) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }

        hideKeyboard()
        viewModel.search(currentKeyword, currentPage, pageSize)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    /**
     * Stops every player when the screen is paused so playback does not continue in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and start again
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.searchData.collect { data ->
                        pageArrived = true
                        val records = data?.records.orEmpty()
                        // Content type 1 maps to item type 1, everything else to item type 2
                        val listData = records.map { item ->
                            if (item.contentType == 1) {
                                UsageVideoItem(UsageVideoAdapter.TYPE_LARGE, content = item)
                            } else {
                                UsageVideoItem(UsageVideoAdapter.TYPE_SMALL, content = item)
                            }
                        }

                        // The first page replaces the adapter's contents. The empty view is
                        // attached only when that page has no records.
                        if (currentPage == 1) {
                            adapter.setList(listData)
                            if (listData.isEmpty() && currentKeyword.isNotEmpty()) {
                                val emptyView = layoutInflater.inflate(R.layout.item_empty, binding.recyclerView, false)
                                val emptyText = emptyView.findViewById<TextView>(R.id.item_empty)
                                // Fixed message shown in the empty view.
                                emptyText.text = "暂无视频信息"
                                adapter.setEmptyView(emptyView)
                            }
                        } else {
                            // Only an empty page ends paging; a short page is still appended. With
                            // 23 results and pageSize 10, pages 1 to 3 add 10, 10 and 3 items, and
                            // page 4 sets isNoMoreData.
                            if (listData.isEmpty()) {
                                isNoMoreData = true
                            } else {
                                adapter.addData(listData)
                            }
                        }
                    }
                }

                launch {
                    viewModel.loadingState.collect {
                        if (it) {
                            // The blocking loading dialog appears only for a first page with
                            // nothing on screen, while refreshes over existing rows rely on the
                            // refresh header.
                            if (currentPage == 1 && adapter.data.isEmpty()) {
                                showLoading()
                            }
                        } else {
                            dismissLoading()
                            // Undoes the advance made by load-more when no page arrived for it, so
                            // the next pull asks for the same page again.
                            if (!pageArrived && currentPage > 1) { currentPage--; pageArrived = true }
                            binding.refreshLayout.finishRefresh()
                            // The no-more-data footer stops further load-more pulls until a
                            // refresh or new search clears the flag.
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
