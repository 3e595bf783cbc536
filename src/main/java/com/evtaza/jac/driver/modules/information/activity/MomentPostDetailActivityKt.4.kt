package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.information.fragment.ShareDialogFragment
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

// Composable blocks of the post-detail comment area and the click handlers for
// follow, comment, share, collect and like.

@Composable
private fun LazyItemScope.createTimeRow(horizontalPadding: Dp, ui: PostDetailUi) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = ui.createTime, fontSize = 12.sp, color = Color(0xFF64656F))
        Spacer(modifier = Modifier.width(10.dp))
        Box(modifier = Modifier.width(1.dp).height(12.dp).background(Color(0xFFCFD3D8)))
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = "${ui.views} 浏览", fontSize = 12.sp, color = Color(0xFF64656F))
    }
    HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = Color(0xFFEEEEEE))
}

@Composable
private fun LazyItemScope.commentCountTitle(ui: PostDetailUi, horizontalPadding: Dp) {
    Text(text = "全部评论 (${ui.commentNum})", modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 16.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
}

@Composable
private fun LazyItemScope.commentListState(model: PostDetailViewModel) {
    // Any state other than loading shows the empty placeholder.
    when {
        model.isLoadingComments -> {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFFCC000C), strokeWidth = 2.dp)
            }
        }
        else -> PostCommentEmptyState("暂无回答", Modifier.padding(bottom = 80.dp))
    }
}

@Composable
private fun LazyItemScope.loadMoreFooter(model: PostDetailViewModel) {
    // Nothing is shown while more comments can still be loaded
    val footerText = if (model.isLoadingComments) "加载中..." else if (!model.hasMoreComments) "已全部加载完成" else null
    if (footerText != null) {
        Text(
            text = footerText,
            modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
            fontSize = 14.sp,
            color = Color(0xFF989EA4),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * isFollowing is read when the completion callback runs, not at click time, so onFollow gets
 * whatever state the model holds at that moment.
 */
private fun followClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel, onFollow: (Long, Boolean) -> Unit, ui: PostDetailUi) = onAction { model.toggleFollow { onFollow(ui.userId, model.isFollowing) } }

/**
 * The reply only happens if onAction invokes the block it is handed.
 */
private fun commentClick(onAction: (() -> Unit) -> Unit, onReply: (PostDetailUi) -> Unit, ui: PostDetailUi) = onAction { onReply(ui) }

private fun openShareDialog(activity: FragmentActivity?, ui: PostDetailUi, onDelete: (PostDetailUi) -> Unit) {
    // Without a host activity no dialog can be shown, so the call does nothing.
    val hostActivity = activity ?: return
    val tag = "ShareDialogFragment"
    // A dialog already attached under this tag means one is open, so a repeated tap returns here
    // instead of stacking a second copy.
    if (hostActivity.supportFragmentManager.findFragmentByTag(tag) != null) return
    val shareUrl = UrlCommon.baseH5ShareUrl + "/detail?platform=android&app=team&source=1&type=user&id=" + ui.id
    val userName = ui.userName
    // A blank title falls back to the post content, here and in the dialog arguments.
    val shareTitle = ui.title.ifBlank { ui.content }
    // Titles over 20 characters are cut to their first 20 plus "...", so a 25-character title
    // shows 20 characters and an ellipsis; 20 or fewer stay whole.
    val shareText = userName + "发布了\"" + (if (shareTitle.length > 20) shareTitle.take(20) + "..." else shareTitle) + "\"欢迎围观"
    val url = shareUrl
    // A post without images passes an empty string as the image. The two flags taken from isSelf
    // are always opposite.
    ShareDialogFragment.newInstance(url, "示例货运用户版", shareText, ui.imageList.firstOrNull().orEmpty(), ui.isSelf, !ui.isSelf, ui.id, ui.userId, ui.title.ifBlank { ui.content }, ui.userName).also { dialog -> dialog.setOnDeleteClick { onDelete(ui) } }.show(hostActivity.supportFragmentManager, tag)
}

/**
 * The completion callback is empty, so nothing is reported back to the caller.
 */
private fun collectClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel) = onAction { model.toggleCollect { } }

/**
 * isLiked and likeCount are read inside the completion callback, so onLike gets the model's values
 * at that point, not the ones from before the toggle.
 */
private fun likeClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel, onLike: (Long, Boolean, Int) -> Unit, ui: PostDetailUi) = onAction { model.toggleLike { onLike(ui.id, model.isLiked, model.likeCount) } }
