/*
 * Shows the pending list of industrial coupons, read from a ViewModel shared with the host
 * activity and keyed by the status string in gsStatus. A swipe layout drives loading:
 * pull-to-refresh reloads page 1 and pulling up asks the ViewModel for the next page of the same
 * status. Three collectors bound to the view lifecycle turn the ViewModel's coupon map, per-status
 * more-data flags and loading flag into list content, empty-view visibility and the end of the
 * refresh or load-more animation. Each resume after the view exists forces a fresh page-1 query.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponPendingBinding
import com.evtaza.jac.driver.modules.mine.adapter.IndustrialCouponAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.IndustrialCouponViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class IndustrialCouponPendingFragment : BaseFragment<FragmentIndustrialCouponPendingBinding>() {

    // ✅ 使用 Activity 级别的 ViewModel
    private val viewModel: IndustrialCouponViewModel by activityViewModel()

    /**
     * Held by the fragment rather than the view, so the same adapter is rebound if the view is
     * recreated.
     */
    private val adapter = IndustrialCouponAdapter()

    /**
     * Set once the view is created and never cleared here, so onResume only queries after bindings
     * and collectors exist.
     */
    private var isInitialized = false

    /**
     * Key for every map lookup and query here; a new value takes effect at the next emission or
     * load call.
     */
    var gsStatus = "PENDING"

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIndustrialCouponPendingBinding {
        return FragmentIndustrialCouponPendingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInitialized = true
        initView()
        observeData()
    }

    override fun initView() {
        // 绑定 adapter
        binding.rvCouponPending.adapter = adapter
        binding.rvCouponPending.layoutManager = LinearLayoutManager(requireContext())

        // 配置刷新
        binding.srlCouponPending.setOnRefreshListener {
            loadData(true)
        }

        binding.srlCouponPending.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun observeData() {
        // 监听数据变化
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.couponListMap.collect { cache ->
                Log.d("CouponDebug", "PENDING collect called, map size: ${cache.size}, status keys: ${cache.keys}")
                // A status with no entry yet is treated as empty and shows the empty layout.
                val list = cache[gsStatus] ?: emptyList()
                Log.d("CouponDebug", "PENDING list size: ${list.size}")
                adapter.setData(list)

                // 控制空页面显示
                if (list.isEmpty()) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.rvCouponPending.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.rvCouponPending.visibility = View.VISIBLE
                }

                // Both animations are ended on every emission because the code does not track
                // which one started the load.
                binding.srlCouponPending.finishRefresh()
                binding.srlCouponPending.finishLoadMore()
            }
        }

        // 监听是否有更多数据
        viewLifecycleOwner.lifecycleScope.launch {
            // No more data is shown when the status entry is false or absent.
            viewModel.hasMore.collect { hasMore ->
                binding.srlCouponPending.setNoMoreData(hasMore[gsStatus] != true)
            }
        }

        // 监听加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Also ends the animations when loading stops even if the coupon map does not emit.
            viewModel.isLoading.collect { loading ->
                if (!loading) {
                    // 加载完成，确保刷新/加载动画结束
                    binding.srlCouponPending.finishRefresh()
                    binding.srlCouponPending.finishLoadMore()
                }
            }
        }
    }

    /**
     * With forceRefresh false, a status whose cached list holds items is left as is; an empty or
     * missing list still triggers a reset and a page-1 query.
     */
    fun loadData(forceRefresh: Boolean = false) {
        Log.d("CouponDebug", "PENDING loadData called, forceRefresh: $forceRefresh")
        if (forceRefresh) {
            viewModel.resetCurrentStatus(gsStatus)
            viewModel.queryCouponList(gsStatus, 1)
        } else {
            val cache = viewModel.couponListMap.value
            val list = cache[gsStatus] ?: emptyList()
            if (list.isEmpty()) {
                viewModel.resetCurrentStatus(gsStatus)
                viewModel.queryCouponList(gsStatus, 1)
            }
        }
    }

    private fun loadMore() {
        // The ViewModel tracks the page per status, so each tab pages on its own.
        val nextPage = viewModel.getNextPage(gsStatus)
        viewModel.queryCouponList(
            status = gsStatus,
            page = nextPage,
            isLoadMore = true
        )
    }

    override fun onResume() {
        super.onResume()
        if (isInitialized) {
            // Forcing here makes returning to the screen discard the cache and reload page 1.
            loadData(forceRefresh = true)
        }
    }

    // 创建实例
    companion object {
        fun newInstance(): IndustrialCouponPendingFragment {
            return IndustrialCouponPendingFragment()
        }
    }
}
