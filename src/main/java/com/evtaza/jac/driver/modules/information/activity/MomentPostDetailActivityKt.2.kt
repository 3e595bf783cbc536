package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar

/*
 * Draws one comment row in the moment post detail screen: the avatar,
 * the user name, the text, the time, the reply action and the like button.
 */
@Composable
private fun MomentCommentItemView(
    ui: CommentUi,
    avatarSize: Dp = 36.dp,
    onReplyClick: () -> Unit,
    onLikeClick: () -> Unit = { }
) {
    val textColor   = Color(0xFF333333)
    val bg          = Color(0xFFF5F8FA)
    // Level 1 rows start 16dp in; every other level, including 0 and anything above 3, starts 36dp
    // in, so replies sit indented under top-level comments.
    val outerStart  = 20.dp + 16.dp
    val outerStart1  = 12.dp + 4.dp
    // Only level 3 and deeper get the rounded grey bubble; level 2 is indented but has no
    // background.
    val needBubbleBg = ui.level >= 3

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start  = if (ui.level != 1) outerStart else outerStart1,
                top    = 8.dp,
                end    = 16.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The padding comes after clip and background, so the grey fill covers the 10dp/8dp inner
        // margin around the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (needBubbleBg) Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(bg)
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        else Modifier // 低层级不加气泡背景
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null or blank avatar is passed on as an empty string, so the avatar never receives
            // null.
            MemberLevelAvatar(
                ui.avatar.let { if (it.isNullOrBlank()) "" else it },
                ui.memberLevelCode,
                null,
                if (ui.level==1) avatarSize else 32.dp,
                borderColor = Color(0xFFEEEEEE)
            )
            Spacer(Modifier.width(12.dp))
            // The weight makes this column take all the width left after the avatar and spacer, so
            // the like pill's SpaceBetween row reaches the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 用户名
                Text(
                    text = ui.userName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // 评论内容
                Text(
                    text = ui.text,
                    color = textColor,
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    modifier = Modifier.padding(vertical = 6.dp)
                )
                // 底部操作行：左（时间/回复）| 右（点赞，贴最右）
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween, // 两端分布
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 左侧：时间 · 回复
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = ui.time, color = Color.Gray, fontSize = 12.sp)
                        // When the comment cannot be replied to, only the time shows, with no
                        // separator.
                        if (ui.isRepliable()) {
                            Text(" · ", color = Color.Gray, fontSize = 12.sp)
                            Text(
                                text = "回复",
                                color = Color.Gray,
                                fontSize = 12.sp,
                                modifier = Modifier.clickable { onReplyClick() }
                            )
                        }
                    }
                    // 右侧：点赞整体 pill（图标+数字一起，右边对齐）
                    Row(
                        horizontalArrangement = Arrangement.Start ,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onLikeClick() }
                            .padding(horizontal = 2.dp, vertical = 2.dp)
                    ) {
                        // pointLikeFlag sets the icon, its tint and the count colour together, so
                        // all three always match.
                        val likeIcon = if (ui.pointLikeFlag) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike
                        Icon(
                            painter = painterResource(likeIcon),
                            contentDescription = "评论点赞",
                            tint = if (ui.pointLikeFlag) Color.Red else Color.Gray,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = ui.pointLikeNum.toString(),
                            fontSize = 12.sp,
                            color = if (ui.pointLikeFlag) Color.Red else Color.Gray
                        )
                    }
                }
            }
        }
    }
}
