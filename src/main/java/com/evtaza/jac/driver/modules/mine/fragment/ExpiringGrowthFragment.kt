/*
 * Lists expiring growth items taken from the expiringGrowthList flow in GrowthViewModel, switching
 * between the list and an empty-state text. Pull-to-refresh calls queryExpiringGrowthList again,
 * and the new list arrives through the same collector. The refresh and load-more indicators are
 * closed after a fixed one-second delay, not when data arrives. Load-more requests no data.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentExpiringOverBinding
import com.evtaza.jac.driver.modules.mine.adapter.ExpiringAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExpiringGrowthFragment : BaseFragment<FragmentExpiringOverBinding>() {
    
    // 使用 Koin 委托获取 ViewModel
    private val viewModel: GrowthViewModel by viewModel()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExpiringOverBinding {
        return FragmentExpiringOverBinding.inflate(inflater, container, false)
    }

    override fun initView() {
    }

    override fun initData() {
        // 调用 ViewModel 查询数据
        loadData()
        lifecycleScope.launch {
            // Each emission builds a new ExpiringAdapter, so the whole list is rebound every time.
            viewModel.expiringGrowthList.collect { list ->
                if (list.isNotEmpty()) {
                    binding.rvExpiringOver.visibility = View.VISIBLE
                    binding.tvExpiringOverEmpty.visibility = View.GONE
                    binding.rvExpiringOver.adapter = ExpiringAdapter(list)
                } else {
                    // An empty emission leaves the previous adapter attached and only hides the
                    // list.
                    binding.rvExpiringOver.visibility = View.GONE
                    binding.tvExpiringOverEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置刷新监听
        setupRefresh()
    }

    private fun loadData() {
        viewModel.queryExpiringGrowthList()
        
        // Fixed 1000 ms delay, independent of when the query finishes.
        binding.srlExpiringOver.postDelayed({
            binding.srlExpiringOver.finishRefresh()
        }, 1000)
    }

    /**
     * Only closes the load-more indicator; no further page is queried.
     */
    private fun loadMoreData() {
        binding.srlExpiringOver.postDelayed({
            binding.srlExpiringOver.finishLoadMore()
        }, 1000)
    }

    private fun setupRefresh() {
        binding.srlExpiringOver.setOnRefreshListener {
            loadData()
        }
        
        binding.srlExpiringOver.setOnLoadMoreListener {
            loadMoreData()
        }
    }
}
