/*
 * Hands the given binding flag straight back unchanged as the check result.
 */
package com.evtaza.jac.driver.modules.server.fragment

// 车辆绑定检查
class VehicleBoundCheck {
    suspend operator fun invoke(vehicleBound: Boolean): Boolean {
        // 直接返回车辆绑定状态
        return vehicleBound
    }
}
