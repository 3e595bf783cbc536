package com.evtaza.jac.driver.modules.car.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 车辆位置 逆解析
 */
@Parcelize
data class KTAddressDataBean(
    @SerializedName("lat") val lat: Double = 0.0, //原纬度
    @SerializedName("lon") val lon: Double = 0.0,  //原经度
    @SerializedName("addressDetail") val addressDetail: String = "",  //位置
    @SerializedName("name") val name: String = ""  //位置名称
) :  Parcelable
