/*
 * Shows one paginated maintenance list, either recommended or custom, chosen by the type passed to
 * newInstance. initView picks the adapter and header from that type and wires pull-to-refresh,
 * load-more and item clicks to the view model. observer collects the view model's flows and
 * applies only the list that matches pageType. The load state then closes the refresh or load-more
 * footer. Returning from the add or detail screen with RESULT_OK triggers a refresh through the
 * same launcher.
 */
package com.evtaza.jac.driver.modules.server.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentDrivingAssistantListBinding
import com.evtaza.jac.driver.modules.server.activity.AddCustomMaintenanceActivity
import com.evtaza.jac.driver.modules.server.activity.CustomMaintenanceDetailActivity
import com.evtaza.jac.driver.modules.server.adapter.DrivingAssistantCustomAdapter
import com.evtaza.jac.driver.modules.server.adapter.DrivingAssistantRecommendAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.DrivingAssistantViewModel
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@NBSInstrumented
class DrivingAssistantListFragment : BaseFragment<FragmentDrivingAssistantListBinding>() {

    private val viewModel: DrivingAssistantViewModel by viewModel()

    private val recommendAdapter by lazy {
        DrivingAssistantRecommendAdapter()
    }

    private val customAdapter by lazy {
        DrivingAssistantCustomAdapter()
    }

    // 1 = 推荐保养, 2 = 自定义保养
    private var pageType: Int = DrivingAssistantViewModel.TYPE_RECOMMEND

    /**
     * Set by the first initData call and never cleared, so the automatic first refresh runs once
     * per fragment instance even if the view is rebuilt.
     */
    private var hasLoaded: Boolean = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDrivingAssistantListBinding {
        return FragmentDrivingAssistantListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The fallback only applies when no arguments bundle was set. Otherwise the stored int is
        // used as it is.
        pageType = arguments?.getInt(ARG_TYPE) ?: DrivingAssistantViewModel.TYPE_RECOMMEND
        val isCustom = pageType == DrivingAssistantViewModel.TYPE_CUSTOM
        // Only one adapter is attached, so the other list's emissions are dropped in observer
        // instead of being shown here.
        binding.recyclerView.adapter = if (isCustom) customAdapter else recommendAdapter
        binding.tvAddCustom.isVisible = isCustom
        binding.tvEmpty.text = if (isCustom) "暂无自定义保养" else "暂无推荐保养"

        binding.refreshLayout.setOnRefreshListener {
            // 重置页脚，允许上拉加载再次可用
            binding.refreshLayout.setNoMoreData(false)
            viewModel.refresh(pageType)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Reads the current hasMore value when the user pulls up. If the view model reports no
            // further pages, the footer is closed at once instead of issuing a request.
            if (viewModel.hasMore.value) {
                viewModel.loadMore(pageType)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        binding.tvAddCustom.setOnClickListener {
            addCustomLauncher.launch(Intent(requireContext(), AddCustomMaintenanceActivity::class.java))
        }

        customAdapter.setOnItemClickListener { item ->
            val maintainId = item.maintainId
            // Items without a maintainId ignore the click, because the detail screen needs that id
            // as an extra.
            if (maintainId != null) {
                val intent = Intent(requireContext(), CustomMaintenanceDetailActivity::class.java).apply {
                    putExtra("extra_maintain_id", maintainId)
                }
                // The detail screen goes through the same launcher, so an edit that returns
                // RESULT_OK refreshes the list.
                addCustomLauncher.launch(intent)
            }
        }
    }

    /**
     * 从添加或详情页返回且结果为 RESULT_OK 时，刷新当前列表。
     */
    private val addCustomLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.refresh(pageType)
            }
        }

    /**
     * Every collector runs only while the view is at least STARTED. They are cancelled when it
     * stops and relaunched when it starts again.
     */
    override fun observer() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.recommendList.collect { list ->
                        if (pageType != DrivingAssistantViewModel.TYPE_RECOMMEND) return@collect
                        recommendAdapter.submitList(list)
                        updateEmptyView(list.isEmpty())
                    }
                }
                launch {
                    viewModel.customList.collect { list ->
                        if (pageType != DrivingAssistantViewModel.TYPE_CUSTOM) return@collect
                        customAdapter.submitList(list)
                        updateEmptyView(list.isEmpty())
                    }
                }
                launch {
                    // Each time loading turns false, the refresh header is closed. Example: if
                    // hasMore is false after a load, the footer switches to no-more-data instead
                    // of a plain finish.
                    viewModel.loading.collect { isLoading ->
                        if (!isLoading) {
                            binding.refreshLayout.finishRefresh()
                            if (viewModel.hasMore.value) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }
                launch {
                    // Also marks the footer as finished whenever paging runs out, even without a
                    // change in loading.
                    viewModel.hasMore.collect { hasMore ->
                        if (!hasMore) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                launch {
                    viewModel.message.collect { msg ->
                        showToast(msg)
                    }
                }
            }
        }
    }

    override fun initData() {
        if (hasLoaded) return
        hasLoaded = true
        // Starts the first load through the refresh layout, so it runs the same listener as a
        // manual pull.
        binding.refreshLayout.autoRefresh()
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        // The empty text and the list are shown in turn, never together.
        binding.tvEmpty.isVisible = isEmpty
        binding.recyclerView.isVisible = !isEmpty
    }

    companion object {
        private const val ARG_TYPE = "arg_type"

        /**
         * Stores the type in the arguments bundle, which initView reads back.
         */
        fun newInstance(type: Int): DrivingAssistantListFragment {
            return DrivingAssistantListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }
}
