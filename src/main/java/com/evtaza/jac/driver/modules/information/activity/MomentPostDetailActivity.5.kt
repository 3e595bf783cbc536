package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.request.ImageRequest
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.ui.components.FollowActionButton
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar

/**
 * Top bar for a post. ui may be null before details load; the name then shows empty and no follow
 * button appears.
 */
@Composable
private fun PostTopBar(
    ui: PostDetailUi?,
    isFollowed: Boolean,
    onBackClick: () -> Unit,
    onFollowClick: () -> Unit,
    onUserClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.clickable(onClick = onUserClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This box sits inside the user-click row, but its own clickable takes the tap, so
            // pressing back never also opens the user.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clickable(onClick = onBackClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.mipmap.icon_left_arrow),
                    contentDescription = "返回",
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            MemberLevelAvatar(
                ImageRequest.Builder(LocalContext.current)
                    .data(ui?.profilePhoto?.takeUnless { it.isBlank() }.orEmpty())
                    .crossfade(true)
                    .build(),
                ui?.memberLevelCode,
                null,
                36.dp,
                borderColor = Color(0xFFE8E8E8),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = ui?.userName.orEmpty(),
                color = Color(0xFF252628),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hidden while ui is still null and on the viewer's own post; the spacer after it
            // stays either way.
            if (ui != null && !ui.isSelf) {
                FollowActionButton(isFollowed = isFollowed, onClick = onFollowClick)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clickable(onClick = onShareClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.mipmap.icon_share),
                    contentDescription = "分享",
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

// Walks the ContextWrapper chain up to the hosting FragmentActivity, if any.
private fun findFragmentActivity(context: Context): FragmentActivity? {
    var current = context
    while (current !is FragmentActivity) {
        // A context that is neither an activity nor a wrapper ends the chain, so null means no
        // hosting FragmentActivity.
        if (current !is ContextWrapper) {
            return null
        }
        // Each step unwraps one ContextWrapper layer, so a Compose context nested in wrappers
        // still reaches its activity.
        current = current.baseContext
    }
    return current
}
