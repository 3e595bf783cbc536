/*
 * Builds fixed sample content for a post-detail comment screen out of other composables.
 * commentListContent shows two hard-coded CommentUi items through CommentItemView with a divider
 * between them, and commentInputBarContent calls CommentInputBar with constant arguments. The two
 * white-surface functions each place one of these inside a white Surface. Every lambda passed down
 * is empty, so taps routed to them have no effect.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi

@Composable
fun commentListContent() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Both items share invitationId 1028533 but differ in pointLikeNum (3 versus 0), so
        // CommentItemView is given both a nonzero and a zero like count.
        val commentNoParent = CommentUi(
            id = 1,
            invitationId = 1028533,
            text = "一路驰骋，一路安心，示例伴你行天下。品质看得见，耐用更省钱！",
            userId = 1452171,
            userName = "*4380",
            avatar = null,
            time = "2小时前",
            pointLikeNum = 3
        )
        CommentItemView(
            comment = commentNoParent,
            onLikeClick = {},
            onReplyClick = {}
        )
        // The horizontal padding insets the divider by 16dp on each side rather than letting it
        // span the full row.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xFFEEEEEE)
        )
        // This item passes an empty string for the avatar where the first passes null, so both
        // forms reach CommentItemView.
        val commentNoParent2 = CommentUi(
            id = 2,
            invitationId = 1028533,
            text = "示例卡车，开着舒服，坐着安心。",
            userId = 1452170,
            userName = "*6409",
            avatar = "",
            time = "3小时前",
            pointLikeNum = 0
        )
        CommentItemView(
            comment = commentNoParent2,
            onLikeClick = {},
            onReplyClick = {}
        )
    }
}

@Composable
fun placeholderTextContent() {
    // The hint text is start-aligned and vertically centred within a 16dp horizontal inset.
    Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart) {
        Text(
            text = "说点想说的吧...",
            fontSize = 14.sp,
            color = Color(0xFF989EA4)
        )
    }
}

@Composable
fun cancelButtonContent() {
    // With a bare Modifier the Box sizes to its text, so the centring only shows if a parent gives
    // it extra room.
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Text(
            text = "取消",
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF64656F)
        )
    }
}

@Composable
fun commentInputBarContent() {
    // Arguments are positional, so their meaning follows CommentInputBar's parameter order;
    // reordering them changes which parameter receives each value.
    CommentInputBar(
        128,
        false,
        256,
        true,
        202,
        {},
        {},
        {}
    )
}

/**
 * Mirrors whiteSurfaceContent: the Surface supplies the white background behind the input bar.
 */
@Composable
fun whiteSurfaceInputContentWithBar() {
    Surface(color = Color.White) {
        commentInputBarContent()
    }
}

@Composable
fun whiteSurfaceContent() {
    Surface(color = Color.White) {
        commentListContent()
    }
}
