/*
 * Describes one spare part at a stock location, with its stock count, contact details and map
 * coordinates, and can be passed between components.
 */
package com.evtaza.jac.driver.network.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so any of them may be absent.
 */
@Parcelize
data class SparePartItem(
    val id:Long? = null,
    val distance: String? = null, //距离
    val stockType: String? = null, //备件类型
    val stockName: String? = null, //备件库名称
    val stockAddress: String? = null, //备件库地址
    val linkPerson: String? = null, //联系人
    val linkPhone: String? = null, //联系电话
    val sparePartCode: String? = null, //备件编码
    val sparePartName: String? = null, //备件名称
    val stock: Int? = null, //库存
    val supplierName: String? = null, //供应商
    val longitude: Double? = null, //经度
    val latitude: Double? = null
): Parcelable
