package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel
import com.evtaza.jac.driver.ui.components.PostDetailTagRow
import com.evtaza.jac.driver.utils.AppUtils

@Composable
fun MomentPostDetailContent(
    ui: PostDetailUi,
    model: PostDetailViewModel,
    horizontalPadding: Dp,
    onLoginRequired: (() -> Unit) -> Unit,
) {
    val context = LocalContext.current

    // Handlers that do nothing. Each is remembered so every recomposition reuses the same
    // instance.
    val onLikeStateChanged = remember { { _: Long, _: Boolean, _: Int -> } }
    val onFollowStateChanged = remember { { _: Long, _: Boolean -> } }
    val onCountChanged = remember { { _: Long, _: Int -> } }

    var replyTarget by remember { mutableStateOf<CommentUi?>(null) }
    var showCommentInput by remember { mutableStateOf(false) }
    var commentText by remember { mutableStateOf("") }
    var showImageViewer by remember { mutableStateOf(false) }
    var selectedImageIndex by remember { mutableStateOf(0) }

    // Runs the action directly when logged in, otherwise hands it to the login flow.
    val requireLogin: (() -> Unit) -> Unit = remember {
        { action: () -> Unit ->
            if (AppUtils.isLogin()) {
                action()
            } else {
                // Passes the pending action on, so the login flow decides whether and when it
                // runs.
                onLoginRequired(action)
            }
        }
    }

    val openCommentInput = remember {
        {
            requireLogin {
                // Clearing the target makes the input a top-level comment, not a reply to
                // whichever comment was chosen before.
                replyTarget = null
                commentText = ""
                showCommentInput = true
            }
        }
    }

    val closeCommentInput = remember {
        {
            // Target and text are cleared too, so the next opening never shows stale state.
            // Closing needs no login.
            showCommentInput = false
            replyTarget = null
            commentText = ""
        }
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            PostImagesSection(
                ui.imageList,
                remember {
                    { index: Int ->
                        selectedImageIndex = index
                        showImageViewer = true
                    }
                },
                Modifier.padding(horizontal = horizontalPadding),
            )
        }

        item {
            PostDetailTagRow(
                ui.recommendTags,
                ui.vehicleBrandName,
                Modifier.padding(start = horizontalPadding, top = 12.dp, end = horizontalPadding),
            )
        }

        item {
            Column(modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 16.dp)) {
                // A blank title skips both the text and its 12dp spacer, so the body starts flush
                // with the padding.
                if (ui.title.isNotBlank()) {
                    Text(
                        ui.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF252628),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp,
                    )
                    Spacer(Modifier.height(12.dp))
                }
                PostBodyText(ui)
            }
        }

        // The chip row is left out entirely when there are no topics and no mentions.
        if (ui.topicNames.isNotEmpty() || ui.mentionUsers.isNotEmpty()) {
            item {
                val chips = buildList {
                    // Topic chips come first and get no click handler. Only mention chips are
                    // clickable.
                    addAll(ui.topicNames.map { topic -> HorizontalChipData("#$topic") })
                    addAll(ui.mentionUsers.map { user ->
                        val onClick = remember(requireLogin, context, user) {
                            {
                                requireLogin {
                                    // A blank userType falls back to "app".
                                    UserProfileActivity.start(
                                        context,
                                        user.userId.toString(),
                                        user.userType.ifBlank { "app" },
                                    )
                                }
                            }
                        }
                        HorizontalChipData("@${user.userName}", onClick)
                    })
                }
                HorizontalChipSection(chips, Modifier.padding(horizontal = horizontalPadding))
            }
        }

        item {
            PostInfoSection(ui, horizontalPadding)
        }

        item {
            CommentHeader(ui, horizontalPadding)
        }

        // With no comments, only the hint is shown and the list footer is left out.
        if (model.comments.isEmpty()) {
            item {
                EmptyCommentsHint(model)
            }
        } else {
            val comments = model.comments
            itemsIndexed(comments) { _, comment ->
                CommentItem(
                    comment = comment,
                    model = model,
                    onReply = {
                        requireLogin {
                            // Opens the input as a reply to this comment, starting from empty
                            // text.
                            replyTarget = comment
                            commentText = ""
                            showCommentInput = true
                        }
                    },
                )
            }
            item {
                CommentListFooter(model)
            }
        }
    }
}
