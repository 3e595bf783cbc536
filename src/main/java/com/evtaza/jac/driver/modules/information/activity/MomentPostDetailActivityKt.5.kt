package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel

// Replies to a first-level comment use its id as the main id; replies to a reply use its main id
// and pass the reply itself as the parent.
private fun submitComment(
    model: PostDetailViewModel,
    detail: PostDetailUi,
    onDismiss: () -> Unit,
    selectedComment: MutableState<CommentUi?>,
    commentText: MutableState<String>,
    onCountChanged: (Long?, Int?) -> Unit,
) {
    // With no selected comment both ids stay null, so the text is posted as a top-level comment on
    // the post itself.
    val mainId =
        if (selectedComment.value == null) null else if (selectedComment.value?.level == 1) selectedComment.value?.id else selectedComment.value?.mainCommentId
    val parentId = if (selectedComment.value == null || selectedComment.value?.level == 1) null else selectedComment.value?.id
    model.submitComment(
        detail.id,
        commentText.value,
        mainId,
        parentId,
        { onSubmitted(onDismiss, onCountChanged, detail, model) },
        onDismiss
    )
}

private fun onSubmitted(
    onDismiss: () -> Unit,
    onCountChanged: (Long?, Int?) -> Unit,
    detail: PostDetailUi,
    model: PostDetailViewModel,
) {
    onDismiss()
    // Runs after the dismiss and reads the count from the model as it stands after the submit; a
    // null postDetail reports 0 rather than null.
    onCountChanged(detail.id, model.postDetail?.commentNum ?: 0)
}

@Composable
private fun RowScope.submitButtonLabel(model: PostDetailViewModel) {
    // The label switches while isSubmittingComment is true, so the same button shows progress
    // without a separate indicator.
    Text(
        if (model.isSubmittingComment) "\u53d1\u9001\u4e2d..." else "\u786e\u8ba4\u53d1\u9001",
        fontSize = 15.sp
    )
}

private fun dismissCommentInput(visible: MutableState<Boolean>) {
    visible.value = false
}

private fun ignoreAction(action: () -> Unit) {
}

private fun ignorePostDetail(detail: PostDetailUi) {
}

private fun ignorePostDetailUpdate(detail: PostDetailUi) {
}

@Composable
private fun PostBodyText(detail: PostDetailUi) {
    // Only the first block of type "text" is used; with none, the plain content field is the
    // fallback.
    val textBlock = detail.richContent.firstOrNull { it.type == "text" }
    val rawText = textBlock?.content ?: detail.content

    // 正则去掉 HTML 标签
    val plainText = rawText.replace(Regex("<[^>]*>"), "").trim()

    // Text made only of tags or whitespace, e.g. "<br> ", strips to "" and renders nothing.
    if (plainText.isNotBlank()) {
        Text(
            text = plainText,
            color = Color(0xFF252628),
            fontSize = 14.sp,
            lineHeight = 22.sp,
        )
    }
}


@Composable
private fun PostImagesSection(
    images: List<String>,
    onPreview: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early keeps an empty list from creating a pager with zero pages.
    if (images.isEmpty()) return

    // The page count is a lambda over images.size, so it follows the list passed on each
    // recomposition.
    val pagerState = rememberPagerState(pageCount = { images.size })

    Column(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(320.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color(0xFFF4F5F7)),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                val context = LocalContext.current
                val request = ImageRequest.Builder(context)
                    .data(images[page])
                    .crossfade(true)
                    .build()

                AsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onPreview(page) },
                    model = request,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }

            // A single image gets no indicator dots.
            if (images.size > 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // One dot per image; the current page's dot is 8dp and opaque, the others 6dp
                    // at 55% alpha.
                    repeat(images.size) { iteration ->
                        Box(
                            modifier = Modifier
                                .size(if (pagerState.currentPage == iteration) 8.dp else 6.dp)
                                .clip(CircleShape)
                                .background(
                                    if (pagerState.currentPage == iteration) {
                                        Color.White
                                    } else {
                                        Color.White.copy(alpha = 0.55f)
                                    }
                                ),
                        )
                    }
                }
            }
        }
    }
}
