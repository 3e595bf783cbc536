/*
 * Shows a paginated list of the user's own posts, backed by CarGoodsHelpViewModel initialised with
 * type 1, with pull-to-refresh, load-more and a shelf-status filter. Tapping an item opens a cargo
 * detail screen when its type is 0. Any other type opens a vehicle detail screen for a result, and
 * a RESULT_OK return reloads the list. The view model's LiveData streams drive the adapter, the
 * footer's no-more-data state, the empty label and error toasts.
 */
package com.evtaza.jac.driver.modules.help.fragment

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMyCarsBinding
import com.evtaza.jac.driver.modules.help.activity.CarsDetailActivity
import com.evtaza.jac.driver.modules.help.viewmodel.CarGoodsHelpViewModel
import com.evtaza.jac.driver.modules.server.activity.ServerGoodsSourceDetailActivity
import com.evtaza.jac.driver.modules.server.adapter.ServerVehicleCargoMutualAidAdapter
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的车辆列表Fragment
 */
class MyCarsFragment : BaseFragment<FragmentMyCarsBinding>() {

    private val viewModel: CarGoodsHelpViewModel by viewModel()

    private val adapter by lazy { ServerVehicleCargoMutualAidAdapter(true) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. A cancelled or failed return leaves the list unchanged.
     */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 刷新列表
                viewModel.refresh()
            }
        }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMyCarsBinding.inflate(inflater, container, false)

    override fun initData() {
        super.initData()
        viewModel.init(type = 1)
    }

    override fun initView() {
        super.initView()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Converts 12dp to pixels with the system display metrics, so a density of 3.0 gives 36px,
        // truncated by toInt.
        val spaceInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        ).toInt()
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(requireContext(), spaceInPx))

        // 点击详情
        adapter.setOnItemClickListener { vehicleCargoMutualAid ->
            if (vehicleCargoMutualAid.type == 0) {
                // 货源详情
                ServerGoodsSourceDetailActivity.start(requireContext(), vehicleCargoMutualAid.id)
            } else {
                // 车辆详情
                detailLauncher.launch(CarsDetailActivity.createIntent(requireContext(), vehicleCargoMutualAid.id))
            }
        }
        // 下拉刷新 / 加载更多
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        // 上下架筛选
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any other checked id, including -1 when the check is cleared, passes null to
                // show all items.
                R.id.rbEffect -> viewModel.setShelfFlag(0)
                R.id.rbOffShelf -> viewModel.setShelfFlag(1)
                else -> viewModel.setShelfFlag(null) // 全部
            }
        }
    }

    override fun observer() {
        super.observer()

        // 监听列表数据
        viewModel.listData.observe(viewLifecycleOwner) { list ->
            adapter.setData(list)
            // The same callback serves both refresh and load-more, so both indicators are
            // finished, whichever one was running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The isEmpty observer below also sets this label, so the latest emission from either
            // stream decides its visibility.
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // 监听是否有更多数据
        viewModel.hasMoreData.observe(viewLifecycleOwner) { hasMoreData ->
            binding.refreshLayout.setNoMoreData(!hasMoreData)
        }

        // 监听错误消息
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                ToastUtil.showShort(message)
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // 监听空列表
        viewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            binding.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
