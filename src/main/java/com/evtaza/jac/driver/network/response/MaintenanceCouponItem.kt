package com.evtaza.jac.driver.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/***
 * 维修代金券
 */
data class MaintenanceCouponItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("key") val key: Int = 0,
    @SerializedName("specName") val specName: String? = "",//名称
    @SerializedName("goodsTypeName") val goodsTypeName: String? = "",//类型名称
    @SerializedName("orderNumber") val orderNumber: String? = "",//订单号
    @SerializedName("couponNumber") val couponNumber: String? = "",//代金券号码
    @SerializedName("count") val count: Int = 0,//总券数量（当前券数量）
    @SerializedName("total") val total: Int = 0,//代金券总可用数量
    @SerializedName("status") val status: String = "",// 代金券状态
    @SerializedName("type") val type: Int = 0,//1 充值赠券  2 用户购买  3 活动赠券
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("userAccount") val userAccount: String? = "",//手机号
    @SerializedName("start") val start: String? = "",//有效期开始时间
    @SerializedName("end") val end: String? = "",//有效期结束时间
    @SerializedName("sendFlag") val sendFlag: Int = 0,//是否可转赠标识 0 可  1 不可
    @SerializedName("goodsTicketType") val goodsTicketType: String? = "",//可用类型（维修、保养 、百公里检查、展车、定制类）
    @SerializedName("serviceList") val serviceList: List<ServiceStation>? = null,
    @SerializedName("carTypeList") val carTypeList: List<CarType>? = null,
    @SerializedName("giveList") val giveList: List<GiveKSItem>? = null,//赠品
    @SerializedName("goodsMaintenanceList") val goodsMaintenanceList: List<GoodsMaintenanceItem>? = null,//可用商品类型

    @SerializedName("cumId") val cumId: Int = 0,
    @SerializedName("infoType") val infoType: String? = "",//CUM_CHANNEL 渠道、CUM_TYPE 类目
    @SerializedName("applicableType") val applicableType: String? = "",//所属类型（RETAIL 零售、CUSTOMIZE 定制、 BUY_CAR 购车、MAINTENANCE 维修、WORKSHOP_APPOINTMENT 预约维修、INSPECTION  一键检查）
    @SerializedName("applicable") val applicable: String? = "",//0 = 个人；1 = 企业

    @SerializedName("infoId") val infoId: String? = "",//卡券ID
    @SerializedName("infoName") val infoName: String? = "",//卡券名称
    @SerializedName("infoContent") val infoContent: String? = "",//卡券内容

    @SerializedName("cumStatus") val cumStatus: String? = "",//卡券状态 ENABLE 可用 DISABLE 失效
    @SerializedName("infoValue") val infoValue: String? = "",//卡券金额（折扣)
    @SerializedName("infoValid") val infoValid: String? = "",//是否有有效期

    @SerializedName("infoValidDay") val infoValidDay: String? = "",//卡券有效天数
    @SerializedName("infoValidStartDate") val infoValidStartDate: String? = "",//开始日期
    @SerializedName("infoValidEndDate") val infoValidEndDate: String? = "",//结束日期

    @SerializedName("infoRule") val infoRule: String? = "",//每人的领取次数
    @SerializedName("infoStatus") val infoStatus: String? = "",//状态(ENABLED:可用，DISABLED:失效)

    @SerializedName("infoValidDate") val infoValidDate: String? = "",//有效期
    @SerializedName("cumGiveTime") val cumGiveTime: String? = "",//赠送时间

    @SerializedName("cumNumber") val cumNumber: String? = "",//卡券码
    @SerializedName("cumNumberUrl") val cumNumberUrl: String? = "",//卡券码链接

    @SerializedName("productAble") val productAble: String? = "",//产品适用 ，all表示所有，其他暂无

    @SerializedName("productType") val productType: String? = "",//  产品类型
    @SerializedName("infoDisableType") val infoDisableType: String? = "",// 卡券失效原因 INVALIDATION 失效 REFUND_2_FORCE 是否可以强制退款。
    @SerializedName("defaultChoose") val defaultChoose: String? = "",// 是否默认选择

    @SerializedName("giveBranchType") val giveBranchType: String? = "",// 赠送卡券方式
    @SerializedName("infoPar") val infoPar: String? = "",// 父节点ID

    @SerializedName("fullDecre") val fullDecre: String? = "",// 是否为满减券
    @SerializedName("allModels") val allModels: String? = "",//车型，当服务名称=保人卡时显示，多个车型使用逗号分隔，当为all时，表示所有车型可叠加使用保人卡

    @SerializedName("isNationalThird") val isNationalThird: Int = 0,//是否是三包卡券
    @SerializedName("isBind") val isBind: String? = "",//是否是绑定券 1 表示绑定券
    @SerializedName("carVIn") val carVIn: String? = ""//绑定的车型
) : Serializable
