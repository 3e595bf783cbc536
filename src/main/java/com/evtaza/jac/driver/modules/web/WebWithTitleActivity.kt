package com.evtaza.jac.driver.modules.web

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// Dialog contents for the prompt shown before launching WeChat
internal val wechatPrompt: @Composable () -> Unit = {
    Text(text = "您即将启动微信，是否同意")
}

/**
 * Button labels take a RowScope receiver so they fit Material 3 button slots, which lay their
 * content out in a row.
 */
internal val cancelButton: @Composable RowScope.() -> Unit = {
    Text(text = "取消", color = Color(0xFF999999))
}

internal val warningTitle: @Composable () -> Unit = {
    Text(text = "温馨提示", fontWeight = FontWeight.Bold)
}

internal val agreeButton: @Composable RowScope.() -> Unit = {
    Text(text = "同意", color = Color(0xFFFF6A59))
}
