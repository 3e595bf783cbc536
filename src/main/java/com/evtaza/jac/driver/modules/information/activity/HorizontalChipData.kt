package com.evtaza.jac.driver.modules.information.activity

// 单个 Chip 数据，带可空点击回调
internal data class HorizontalChipData(
    val label: String,
    val onClick: (() -> Unit)? = null
)
