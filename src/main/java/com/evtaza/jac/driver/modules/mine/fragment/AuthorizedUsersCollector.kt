/*
 * Fills the fragment's current authorization adapter from each emitted result and switches the
 * dialog between its list and its empty view. The adapter and the binding are read from the
 * fragment on every emission, so each update goes to whichever dialog is open at that moment.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.view.View
import com.evtaza.jac.driver.network.response.RequestActhorizedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * authorizedUsersCars 收集：刷新授权用户弹窗的列表与空视图。
 * [scope] 为外层 repeatOnLifecycle 块的协程作用域。
 */
internal class AuthorizedUsersCollector(
    private val scope: CoroutineScope,
    private val fragment: MyCarFragment,
) : FlowCollector<RequestActhorizedResult?> {
    /**
     * The elvis branch runs whenever the let chain yields null. Each inner let returns Unit only
     * when its receiver exists, so a missing adapter or binding also makes the chain null.
     */
    override suspend fun emit(authorizatResult: RequestActhorizedResult?) {
        // 结果、适配器或弹窗绑定任一为空时走下方空视图分支
        authorizatResult?.let { result ->
            val list = result.list
            fragment.currentAuthorizationAdapter?.let { adapter ->
                if (!list.isNullOrEmpty()) {
                    // toMutableList hands the adapter a new mutable list rather than the result's
                    // own list.
                    adapter.setNewData(list.toMutableList())
                    fragment.currentDialogBinding?.let { binding ->
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.llEmptyView.visibility = View.GONE
                    }
                } else {
                    adapter.setNewData(null)
                    fragment.currentDialogBinding?.let { binding ->
                        binding.recyclerView.visibility = View.GONE
                        binding.llEmptyView.visibility = View.VISIBLE
                    }
                }
            }
        } ?: run {
            // Example: with a non-empty list but no dialog binding, the adapter is filled above
            // and then cleared here.
            fragment.currentAuthorizationAdapter?.setNewData(null)
            fragment.currentDialogBinding?.let { binding ->
                binding.recyclerView.visibility = View.GONE
                binding.llEmptyView.visibility = View.VISIBLE
            }
        }
    }
}
