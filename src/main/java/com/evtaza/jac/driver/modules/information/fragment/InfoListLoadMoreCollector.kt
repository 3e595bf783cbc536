/*
 * Watches a stream of nullable indexes and asks the view model to load more once an index nears
 * the end of uiDataList.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class InfoListLoadMoreCollector(
    private val viewModel: InformationViewModel
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // With 20 items, index 18 or 19 triggers loadMore, while 17 or null does nothing.
        if (value != null && value >= viewModel.uiDataList.size - 2) {
            viewModel.loadMore()
        }
    }
}
