/*
 * Shows the driver's orders in a pull-to-refresh list that pages 100 orders at a time. The refresh
 * and load-more listeners set pageNum, isLoadingMore and isLastPage, then ask MineViewModel for a
 * page. The order collector reads that same state to decide whether a result replaces the list
 * (page 1) or is appended to it. tempList gathers the loaded orders, and the adapter is given
 * copies of them. Other collectors stop the refresh indicators and hide the loading dialog;
 * adapter is lateinit and set in initView, so a result handled before initView runs would fail.
 */
package com.evtaza.jac.driver.modules.order.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMineAllOrderBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.order.adapter.MyOrderItemAdapter
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.network.response.ItemOrder
import com.evtaza.jac.driver.utils.SizeUtils
import com.evtaza.jac.driver.view.SpaceItemDecoration
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllOrderFragment : BaseFragment<FragmentMineAllOrderBinding>() {

    private val viewModel: MineViewModel by viewModel()
    lateinit var adapter: MyOrderItemAdapter
    /**
     * Set only when the server reports a total of 0, and cleared on refresh; while it is true,
     * load-more shows the no-more-data state instead of requesting.
     */
    private var isLastPage = false
    /**
     * Holds every order loaded since the last page-1 result and is what the adapter's list is
     * built from.
     */
    private var tempList = mutableListOf<ItemOrder>()


    /**
     * Page the next result is treated as: 1 replaces the list, any higher value appends to it.
     */
    var pageNum = 1
    /**
     * True from a load-more request until its result, so a failed result can take pageNum back
     * down.
     */
    private var isLoadingMore = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineAllOrderBinding {
        return FragmentMineAllOrderBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mineOrder.collectLatest {
                    if (it == null) {
                        // Every failed request ends here; a failed load-more gives its page back.
                        if (isLoadingMore) {
                            isLoadingMore = false
                            pageNum -= 1
                        }
                        dismissLoading()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.visibility = View.GONE
                        binding.tvEmpty.visibility = View.VISIBLE
                        return@collectLatest
                    }
                    val orderList = it.list
                    // Only a total of 0 ends paging; a page with fewer than 100 orders still
                    // leaves load-more active.
                    if (it.total == 0) {
                        isLastPage = true
                    }
                    // For example, after a refresh pageNum is 1 and tempList is cleared and
                    // refilled; after two load-mores pageNum is 3 and the result is appended.
                    if (pageNum == 1) {
                        tempList.clear()
                        tempList.addAll(orderList)
                        // Without an activity the views are left untouched, though tempList has
                        // already been refilled.
                        if (activity != null) {
                            binding.refreshLayout.visibility = View.VISIBLE
                            binding.tvEmpty.visibility = View.GONE
                            // Each order is copied, so the adapter holds separate objects from
                            // those in tempList.
                            adapter.setNewInstance(
                                tempList.map { order -> order.copy() }.toMutableList()
                            )
                            binding.refreshLayout.finishRefresh()
                            dismissLoading()
                            if (tempList.isEmpty()) {
                                binding.refreshLayout.visibility = View.GONE
                                binding.tvEmpty.visibility = View.VISIBLE
                            }
                            if (isLastPage) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                // Turns load-more back on after an earlier page reported no more
                                // data.
                                binding.refreshLayout.setNoMoreData(false)
                            }
                        }
                    } else {
                        isLoadingMore = false
                        tempList.addAll(orderList)
                        adapter.setNewInstance(tempList.map { order -> order.copy() }
                            .toMutableList())
                        binding.refreshLayout.finishLoadMore()
                        if (isLastPage) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Stops both indicators whenever this signal arrives, whatever the order result
                // was.
                viewModel.refreshCompleted.collect {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only non-null errors hide the loading dialog; the list state is left to the
                // order collector.
                viewModel.requestError.collect {
                    if (it == null) return@collect
                    dismissLoading()
                }
            }
        }
    }

    override fun initView() {
        context?.let {
            binding.refreshLayout.setEnableLoadMore(true)
        }
        binding.refreshLayout.setOnRefreshListener {
            // Resets all paging state before asking for page 1 again.
            pageNum = 1
            isLoadingMore = false
            isLastPage = false
            binding.refreshLayout.setNoMoreData(false)
            viewModel.getMyOrderList(RequestMineOrder(pageNum, "0", 100), true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (isLastPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // pageNum moves forward before the request; the null branch in initData undoes
                // this if the load fails.
                pageNum += 1
                isLoadingMore = true
                viewModel.getMyOrderList(RequestMineOrder(pageNum, "0", 100), false)
            }
        }
        adapter = MyOrderItemAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val spaceHeight = SizeUtils.dp2px(12f)

        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext(), spaceHeight))
        binding.recyclerView.adapter = adapter
        showLoading()
        // The first load asks for page 1 directly, which matches pageNum's starting value.
        viewModel.getMyOrderList(RequestMineOrder(1, "0", 100), true)
    }

}
