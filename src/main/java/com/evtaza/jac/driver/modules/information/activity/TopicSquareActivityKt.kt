package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R

/**
 * TopicSquareActivityKt.kt
 * 文件说明：话题广场页面组件封装文件
 */

/**
 * 标题组件
 * 包含"话题广场"标题文字
 * 知识点：Compose 文本组件使用
 */
@Composable
fun squareTitle() {
    // No colour is set, so the text takes the ambient content colour, unlike topicDetailTitle's
    // fixed colour.
    Text(
        text = "话题广场",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * 返回图标组件
 * 显示返回按钮的箭头图标
 * 知识点：Icon 组件使用
 */
@Composable
fun squareBackIcon() {
    Icon(
        painter = painterResource(id = R.mipmap.icon_left_arrow),
        contentDescription = "返回",
        tint = Color(0xFF252628)
    )
}

/**
 * 立即参与按钮文本组件
 * 显示"立即参与"文本
 */
@Composable
fun RowScope.squareJoinNowLabel() {
    // At 12sp this is smaller than joinNowLabel's 16sp. The RowScope receiver only restricts where
    // it can be called.
    Text(
        text = "立即参与",
        fontSize = 12.sp,
        color = Color.White
    )
}

/**
 * 加载更多按钮文本组件
 * 显示"加载更多"文本
 */
@Composable
fun RowScope.squareLoadMoreLabel() {
    Text(
        text = "加载更多",
        color = Color(0xFFCC000C)
    )
}
