/*
 * Shows the user's fans in a pull-to-refresh list where each row can toggle following. initView
 * builds the adapter, wires back and refresh, and requests the list. initData collects three view
 * model flows while the screen is at least STARTED: it swaps between the empty view and the list,
 * ends the refresh spinner, and reloads after a follow toggle reports back.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityMyFansBinding
import com.evtaza.jac.driver.modules.mine.adapter.FollowListAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的粉丝界面
 */
class MyFansActivity:BaseActivity<ActivityMyFansBinding>() {

    /**
     * Assigned in initView; as a lateinit, reading it before then throws, and the list collector
     * and click handler both use it.
     */
    lateinit var adapter: FollowListAdapter
    private val viewModel: MineViewModel by viewModel()

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fansList.collect {
                    // The spinner stops on every emission, whether the list is null, empty or
                    // filled.
                    binding.smartRefreshLayout.finishRefresh()
                    // A null result and an empty records list both show the empty view; only a
                    // non-empty list reaches the adapter, replacing its rows.
                    if (it != null) {
                        if (it.records.isEmpty()) {
                            binding.llEmptyView.visibility = View.VISIBLE
                            binding.llData.visibility = View.GONE
                        } else {
                            binding.llEmptyView.visibility = View.GONE
                            binding.llData.visibility = View.VISIBLE
                            adapter.setList(it.records.toMutableList())
                        }
                    } else {
                        binding.llEmptyView.visibility = View.VISIBLE
                        binding.llData.visibility = View.GONE
                    }

                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A separate signal from the view model, so the spinner can stop without a new
                // list arriving.
                viewModel.refreshCompleted.collect {
                    binding.smartRefreshLayout.finishRefresh()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clickFocusResult.collect {
                    // After the message, the full list is fetched again, so the server's flags
                    // replace the row already flipped locally.
                    ToastUtil.showShort(it)
                    viewModel.getFansList()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener {
            finish()
        }

        adapter = FollowListAdapter {position,item ->
            handleFollowClick(position,item)
        }
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.getFansList()
        }
        viewModel.getFansList()
    }

    private fun handleFollowClick(position: Int,item: FollowResult.FollowItem) {
        // A flag of 1 becomes 0; any other value, 0 included, becomes 1. The row redraws before
        // the request is sent.
        val newFlag = if (item.flag == 1) 0 else 1
        item.flag = newFlag
        adapter.notifyItemChanged(position)
        viewModel.clickFocus(newFlag,item.userId)
    }

    override fun getViewBinding(inflater: LayoutInflater) = ActivityMyFansBinding.inflate(inflater)
}
