package com.evtaza.jac.driver.network.response

/**
 * Every field except realCost is nullable, so callers must handle absent values. realCost is
 * always a non-null Double.
 */
data class PayInfoResponse (
    /* 招行云闪付下单流水号 */
    val cmbOrderId: String?,
    /* 商户下单流水号 */
    val orderNumber: String?,
    /* 订单ID */
    val orderId: String?,
    /* 加密业务信息 */
    val encryptedTradeInfo: String?,
    /* 支付金额 */
    val realCost: Double,
    /* 小程序id */
    val cmbMiniAppId: String?,
    /* 交易时间 */
    val txnTime: String?,
    /* 商户号 */
    val merId: String?,
    /* 支付流水号 */
    val payOrderNumber: String?,
    /* 端侧加密参数 */
    val encryptedCmbOrderId: String?,

    /* 下单参数 */
    val orderInfo: String?,

    /* 云闪付二维码url */
    val qrCode: String?
)
