/*
 * Draws a circular avatar loaded through Coil, with an optional member-level badge pinned to its
 * lower-right corner. MemberLevelAvatar sizes an outer Box, fills it with the clipped image, then
 * passes the level and size to MemberLevelBadge. The badge asks memberLevelBadgeRes for a drawable
 * and draws nothing when it gets null. One mipmap is shown while loading, on load failure and when
 * the model is null.
 */
package com.evtaza.jac.driver.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R

@Composable
fun MemberLevelAvatar(
    model: Any?,
    level: Int?,
    contentDescription: String?,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color? = null,
    contentScale: ContentScale = ContentScale.Crop,
    borderColor: Color? = null,
) {
    // Clickability is added only when onClick is given, so an avatar without a handler gets no
    // click ripple or click semantics.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }
    // Clipping comes before background and border, so the image and any fill are cut to a circle
    // filling the Box; each optional layer is skipped when its colour is null.
    val avatarModifier = Modifier
        .fillMaxSize()
        .clip(CircleShape)
        .let { base ->
            if (backgroundColor != null) base.background(backgroundColor, CircleShape) else base
        }
        .let { base ->
            if (borderColor != null) base.border(1.dp, borderColor, CircleShape) else base
        }
    // The caller's modifier is applied first, then size, then the click handler, so the whole
    // square box is tappable.
    Box(
        modifier = modifier
            .size(size)
            .then(clickModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = avatarModifier,
            placeholder = painterResource(R.mipmap.wd_acsqxq_tx),
            error = painterResource(R.mipmap.wd_acsqxq_tx),
            fallback = painterResource(R.mipmap.wd_acsqxq_tx),
            contentScale = contentScale,
        )
        MemberLevelBadge(level = level, size = size)
    }
}

@Composable
private fun BoxScope.MemberLevelBadge(level: Int?, size: Dp) {
    // A null level or one outside 1 to 4 returns early and leaves the avatar without a badge.
    val badgeRes = memberLevelBadgeRes(level) ?: return
    // The badge width is 58% of the avatar size and its height follows the 2.05 ratio, so a 40.dp
    // avatar gets a badge about 23.2.dp wide and 11.3.dp high, shifted 2.dp past the bottom-right
    // corner.
    Image(
        painter = painterResource(badgeRes),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .offset(x = 2.dp, y = 2.dp)
            .width(size * 0.58f)
            .aspectRatio(2.05f),
        contentScale = ContentScale.Fit,
    )
}

fun memberLevelBadgeRes(level: Int?): Int? {
    return when (level) {
        1 -> R.mipmap.icon_vip_1
        2 -> R.mipmap.icon_vip_2
        3 -> R.mipmap.icon_vip_3
        4 -> R.mipmap.icon_vip_4
        else -> null
    }
}
