/*
 * Shows the coupons whose status key is "EXPIRED" in a pull-to-refresh list, using a view model
 * shared with the host activity. A pull-down refresh or each resume calls loadData(true), which
 * resets this status and asks for page 1. Loading more asks the view model for the next page
 * number. Results come back through flows in observeData, which fill the adapter, switch between
 * the list and the empty layout, and stop the refresh indicators.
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
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponExpiredBinding
import com.evtaza.jac.driver.modules.mine.adapter.IndustrialCouponAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.IndustrialCouponViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * 已过期
 */
class IndustrialCouponExpiredFragment : BaseFragment<FragmentIndustrialCouponExpiredBinding>() {

    companion object {
        fun newInstance() = IndustrialCouponExpiredFragment()
    }

    /**
     * activityViewModel gives every fragment of the host activity the same instance, so lists for
     * other statuses share these maps and this tab reads only its own key.
     */
    private val viewModel: IndustrialCouponViewModel by activityViewModel()

    private val adapter = IndustrialCouponAdapter()

    /**
     * This key is used for every view model call and map lookup made by this fragment.
     */
    private val gsStatus: String = "EXPIRED"

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentIndustrialCouponExpiredBinding.inflate(inflater, container, false)


    override fun initView() {
        binding.rvCouponExpired.adapter = this.adapter
        binding.rvCouponExpired.layoutManager = LinearLayoutManager(requireContext())
        binding.srlCouponExpired.setOnRefreshListener {
            loadData(true)
        }
        binding.srlCouponExpired.setOnLoadMoreListener {
            loadMore()
        }
    }

    /**
     * When forceRefresh is false, page 1 is requested only if no list is cached for this status; a
     * cached list of 5 coupons sends no request.
     */
    fun loadData(forceRefresh: Boolean = false) {
        android.util.Log.d("CouponDebug", "EXPIRED loadData called, forceRefresh: $forceRefresh")
        if (forceRefresh) {
            viewModel.resetCurrentStatus(gsStatus)
            viewModel.queryCouponList(gsStatus, 1)
        } else {
            val currentList = viewModel.couponListMap.value[gsStatus]
            if (currentList.isNullOrEmpty()) {
                viewModel.resetCurrentStatus(gsStatus)
                viewModel.queryCouponList(gsStatus, 1)
            }
        }
    }

    /**
     * The page number comes from the view model's record for this status, and the request is
     * flagged as load-more.
     */
    private fun loadMore() {
        val nextPage = viewModel.getNextPage(gsStatus)
        viewModel.queryCouponList(gsStatus, nextPage, isLoadMore = true)
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.couponListMap.collect { map ->
                android.util.Log.d("CouponDebug", "EXPIRED collect called, map size: ${map.size}, status keys: ${map.keys}")
                val list = map[gsStatus] ?: emptyList()
                android.util.Log.d("CouponDebug", "EXPIRED list size: ${list.size}")
                adapter.setData(list)

                // A missing key falls back to an empty list, so it also shows the empty layout.
                if (list.isEmpty()) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.rvCouponExpired.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.rvCouponExpired.visibility = View.VISIBLE
                }

                // Both indicators are ended on every list emission, whichever gesture started the
                // request.
                binding.srlCouponExpired.finishRefresh()
                binding.srlCouponExpired.finishLoadMore()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // hasMore is keyed by status; this tab reads only its own key.
            viewModel.hasMore.collect { hasMore ->
                binding.srlCouponExpired.setNoMoreData(hasMore[gsStatus] != true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                if (!isLoading) {
                    binding.srlCouponExpired.finishRefresh()
                    binding.srlCouponExpired.finishLoadMore()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set in onViewCreated, so a resume refreshes only once the binding and
        // observers exist.
        if (isInitialized) {
            loadData(true)
        }
    }

    private var isInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInitialized = true
        initView()
        observeData()
    }
}
