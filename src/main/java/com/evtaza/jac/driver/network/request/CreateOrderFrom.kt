/*
 * Carries an order-creation request as one immutable value, with equals, hashCode and copy
 * generated from its fields.
 */
package com.evtaza.jac.driver.network.request

/**
 * Only shoppingWay and orderSource lack defaults, so every constructor call must pass them; any
 * other field may be omitted and is then null.
 */
data class CreateOrderFrom(
    val patternId: Int? = null,
    val dealerId: Int? = null,
    val optionals: List<Int>? = null,
    val num: Int? = null,
    val buyer: String? = null,
    val enterpriseName: String? = null,
    val enterpriseCode: String? = null,

    /*
    购买方式
    */
    val shoppingWay: Int,

    /*
     订单来源
    */
    val orderSource: Int,

    val mainUrl: String? = null,

    /* 车主手机号  */
    val phone: String? = null,

    /* 车主身份证号  */
    val idCard: String? = null,

    /* 提车方式  */
    val deliveryType: Int? = null,

    /* 自提收货省份Code （行政区划代码） */
    val deliveryProvinceCode: String? = null,

    /* 自提收货省份  */
    val deliveryProvinceName: String? = null,

    /* 自提收货城市Code （行政区划代码） */
    val deliveryCityCode: String? = null,

    /* 自提收货城市  */
    val deliveryCityName: String? = null
)
