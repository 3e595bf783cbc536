/*
 * Models one page of a paged coupon list read from JSON with Gson: the outer class holds the
 * paging fields around that page, and its list holds the nested coupon entries. Both classes only
 * carry data and run no logic of their own.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also emits a no-argument constructor
 * that Gson can use; any key missing from the JSON then leaves its property null instead of
 * failing. Callers must null-check each field, list included, before use. Each SerializedName
 * repeats its property's name, so renaming a Kotlin property keeps the JSON key unchanged.
 */
data class WorkOrderCouponResponse(
    @SerializedName("endRow")
    val endRow: Int? = null,
    @SerializedName("hasNextPage")
    val hasNextPage: Boolean? = null,
    @SerializedName("hasPreviousPage")
    val hasPreviousPage: Boolean? = null,
    @SerializedName("isFirstPage")
    val isFirstPage: Boolean? = null,
    @SerializedName("isLastPage")
    val isLastPage: Boolean? = null,
    @SerializedName("list")
    val list: List<CouponItem>? = null,
    @SerializedName("navigateFirstPage")
    val navigateFirstPage: Int? = null,
    @SerializedName("navigateLastPage")
    val navigateLastPage: Int? = null,
    @SerializedName("navigatePages")
    val navigatePages: Int? = null,
    @SerializedName("navigatepageNums")
    val navigatepageNums: List<Int>? = null,
    @SerializedName("nextPage")
    val nextPage: Int? = null,
    @SerializedName("pageNum")
    val pageNum: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("pages")
    val pages: Int? = null,
    @SerializedName("prePage")
    val prePage: Int? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("startRow")
    val startRow: Int? = null,
    @SerializedName("total")
    val total: Int? = null
) {
    /**
     * One entry of list, with the same all-null defaults. Dates and times stay raw strings and are
     * not parsed here, so formatting and comparing them falls to callers. Codes such as status and
     * sendReason stay plain Int values.
     */
    data class CouponItem(
        @SerializedName("couponAmount")
        val couponAmount: Double? = null,
        @SerializedName("couponId")
        val couponId: Long? = null,
        @SerializedName("couponName")
        val couponName: String? = null,
        @SerializedName("remark")
        val remark: String? = null,
        @SerializedName("createTime")
        val createTime: String? = null,
        @SerializedName("createUser")
        val createUser: Long? = null,
        @SerializedName("createUserName")
        val createUserName: String? = null,
        @SerializedName("endDate")
        val endDate: String? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("intAmount")
        val intAmount: Long? = null,
        @SerializedName("sendPhone")
        val sendPhone: String? = null,
        @SerializedName("sendReason")
        val sendReason: Int? = null,
        @SerializedName("sendUser")
        val sendUser: Long? = null,
        @SerializedName("sendUserName")
        val sendUserName: String? = null,
        @SerializedName("startDate")
        val startDate: String? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("updateTime")
        val updateTime: String? = null,
        @SerializedName("updateUser")
        val updateUser: Long? = null,
        @SerializedName("userId")
        val userId: Long? = null
    )
}
