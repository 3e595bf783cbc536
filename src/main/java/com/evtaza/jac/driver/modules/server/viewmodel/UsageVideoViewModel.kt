/*
 * Loads the usage-video brand list and, for a given brand id, the home page blocks from the
 * repository, and exposes each as a StateFlow alongside one loading flag. Each loader launches in
 * viewModelScope and replaces its list only on success. Error responses and exceptions are routed
 * to showMessage with a fixed fallback text. getHomeData takes the brand id as an argument and
 * does not read it from brandList.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.UsageVideoHomeRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.UsageVideoBrandItem
import com.evtaza.jac.driver.network.response.UsageVideoTypeBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UsageVideoViewModel(
    private val repository: ServerRepository
) : BaseViewModel() {

    /**
     * Empty until a brand load succeeds.
     */
    private val _brandList = MutableStateFlow<List<UsageVideoBrandItem>>(emptyList())
    val brandList: StateFlow<List<UsageVideoBrandItem>> = _brandList

    /**
     * Holds only the typeBlocks of the home response; any other fields of that response are not
     * kept.
     */
    private val _homeData = MutableStateFlow<List<UsageVideoTypeBlock>>(emptyList())
    val homeData: StateFlow<List<UsageVideoTypeBlock>> = _homeData

    /**
     * Both loaders share this flag, so if both run at once, the first to finish sets it back to
     * false while the other is still loading.
     */
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    /**
     * 获取品牌列表
     */
    fun getBrandList() {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val result = repository.getUsageVideoBrandList()
                when (result) {
                    is BaseResponse.Success -> {
                        // A success with null data clears the list to empty instead of keeping the
                        // earlier brands.
                        _brandList.value = result.data ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        showMessage(result.error.message ?: "获取品牌列表失败")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showMessage(e.message ?: "获取品牌列表失败")
            } finally {
                _loadingState.value = false
            }
        }
    }

    /**
     * 获取用修视频首页数据
     */
    fun getHomeData(brandId: Long) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val request = UsageVideoHomeRequest(brandId)
                val result = repository.getUsageVideoHome(request)
                when (result) {
                    is BaseResponse.Success -> {
                        // A null response body and a null typeBlocks both collapse to an empty
                        // list, which clears the earlier blocks.
                        _homeData.value = result.data?.typeBlocks ?: emptyList()
                    }
                    is BaseResponse.Error -> {
                        showMessage(result.error.message ?: "获取视频列表失败")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                showMessage(e.message ?: "获取视频列表失败")
            } finally {
                // Cleared in finally, so a failed or thrown request does not leave the flag stuck
                // at true.
                _loadingState.value = false
            }
        }
    }
}
