/*
 * Lists entries that GrowthViewModel returns for the "EXPIRE" type, read from expiredGrowthList.
 * It shows the empty text when that list is empty. Refresh requests the same type again. Load-more
 * only closes its indicator. As with the other tab, both indicators end on a fixed 1000 ms timer
 * posted to srlGrowthOver rather than on the result.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentGrowthOverBinding
import com.evtaza.jac.driver.modules.mine.adapter.GrowthAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GrowthOverFragment : BaseFragment<FragmentGrowthOverBinding>() {
    private val viewModel: GrowthViewModel by viewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGrowthOverBinding.inflate(inflater, container, false)

    override fun initView() {}

    override fun initData() {
        loadData()
        lifecycleScope.launch {
            // The list is replaced, not merged, each time a value arrives, by building a fresh
            // GrowthAdapter.
            viewModel.expiredGrowthList.collect { list ->
                if (list.isNotEmpty()) {
                    binding.rvGrowthOver.visibility = View.VISIBLE
                    binding.tvGrowthOverEmpty.visibility = View.GONE
                    binding.rvGrowthOver.adapter = GrowthAdapter(list)
                } else {
                    // Hiding the RecyclerView while showing tvGrowthOverEmpty covers an empty
                    // result.
                    binding.rvGrowthOver.visibility = View.GONE
                    binding.tvGrowthOverEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.srlGrowthOver.setOnRefreshListener {
            loadData()
        }
        binding.srlGrowthOver.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    private fun loadData() {
        viewModel.queryGrowthList("EXPIRE")
        binding.srlGrowthOver.postDelayed({
            binding.srlGrowthOver.finishRefresh()
        }, 1000)
    }

    private fun loadMoreData() {
        // No data is requested here; the delay only makes the load-more gesture look finished.
        binding.srlGrowthOver.postDelayed({
            binding.srlGrowthOver.finishLoadMore()
        }, 1000)
    }
}
