/*
 * Draws the feed's post and activity cards from FeedItem data and passes every tap out through
 * callbacks, keeping no state of its own. PostCardView picks one of two layouts from forumName: a
 * compact news row, or the full card with author, text, images, topics and counters. Follow and
 * like in the full card run only after onRequireLogin returns true. Inner clickable parts such as
 * images, chips and buttons take their own taps, so those do not also open the post.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Surface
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
 * One post of the home feed. A news post (资讯) shows its cover on the right of the title; other
 * posts show the author row, the text and up to three images. Like and follow need a login.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostCardView(
    post: FeedItem.PostCard,
    onAction: (NavAction) -> Unit,
    onOpen: () -> Unit,
    onImageClick: (Int) -> Unit,
    onAvatarClick: () -> Unit,
    onFollowClick: (FeedItem.PostCard) -> Unit,
    onLikeClick: (FeedItem.PostCard) -> Unit,
    onRequireLogin: () -> Boolean
) {
    // The whole card opens the post; the padding comes after clickable, so the ripple covers the
    // padded area too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Only the exact forumName "资讯" takes the compact layout; any other value falls through to
        // the full card.
        if (post.forumName == "资讯") {
            Row(verticalAlignment = Alignment.Top) {
                // Weight 1 lets the text take the width left over by the cover.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = post.content,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF252628),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(Modifier.height(8.dp))
                    // Two spaces separate the author from the view count.
                    Text(
                        text = "${post.author}  ${post.viewCount}浏览",
                        fontSize = 12.sp,
                        color = Color(0xFF989EA4)
                    )
                }
                // The cover is the first image; with no images the text column takes the full
                // width.
                post.images.firstOrNull()?.let { cover ->
                    Spacer(Modifier.width(12.dp))
                    // A cover tap passes index 0, the first image, which is the one shown.
                    AsyncImage(
                        model = cover,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(112.dp)
                            .height(76.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable { onImageClick(0) }
                    )
                }
            }
            // Ends the column here, so news posts never show the author row, topics or like
            // counters.
            return@Column
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Avatar tap goes to onAvatarClick, not to the card's open action.
            MemberLevelAvatar(post.avatar, post.memberLevelCode, post.author, 36.dp, onClick = onAvatarClick)
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(post.author, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color(0xFF252628))
                // The intro line is shown when set; otherwise the post time takes its place.
                Text(post.intro ?: post.time, fontSize = 12.sp, color = Color(0xFF989EA4), maxLines = 1)
            }
            // No follow button on the user's own posts.
            if (!post.isSelf) {
                // Follow runs only when the login check answers true; the button's look comes from
                // isFollowing, not from a local toggle.
                FollowActionButton(
                    followed = post.isFollowing,
                    onClick = { if (onRequireLogin()) onFollowClick(post) }
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = post.content,
            fontSize = 15.sp,
            color = Color(0xFF252628),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        // Detail text shows only when not null.
        post.detail?.let {
            Text(it, fontSize = 13.sp, color = Color(0xFF64656F), maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        // Up to three thumbnails in one row even when there are more images in the list.
        if (post.images.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            // Each image takes weight 1, so the row is split by how many are shown: two images
            // each take half the width, three take a third.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The index passed on a tap is the position in the full images list, since take
                // keeps the first three in order.
                post.images.take(3).forEachIndexed { index, url ->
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
            }
        }
        // Topic chips wrap onto new lines when they do not fit.
        if (post.topics.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Chip taps run the topic's action straight away, with no login check.
                post.topics.forEach { topic ->
                    Text(
                        text = "#${topic.name}",
                        fontSize = 12.sp,
                        color = Color(0xFFCC000C),
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFF5F6F8))
                            .clickable { onAction(topic.action) }
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    )
                }
            }
        }
        // Footer: time, views and comments on the left, the like control on the right.
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "${post.time} · ${post.viewCount}浏览 · ${post.commentCount}评论",
                fontSize = 12.sp,
                color = Color(0xFF989EA4),
                modifier = Modifier.weight(1f)
            )
            // Like runs only after the login check answers true; the icon and count come from the
            // post, not from local state.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable { if (onRequireLogin()) onLikeClick(post) }
            ) {
                // Unspecified tint keeps the mipmap's own colours instead of painting it one
                // colour.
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
 * The hot-activity card placed between the feed posts: poster, name, place, time and audience.
 */
@Composable
fun DynamicActivityCardView(
    card: FeedItem.ActivityCard,
    onOpen: () -> Unit
) {
    // The clickable comes after the padding, so only the area inside the margins opens the
    // activity.
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
        shadowElevation = 1.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onOpen)
    ) {
        Column {
            // Box stacks the tag over the poster's top-left corner.
            Box {
                AsyncImage(
                    model = card.coverImage,
                    contentDescription = card.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.2f)
                )
                // A blank tag hides the badge.
                if (card.tag.isNotBlank()) {
                    // The first padding offsets the badge from the poster edge; the second pads
                    // the text inside the red background.
                    Text(
                        text = card.tag,
                        fontSize = 11.sp,
                        color = Color.White,
                        modifier = Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFCC000C))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
            // The place line is left out when blank; the time and audience lines are always drawn.
            Column(modifier = Modifier.padding(12.dp)) {
                Text(card.name, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = Color(0xFF252628))
                if (card.place.isNotBlank()) {
                    Text("地点：${card.place}", fontSize = 12.sp, color = Color(0xFF64656F))
                }
                // Start and end are shown as given, joined by 至.
                Text("时间：${card.startTime} 至 ${card.endTime}", fontSize = 12.sp, color = Color(0xFF64656F))
                Text("对象：${card.targetText}", fontSize = 12.sp, color = Color(0xFF64656F))
            }
        }
    }
}
