package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R

/**
 * TopicDetailActivityKt.kt
 * 文件说明：话题详情页面 Compose 组件
 */

/**
 * 标题文本
 * 知识点：基础 Text 组件使用
 * 功能：显示页面标题
 */
@Composable
fun topicDetailTitle() {
    Text(
        text = "话题详情",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        color = Color(0xFF252628)
    )
}

/**
 * 加载更多按钮文本
 * 知识点：基础 Text 组件使用
 * 功能：显示加载更多文本
 */
@Composable
fun RowScope.loadMoreLabel() {
    // The RowScope receiver is unused in the body. It only limits calls to row content, such as a
    // button's content lambda.
    Text(
        text = "加载更多",
        color = Color(0xFFCC000C)
    )
}

/**
 * 重试按钮文本
 * 知识点：TextButton 组件
 * 功能：显示重试按钮文本
 */
@Composable
fun RowScope.retryLabel() {
    Text(
        text = "重新加载",
        color = Color(0xFFCC000C)
    )
}

/**
 * 加载进度指示器
 * 知识点：CircularProgressIndicator 组件
 * 功能：显示加载中动画
 */
@Composable
fun loadingIndicator() {
    // The Box has no modifier, so it wraps the 30dp indicator. Centering shows only if the caller
    // gives the Box more room.
    Box(
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = Color(0xFFCC000C),
            strokeWidth = 3.dp
        )
    }
}

/**
 * 返回图标
 * 知识点：Icon 组件使用
 * 功能：显示返回箭头图标
 */
@Composable
fun backIcon() {
    // tint recolours the whole image with one colour. contentDescription is what accessibility
    // services read out.
    Icon(
        painter = painterResource(id = R.mipmap.icon_left_arrow),
        contentDescription = "返回",
        tint = Color(0xFF252628)
    )
}

/**
 * 立即参与按钮文本
 * 知识点：基础 Text 组件使用
 * 功能：显示立即参与按钮文本
 */
@Composable
fun RowScope.joinNowLabel() {
    Text(
        text = "立即参与",
        fontSize = 16.sp,
        color = Color.White
    )
}

/**
 * 底部留白
 * 知识点：Spacer 组件使用
 * 功能：在列表末尾添加留白
 */
@Composable
fun LazyItemScope.bottomSpacer() {
    // This can be called only within a lazy list item scope. It emits a fixed 80dp gap.
    Spacer(modifier = Modifier.height(80.dp))
}
