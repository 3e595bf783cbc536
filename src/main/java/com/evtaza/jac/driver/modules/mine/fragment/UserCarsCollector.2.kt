package com.evtaza.jac.driver.modules.mine.fragment

import android.view.View
import com.evtaza.jac.driver.network.response.UserCars
import kotlinx.coroutines.flow.FlowCollector

/** userCarList 收集：有车辆时展示列表与统计，否则清空列表并显示空视图。 */
internal class UserCarsCollector(
    private val fragment: MyCarFragment,
) : FlowCollector<UserCars?> {
    override suspend fun emit(carList: UserCars?) {
        val list = carList?.list
        // A null result and an empty list are handled alike: clear the adapter and show the empty
        // view.
        if (carList == null || list.isNullOrEmpty()) {
            fragment.adapter.setNewData(null)
            fragment.binding.tvEmpty.visibility = View.VISIBLE
            fragment.binding.llData.visibility = View.GONE
            return
        }
        fragment.binding.tvEmpty.visibility = View.GONE
        fragment.binding.llData.visibility = View.VISIBLE
        val displayList = fragment.buildManufacturer20DisplayList(list)
        fragment.setCarListIfChanged(displayList)
        fragment.binding.tvOnline.text = carList.onlineNum.toString()
        fragment.binding.tvCarSum.text = carList.total.toString()
        // Key statuses are synced from the raw list, not from the display list built above.
        fragment.syncManufacturer20KeyStatuses(list)
    }
}
