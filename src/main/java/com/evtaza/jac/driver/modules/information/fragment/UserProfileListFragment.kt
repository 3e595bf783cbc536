/*
 * Shows one user's paged list on a profile screen, either posts (plain or editor mode) or freight
 * mutual-aid entries, chosen once from the fragment arguments. Creating the view builds a
 * RecyclerView with a content adapter followed by a footer adapter, then runs a first refresh.
 * Refresh and scroll-triggered load-more both go through loadPage, which rejects overlapping
 * calls, launches the matching repository request and ends with finishLoading. The result handlers
 * update the adapter, recompute hasMore and toggle the empty text, and the footer appears only
 * once loading stops with no more pages.
 */
package com.evtaza.jac.driver.modules.information.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.FragmentUserProfileListBinding
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.adapter.UserProfileFreightAdapter
import com.evtaza.jac.driver.modules.information.adapter.UserProfileLoadCompleteFooterAdapter
import com.evtaza.jac.driver.modules.information.adapter.UserProfilePostAdapter
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.modules.mine.activity.ImagePreviewActivity
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.InvitationListNoAuthResponse
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * 个人主页可复用的列表 Fragment。
 *
 * 当前支持：
 * - [TYPE_MOMENT] / [TYPE_EDITOR_POST]：帖子列表；
 * - [TYPE_FREIGHT]：货运互助列表。
 */
