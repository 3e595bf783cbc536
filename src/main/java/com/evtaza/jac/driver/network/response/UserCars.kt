/*
 * Plain response model of a user's cars, with counts, paging totals and mileage;
 * orderStatusMessage defaults to empty.
 */
package com.evtaza.jac.driver.network.response

data class UserCars(

	val deliveryStatus: Boolean,

	val list: List<CarsItem>?,

	val onlineNum: Int,

	val orderStatusMessage : String="",

	val page_total: Int,

	val total: Int,

	val totalMileage: String,

	val appDigitalKeyNum: Int
)
