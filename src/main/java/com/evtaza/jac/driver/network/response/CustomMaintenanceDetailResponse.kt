/*
 * Groups one maintenance record's text fields with its CustomMaintainItem list; every field, the
 * list included, is nullable, so callers must handle absent values.
 */
package com.evtaza.jac.driver.network.response

data class CustomMaintenanceDetailResponse (
    /**
     * 保养单号
     */
    val maintainId:String?,
    /**
     * 保养描述
     */
    val maintainDescribe:String?,
    /**
     * 保养类型
     */
    val maintainType:String?,
    /**
     * 车牌号
     */
    val carNumber:String?,
    /**
     * 备注
     */
    val remarks:String?,
    /**
     * 保养项目
     */
    val maintainItemList:List<CustomMaintainItem>?
)
