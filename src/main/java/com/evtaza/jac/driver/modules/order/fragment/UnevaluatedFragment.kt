/*
 * Shows a refreshable list of work orders with an empty-state label. initView wires
 * pull-to-refresh and the RecyclerView, and initData starts one collector on the view model's
 * mineOrder stream. Both onResume and pull-to-refresh call load, and the result comes back only
 * through that collector, which then replaces the adapter data.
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
import com.evtaza.jac.driver.databinding.FragmentUnevaluatedBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.order.adapter.MyOrderItemAdapter
import com.evtaza.jac.driver.network.request.RequestMineOrder
import com.evtaza.jac.driver.utils.SizeUtils
import com.evtaza.jac.driver.view.SpaceItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 待评价工单：the "待评价" tab of MyWorkOrderActivity. The same list as AllOrderFragment, asked with
 * queryTag "1" (work orders awaiting the user's review).
 */
class UnevaluatedFragment : BaseFragment<FragmentUnevaluatedBinding>() {

    private val viewModel: MineViewModel by viewModel()
    private val adapter = MyOrderItemAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUnevaluatedBinding {
        return FragmentUnevaluatedBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Every load sends the same fixed request, so there is no next page to fetch.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext(), SizeUtils.dp2px(12f)))
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on return, so
            // stopped views are never updated.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mineOrder.collectLatest {
                    // Any emission, null included, ends both the loading state and a running
                    // pull-to-refresh.
                    dismissLoading()
                    binding.refreshLayout.finishRefresh()
                    // A null result or a null list is treated as an empty list.
                    val list = it?.list.orEmpty()
                    adapter.setNewInstance(list.map { order -> order.copy() }.toMutableList())
                    // While the list is empty, the refresh layout is hidden, so pull-to-refresh is
                    // unavailable and only onResume reloads.
                    binding.refreshLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so an order reviewed from its detail screen leaves this list.
        load()
    }

    private fun load() {
        viewModel.getMyOrderList(RequestMineOrder(1, "1", 100), true)
    }
}
