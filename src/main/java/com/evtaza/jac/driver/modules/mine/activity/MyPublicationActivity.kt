/*
 * Shows the signed-in user's own posts in two tabs, moments and Q&A, in one RecyclerView whose
 * ConcatAdapter puts the current tab's adapter ahead of a shared footer. The view model publishes
 * each tab's list, delete and like results, and refresh completion or error as flows; initData
 * collects them while the activity is at least STARTED. `currentTab` is the shared state: list
 * emissions for the other tab are dropped, `refreshData` asks the view model only for the current
 * tab, and `openDetail` picks the detail screen by it. Returning RESULT_OK from a detail screen,
 * deleting, liking or pulling down each reloads the current tab with the spinner shown.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityMyPublicationBinding
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailActivity
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.modules.mine.adapter.MyPublicationAdapter
import com.evtaza.jac.driver.modules.mine.adapter.MyPublicationLoadCompleteFooterAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.InvitationItem
import com.evtaza.jac.driver.view.CommonDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的发布 Activity
 *
 * 展示当前用户发布的所有内容：时刻（TAB_DYNAMIC=0）和问答（TAB_QA=1）
 *
 * ## 功能
 * - Tab 切换（时刻 / 问答）
 * - 下拉刷新
 * - 图片预览
 * - 点击列表项跳转到详情页
 * - 点击头像跳转到用户主页
 *
 * ## 依赖关系
 * - [MineViewModel]：数据源
 * - [MyPublicationAdapter]：RecyclerView 适配器
 */
@NBSInstrumented
class MyPublicationActivity : BaseActivity<ActivityMyPublicationBinding>() {

    /**
     * Holds the flows that initData collects and the request methods that refreshData, the delete
     * dialogs and the like buttons call.
     */
    private val viewModel: MineViewModel by viewModel()
    /**
     * One footer instance serves both tabs; it stays at the end of the ConcatAdapter while the
     * content adapter in front of it is swapped.
     */
    private val loadCompleteFooterAdapter = MyPublicationLoadCompleteFooterAdapter()

    /**
     * Both adapters are assigned in initAdapters, so initRecyclerView and renderList must not run
     * before it.
     */
    private lateinit var adapterDynamic: MyPublicationAdapter
    private lateinit var adapterQa: MyPublicationAdapter

    companion object {
        // The default empty actions of the page's dialogs (MyPublicationNoOpSupplier,
        // MyPublicationCancelSupplier).
        @JvmStatic
        fun noOp() {}

        @JvmStatic
        fun noOpCancel() {}

        /**
         * Starting at TAB_NONE lets the first switchTab(TAB_DYNAMIC) get past its "same tab"
         * guard.
         */
        private const val TAB_NONE = -1
        private const val TAB_DYNAMIC = 0
        private const val TAB_QA = 1
        /** Tab 点击防抖间隔（毫秒） */
        private const val TAB_CLICK_INTERVAL_MS = 600L
    }

    /** 当前选中的 Tab 位置：0=时刻, 1=问答 */
    var currentTab = TAB_NONE

    /** 上次点击 Tab 的时间戳，用于防抖 */
    private var lastTabClickTime: Long = 0

    // ── 生命周期 ───────────────────────────────────────────────────────────────

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityMyPublicationBinding.inflate(inflater)

