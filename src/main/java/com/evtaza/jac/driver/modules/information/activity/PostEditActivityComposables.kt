/*
 * Stateless Compose pieces for a post-editing screen: a close icon, a back arrow, a bold title, an
 * acknowledgment button label and a padded topic header row. None takes parameters, and each
 * hardcodes its text, colour and size, so callers only place them inside their own layouts.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R

@Composable
fun closeIcon() {
    // Drawn as a fixed 11.12 dp square from a mipmap resource, whatever the image's own size.
    Icon(
        painter = painterResource(R.mipmap.close_dialog_img),
        contentDescription = "关闭",
        modifier = Modifier.size(11.12f.dp)
    )
}

@Composable
private fun postEditBackIcon() {
    // With no modifier, the arrow keeps the painter's intrinsic size.
    Icon(
        painter = painterResource(R.mipmap.icon_left_arrow),
        contentDescription = "返回"
    )
}

@Composable
fun dynamicTitleText() {
    Text(
        text = "发动态",
        color = Color(0xFF252628),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * As a RowScope extension this can only be called inside a Row, though the body uses nothing from
 * that scope. It sets no colour, so it takes the surrounding content colour.
 */
@Composable
fun RowScope.knowButtonText() {
    Text(
        text = "我知道了",
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        lineHeight = 16.sp,
    )
}

@Composable
fun topicHeader() {
    // Padding sits outside the label, adding 12 dp on each side and 6 dp above and below.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "# 话题",
            color = Color(0xFF252628),
            fontSize = 13.sp
        )
    }
}
