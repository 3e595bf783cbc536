/*
 * Shows a paged list of notification messages of one type, fetched through MineViewModel and
 * rendered by NotificationDetailAdapter inside a pull-to-refresh layout. initView wires the
 * refresh and load-more listeners and requests page 1, while initData collects the view model's
 * detail and error flows whenever the activity is started. Before each request, the isRefreshing
 * and isLoadingMore flags are set, and handleNotificationDetail uses them to decide whether a
 * response replaces or extends the list. Returning from a detail screen reloads page 1 in
 * onResume. The first response also invalidates the notification cache and sets RESULT_OK, and for
 * type 604 it can open FinancialDetailsActivity once.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityNotificationDetailBinding
import com.evtaza.jac.driver.modules.mine.adapter.NotificationDetailAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.Item0
import com.evtaza.jac.driver.network.response.NotificationDetailResponse
import com.evtaza.jac.driver.network.response.NotificationMessageExtra
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 通知详情页面
 */
class NotificationDetailActivity : BaseActivity<ActivityNotificationDetailBinding>() {
    /**
     * Set when the adapter reports navigation to a detail screen; onResume consumes it so page 1
     * is reloaded once on return.
     */
    private var shouldRefreshOnResume = false
    /**
     * Makes markReadStateChangedIfNeeded act only on the first response, so the cache is
     * invalidated and the result set a single time.
     */
    private var hasReadStateChanged = false

    companion object {
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_AUTO_OPEN_FINANCIAL_DETAIL = "auto_open_financial_detail"
    }

    /*
     * 响应实体
     * */
    private val detailList = ArrayList<Item0>()

    /*
     * 当前列表类型
     * */
    private val messageType by lazy {
        // A missing "type" extra yields "0"; the string is sent as the request type and compared
        // with "604" for auto-open.
        intent.getIntExtra("type", 0).toString()
    }

    private val targetMessageId by lazy {
        intent.getStringExtra(EXTRA_MESSAGE_ID)
    }

    private val autoOpenFinancialDetail by lazy {
        intent.getBooleanExtra(EXTRA_AUTO_OPEN_FINANCIAL_DETAIL, false)
    }

    /**
     * Keeps FinancialDetailsActivity from opening more than once, although every later page,
     * refresh and resume reload calls tryAutoOpenFinancialDetail again.
     */
    private var hasAutoOpenedFinancialDetail = false

    private val pageSize = 20
    /**
     * currentPage is 1-based and is advanced only when a load-more response arrives, so a failed
     * load-more request leaves it unchanged.
     */
    private var currentPage = 1
    private var totalPage = 1

    /*
     * 适配器
     * */
    private lateinit var adapter: NotificationDetailAdapter

    /*
     * 是否处于下拉刷新
     * */
    private var isRefreshing = false

    /*
     * 是否处于上拉加载更多
     * */
    private var isLoadingMore = false


    /*
     * viewModel
     * */
    private val viewModel: MineViewModel by viewModel()

    /*
     * 获取页面布局
     * */
    override fun getViewBinding(inflater: LayoutInflater): ActivityNotificationDetailBinding {
        return ActivityNotificationDetailBinding.inflate(inflater)
    }

    /**
     * 初始化view
     * */
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTitle.text = intent.getStringExtra("typeName")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NotificationDetailAdapter().apply {
            onDetailNavigate = {
                shouldRefreshOnResume = true
            }
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // 内容不满一屏时不允许加载更多
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Load-more stays off until handleNotificationDetail sees that more pages exist.
        binding.refreshLayout.setEnableLoadMore(false)
        /*
        * 下拉刷新
        * */
        binding.refreshLayout.setOnRefreshListener {
            // 标记当前是下拉刷新，并从第一页开始加载
            isRefreshing = true
            isLoadingMore = false
            currentPage = 1
            // 重置"没有更多数据"状态，允许重新上拉加载
            binding.refreshLayout.resetNoMoreData()
            viewModel.getNotificationDetail(messageType, currentPage, pageSize)
        }

        /*
        * 上拉加载更多
        * */
        binding.refreshLayout.setOnLoadMoreListener {
            // 已经是最后一页时，不再继续请求
            if (currentPage >= totalPage) {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(false)
                return@setOnLoadMoreListener
            }
            // 标记当前是上拉加载更多，并请求下一页
            isLoadingMore = true
            isRefreshing = false
            // Asks for the next page without changing currentPage; handleNotificationDetail
            // increments it on success.
            viewModel.getNotificationDetail(messageType, currentPage + 1, pageSize)
        }
        showLoading(false, false)
        // 首次进入时默认加载第一页
        viewModel.getNotificationDetail(messageType, currentPage, pageSize)
    }

