/*
 * Applies each non-null car detail to the fragment. It fills the vehicle views, copies the
 * detail's fields into energyParameter and into fragment properties, stores the car id and chassis
 * number through UserCommon, and schedules extra loads. If a permission response is already
 * cached, it rebuilds the remote-control panel at once instead of waiting for the permission
 * collector. It then starts polling the state detail for the resolved VIN and gateway type.
 */
package com.evtaza.jac.driver.modules.car.fragment

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.UserCarDetail

import kotlinx.coroutines.flow.FlowCollector

class UserCarDetailCollector(
    private val fragment: CarFragment
) : FlowCollector<UserCarDetail?> {
    override suspend fun emit(value: UserCarDetail?) {
        val vehicleDetail = value ?: return
        fragment.binding.vechileSourceView.setCarDetail(vehicleDetail, true)
        // A d2516Flag of exactly 1 picks icon_2516, and any other value picks the default car
        // icon.
        fragment.binding.driveImgView.setCarIcon(
            if (vehicleDetail.d2516Flag == 1) R.mipmap.icon_2516 else R.mipmap.icon_ota_car_mr
        )
        // 根据车辆详情里的充电状态刷新车体充电效果。
        fragment.updateChargingEffect(vehicleDetail.chargingStatus, vehicleType = vehicleDetail.vehicleType)

        // 按驾驶数据卡片当前是否隐藏来决定续航气泡的显示。
        val shouldHideBubble = fragment.binding.driveDataCardView.visibility == android.view.View.GONE
        fragment.updateRangeBadgeVisibility(shouldHideBubble)
        // 将车辆详情映射到各个驾驶过程数据界面。
        fragment.binding.driveDataCardView.setDriveData(vehicleDetail)
        // A null location becomes an empty string before the cast to String.
        fragment.binding.driveImgView.setAddress((vehicleDetail.location ?: "") as String)

        // 根据车辆详情更新积分规则按钮可见性。
        fragment.updatePointsRuleButtonVisibility(vehicleDetail)

        fragment.energyParameter.vehicleType = vehicleDetail.vehicleType.toString()
        fragment.energyParameter.carNumber = vehicleDetail.carNumber
        fragment.ttoo = vehicleDetail.carType
        fragment.refreshVehicleMenus(vehicleDetail.cardType)

        fragment.location = vehicleDetail.location
        // The rotation is floored and stored as text, so 127.8 becomes "127.0" and a null rotation
        // gives "0.0".
        fragment.rotation = kotlin.math.floor(vehicleDetail.rotation?.toDouble() ?: 0.0).toString()

        fragment.energyParameter.carType = vehicleDetail.carType.toString()
        fragment.energyParameter.location = (vehicleDetail.location ?: "") as String
        fragment.energyParameter.gatewayType = vehicleDetail.gatewayType
        fragment.energyParameter.mileage = fragment.resolveMileageParam(vehicleDetail)
        fragment.energyParameter.fastChargeRate = vehicleDetail.fastChargeRate ?: 0

        // vin 为空时回退为底盘号。
        val carVin = vehicleDetail.chassisNum.orEmpty()
        // For example, a vin of "  " with a chassisNum of "ABC" gives "ABC", and a non-blank vin
        // is kept as it is.
        val vin = vehicleDetail.vin?.takeIf { it.isNotBlank() }.orEmpty().ifBlank { carVin }

        // carVin and testVin both hold the chassis number, not the resolved vin.
        fragment.carVin = carVin
        fragment.testVin = carVin
        fragment.gatewayType = vehicleDetail.gatewayType
        fragment.carSeriesName = vehicleDetail.carSeriesName
        // 权限列表可能是字符串列表，也可能是数字列表。
        @Suppress("UNCHECKED_CAST")
        fragment.jurisdiction = (vehicleDetail.jurisdiction as? List<String>)
            ?: (vehicleDetail.jurisdiction as? List<Number>)?.map { it.toInt().toString() }
        // The saved car id is whatever energyParameter already holds, because this method never
        // sets it from the detail.
        UserCommon.saveCarID(fragment.energyParameter.carId)
        UserCommon.saveCarVin(carVin)
        // The loads get the resolved vin, and they get an empty string when the car id is null.
        fragment.scheduleAuxiliaryLoads(
            vin = vin,
            carId = fragment.energyParameter.carId.orEmpty()
        )
        // 若权限已缓存，立即刷新远控菜单/WIFI/空调展示。
        val cachedPermission = fragment.viewModel.permissionResponse.value
        if (cachedPermission != null) {
            fragment.remoteControlItems.clear()

            fragment.setVehicleControlPanelVisibility(true)
            fragment.showMenu(cachedPermission)
            fragment.showWifiOrBlueToothControl(cachedPermission)
            fragment.showAirConditionerControl(cachedPermission)
        }
        // Polling starts only after all the fragment state above is set, and it uses the resolved
        // vin, not the chassis number.
        fragment.viewModel.startCarStateDetailPolling(vin, vehicleDetail.gatewayType)
    }
}
