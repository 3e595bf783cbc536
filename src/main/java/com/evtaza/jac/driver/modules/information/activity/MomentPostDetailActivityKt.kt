package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun commentPlaceholderText() {
    // The Box wraps its content, so CenterStart only moves the hint when a parent imposes a larger
    // minimum size.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = "说点想说的吧...", color = Color(0xFF989EA4), fontSize = 14.sp)
    }
}

@Composable
fun RowScope.cancelButtonText() {
    Text(text = "取消", fontSize = 15.sp)
}
