package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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

private const val PLACEHOLDER_AVATAR = ""

@Composable

private fun HorizontalChipSection(

    chips: List<HorizontalChipData>,

    modifier: Modifier = Modifier,

) {

    Column(

        modifier = modifier.padding(top = 16.dp),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start,

    ) {

        LazyRow(

            horizontalArrangement = Arrangement.spacedBy(8.dp),

        ) {

            // No key is given, so items are tracked by position in the list.
            items(chips) { chip ->

                horizontalChipItem(

                    chipData = chip,

                )

            }

        }

    }

}

@Composable

private fun MomentBottomCountItem(

    iconRes: Int,

    count: Int,

    active: Boolean = false,

    activeColor: Color = Color.Red,

    onClick: () -> Unit,

) {

    // The icon has no content description, so the count text is the only part announced by
    // accessibility services.
    Row(

        modifier = Modifier.clickable(onClick = onClick),

        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.CenterVertically,

    ) {

        // Only the tint reflects the active state; the count text beside it stays gray either way.
        Icon(

            painter = painterResource(iconRes),

            contentDescription = null,

            modifier = Modifier.size(18.dp),

            tint = if (active) activeColor else Color.Gray,

        )

        Spacer(modifier = Modifier.width(4.dp))

        // The count is shown as a raw integer with no abbreviation, so 12000 reads "12000".
        Text(

            text = count.toString(),

            color = Color.Gray,

            fontSize = 12.sp,

        )

    }

}

/**
 * Holds no state of its own: counts and flags come from the caller, which must pass new values
 * after each click for the bar to change.
 */
@Composable

private fun MomentCommentInputBar(

    likeCount: Int,

    liked: Boolean,

    dislikeCount: Int,

    disliked: Boolean,

    commentCount: Int,

    onCommentClick: () -> Unit,

    onLikeClick: () -> Unit,

    onDislikeClick: () -> Unit,

    modifier: Modifier = Modifier,

) {

    // navigationBarsPadding keeps the bar above the system navigation bar when content is drawn
    // edge to edge.
    Surface(

        modifier = modifier

            .fillMaxWidth()

            .navigationBarsPadding(),

        color = Color.White,

        shadowElevation = 10.dp,

    ) {

        Row(

            modifier = Modifier

                .padding(horizontal = 16.dp, vertical = 10.dp)

                .fillMaxWidth(),

            horizontalArrangement = Arrangement.Start,

            verticalAlignment = Alignment.CenterVertically,

        ) {

            // weight(1f) gives this pill all width left after the counters, which keep their
            // natural size; tapping it runs the same callback as the comment counter.
            Surface(

                modifier = Modifier

                    .weight(1f)

                    .height(40.dp)

                    .clickable(onClick = onCommentClick),

                shape = RoundedCornerShape(20.dp),

                color = Color(0xFFF5F6F8),

            ) {

                Text(

                    modifier = Modifier.padding(start = 12.dp),

                    text = "发表你的看法",

                    color = Color(0xFF98A0AB),

                    fontSize = 14.sp,

                    fontWeight = FontWeight.Normal,

                )

            }

            Spacer(modifier = Modifier.width(16.dp))

            // No active flag is passed, so this icon is always gray.
            MomentBottomCountItem(

                iconRes = R.mipmap.ioc_zx_comment,

                count = commentCount,

                onClick = onCommentClick,

            )

            Spacer(modifier = Modifier.width(16.dp))

            // Liked swaps both the drawable and the tint, here orange.
            MomentBottomCountItem(

                iconRes = if (liked) {

                    R.mipmap.icon_like_active

                } else {

                    R.mipmap.icon_like

                },

                count = likeCount,

                active = liked,

                activeColor = Color(0xFFFF9800),

                onClick = onLikeClick,

            )

            Spacer(modifier = Modifier.width(16.dp))

            MomentBottomCountItem(

                iconRes = if (disliked) {

                    R.mipmap.ioc_zx_like

                } else {

                    R.mipmap.ioc_zx_unlike

                },

                count = dislikeCount,

                active = disliked,

                activeColor = Color.Red,

                onClick = onDislikeClick,

            )

        }

    }

}
