/*
 * Shows a paged list of points details for one type and ties the refresh layout's pull-to-refresh
 * and load-more gestures to MyPointsViewModel. initData asks the view model for the detail list of
 * the type, then collects three of its flows while the view is at least STARTED: the list itself,
 * whether more pages exist, and a finish flag. When the finish flag is true, it stops both
 * spinners and is cleared through the view model. initView must set up the adapter and listeners
 * that these collectors and gestures rely on.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMyPointsDetailBinding
import com.evtaza.jac.driver.modules.mine.adapter.MyPointsDetailAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.network.response.IntegralDetailVO
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyPointsDetailFragment() :
    BaseFragment<FragmentMyPointsDetailBinding>() {

    // The type is kept in the arguments, so a page the system recreates keeps it.
    constructor(mType: Int) : this() {
        arguments = bundleOf(KEY_TYPE to mType)
    }

    /**
     * This throws if the page was built with the no-argument constructor and no arguments were
     * set; if arguments exist without the key, the result is 0.
     */
    val mType: Int get() = requireArguments().getInt(KEY_TYPE)

    /**
     * Koin resolves the view model lazily, scoped to this fragment.
     */
    private val viewModel by viewModel<MyPointsViewModel>()
    private val adapter by lazy { MyPointsDetailAdapter() }

    override fun initData() {
        super.initData()

        // 请求网络
        viewModel.queryMyPointsDetail(mType)

        // 观察数据
        lifecycleScope.launch {
            // Collectors are cancelled when the page stops and restarted when it starts again, so
            // the views are not updated while the page is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 观察积分明细列表数据
                launch {
                    viewModel.myPointsDetailLists.collect { data ->
                        updateListUI(data)
                    }
                }
                
                // 观察是否还有更多数据
                launch {
                    viewModel.hasMoreData.collect { hasMore ->
                        binding.srlMyPointsDetail.setNoMoreData(!hasMore)
                    }
                }
                
                // 观察加载完成状态（通过 isFinishLoad 控制）
                launch {
                    viewModel.isFinishLoad.collect { isFinishLoad ->
                        if (isFinishLoad) {
                            // Both spinners are stopped, since one flag serves refresh and
                            // load-more alike.
                            binding.srlMyPointsDetail.finishRefresh()
                            binding.srlMyPointsDetail.finishLoadMore()
                            viewModel.resetFinishLoadFlag()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        // 初始化RecyclerView
        binding.rvMyPointsDetail.layoutManager = LinearLayoutManager(context)
        binding.rvMyPointsDetail.adapter = adapter
        
        // 设置刷新和加载更多监听器
        binding.srlMyPointsDetail.setOnRefreshListener {
            viewModel.refreshPointsDetail()
        }
        binding.srlMyPointsDetail.setOnLoadMoreListener {
            viewModel.loadMorePointsDetail()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMyPointsDetailBinding.inflate(inflater, container, false)

    // 根据数据决定列表或空视图的显示
    private fun updateListUI(data: List<IntegralDetailVO>?) {
        // A null list and an empty list both show the empty text instead of the list.
        val isEmpty = data.isNullOrEmpty()
        binding.rvMyPointsDetail.isVisible = !isEmpty
        binding.tvMyPointsDetailEmpty.isVisible = isEmpty
        // 全量替换
         adapter.setList(data)
        
        // 列表为空时禁用加载更多
        binding.srlMyPointsDetail.setEnableLoadMore(!isEmpty)
    }

    companion object {
        private const val KEY_TYPE = "type"
    }
}
