package com.evtaza.jac.driver.network.request

/**
 * 环信群组搜索 会员/邀请码
 */
data class RequestGlobalSearch(
    val title:String,
    val page:Int,
    val size:Int,
    val type:Int=0,//0	所有，1	商家+平台用户（所有代理商和车主）2	商家 3	用户（车主以外的，代理商，理论上只到二级）4	车主
)
