/*
 * Holds one coupon combination record: numbers, owner, validity start and end, plus nested coupon,
 * service, car-type, gift and exchange lists.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every parameter has a default, so a no-argument constructor exists; start, end and the lists
 * default to null, other strings to empty.
 */
data class MaintenanceCouponCombinationDetail(
    val id: Int = 0,
    val key: Int = 0,
    val specName: String? = "",
    val goodsTypeName: String? = "",
    val orderNumber: String? = "",
    val couponNumber: String? = "",
    val status: String? = "",
    val type: Int = 0,
    val userId: Long = 0,
    val userAccount: String? = "",
    val serialNumber: String? = "",
    val start: String? = null,
    val end: String? = null,
    val goodsTicketType: String? = "",
    val couponsList: List<AssemblyCouponItem>? = null,
    val serviceList: List<CombinationServiceItem>? = null,
    val carTypeList: List<CarTypeItem>? = null,
    val giveList: List<GiveKSItem>? = null,
    val orderGoodsExchangeVoList: List<OrderGoodsExchangeVoItem>? = null
)
