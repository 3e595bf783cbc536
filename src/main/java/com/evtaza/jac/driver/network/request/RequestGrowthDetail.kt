package com.evtaza.jac.driver.network.request

/**
 *
 *  des 按照车架号查询的
 *  @param changeType : 根据传入值进行筛选
•	注册：REGISTER
•	车主激活：VEHICLE_ACTIVATE
•	销售积分：VEHICLE_SALES
•	车辆保养：VEHICLE_MAINTAIN
•	会员转让：MEMBER_TRANSFER
•	服务券兑换：SERVICECOUPON_REDEEM
 */
data class RequestGrowthDetail(
    val ucId:String,
    val changeType:String?,
    val page_size:Int,
    val page_number:Int
)
