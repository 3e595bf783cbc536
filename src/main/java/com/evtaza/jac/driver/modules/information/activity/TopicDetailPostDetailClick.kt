/*
 * Click handler that opens the post detail screen through an activity-result launcher. The intent
 * carries the post's id, view count, comment count, like state and like count. Any result comes
 * back through the callback registered with the launcher.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

internal class TopicDetailPostDetailClick(
    private val postDetailLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val post: FeedItem.PostCard
) : () -> Unit {
    override fun invoke() = postDetailLauncher.launch(
        MomentPostDetailActivity.createIntent(
            context,
            post.id,
            post.viewCount,
            post.commentCount,
            post.isLiked,
            post.likeCount
        )
    )
}
