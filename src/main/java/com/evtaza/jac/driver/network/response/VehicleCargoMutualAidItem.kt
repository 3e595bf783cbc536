/*
 * Holds one record from a network response as an immutable data class that Gson fills from JSON.
 * Each property is tied by @SerializedName to a JSON key spelled exactly as the annotation says,
 * so renaming a Kotlin property leaves the wire format unchanged, while editing an annotation
 * string changes which key is read. The class has no logic of its own: nothing checks, converts or
 * links the values, including pairs such as boxTypeCode and boxTypeCodeStr, which are read from
 * separate keys, so callers read the properties as delivered.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * uses it, and any key missing from the JSON keeps its default: an empty string for text, 0 or 0.0
 * for numbers. An explicit JSON null still sets a String? property to null, which is why those are
 * nullable. Flags are plain Int values, not Boolean, so JSON true or false will not parse into
 * them. Ids and user fields are Long to hold large numbers. Because this is a data class, equals
 * and hashCode compare all fields, and copy() is the way to change a value.
 */
data class VehicleCargoMutualAidItem(
    @SerializedName("boxLengthCode")
    val boxLengthCode: String? = "",
    @SerializedName("boxLengthCodeStr")
    val boxLengthCodeStr: String? = "",
    @SerializedName("boxTypeCode")
    val boxTypeCode: String? = "",
    @SerializedName("boxTypeCodeStr")
    val boxTypeCodeStr: String? = "",
    @SerializedName("collectFlag")
    val collectFlag: Int = 0,
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("createPhone")
    val createPhone: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("createUser")
    val createUser: Long = 0,
    @SerializedName("createUserStr")
    val createUserStr: String? = "",
    @SerializedName("currentFlag")
    val currentFlag: Int = 0,
    @SerializedName("deilverPhone")
    val deilverPhone: String? = "",
    @SerializedName("delFlag")
    val delFlag: Int = 0,
    @SerializedName("delInfo")
    val delInfo: String? = "",
    @SerializedName("deliverArea")
    val deliverArea: String? = "",
    @SerializedName("deliverAreaStr")
    val deliverAreaStr: String? = "",
    @SerializedName("deliverCity")
    val deliverCity: String? = "",
    @SerializedName("deliverCityStr")
    val deliverCityStr: String? = "",
    @SerializedName("deliverInfo")
    val deliverInfo: String? = "",
    @SerializedName("deliverProvince")
    val deliverProvince: String? = "",
    @SerializedName("deliverProvinceStr")
    val deliverProvinceStr: String? = "",
    @SerializedName("endDeliverTime")
    val endDeliverTime: String? = "",
    @SerializedName("endFreeTime")
    val endFreeTime: String? = "",
    @SerializedName("endFreeWeek")
    val endFreeWeek: String? = "",
    @SerializedName("focusFlag")
    val focusFlag: Int = 0,
    @SerializedName("freight")
    val freight: Double = 0.0,
    @SerializedName("goodsInfo")
    val goodsInfo: String? = "",
    @SerializedName("goodsNotPulled")
    val goodsNotPulled: String? = "",
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("loadCapacity")
    val loadCapacity: Double = 0.0,
    @SerializedName("loadCapacityVolume")
    val loadCapacityVolume: Double = 0.0,
    @SerializedName("locationArea")
    val locationArea: String? = "",
    @SerializedName("locationAreaStr")
    val locationAreaStr: String? = "",
    @SerializedName("locationCity")
    val locationCity: String? = "",
    @SerializedName("locationCityStr")
    val locationCityStr: String? = "",
    @SerializedName("locationInfo")
    val locationInfo: String? = "",
    @SerializedName("locationProvince")
    val locationProvince: String? = "",
    @SerializedName("locationProvinceStr")
    val locationProvinceStr: String? = "",
    @SerializedName("methodPacking")
    val methodPacking: Int = 0,
    @SerializedName("methodPackingStr")
    val methodPackingStr: String? = "",
    @SerializedName("receiptArea")
    val receiptArea: String? = "",
    @SerializedName("receiptAreaStr")
    val receiptAreaStr: String? = "",
    @SerializedName("receiptCity")
    val receiptCity: String? = "",
    @SerializedName("receiptCityStr")
    val receiptCityStr: String? = "",
    @SerializedName("receiptGoodsPhone")
    val receiptGoodsPhone: String? = "",
    @SerializedName("receiptGoodsUser")
    val receiptGoodsUser: Long = 0,
    @SerializedName("receiptInfo")
    val receiptInfo: String? = "",
    @SerializedName("receiptPhone")
    val receiptPhone: String? = "",
    @SerializedName("receiptProvince")
    val receiptProvince: String? = "",
    @SerializedName("receiptProvinceStr")
    val receiptProvinceStr: String? = "",
    @SerializedName("receiptTime")
    val receiptTime: String? = "",
    @SerializedName("seekArea")
    val seekArea: String? = "",
    @SerializedName("seekAreaStr")
    val seekAreaStr: String? = "",
    @SerializedName("seekCity")
    val seekCity: String? = "",
    @SerializedName("seekCityStr")
    val seekCityStr: String? = "",
    @SerializedName("seekInfo")
    val seekInfo: String? = "",
    @SerializedName("seekProvince")
    val seekProvince: String? = "",
    @SerializedName("seekProvinceStr")
    val seekProvinceStr: String? = "",
    @SerializedName("someBrandsVisible")
    val someBrandsVisible: Int = 0,
    @SerializedName("someBrandsVisibleStr")
    val someBrandsVisibleStr: String? = "",
    @SerializedName("startDeliverTime")
    val startDeliverTime: String? = "",
    @SerializedName("startFreeTime")
    val startFreeTime: String? = "",
    @SerializedName("startFreeWeek")
    val startFreeWeek: String? = "",
    @SerializedName("totalVolume")
    val totalVolume: Double = 0.0,
    @SerializedName("totalWeight")
    val totalWeight: Double = 0.0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("updateTime")
    val updateTime: String? = "",
    @SerializedName("updateUser")
    val updateUser: Long = 0,
    @SerializedName("userUrl")
    val userUrl: String? = ""
)