@NBSInstrumented
class UserProfileListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun consumeFreightItem(item: VehicleCargoMutualAidItem) {
            // 货运互助列表项点击不做处理。
        }

        const val TYPE_MOMENT = "moment"
        const val TYPE_EDITOR_POST = "editor_post"
        const val TYPE_FREIGHT = "freight"

        private const val ARG_USER_ID = "arg_user_id"
        private const val ARG_SOURCE = "arg_source"
        private const val ARG_LIST_TYPE = "arg_list_type"

        /**
         * Pages are requested ten records at a time starting from page 1, and load-more fires when
         * the last visible row is within three positions of the end.
         */
        private const val PAGE_SIZE = 10
        private const val INITIAL_PAGE = 1
        private const val LOAD_MORE_THRESHOLD = 3

        /**
         * The arguments written here are read back in onCreate.
         */
        fun newInstance(userId: String, source: String, listType: String): UserProfileListFragment {
            return UserProfileListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                    putString(ARG_SOURCE, source)
                    putString(ARG_LIST_TYPE, listType)
                }
            }
        }
    }

    private var _binding: FragmentUserProfileListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because outside that window _binding is
     * null and the !! throws.
     */
    private val binding get() = _binding!!

    private val repository: InformationRepository by inject()
    private var userId: String = ""
    private var source: String = "app"
    private var listType: String = TYPE_MOMENT
    /**
     * This paging state is shared by refresh, loadMore and the result handlers. isLoading blocks
     * overlapping requests, and hasMore stops load-more after the last page.
     */
    private var currentPage = INITIAL_PAGE
    private var isLoading = false
    private var hasMore = true
    private var loadJob: Job? = null

    private var postAdapter: UserProfilePostAdapter? = null
    private var freightAdapter: UserProfileFreightAdapter? = null
    private val loadCompleteFooterAdapter = UserProfileLoadCompleteFooterAdapter()

    /** 帖子详情页返回结果后，同步更新对应列表项。 */
    private val postDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // A missing or unreadable result is ignored and leaves the list unchanged.
        val detailResult = PostDetailActivity.readDetailResult(result.data)
            ?: return@registerForActivityResult
        postAdapter?.applyDetailResult(detailResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString(ARG_USER_ID).orEmpty()
        // Blank or missing arguments fall back to "app" and the moment type. Any unrecognised
        // non-blank type also gets the post adapter in non-editor mode.
        source = arguments?.getString(ARG_SOURCE)?.takeIf { it.isNotBlank() } ?: "app"
        listType = arguments?.getString(ARG_LIST_TYPE)?.takeIf { it.isNotBlank() } ?: TYPE_MOMENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUserProfileListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The running request is cancelled with the view and never reaches finishLoading.
        isLoading = false
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.font_color_red)
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        // The first page is fetched every time the view is recreated, so returning from the back
        // stack reloads from page one.
        refresh()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only the adapter for listType is created and the other field stays null, which the
        // handlers and adapterItemCount tolerate through safe calls.
        val contentAdapter = when (listType) {
            TYPE_FREIGHT -> UserProfileFreightAdapter(
                ::consumeFreightItem,
            ).also { adapter -> freightAdapter = adapter }
            else -> UserProfilePostAdapter(
                editorMode = listType == TYPE_EDITOR_POST,
                onPostClick = { item -> item.id?.let { id ->
                    if (listType == TYPE_EDITOR_POST) {
                        // Both detail pages share one launcher, so either result can patch the
                        // clicked item. A post without an id does nothing on click.
                        postDetailLauncher.launch(PostDetailActivity.createIntent(requireContext(), id, item.viewCount))
                    } else {
                        postDetailLauncher.launch(MomentPostDetailActivity.createIntent(requireContext(), id, item.viewCount))
                    }
                } },
                onImageClick = { urls, index -> ImagePreviewActivity.start(requireContext(), urls, index) },
            ).also { adapter -> this.postAdapter = adapter }
        }
        binding.recyclerView.adapter = ConcatAdapter(contentAdapter, loadCompleteFooterAdapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls trigger paging, and never while a request runs or after
                // the last page.
                if (dy <= 0 || isLoading || !hasMore) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                // For example, with 20 rows in the concatenated adapter, a last visible position
                // of 17 or more calls loadMore.
                if (lastVisible >= lm.itemCount - LOAD_MORE_THRESHOLD) {
                    loadMore()
                }
            }
        })
    }

    private fun refresh() {
        // A running load-more is dropped so the refresh always starts from the first page.
        loadJob?.cancel()
        // isLoading is reset right after cancelling so the guard in loadPage accepts this refresh,
        // because the cancelled job may never reach finishLoading.
        isLoading = false
        currentPage = INITIAL_PAGE
        hasMore = true
        loadPage(isRefresh = true)
    }

    private fun loadMore() {
        // The page number advances before the request, and handleError steps it back if the load
        // fails.
        currentPage++
        loadPage(isRefresh = false)
    }

    private fun loadPage(isRefresh: Boolean) {
        if (isLoading) return
        if (userId.isBlank()) {
            finishLoading()
            showEmpty(true)
            return
        }
        isLoading = true
        // 新一轮请求开始后先收起“到底了”提示，请求结束后再按最终数据状态决定是否展示。
        loadCompleteFooterAdapter.setVisible(false)
        if (isRefresh) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        // The job runs in the view lifecycle scope, so it is cancelled together with the view.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            if (listType == TYPE_FREIGHT) {
                loadFreightPage(isRefresh = isRefresh)
            } else {
                loadPostPage(isRefresh = isRefresh)
            }
            // This also runs after the loaders return early or handle an error, but not if the
            // coroutine is cancelled.
            finishLoading()
        }
    }

    private suspend fun loadPostPage(isRefresh: Boolean) {
        // A non-numeric user id shows the empty state without sending a request.
        val userIdLong = userId.toLongOrNull()
        if (userIdLong == null) {
            showEmpty(true)
            return
        }
        // Success and empty data go to the same handler, while Error and TokenExpired only show a
        // toast and restore the page. Any other response is ignored.
        when (val result = repository.getInvitationListNoAuth(currentPage, PAGE_SIZE, userIdLong)) {
            is BaseResponse.Success -> handlePostResult(result.data, isRefresh)
            is BaseResponse.DataNull -> handlePostResult(null, isRefresh)
            is BaseResponse.Error -> handleError(result.error.message, isRefresh)
            is BaseResponse.TokenExpired -> handleError(result.error.message, isRefresh)
            else -> Unit
        }
    }

    private suspend fun loadFreightPage(isRefresh: Boolean) {
        val result = repository.getOtherVehicleCargoMutualAidList(
            userId,
            currentPage,
            PAGE_SIZE,
        )
        when (result) {
            is BaseResponse.Success -> handleFreightResult(result.data, isRefresh)
            is BaseResponse.DataNull -> handleFreightResult(null, isRefresh)
            is BaseResponse.Error -> handleError(result.error.message, isRefresh)
            is BaseResponse.TokenExpired -> handleError(result.error.message, isRefresh)
            else -> Unit
        }
    }

    private fun handlePostResult(response: InvitationListNoAuthResponse?, isRefresh: Boolean) {
        // A null response counts as an empty page, so setData or addData receives an empty list.
        val records = response?.records.orEmpty()
        if (isRefresh) {
            postAdapter?.setData(records)
        } else {
            postAdapter?.addData(records)
        }
        val total = response?.total ?: 0L
        // A short page always ends paging, and otherwise a positive server total decides. Example:
        // total 25 and 20 rows after page 2 keep hasMore true, then page 3 returns 5 records and
        // ends it. With no total, a full page keeps paging on.
        hasMore = when {
            records.size < PAGE_SIZE -> false
            total > 0L -> (postAdapter?.itemCount ?: 0) < total
            else -> true
        }
        showEmpty(postAdapter?.itemCount == 0)
    }

    private fun handleFreightResult(
        response: VehicleCargoMutualAidResponse?,
        isRefresh: Boolean,
    ) {
        val records = response?.records.orEmpty()
        if (isRefresh) {
            freightAdapter?.setData(records)
        } else {
            freightAdapter?.addData(records)
        }
        // The server page counters decide when present. Example: pages 3 with current 2 keeps
        // hasMore true, and current 3 ends it. Without a page count, a full page of 10 keeps
        // paging on.
        val pages = response?.pages ?: 0
        val current = response?.current ?: 0
        hasMore = if (pages > 0) {
            current < pages
        } else {
            records.size >= PAGE_SIZE
        }
        showEmpty(freightAdapter?.itemCount == 0)
    }

    private fun handleError(message: String?, isRefresh: Boolean) {
        if (!isRefresh) {
            // The page number a failed load-more advanced is rolled back, so the next scroll
            // retries the same page. Example: a failed page 3 goes back to 2, and the floor keeps
            // it at 1.
            currentPage = (currentPage - 1).coerceAtLeast(INITIAL_PAGE)
        }
        ToastUtil.showShort(message)
        // Rows that are already loaded stay visible after a failure, and the empty text shows only
        // when nothing is loaded.
        showEmpty(adapterItemCount() == 0)
    }

    private fun finishLoading() {
        isLoading = false
        // The spinner is cleared after load-more as well, even though only refresh turns it on.
        binding.swipeRefreshLayout.isRefreshing = false
        updateLoadCompleteVisibility()
    }

    /**
     * 仅在加载完成且没有更多数据时展示提示。
     * 空列表由空页文案承接，这里只处理已有至少一条内容的场景。
     */
    private fun updateLoadCompleteVisibility() {
        // When showEmpty calls this during a running request, isLoading keeps the footer hidden
        // until finishLoading calls it again.
        val shouldShow = !isLoading && !hasMore && adapterItemCount() > 0
        loadCompleteFooterAdapter.setVisible(shouldShow)
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding.tvEmpty.isVisible = isEmpty
        binding.recyclerView.isVisible = !isEmpty
        updateLoadCompleteVisibility()
    }

    private fun adapterItemCount(): Int {
        // Counts only the active content adapter, not the footer.
        return if (listType == TYPE_FREIGHT) {
            freightAdapter?.itemCount ?: 0
        } else {
            postAdapter?.itemCount ?: 0
        }
    }
}
