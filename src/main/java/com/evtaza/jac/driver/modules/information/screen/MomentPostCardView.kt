/*
 * Draws one moment post and the image grid it shares with questions, from FeedItem data and
 * callbacks only. Unlike the home feed card, login here is a boolean the caller passes in: follow
 * and like run their action when isLoggedIn is true and call onRequireLogin otherwise. Images go
 * through MomentProfileImageGallery, which turns list positions into grid rows and back into
 * indexes for onImageClick. Inner clickable parts take their own taps, so they do not also open
 * the post.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.evtaza.jac.driver.ui.components.FollowActionButton
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar

/**
 * One moment (此刻) post: author row with follow, text, image grid, topic chips and the counters
 * with the like button. Follow and like ask for a login first when logged out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MomentPostCardView(
    post: FeedItem.PostCard,
    isLoggedIn: Boolean,
    onActionClick: (NavAction) -> Unit,
    onNavigateToPost: () -> Unit,
    onAvatarClick: () -> Unit,
    onImageClick: (Int) -> Unit,
    onFollowClick: (FeedItem.PostCard) -> Unit,
    onLikeClick: (FeedItem.PostCard) -> Unit,
    onRequireLogin: () -> Unit
) {
    // The whole card opens the post; the padding comes after clickable, so the pressed area
    // includes it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onNavigateToPost)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Avatar tap is separate from opening the post.
            MemberLevelAvatar(post.avatar, post.memberLevelCode, post.author, 40.dp, onClick = onAvatarClick)
            Spacer(Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(post.author, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = Color(0xFF252628))
                // The intro line is shown when set; otherwise the post time.
                Text(post.intro ?: post.time, fontSize = 12.sp, color = Color(0xFF989EA4), maxLines = 1)
            }
            // No follow button on the user's own posts.
            if (!post.isSelf) {
                // Logged out, the tap only asks for a login and the follow action is not queued to
                // run afterwards.
                FollowActionButton(
                    followed = post.isFollowing,
                    onClick = { if (isLoggedIn) onFollowClick(post) else onRequireLogin() }
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // Up to four lines of text at a fixed 22 sp line height before the ellipsis.
        Text(
            text = post.content,
            fontSize = 15.sp,
            lineHeight = 22.sp,
            color = Color(0xFF252628),
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )
        // The title, when present, is shown as a second, smaller text under the content.
        post.title?.let {
            Text(it, fontSize = 13.sp, color = Color(0xFF64656F), maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        if (post.images.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            // Indexes from the grid are positions in post.images and pass straight on to
            // onImageClick.
            MomentProfileImageGallery(post.images, onImageClick = onImageClick)
        }
        // Topic chips wrap onto new lines and run their action with no login check.
        if (post.topics.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                post.topics.forEach { topic ->
                    Text(
                        text = "#${topic.name}",
                        fontSize = 12.sp,
                        color = Color(0xFFCC000C),
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFF5F6F8))
                            .clickable { onActionClick(topic.action) }
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    )
                }
            }
        }
        // Footer: time, views and comments on the left, the like control on the right.
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "${post.time} · ${post.viewCount}浏览 · ${post.commentCount}评论",
                fontSize = 12.sp,
                color = Color(0xFF989EA4),
                modifier = Modifier.weight(1f)
            )
            // Same login rule as follow: like runs only when isLoggedIn; otherwise the tap asks
            // for a login.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable { if (isLoggedIn) onLikeClick(post) else onRequireLogin() }
            ) {
                // Unspecified tint keeps the mipmap's own colours; liked state picks the active
                // icon.
                Icon(
                    painter = painterResource(if (post.isLiked) R.mipmap.icon_like_active else R.mipmap.icon_like),
                    contentDescription = "点赞",
                    tint = Color.Unspecified,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(post.likeCount.toString(), fontSize = 12.sp, color = Color(0xFF64656F))
            }
        }
    }
}

/**
 * Image grid of a post or question: one image wide, otherwise three per row, at most nine. A tap
 * passes the image's index.
 */
@Composable
fun MomentProfileImageGallery(
    images: List<String>,
    modifier: Modifier = Modifier,
    onImageClick: (Int) -> Unit
) {
    // At most nine images are shown; any after the ninth are dropped from the grid.
    val shown = images.take(9)
    // A single image is drawn at two thirds of the width with a 4:3 ratio instead of a one-cell
    // grid.
    if (shown.size == 1) {
        AsyncImage(
            model = shown[0],
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = modifier
                .fillMaxWidth(0.66f)
                .aspectRatio(4f / 3f)
                .clip(RoundedCornerShape(6.dp))
                .clickable { onImageClick(0) }
        )
        // Returns early so the single image is not drawn again as a grid.
        return
    }
    // An empty list reaches this column and draws no rows.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // chunked(3) splits the images into rows: 5 images give rows of 3 and 2.
        shown.chunked(3).forEachIndexed { rowIndex, row ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The flat index rebuilds the list position: row 1, column 2 gives 1 * 3 + 2 = 5.
                row.forEachIndexed { columnIndex, url ->
                    val index = rowIndex * 3 + columnIndex
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable { onImageClick(index) }
                    )
                }
                // Empty weighted spacers fill a short row, so with 5 images the second row's two
                // cells stay as wide as those above.
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
