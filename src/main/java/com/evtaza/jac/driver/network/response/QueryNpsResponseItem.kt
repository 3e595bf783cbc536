/*
 * Maps one questionnaire touchpoint entry from JSON through Gson, naming every key with
 * @SerializedName; since each parameter has a default, absent keys keep zero, empty text or null.
 */
package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName

/**
 * Gson also reads questionnaireId from the alternate key questionnaireld, so either spelling in
 * the JSON fills the same field.
 */
data class QueryNpsResponseItem(
    /**
     * 自增id
     */
    @SerializedName("id")
    val id: Int = 0,

    /**
     * 触点id
     */
    @SerializedName("touchpointId")
    val touchpointId: Int = 0,

    /**
     * 触点类型
     */
    @SerializedName("touchpointType")
    val touchpointType: Int = 0,
    /**
     * 触点类型描述
     */
    @SerializedName("touchpointTypeDesc")
    val touchpointTypeDesc: String = "",

    /**
     * 问卷id
     */
    @SerializedName(
        value = "questionnaireId",
        alternate = ["questionnaireld"]
    )
    val questionnaireId: Int = 0,

    /**
     * 问卷H5基础地址
     */
    @SerializedName("questionnaireH5BaseUrl")
    val questionnaireH5BaseUrl: String = "",

    /**
     * 点击关闭最新时间
     */
    @SerializedName("clickOffLastTime")
    val clickOffLastTime: String? = null,

    /**
     * 点击关闭次数
     */
    @SerializedName("clickOffCount")
    val clickOffCount: Int = 0
)
