/*
 * Shows a paged list of the user's goods in a pull-to-refresh list, filtered by a radio group. On
 * start, initData asks CarGoodsHelpViewModel for type 0 with shelf flag 0. Refresh, load-more and
 * radio changes call the view model, and its LiveData outputs feed the adapter, the empty label
 * and the refresh layout's state. Tapping an item opens GoodsDetailActivity, and a RESULT_OK
 * return triggers a refresh.
 */
package com.evtaza.jac.driver.modules.help.fragment

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMyGoodsBinding
import com.evtaza.jac.driver.modules.help.activity.GoodsDetailActivity
import com.evtaza.jac.driver.modules.help.viewmodel.CarGoodsHelpViewModel
import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的货物
 */
class MyGoodsFragment : BaseFragment<FragmentMyGoodsBinding>() {

    private val viewModel by viewModel<CarGoodsHelpViewModel>()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. Any result other than RESULT_OK leaves the list as it is.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    private val adapter by lazy {
        ServerVehicleCargoMutualAidAdapter(true)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyGoodsBinding {
        return FragmentMyGoodsBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()
        viewModel.init(type = 0, shelfFlag = 0)
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Converts 12dp to pixels with the system display metrics; at density 3.0 this gives 36,
        // and toInt drops any fraction.
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        ).toInt()
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext(), space))

        adapter.setOnItemClickListener {
            val intent = GoodsDetailActivity.createIntent(requireContext(), it.id)
            detailLauncher.launch(intent)
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        // Each button maps to its own shelf flag value, and any other checked id passes null.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbWaitDriver -> {
                    viewModel.setShelfFlag(0)
                }

                R.id.rbWaitOwner -> {
                    viewModel.setShelfFlag(4)
                }

                R.id.rbCompleted -> {
                    viewModel.setShelfFlag(6)
                }

                R.id.rbOffShelf -> {
                    viewModel.setShelfFlag(1)
                }

                else -> {
                    viewModel.setShelfFlag(null)
                }
            }
        }
    }

    override fun observer() {
        super.observer()
        // Both finishRefresh and finishLoadMore are called because this observer cannot tell which
        // action produced the data. tvEmpty is also set by the isEmpty observer, so whichever
        // emits last decides its visibility.
        viewModel.listData.observe(viewLifecycleOwner) {
            adapter.setData(it)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.tvEmpty.isVisible = it.isEmpty()
        }
        // Inverted because the layout expects "no more data" while the view model reports "has
        // more".
        viewModel.hasMoreData.observe(viewLifecycleOwner) {
            binding.refreshLayout.setNoMoreData(!it)
        }
        // Errors also stop both animations so the spinner does not keep running, and a toast
        // appears only for a non-empty message.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) ToastUtil.showShort(it)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.isEmpty.observe(viewLifecycleOwner) {
            binding.tvEmpty.isVisible = it
        }
    }
}
