/*
 * Shows the list of users the driver follows, with follow toggles and pull-to-refresh. initView
 * sets up the back button, the adapter's avatar and follow callbacks, and the refresh listener,
 * then asks for the first load. initData collects three view model flows while the screen is
 * started. A follow toggle changes the row locally, then calls clickFocus; the toast for its
 * result triggers a reload, so the list then matches what the server returns. A null or empty list
 * shows the empty view instead of the data area.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.databinding.ActivityMyFollowBinding
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.modules.mine.adapter.FollowListAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.network.response.FollowResult
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的关注
 */
class MyFollowActivity : BaseActivity<ActivityMyFollowBinding>() {

    val viewModel by viewModel<MineViewModel>()
    /**
     * Assigned in initView and used by the follow callback and the list collector, so it must be
     * set before either runs.
     */
    lateinit var adapter: FollowListAdapter

    // 处理关注按钮点击
    private fun handleFollowClick(position: Int, item: FollowResult.FollowItem) {
        // Flag 1 becomes 0, and any other value becomes 1 (for example 2 becomes 1). The item is
        // changed in place and the row is redrawn before the request, so the button updates at
        // once.
        val newFlag = if (item.flag == 1) 0 else 1
        item.flag = newFlag
        adapter.notifyItemChanged(position)
        viewModel.clickFocus(newFlag, item.userId)
    }

    // 打开用户详情
    private fun openUserProfile(item: FollowResult.FollowItem) {
        // Ids of zero or below show a toast and do not open the profile.
        if (item.userId <= 0) {
            ToastUtil.showShort("用户信息不存在")
            return
        }

        UserProfileActivity.start(
            this,
            item.userId.toString(),
            resolveProfileSource(item.type),
            item.userName,
            item.userPicUrl.orEmpty(),
            item.flag == 1
        )
    }

    private fun resolveProfileSource(type: String): String {
        // Trimming and lowercasing maps " WEB " to "web"; every other value, including an empty
        // one, maps to "app".
        return when (type.trim().lowercase()) {
            "web" -> "web"
            else -> "app"
        }
    }

    override fun initData() {
        super.initData()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.followList.collect {
                    // Runs on every emission, so the refresh spinner stops whether the list is
                    // null, empty or filled.
                    binding.smartRefreshLayout.finishRefresh()
                    if (it != null) {
                        if (it.records.isEmpty()) {
                            //没有数据
                            binding.llEmptyView.isVisible = true
                            binding.llData.isVisible = false
                        } else {
                            binding.llEmptyView.isVisible = false
                            binding.llData.isVisible = true
                            // The adapter receives a mutable copy of the records.
                            adapter.setNewData(it.records.toMutableList())
                        }
                    } else {
                        binding.llEmptyView.isVisible = true
                        binding.llData.isVisible = false
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Stops the spinner on this separate signal too, without waiting for a new list.
                viewModel.refreshCompleted.collect {
                    binding.smartRefreshLayout.finishRefresh()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clickFocusResult.collect {
                    ToastUtil.showShort(it)
                    // Each click result message is shown and followed by a full reload.
                    viewModel.getFollowList()
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener {
            finish()
        }

        //adapter
        adapter = FollowListAdapter(
            onAvatarClick = { item ->
                openUserProfile(item)
            },
            onFollowClick = { position, item ->
                handleFollowClick(position, item)
            }
        )
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter


        //刷新监听
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel.getFollowList()
        }

        // Initial load; pull-to-refresh repeats this same call.
        viewModel.getFollowList()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMyFollowBinding {
        return ActivityMyFollowBinding.inflate(inflater)
    }

}
