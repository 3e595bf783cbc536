package com.evtaza.jac.driver.network.request

/**
 * 获取经销商信息列表
 * @property cityId Int?
 * @property keyword String?
 * @property modelId Int?
 * @property pageNum Int?
 * @property pageSize Int?
 * @property provinceId Int?
 * @property lat String?
 * @property lon String?
 * @constructor
 */
data class RequestDistributor(
    val cityId: Int? = null,
    val keyword: String? = null,
    val modelId: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val provinceId: Int? = null,
    val lat: String? = null,
    val lon: String? = null,
)
