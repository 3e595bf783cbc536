/*
 * Holds the data for one goods listing as a single value: deliver and receipt locations, each
 * given as a code field plus a matching Str text field, the phones, the time strings, the packing
 * and box options, and the freight, volume and weight numbers.
 */
package com.evtaza.jac.driver.network.request

/**
 * Every String parameter is nullable but defaults to an empty string, and every number defaults to
 * zero. Only id is a var, and it defaults to null, so a caller can set it after construction. The
 * generated equals, hashCode and copy use all parameters, id included.
 */
data class PublishGoodsRequest(
        val boxLengthCode: String? = "",
        val boxLengthCodeStr: String? = "",
        val boxTypeCode: String? = "",
        val boxTypeCodeStr: String? = "",
        val content: String? = "",
        val deilverPhone: String? = "",
        val deliverArea: String? = "",
        val deliverAreaStr: String? = "",
        val deliverCity: String? = "",
        val deliverCityStr: String? = "",
        val deliverInfo: String? = "",
        val deliverProvince: String? = "",
        val deliverProvinceStr: String? = "",
        val endDeliverTime: String? = "",
        val freight: Double = 0.0,
        val goodsInfo: String? = "",
        val methodPacking: Int = 0,
        val methodPackingStr: String? = "",
        val receiptArea: String? = "",
        val receiptAreaStr: String? = "",
        val receiptCity: String? = "",
        val receiptCityStr: String? = "",
        val receiptInfo: String? = "",
        val receiptPhone: String? = "",
        val receiptProvince: String? = "",
        val receiptProvinceStr: String? = "",
        val receiptTime: String? = "",
        val someBrandsVisible: Int = 0,
        val someBrandsVisibleStr: String? = "",
        val startDeliverTime: String? = "",
        val totalVolume: Double = 0.0,
        val totalWeight: Double = 0.0,
        val type: Int = 0,
        var id: Long?= null
)
