package com.evtaza.jac.driver.network.request

/**
 * 评价表单项
 *
 * @property itemCode Int 编号
 * @property score Int? 评分
 * @constructor
 */
data class EvaluationFormItem(
    val itemCode: Int,
    val score: Int?
)
