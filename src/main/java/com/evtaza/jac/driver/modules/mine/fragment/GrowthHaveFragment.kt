/*
 * Lists entries that GrowthViewModel returns for the "GRANT" type: initData starts the query, then
 * collects growthList and toggles between the RecyclerView and an empty-state text.
 * Pull-to-refresh on srlGrowthHave reruns the same query. Load-more fetches nothing. A posted 1000
 * ms delay, not query completion, closes both indicators.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentGrowthHaveBinding
import com.evtaza.jac.driver.modules.mine.adapter.GrowthAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GrowthHaveFragment : BaseFragment<FragmentGrowthHaveBinding>() {
    private val viewModel: GrowthViewModel by viewModel()
    
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGrowthHaveBinding.inflate(inflater, container, false)

    override fun initView() {}

    override fun initData() {
        loadData()
        lifecycleScope.launch {
            // Each emission installs a new GrowthAdapter over the whole list, so the list is
            // rebuilt rather than appended.
            viewModel.growthList.collect { list ->
                if (list.isNotEmpty()) {
                    binding.rvGrowthHave.visibility = View.VISIBLE
                    binding.tvGrowthHaveEmpty.visibility = View.GONE
                    binding.rvGrowthHave.adapter = GrowthAdapter(list)
                } else {
                    // An empty emission hides the list and shows tvGrowthHaveEmpty.
                    binding.rvGrowthHave.visibility = View.GONE
                    binding.tvGrowthHaveEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.srlGrowthHave.setOnRefreshListener { 
            loadData()
        }
        binding.srlGrowthHave.setOnLoadMoreListener { 
            loadMoreData()
        }
    }

    private fun loadData() {
        viewModel.queryGrowthList("GRANT")
        // The spinner stops after one second whether or not the query has answered.
        binding.srlGrowthHave.postDelayed({
            binding.srlGrowthHave.finishRefresh()
        }, 1000)
    }

    private fun loadMoreData() {
        binding.srlGrowthHave.postDelayed({
            binding.srlGrowthHave.finishLoadMore()
        }, 1000)
    }
}
