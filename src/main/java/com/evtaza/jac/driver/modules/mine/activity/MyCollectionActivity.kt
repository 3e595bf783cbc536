/*
 * Shows the user's collected items in one RecyclerView under three tabs (dynamic posts, news and
 * mutual-aid freight), swapping in a separate adapter per tab. Requests go to MineViewModel
 * through refreshData or loadMoreData, which first set currentPage, isRefresh and isLoading.
 * Results come back through flows collected in initData while the activity is STARTED. Each result
 * collector ignores data unless its tab is the current one. The refreshCompleted collector ends
 * the spinner and rolls back a failed page advance, and like results or returning from a detail
 * screen reload the current tab from page 1.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMyCollectionBinding
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.adapter.UserProfileFreightAdapter
import com.evtaza.jac.driver.modules.mine.adapter.MyCollectionAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.server.activity.ServerCarsSourceDetailActivity
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsSourceDetailActivity
import com.evtaza.jac.driver.network.response.CollectionResult
import com.evtaza.jac.driver.network.response.InvitationItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class MyCollectionActivity : BaseActivity<ActivityMyCollectionBinding>() {

    /**
     * The TAB_* values are the only values currentTab ever holds, so each when over currentTab
     * covers every case; TYPE_GOODS is compared with a mutual-aid item's type.
     */
    companion object {
        private const val TYPE_GOODS = 0
        private const val TAB_DYNAMIC = 0
        private const val TAB_NEWS = 1
        private const val TAB_MUTUAL = 2  // 信息互助
        /**
         * Minimum gap, measured with elapsedRealtime, between two accepted tab switches; quicker
         * clicks are dropped.
         */
        private const val TAB_SWITCH_INTERVAL_MS = 500L

        private const val PAGE_SIZE = 10
        private const val INITIAL_PAGE = 1
        /**
         * Load-more fires when the last visible position is within this many rows of the end; with
         * 10 items it fires once position 8 is visible.
         */
        private const val LOAD_MORE_THRESHOLD = 2

    }

    private val viewModel by viewModel<MineViewModel>()

    /**
     * Shared paging state belongs to whichever tab is current and is reset by refreshData on every
     * switch.
     */
    private var currentTab = TAB_DYNAMIC
    private var lastTabSwitchTime = 0L
    /**
     * Set just before a request is sent and cleared by finishLoading; it stops the scroll listener
     * from firing a second request while one is pending.
     */
    private var isLoading = false
    private var currentPage = INITIAL_PAGE
    /**
     * Recomputed from each response's page counts; once false, scrolling no longer loads pages
     * until the next refresh.
     */
    private var hasMore = true
    private var isRefresh = true  // 是否为刷新操作

    /**
     * All three adapters live for the whole activity, and switchTab swaps them on the one
     * RecyclerView.
     */
    private lateinit var dynamicAdapter: MyCollectionAdapter
    private lateinit var newsAdapter: MyCollectionAdapter
    private lateinit var mutualAidAdapter: UserProfileFreightAdapter

    /**
     * Each launcher refreshes only its own tab on return. The Activity Result API requires
     * registration before the activity is started, and here it happens in initView.
     */
    private lateinit var newsDetailLauncher: ActivityResultLauncher<Intent>
    private lateinit var momentDetailLauncher: ActivityResultLauncher<Intent>

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityMyCollectionBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }

        momentDetailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code and data are ignored, so any return from the moment detail reloads
            // page 1 while the dynamic tab is still shown.
            if (currentTab == TAB_DYNAMIC) {
                refreshData()
            }
        }

        newsDetailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (currentTab == TAB_NEWS) {
                refreshData()
            }
        }

        // A like goes straight to the view model, and the clickLikeResult collector then reloads
        // the current tab.
        dynamicAdapter = MyCollectionAdapter(
            MyCollectionAdapter.Style.MOMENT,
            onLikeClick = { item, flag ->
                viewModel.clickLike(flag, item.id)
            },
            onItemClick = { item -> openMomentDetail(item) },
            onImageClick = { images, pos ->
                ImagePreviewActivity.start(this, images, pos)
            }
        )

        newsAdapter = MyCollectionAdapter(
            MyCollectionAdapter.Style.NEWS,
            onLikeClick = { item, flag ->
                viewModel.clickLike(flag, item.id)
            },
            onItemClick = { item -> openNewsDetail(item) },
            onImageClick = { images, pos ->
                ImagePreviewActivity.start(this, images, pos)
            },
            onFocusClick = { item, flag ->
                item.userId?.let { userId ->
                    viewModel.clickFocus(flag, userId.toLong())
                }
            }
        )

        // Mutual-aid items only support opening a detail screen, which is chosen by item type in
        // openFreightDetail.
        mutualAidAdapter = UserProfileFreightAdapter { item ->
            openFreightDetail(item)
        }

        binding.rvCollectionList.layoutManager = LinearLayoutManager(this)
        binding.rvCollectionList.adapter = dynamicAdapter

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.v_line_red)
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }

        binding.rvCollectionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count. isLoading and hasMore keep this from sending
                // duplicate requests or asking past the last page.
                if (dy > 0 && !isLoading && hasMore) {
                    val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    if (lm.findLastVisibleItemPosition() >= lm.itemCount - LOAD_MORE_THRESHOLD) {
                        loadMoreData()
                    }
                }
            }
        })

        binding.tvTabDynamic.setOnClickListener { switchTab(TAB_DYNAMIC) }
        binding.tvTabNews.setOnClickListener { switchTab(TAB_NEWS) }
        binding.tvTabMutual.setOnClickListener { switchTab(TAB_MUTUAL) }

        // force is needed because currentTab already equals TAB_DYNAMIC, so the same-tab check
        // would otherwise block the first load.
        switchTab(TAB_DYNAMIC, force = true)

    }

    /**
     * Sets isRefresh to false so the result handlers append the page instead of replacing the
     * list.
     */
    private fun loadMoreData() {
        // The page number is advanced before the request, so the call asks for the next page.
        // It is stepped back in the refreshCompleted collector when no page arrives.
        currentPage++
        isRefresh = false
        isLoading = true

        when (currentTab) {
            TAB_DYNAMIC -> viewModel.getMyCollectPostList(currentPage, PAGE_SIZE)
            TAB_NEWS -> viewModel.getMyCollectNewsList(currentPage, PAGE_SIZE)
            TAB_MUTUAL -> viewModel.getVehicleCargoMutualAidCollect(currentPage, PAGE_SIZE)
        }
    }

    override fun initData() {
        super.initData()

        // repeatOnLifecycle cancels each collector below STARTED and restarts it when the activity
        // is started again. A result for a tab that is no longer current is dropped, because the
        // paging fields now describe a different tab.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectPostList.collect { result ->
                    if (currentTab == TAB_DYNAMIC) {
                        handleCollectionResult(result, dynamicAdapter)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectNewsList.collect { result ->
                    if (currentTab == TAB_NEWS) {
                        handleCollectionResult(result, newsAdapter)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vehicleCargoMutualAidList.collect { response ->
                    if (currentTab == TAB_MUTUAL) {
                        handleMutualAidResult(response)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any like result shows a toast and reloads the current tab from page 1, so pages
                // loaded beyond the first are discarded.
                viewModel.clickLikeResult.collect {
                    Toast.makeText(this@MyCollectionActivity, "操作成功", Toast.LENGTH_SHORT).show()
                    refreshData()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clickFocusResult.collect { message ->
                    Toast.makeText(this@MyCollectionActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 刷新完成
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshCompleted.collect {
                    // Still loading: the load-more request failed, so the next one asks for the same page.
                    if (isLoading && !isRefresh) currentPage--
                    finishLoading()
                    // The empty view follows whichever adapter is current, so a failed refresh on
                    // an empty tab shows the empty state.
                    showEmpty(currentAdapterItemCount() == 0)
                }
            }
        }
    }

    /**
     * A null result returns before finishLoading, so the spinner stays until refreshCompleted
     * arrives.
     */
    private fun handleCollectionResult(result: CollectionResult?, adapter: MyCollectionAdapter) {
        result ?: return
        finishLoading()

        // For example, current 2 of 3 pages leaves hasMore true, and current 3 of 3 sets it false.
        hasMore = result.current < result.pages

        val newList = result.records ?: emptyList()

        // A refresh replaces the list, while a load-more appends. An empty load-more page leaves
        // the existing rows as they were.
        if (isRefresh) {
            adapter.setNewData(newList.toMutableList())
        } else {
            if (newList.isNotEmpty()) {
                adapter.addData(newList)
            }
        }

        showEmpty(adapter.data.isEmpty())
    }

    private fun handleMutualAidResult(response: VehicleCargoMutualAidResponse?) {
        response ?: return
        finishLoading()

        // 没有总页数时，按本页条数是否满一页判断是否还有更多
        hasMore = if (response.pages > 0) {
                response.current < response.pages
            } else {
                val newList = response.records ?: emptyList()
                newList.size >= PAGE_SIZE

            }


        val newList = response.records ?: emptyList()

        if (isRefresh) {
            mutualAidAdapter.setData(newList)
        } else {
            if (newList.isNotEmpty()) {
                mutualAidAdapter.addData(newList)
            }
        }

        // This adapter is measured by itemCount, while the MyCollectionAdapter tabs use data.size.
        showEmpty(mutualAidAdapter.itemCount == 0)
    }

    private fun openNewsDetail(item: InvitationItem) {
        val intent = PostDetailActivity.createIntent(this, item.id)
        newsDetailLauncher.launch(intent)
    }

    private fun openFreightDetail(item: VehicleCargoMutualAidItem) {
        // Only type 0 opens the goods-source detail, and any other type opens the cars-source
        // detail. These are started without a launcher, so returning does not refresh the list.
        if (item.type == TYPE_GOODS) {
            ServerGoodsSourceDetailActivity.start(this, item.id)
        } else {
            ServerCarsSourceDetailActivity.start(this, item.id)

        }
    }

    private fun openMomentDetail(item: InvitationItem) {
        val intent = MomentPostDetailActivity.createIntent(this, item.id)
        momentDetailLauncher.launch(intent)

    }

    /**
     * Resets paging to page 1 and shows the spinner before the request. The empty view is hidden
     * so the list stays visible until a result or refreshCompleted decides otherwise.
     */
    private fun refreshData() {
        currentPage = INITIAL_PAGE
        hasMore = true
        isRefresh = true
        isLoading = true

        binding.swipeRefreshLayout.isRefreshing = true
        binding.llEmpty.visibility = View.GONE
        binding.rvCollectionList.visibility = View.VISIBLE

        when (currentTab) {
            TAB_DYNAMIC -> viewModel.getMyCollectPostList(currentPage, PAGE_SIZE)
            TAB_NEWS -> viewModel.getMyCollectNewsList(currentPage, PAGE_SIZE)
            TAB_MUTUAL -> viewModel.getVehicleCargoMutualAidCollect(currentPage, PAGE_SIZE)
        }
    }

    /**
     * Called both by the result handlers and by the refreshCompleted collector, so it may run
     * twice for one request.
     */
    private fun finishLoading() {
        isLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun currentAdapterItemCount(): Int {
        return when (currentTab) {
            TAB_DYNAMIC -> dynamicAdapter.data.size
            TAB_NEWS -> newsAdapter.data.size
            // The else branch returns 0, which makes showEmpty display the empty view.
            TAB_MUTUAL -> mutualAidAdapter.itemCount
            else -> 0
        }
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding.rvCollectionList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Unless forced, a switch to the current tab is ignored, as is a switch within 500 ms of the
     * last accepted one. For example, after a switch at 1000 ms, a click at 1300 is dropped and a
     * click at 1500 is accepted.
     */
    private fun switchTab(tabIndex: Int, force: Boolean = false) {
        if (!force) {
            if (tabIndex == currentTab) return
            val now = SystemClock.elapsedRealtime()
            if (now - lastTabSwitchTime < TAB_SWITCH_INTERVAL_MS) return
            lastTabSwitchTime = now
        }

        // currentTab must change before refreshData so that the request, and the collectors' tab
        // checks, use the new tab.
        currentTab = tabIndex
        // All three tabs are dimmed first, so only the chosen tab is highlighted below.
        resetTabStyle()

        when (tabIndex) {
            TAB_DYNAMIC -> {
                binding.tvTabDynamic.apply {
                    setTextColor(getColor(R.color.color_252628))
                    textSize = 15f
                    paint.isFakeBoldText = true
                }
                binding.viewIndicatorDynamic.visibility = View.VISIBLE
                binding.rvCollectionList.adapter = dynamicAdapter
            }
            TAB_NEWS -> {
                binding.tvTabNews.apply {
                    setTextColor(getColor(R.color.color_252628))
                    textSize = 15f
                    paint.isFakeBoldText = true
                }
                binding.viewIndicatorNews.visibility = View.VISIBLE
                binding.rvCollectionList.adapter = newsAdapter

            }
            TAB_MUTUAL -> {
                binding.tvTabMutual.apply {
                    setTextColor(getColor(R.color.color_252628))
                    textSize = 15f
                    paint.isFakeBoldText = true
                }
                binding.viewIndicatorMutual.visibility = View.VISIBLE
                binding.rvCollectionList.adapter = mutualAidAdapter

            }
        }

        // Every accepted switch reloads the chosen tab from page 1 instead of reusing the rows its
        // adapter already holds.
        refreshData()
    }

    /**
     * Returns all three tab labels to grey 14sp plain text and hides all three indicators.
     */
    private fun resetTabStyle() {
        binding.tvTabDynamic.apply {
            setTextColor(getColor(R.color.color_64656F))
            textSize = 14f
            paint.isFakeBoldText = false
        }
        binding.viewIndicatorDynamic.visibility = View.GONE

        binding.tvTabNews.apply {
            setTextColor(getColor(R.color.color_64656F))
            textSize = 14f
            paint.isFakeBoldText = false
        }
        binding.viewIndicatorNews.visibility = View.GONE

        binding.tvTabMutual.apply {
            setTextColor(getColor(R.color.color_64656F))
            textSize = 14f
            paint.isFakeBoldText = false
        }
        binding.viewIndicatorMutual.visibility = View.GONE
    }
}
