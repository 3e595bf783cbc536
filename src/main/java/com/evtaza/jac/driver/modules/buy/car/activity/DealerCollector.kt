/*
 * Shows the selected dealer on the order-confirmation screen: name, tag, brand list and address.
 * The address gets a distance prefix only when location permission is granted and location
 * services are on.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.Manifest

import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem
import com.evtaza.jac.driver.utils.LocationUtil
import com.evtaza.jac.driver.utils.PermissionUtil

import kotlinx.coroutines.flow.FlowCollector

class DealerCollector(private val activity: ConfirmOrderActivity) : FlowCollector<SelectDistributorResponseItem?> {

    /**
     * A null value keeps the previous dealer's views as they were.
     */
    override suspend fun emit(value: SelectDistributorResponseItem?) {
        // 更新经销商信息
        value?.let {
            // 显示经销商名称
            activity.binding.tvDealerName.text = it.dealerName

            // 根据权限和定位服务状态决定地址显示格式
            val hasLocationPermission = PermissionUtil.checkPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )

            val isLocationServiceEnabled = LocationUtil.isLocationServiceEnabled(activity)

            // Both checks run again on every emission, so a permission change shows up with the
            // next dealer value. For example, distance 3.2 gives "3.2km | " followed by the
            // address.
            if (hasLocationPermission && isLocationServiceEnabled) {
                // 有权限且启用了定位服务：地址前面加上距离
                activity.binding.tvDealerAddress.text = "${it.distance}km | ${it.dealerAddress}"
            } else {
                // 权限未开启或定位服务未启用：只显示地址
                activity.binding.tvDealerAddress.text = it.dealerAddress
            }

            activity.binding.tvDealerTag.text = it.type

            // 更新品牌列表
            activity.brandAdapter.submitList(it.brand)
        }
    }
}
