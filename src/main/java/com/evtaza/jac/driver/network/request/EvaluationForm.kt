package com.evtaza.jac.driver.network.request

/**
 * 用户评价表单
 *
 * @property images List<String>? 评价图片
 * @property items List<EvaluationFormItem>? 评价内容
 * @property orderId String?  扫码单据id
 * @property words String? 评价文字
 * @constructor
 */
data class EvaluationForm(
    val orderId: String? = null,
    val words: String? = null,
    val images: List<String>? = null,
    val items: List<EvaluationFormItem>?,
)
