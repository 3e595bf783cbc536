package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtaza.jac.driver.modules.information.fragment.ImagePreviewDialog
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

@Composable
fun MomentPostDetailContent(
    viewModel: PostDetailViewModel,
    onBack: () -> Unit,
    onCommentAction: (Long, Boolean, Int) -> Unit = { _, _, _ -> },
    onFollowChange: (Long, Boolean) -> Unit = { _, _ -> },
    onCountChange: (Long, Int) -> Unit = { _, _ -> },
    onActionRequest: (() -> Unit) -> Unit = { action -> action() },
    onShareClick: (PostDetailUi) -> Unit = {},
    onMoreClick: (PostDetailUi) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Collect page state from the ViewModel.
    val post = viewModel.postDetail
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    val activity = LocalContext.current.findFragmentActivity()
    val itemSpacing = 8.dp
    // These are kept as MutableState objects rather than plain values because buildDetailList
    // receives the holders and writes to them from list items, such as choosing a reply target or
    // opening the preview.
    val replyTargetCommentIdState = remember { mutableStateOf<String?>(null) }
    var replyTargetCommentId by replyTargetCommentIdState
    val commentDialogShownState = remember { mutableStateOf(false) }
    var commentDialogShown by commentDialogShownState
    val commentInputValueState = remember { mutableStateOf("") }
    var commentInputValue by commentInputValueState
    val showImagePreviewState = remember { mutableStateOf(false) }
    var showImagePreview by showImagePreviewState
    val previewImageIndexState = remember { mutableStateOf(0) }
    val previewImageIndex by previewImageIndexState
    val requestAction: (() -> Unit) -> Unit = { action ->
        onActionRequest(action)
    }
    // This goes through requestAction, so onActionRequest may delay or drop the reset.
    // dismissCommentDialog below always clears the state at once.
    val resetCommentTarget = {
        // Reset the current reply target and input state.
        requestAction {
            replyTargetCommentId = null
            commentDialogShown = false
            commentInputValue = ""
        }
    }
    val dismissCommentDialog = {
        // Close the comment dialog and clear the current input.
        commentDialogShown = false
        replyTargetCommentId = null
        commentInputValue = ""
    }
    // This is keyed on the post id, and it only loads when no comments are held yet. Recomposing
    // or revisiting the same post does not refetch the first page.
    LaunchedEffect(post?.id) {
        if (post != null && viewModel.comments.isEmpty()) {
            viewModel.loadComments(post.id.toString(), isRefresh = true)
        }
    }
    // Watch the last visible item to trigger loading of the next comment page.
    LaunchedEffect(lazyListState, post?.id, viewModel.comments.size, viewModel.hasMoreComments, viewModel.isLoadingComments) {
        val postId = post?.id ?: return@LaunchedEffect
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                viewModel.onCommentsEndReached(postId, lastVisibleIndex ?: -1)
            }
    }
    // Both effects are declared before this early return, so they exist while the post is still
    // loading. They restart once the post id appears.
    if (post == null) {
        if (viewModel.isDetailLoadFinished) {
            PostDetailEmptyPage(
                message = viewModel.detailEmptyText,
                onBack = onBack,
                modifier = modifier
            )
        } else {
            PostDetailLoadingPage(
                onBack = onBack,
                modifier = modifier
            )
        }
        return
    }
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(
                top = 92.dp,
                bottom = 90.dp
            )
        ) {
            buildDetailList(
                post = post,
                model = viewModel,
                itemSpacing = itemSpacing,
                previewImageIndex = previewImageIndexState,
                showImagePreview = showImagePreviewState,
                onActionRequest = requestAction,
                context = context,
                replyTargetCommentId = replyTargetCommentIdState,
                commentInputValue = commentInputValueState,
                commentDialogShown = commentDialogShownState
            )
        }
        PostTopBar(
            post = post,
            following = viewModel.isFollowing,
            onBack = onBack,
            onFollow = { requestAction { onFollowChange(post.id, viewModel.isFollowing) } },
            onShare = { requestAction { onShareClick(post) } },
            onMore = { if (activity != null) onMoreClick(post) }
        )
        // The bottom bar is hidden while the dialog is open or a submission is in flight.
        if (!commentDialogShown && !viewModel.isSubmittingComment) {
            MomentCommentInputBar(
                collectionCount = viewModel.collectionCount,
                collected = viewModel.isCollected,
                likeCount = viewModel.likeCount,
                liked = viewModel.isLiked,
                commentNum = post.commentNum,
                onReset = resetCommentTarget,
                onLike = { requestAction { viewModel.toggleLike() } },
                onComment = { requestAction { onCommentAction(post.id, viewModel.isLiked, viewModel.collectionCount) } },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
        if (commentDialogShown) {
            val isReplyMode = replyTargetCommentId != null
            Dialog(
                onDismissRequest = dismissCommentDialog,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                PostDetailCommentDialog(
                    isReplyMode = isReplyMode,
                    title = if (isReplyMode) "回复" else "评论",
                    commentText = commentInputValue,
                    onDismiss = dismissCommentDialog,
                    onTextChange = { value ->
                        // Only update the text in the dialog.
                        commentInputValue = value
                    },
                    onSubmit = {
                        // Send comment or reply based on mode.
                        val isSubmitted = if (isReplyMode) {
                            viewModel.submitReply(commentInputValue, replyTargetCommentId)
                        } else {
                            viewModel.submitComment(commentInputValue)
                        }
                        if (isSubmitted) {
                            dismissCommentDialog()
                            // Sync the count in post list after successful submission.
                            onCountChange(post.id, post.commentNum + 1)
                        }
                    }
                )
            }
        }
        // The preview only opens when the post has images.
        if (showImagePreview && post.imageList.isNotEmpty()) {
            ImagePreviewDialog(
                imageList = post.imageList,
                initialIndex = previewImageIndex,
                onDismiss = { showImagePreview = false }
            )
        }
    }
}
