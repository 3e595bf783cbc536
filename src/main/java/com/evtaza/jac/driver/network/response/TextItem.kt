package com.evtaza.jac.driver.network.response

/**
 * isSelected is mutable and part of equals, so toggling it changes equality.
 */
data class TextItem(
    val text: String,
    // 增加一个 isSelected 状态，默认为 false
    var isSelected: Boolean = false
)
