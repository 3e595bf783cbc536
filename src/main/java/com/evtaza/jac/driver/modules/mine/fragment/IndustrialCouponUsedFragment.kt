/*
 * Shows the coupon list for the "USED" status, with pull-to-refresh and load-more, from a view
 * model shared with the host activity. onViewCreated sets up the list and starts three collectors
 * that read only this fragment's status key from the view model's per-status maps. onResume then
 * reloads page 1 each time the fragment is shown again.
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
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponUsedBinding
import com.evtaza.jac.driver.modules.mine.adapter.IndustrialCouponAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.IndustrialCouponViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class IndustrialCouponUsedFragment : BaseFragment<FragmentIndustrialCouponUsedBinding>() {

    companion object {
        fun newInstance(): IndustrialCouponUsedFragment {
            return IndustrialCouponUsedFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment sees the same coupon state as anything else in that
     * activity using this view model.
     */
    private val viewModel: IndustrialCouponViewModel by activityViewModel()
    val adapter = IndustrialCouponAdapter()
    /**
     * Key used to read couponListMap and hasMore and to ask for pages, so it decides which list is
     * shown.
     */
    var gsStatus = "USED"
    /**
     * Set in onViewCreated so that onResume only reloads once the view and collectors exist.
     */
    private var isInitialized = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIndustrialCouponUsedBinding {
        return FragmentIndustrialCouponUsedBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInitialized = true
        initView()
        observeData()
    }

    override fun initView() {
        binding.rvCouponUsed.adapter = adapter
        binding.rvCouponUsed.layoutManager = LinearLayoutManager(requireContext())
        binding.srlCouponUsed.setOnRefreshListener { loadData(true) }
        binding.srlCouponUsed.setOnLoadMoreListener { loadMore() }
    }

    /**
     * A forced call resets this status and asks for page 1. Otherwise it queries only when nothing
     * is cached, so a cached list of 5 coupons causes no request.
     */
    fun loadData(forceRefresh: Boolean = false) {
        Log.d("CouponDebug", "USED loadData called, forceRefresh: $forceRefresh")
        if (forceRefresh) {
            viewModel.resetCurrentStatus(gsStatus)
            viewModel.queryCouponList(gsStatus, 1)
            return
        }
        val currentList = viewModel.couponListMap.value[gsStatus] ?: emptyList()
        if (currentList.isEmpty()) {
            viewModel.resetCurrentStatus(gsStatus)
            viewModel.queryCouponList(gsStatus, 1)
        }
    }

    private fun loadMore() {
        // The page number comes from the view model, and isLoadMore marks the call as a follow-on
        // page.
        viewModel.queryCouponList(gsStatus, viewModel.getNextPage(gsStatus), isLoadMore = true)
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.couponListMap.collect { map ->
            Log.d("CouponDebug", "USED collect called, map size: ${map.size}, status keys: ${map.keys}")
            // A missing key counts as an empty list, which shows the empty view.
            val list = map[gsStatus] ?: emptyList()
            Log.d("CouponDebug", "USED list size: ${list.size}")
            adapter.setData(list)
            if (list.isEmpty()) {
                binding.llEmpty.visibility = android.view.View.VISIBLE; binding.rvCouponUsed.visibility = android.view.View.GONE
            } else { binding.llEmpty.visibility = android.view.View.GONE; binding.rvCouponUsed.visibility = android.view.View.VISIBLE }
            // Stops both indicators, whichever gesture started the request.
            binding.srlCouponUsed.finishRefresh(); binding.srlCouponUsed.finishLoadMore()
        } }
        // A false or missing entry for this status turns load-more off.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.hasMore.collect { binding.srlCouponUsed.setNoMoreData(it[gsStatus] != true) } }
        // Stops the indicators once loading ends, even if no new list was emitted.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isLoading.collect { if (!it) { binding.srlCouponUsed.finishRefresh(); binding.srlCouponUsed.finishLoadMore() } } }
    }

    /**
     * Runs on every resume, including the first one after the view is created.
     */
    override fun onResume() { super.onResume(); if (isInitialized) loadData(forceRefresh = true) }
}
