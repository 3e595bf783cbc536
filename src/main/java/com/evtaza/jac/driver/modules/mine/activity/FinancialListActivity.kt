/*
 * Shows a list of financing applications for the user, filtered by two tabs, with pull-to-refresh
 * and load-more. Tab changes, refresh and load-more gestures call into the view model. Its load
 * results come back through a flow that the activity collects and applies to the adapter, the
 * refresh footer and the empty view. A second flow drives the loading dialog. The adapter must
 * exist before results arrive, because the result collector uses it directly.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityFinancialListBinding
import com.evtaza.jac.driver.modules.mine.adapter.FinancialApplicationAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.FinancialApplicationViewModel
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 金融申请列表页：按状态分页展示申请记录，支持下拉刷新和上拉加载。
 */
class FinancialListActivity : BaseActivity<ActivityFinancialListBinding>() {

    /**
     * Supplied by Koin; it holds the status filter and paging state that loadList works with.
     */
    private val viewModel: FinancialApplicationViewModel by viewModel()

    private lateinit var adapter: FinancialApplicationAdapter

    /**
     * Tab order matters: the tab listener turns position 0 into status 0 and every other position
     * into status 1.
     */
    private val tabTitles = listOf("全部", "待审核")

    override fun getViewBinding(inflater: LayoutInflater): ActivityFinancialListBinding {
        return ActivityFinancialListBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A refresh result replaces the whole list, while a load-more result appends to
                // it. On a failed refresh the existing rows stay and only the header is closed as
                // failed.
                viewModel.loadResult.collect { result ->
                    if (result.isRefresh) {
                        binding.refreshLayout.finishRefresh(result.isSuccess)
                        if (result.isSuccess) {
                            adapter.setList(result.newData)
                        }
                    } else {
                        if (result.isSuccess) {
                            // An empty page is not appended, but the footer is still closed
                            // according to hasMore.
                            if (result.newData.isNotEmpty()) {
                                adapter.addData(result.newData)
                            }
                            if (result.hasMore) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    // The error message is shown for refresh and load-more results alike, whether
                    // or not the load succeeded.
                    result.errorMessage?.let { showToast(it) }

                    // Runs after every result, so the empty view always reflects the adapter after
                    // it has been updated.
                    updateEmptyView()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    if (isLoading) showLoading() else dismissLoading()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.applyStatusBarInset(binding.statusBarInset)
        setupTabLayout()
        setupRecyclerView()
        setupRefreshLayout()

        binding.ivBack.setOnClickListener { finish() }
    }

    private fun setupTabLayout() {
        tabTitles.forEach { title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )
        }

        // Posted so the custom indicator is applied on a later pass of the main thread, after the
        // tabs added above are in place.
        binding.tabLayout.post {
            val indicatorColor = ContextCompat.getColor(this, R.color.font_color_red)
            binding.tabLayout.setSelectedTabIndicator(
                CustomTabIndicatorDrawable(
                    indicatorColor,
                    20,
                    1
                )
            )
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val status = if (tab.position == 0) 0 else 1
                // Clears any earlier "no more data" footer state so the new filter can page again.
                // For example, after reaching the end of the "all" list, the second tab can still
                // load more.
                binding.refreshLayout.resetNoMoreData()
                viewModel.setStatus(status)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setupRecyclerView() {
        adapter = FinancialApplicationAdapter()

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            val bundle = Bundle().apply {
                // The detail screen receives the item id under this key.
                putLong("appointment_id", item.id)
            }
            val intent = Intent(this, FinancialDetailsActivity::class.java).apply {
                putExtras(bundle)
            }
            startActivity(intent)
        }

        binding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            // A refresh restarts paging, so the no-more-data flag from the previous pages has to
            // be cleared first.
            binding.refreshLayout.resetNoMoreData()
            viewModel.loadList(true)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadList(false)
        }
    }

    private fun updateEmptyView() {
        if (adapter.data.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so it runs both on the first display and each time the user
        // returns from the detail screen.
        viewModel.init()
    }
}
