package com.evtaza.jac.driver.network.response

/**
 * 许多接口在多页数据的情况下，都是会额外返回一些 分页相关的信息 的，比如 页面数 和 总的条数
 * 那这些额外信息，在这里被增加
 */
data class BasePageResponse<T>(
    val list: List<T>? = null,
    val page_total: Int? = null,
    val total: Int? = null,
    val page: Int?=null
)