    /**
     * Order matters: the result launcher must exist before openDetail can fire, the adapters
     * before the RecyclerView builds its ConcatAdapter, and the RecyclerView before switchTab
     * renders into it and starts loading.
     */
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvDynamic.setOnClickListener { switchTabWithInterval(TAB_DYNAMIC) }
        binding.tvQa.setOnClickListener { switchTabWithInterval(TAB_QA) }
        // 详情页返回 RESULT_OK 时刷新列表
        postDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Passing true shows the spinner, which the list collectors later stop.
                refreshData(true)
            }
        }
        initAdapters()
        initRecyclerView()
        initSwipeRefresh()
        switchTab(TAB_DYNAMIC)
    }

    /**
     * Each collector sits inside repeatOnLifecycle, so it is cancelled when the activity stops and
     * started again on the next start.
     */
    override fun initData() {
        super.initData()
        // 监听时刻列表
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myPublicationList.collect { result ->
                    if (currentTab != TAB_DYNAMIC) return@collect
                    // The spinner is stopped before the null check, so a null result stops it but
                    // keeps the list as it is.
                    finishRefreshing()
                    result?.let { renderList(it.records.orEmpty(), isQa = false) }
                }
            }
        }

        // 监听问答列表
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myQaList.collect { result ->
                    if (currentTab != TAB_QA) return@collect
                    finishRefreshing()
                    result?.let { renderList(it.records.orEmpty(), isQa = true) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission counts as a successful delete: it shows the toast and reloads the
                // current tab with the spinner.
                viewModel.deleteInvitationResult.collect {
                    finishRefreshing()
                    Toast.makeText(this@MyPublicationActivity, "删除成功", Toast.LENGTH_SHORT).show()
                    refreshData(true)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission shows the same toast and reloads the list, so the like state on
                // screen comes from the server rather than from a local change.
                viewModel.clickLikeResult.collect {
                    finishRefreshing()
                    Toast.makeText(this@MyPublicationActivity, "点赞成功", Toast.LENGTH_SHORT).show()
                    refreshData(true)
                }
            }
        }

        // 监听刷新完成 / 失败，统一收起 SwipeRefreshLayout
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both completion and error stop the spinner, so a failed request does not leave
                // it spinning.
                viewModel.refreshCompleted.collect { finishRefreshing() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect { finishRefreshing() }
            }
        }
    }

    // ── 初始化 ─────────────────────────────────────────────────────────────────

    /** 初始化时刻与问答两个适配器 */
    private fun initAdapters() {
        // The two adapters differ only in isQa; delete first asks for confirmation and calls
        // deleteInvitation only on the positive button, while the like callback ignores the
        // position because the reload triggered by clickLikeResult redraws the whole list.
        adapterDynamic = MyPublicationAdapter(
            onDeleteClick = { item ->
                CommonDialog.Builder(this)
                    .setTitle("确定要删除这条发布吗？")
                    .setContent("删除后将无法恢复，请确认是否继续？")
                    .setPositiveButton("确认删除") { viewModel.deleteInvitation(item.id) }
                    .setNegativeButton("取消") { }
                    .show()
            },
            onLikeClick = { item, position ->
                viewModel.toggleMyPublicationLike(item.id)
            },
            onItemClick = { item -> openDetail(item) },
            onImageClick = { urls, index -> openImagePreviewActivity(this, urls, index) },
            onAvatarClick = { item ->
            openUserProfile(item) },
            isQa = false,
        )

        adapterQa = MyPublicationAdapter(
            onDeleteClick = { item ->
                CommonDialog.Builder(this)
                    .setTitle("确定要删除这条发布吗？")
                    .setContent("删除后将无法恢复，请确认是否继续？")
                    .setPositiveButton("确认删除") { viewModel.deleteInvitation(item.id) }
                    .setNegativeButton("取消") { }
                    .show()
            },
            onLikeClick = { item, position ->
                viewModel.toggleMyPublicationLike(item.id)
            },
            onItemClick = { item -> openDetail(item) },
            onImageClick = { urls, index -> openImagePreviewActivity(this, urls, index) },
            onAvatarClick = { item -> openUserProfile(item) },
            isQa = true,
        )
    }

    /** 打开图片预览页 */
    private fun openImagePreviewActivity(context: Context, list: List<String>, index: Int) {
        // The URL list is copied into an ArrayList because putStringArrayListExtra accepts only
        // that type; "images" and "initialIndex" are the extra keys this intent carries.
        val intent = Intent(context, ImagePreviewActivity::class.java)
        intent.putStringArrayListExtra("images", ArrayList(list))
        intent.putExtra("initialIndex", index)
        context.startActivity(intent)
    }

    /**
     * 初始化 RecyclerView：ConcatAdapter 将列表适配器与加载完成 Footer 组合
     */
    private fun initRecyclerView() {
        // The list gets its own view pool instead of a shared one.
        binding.rvDynamicList.layoutManager = LinearLayoutManager(this)
        binding.rvDynamicList.setRecycledViewPool(RecyclerView.RecycledViewPool())
        // 初始使用时刻 adapter，renderList 时按 Tab 替换
        binding.rvDynamicList.adapter = ConcatAdapter(adapterDynamic, loadCompleteFooterAdapter)
    }

    /** 初始化下拉刷新 */
    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.v_line_red)
        // The pull gesture starts only when the list cannot scroll further up, that is, when
        // canScrollVertically(-1) is false at the top of the list.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.rvDynamicList.canScrollVertically(-1)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData(true) }
    }

    // ── 数据操作 ───────────────────────────────────────────────────────────────

    /**
     * 渲染列表数据并更新空/非空状态
     */
    private fun renderList(records: List<InvitationItem>, isQa: Boolean) {
        // An empty list hides the RecyclerView and the footer and shows the empty view, and it
        // clears the adapter named by isQa even when that adapter is not the one shown.
        if (records.isEmpty()) {
            binding.rvDynamicList.isVisible = false
            binding.llEmpty.isVisible = true
            // 空列表时同步清空对应 adapter
            if (isQa) adapterQa.setList(emptyList()) else adapterDynamic.setList(emptyList())
            loadCompleteFooterAdapter.setVisible(false)
        } else {
            binding.rvDynamicList.isVisible = true
            binding.llEmpty.isVisible = false
            // 按当前 Tab 换成对应 adapter
            val contentAdapter = if (isQa) adapterQa else adapterDynamic
            // The single ConcatAdapter swaps in the current tab's adapter only when it changes,
            // with the shared footer kept after it.
            val concat = binding.rvDynamicList.adapter as ConcatAdapter
            // Index 0 is always a content adapter, since one is added at creation and another is
            // re-added right after each removal.
            val shown = concat.adapters.firstOrNull()
            // Example: moments are shown and a Q&A result with 3 records arrives, so
            // adapterDynamic is removed, adapterQa is inserted at index 0 and the footer stays at
            // index 1; a second Q&A result skips this block and only replaces the records.
            if (shown !== contentAdapter) {
                if (shown != null) concat.removeAdapter(shown)
                concat.addAdapter(0, contentAdapter)
            }
            contentAdapter.setList(records)
            loadCompleteFooterAdapter.setVisible(true)
        }
    }

    /**
     * 刷新当前 Tab 的数据
     *
     * @param showIndicator true 表示显示菊花（下拉刷新），false 仅静默刷新数据
     */
    private fun refreshData(showIndicator: Boolean = false) {
        // With false no spinner appears, which is how switchTab loads a tab silently.
        if (showIndicator) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        // In the TAB_NONE case nothing is requested, so the only work left is stopping a spinner
        // that may be running.
        when (currentTab) {
            TAB_DYNAMIC -> viewModel.getMyPublicationList(showIndicator = showIndicator)
            TAB_QA       -> viewModel.getMyQaList(showIndicator = showIndicator)
            else         -> finishRefreshing()
        }
    }

    /** 收起 SwipeRefreshLayout 刷新动画 */
    private fun finishRefreshing() {
        // The spinner is switched off only when it is running, so calling this from several
        // collectors is harmless.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    // ── 辅助方法 ───────────────────────────────────────────────────────────────

    /** 跳转到详情页（问答跳 QuestionDetailActivity，时刻跳 MomentPostDetailActivity） */
    private fun openDetail(item: InvitationItem) {
        // The target depends on the current tab rather than on the item, which holds because the
        // list shown always belongs to currentTab.
        if (currentTab == TAB_QA) {
            postDetailLauncher.launch(QuestionDetailActivity.createIntent(this, item.id))
        } else {
            postDetailLauncher.launch(MomentPostDetailActivity.createIntent(this, item.id))
        }
    }

    /** 启动详情页并接收其返回结果 */
    private lateinit var postDetailLauncher: ActivityResultLauncher<Intent>

    /**
     * 点击用户信息区域：跳转到该用户的主页（[UserProfileActivity]）
     *
     * 主页 ID 取 [InvitationItem.userId]；
     * userId 缺失时兜底用当前自己的 id（走自己的主页），仍缺失则忽略点击。
     */
    private fun openUserProfile(item: InvitationItem) {
        // Id fallback order: the item's userId, then UserCommon.userId if it is not blank, then
        // UserCommon.getID().
        val targetUid = item.userId?.toString()
            ?: UserCommon.getUserId().takeIf { it.isNotBlank() }
            ?: UserCommon.getID()
        // Example: userId is null and getUserId() returns blank, so getID() is used; if that is
        // blank too, the click does nothing.
        if (targetUid.isBlank()) return
        val source = resolveProfileSource(item)
        UserProfileActivity.start(
            context = this,
            ucId = targetUid,
            source = source,
            authorName = item.userName.orEmpty(),
            authorAvatar = item.profilePhoto.orEmpty(),
            isFollowed = item.focusFlag,
        )
    }

    /**
     * Example: " Web " becomes "web"; null or any other value gives "app".
     */
    private fun resolveProfileSource(item: InvitationItem): String {
        val raw = item.source?.trim()?.lowercase()
        return if (raw == "web") "web" else "app"
    }

    /**
     * 切换 Tab：仅当 Tab 真正变化（currentTab != tab）时才加载数据。
     *
     * 同时更新文字颜色、粗细、底部指示条的显隐以及刷新状态。
     */
    private fun switchTab(tab: Int) {
        // currentTab is set before rendering and refreshing because refreshData and the list
        // collectors both read it.
        if (tab == currentTab) return
        currentTab = tab
        when (tab) {
            TAB_DYNAMIC -> {
                binding.tvDynamic.setTextColor(getColor(R.color.black))
                binding.tvDynamic.paint.isFakeBoldText = true
                binding.tvQa.setTextColor(getColor(R.color.font_color_shallow))
                binding.tvQa.paint.isFakeBoldText = false
                binding.vIndicatorDynamic.isVisible = true
                binding.vIndicatorQa.isVisible = false
                binding.swipeRefreshLayout.isEnabled = true
                binding.tvEmptyHint.text = "暂无发布内容"
                // The last cached list is drawn at once, so switching tabs shows old data right
                // away while the silent refresh runs.
                renderList(viewModel.myPublicationList.value?.records.orEmpty(), isQa = false)
                refreshData(showIndicator = false)
            }
            TAB_QA -> {
                binding.tvQa.setTextColor(getColor(R.color.black))
                binding.tvQa.paint.isFakeBoldText = true
                binding.tvDynamic.setTextColor(getColor(R.color.font_color_shallow))
                binding.tvDynamic.paint.isFakeBoldText = false
                binding.vIndicatorDynamic.isVisible = false
                binding.vIndicatorQa.isVisible = true
                binding.swipeRefreshLayout.isEnabled = true
                binding.tvEmptyHint.text = "暂无问答内容"
                // The cached Q&A value is drawn before the silent request, as in the moments
                // branch.
                renderList(viewModel.myQaList.value?.records.orEmpty(), isQa = true)
                refreshData(showIndicator = false)
            }
        }
    }

    /**
     * 带时间间隔限制的 Tab 切换（防抖）。
     * 两次点击间隔不足 [TAB_CLICK_INTERVAL_MS] 毫秒的，忽略。
     */
    private fun switchTabWithInterval(tab: Int) {
        // A click on the current tab returns here without touching lastTabClickTime, so it does
        // not restart the 600 ms window.
        if (tab == currentTab) return
        val now = System.currentTimeMillis()
        // Example: a switch at t=1000 and a click on the other tab at t=1400 gives 400 < 600, so
        // it is ignored; because lastTabClickTime starts at 0, the first click always passes.
        if (now - lastTabClickTime < TAB_CLICK_INTERVAL_MS) return
        lastTabClickTime = now
        switchTab(tab)
    }
}
