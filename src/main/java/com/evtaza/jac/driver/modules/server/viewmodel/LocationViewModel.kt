/*
 * Keeps a PoiInfo list and a selected index in state flows, exposing read-only views; replacing
 * the list resets the selection, and the selected item is recomputed from both on every read.
 */
package com.evtaza.jac.driver.modules.server.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 位置数据ViewModel
 *
 * 管理 POI 列表与选中索引。
 */
class LocationViewModel : BaseViewModel() {

    private val _poiList = MutableStateFlow<List<PoiInfo>>(emptyList())
    val poiList: StateFlow<List<PoiInfo>> = _poiList.asStateFlow()

    /** 当前选中的 POI 索引，-1 表示未选中 */
    private val _selectedIndex = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    /** 当前选中的 POI 信息 */
    val selectedPoi: PoiInfo?
        get() {
            val index = _selectedIndex.value
            val list = _poiList.value
            return if (index in list.indices) list[index] else null
        }

    /** 选中指定索引的 POI */
    fun selectPoi(index: Int) {
        // Stores any index unchecked, so one outside the list makes selectedPoi return null.
        _selectedIndex.value = index
    }

    /** 更新 POI 列表，非空时默认选中第一项 */
    fun updatePoiList(list: List<PoiInfo>) {
        _poiList.value = list
        // Set after the list, so selectedIndex collectors already see the new list when the index
        // changes.
        _selectedIndex.value = if (list.isNotEmpty()) 0 else -1
    }
}