    override fun onResume() {
        super.onResume()
        if (!shouldRefreshOnResume) return
        shouldRefreshOnResume = false

        // 从下级页面返回时重新加载第一页
        currentPage = 1
        // With totalPage back at 1, load-more stays off until the reloaded response supplies the
        // real page count.
        totalPage = 1
        isRefreshing = false
        isLoadingMore = false
        binding.refreshLayout.resetNoMoreData()
        viewModel.getNotificationDetail(messageType, currentPage, pageSize)
    }

    /*
    * 初始化数据
    * */
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notificationDetail.collect { response ->
                    // 只处理非空响应
                    if (response != null) {
                        handleNotificationDetail(response)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect { error ->
                    if (error.isNullOrEmpty()) return@collect
                    //错误了也收起加载和刷新
                    finishRequestState()
                }
            }
        }
    }

    /**
     * 收尾当前页面的加载状态
     */
    private fun finishRequestState() {
        dismissLoading()
        // Only the animation that was actually started is finished, and both flags are cleared so
        // the next response is treated as a replacement.
        if (isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
        if (isLoadingMore) {
            binding.refreshLayout.finishLoadMore()
        }
        isRefreshing = false
        isLoadingMore = false
    }

    private fun handleNotificationDetail(response: NotificationDetailResponse) {
        dismissLoading()
        markReadStateChangedIfNeeded()
        // A page_total of 0 or below becomes 1, which makes hasMore false.
        totalPage = response.page_total.coerceAtLeast(1)
        // A load-more response is appended; a first load, a refresh or a resume reload replaces
        // the whole list.
        if (isLoadingMore) {
            currentPage += 1
            detailList.addAll(response.list)
            binding.refreshLayout.finishLoadMore()
        } else {
            currentPage = 1
            detailList.clear()
            detailList.addAll(response.list)
            if (isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        }
        // The adapter receives a copy, so later changes to detailList don't alter its data until
        // the next setNewData.
        adapter.setNewData(detailList.toMutableList())
        tryAutoOpenFinancialDetail(response.list)
        isRefreshing = false
        isLoadingMore = false
        // For example, currentPage 1 and totalPage 3 with rows give true; an empty list disables
        // load-more whatever page_total says.
        val hasMore = detailList.isNotEmpty() && currentPage < totalPage
        if (hasMore) {
            binding.refreshLayout.resetNoMoreData()
        }
        binding.refreshLayout.setEnableLoadMore(hasMore)
    }

    /**
     * 首次收到通知详情后，使通知缓存失效并设置返回结果。
     */
    private fun markReadStateChangedIfNeeded() {
        if (hasReadStateChanged) return
        hasReadStateChanged = true
        viewModel.invalidateNotificationCache()
        setResult(Activity.RESULT_OK)
    }

    private fun tryAutoOpenFinancialDetail(list: List<Item0>) {
        if (!autoOpenFinancialDetail || hasAutoOpenedFinancialDetail) return
        if (messageType != "604") return
        // With a target id, only the page just received is searched; if the id isn't on it, the
        // method returns without setting the flag, so a later page can still match.
        val target = if (!targetMessageId.isNullOrBlank()) {
            list.firstOrNull { it.messageId == targetMessageId }
        } else {
            list.firstOrNull()
        } ?: return
        // The item's own appointmentFinanceId is preferred, with the value parsed from the
        // messageExtra JSON as fallback; if neither yields a number, nothing opens.
        val appointmentFinanceId = target.appointmentFinanceId?.trim()?.toLongOrNull()
            ?: NotificationMessageExtra.fromJson(target.messageExtra)
                ?.appointmentFinanceId
                ?.trim()
                ?.toLongOrNull()
            ?: return
        // Ids of zero or below are ignored and the flag stays unset.
        if (appointmentFinanceId <= 0L) return
        hasAutoOpenedFinancialDetail = true
        startActivity(
            Intent(this, FinancialDetailsActivity::class.java)
                .putExtra("appointment_id", appointmentFinanceId)
        )
    }

}
