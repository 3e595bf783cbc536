/*
 * Shows one question with its answers and replies as a Compose screen, and reports count changes
 * back to the launching screen through the activity result. The companion object builds the launch
 * intent, and it packs and unpacks a QuestionDetailResult as result extras. onCreate seeds
 * detailResultState from the initial counts, and an effect keeps it in step with the view model's
 * detail and comments, so that finish or finishAfterDeleted can return it. QuestionDetailContent
 * renders the view model's state and loads more comments as the list nears its end. It sends
 * answer, reply, adopt and like actions through login checks to the view model, and the smaller
 * composables draw comment rows, the bottom bar and its count items.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.information.fragment.ShareDialogFragment
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.view.CommonDialog
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.fragment.ImagePreviewDialog
import com.evtaza.jac.driver.modules.information.fragment.PostImageGallery
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailUi
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar
import com.evtaza.jac.driver.utils.AppUtils
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 问答模块- 问题详情页面
 *
 */
class QuestionDetailActivity : AppCompatActivity() {

    /**
     * Holds the extra keys for both the launch side and the result side; the writer (createIntent,
     * detailResultIntent) and the reader (readInitialViewCount, readDetailResult) must use the
     * same keys or values are silently lost.
     */
    companion object {
        /** The default empty action of the activity's callbacks (QuestionDetailSupplier). */
        @JvmStatic
        fun noopUnit() {}

        /**
         * Launch extras. The two initial counts are optional, and the readers test them with
         * hasExtra, so an absent count stays distinct from a real zero.
         */
        private const val EXTRA_QUESTION_ID = "extra_question_id"
        private const val EXTRA_INITIAL_VIEW_COUNT = "extra_initial_view_count"
        private const val EXTRA_INITIAL_COMMENT_COUNT = "extra_initial_comment_count"
        /**
         * Only the deletion key is public, so a caller can test the deletion flag on the returned
         * intent directly; the other result keys are read only through readDetailResult.
         */
        const val EXTRA_RESULT_DELETED = "extra_result_deleted"
        private const val EXTRA_RESULT_QUESTION_ID = "extra_result_question_id"
        /**
         * Each optional part of the result travels as a HAS_ flag plus its value, because an int
         * or long extra cannot carry null; the reader uses the flag to tell "not updated" from a
         * real zero.
         */
        private const val EXTRA_RESULT_HAS_VIEW_UPDATE = "extra_result_has_view_update"
        private const val EXTRA_RESULT_VIEW_COUNT = "extra_result_view_count"
        private const val EXTRA_RESULT_HAS_COMMENT_UPDATE = "extra_result_has_comment_update"
        private const val EXTRA_RESULT_COMMENT_COUNT = "extra_result_comment_count"
        private const val EXTRA_RESULT_HAS_ACCEPTED_COMMENT_UPDATE = "extra_result_has_accepted_comment_update"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_ID = "extra_result_accepted_comment_id"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_AUTHOR_NAME = "extra_result_accepted_comment_author_name"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_CONTENT = "extra_result_accepted_comment_content"

        /**
         * Builds the launch intent. A null initial count writes no extra at all, and a negative
         * count is clamped, so initialViewCount = -5 is sent as 0.
         */
        fun createIntent(
            context: Context,
            questionId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null
        ): Intent =
            Intent(context, QuestionDetailActivity::class.java)
                .putExtra(EXTRA_QUESTION_ID, questionId)
                .apply {
                    initialViewCount?.let { putExtra(EXTRA_INITIAL_VIEW_COUNT, it.coerceAtLeast(0)) }
                    initialCommentCount?.let { putExtra(EXTRA_INITIAL_COMMENT_COUNT, it.coerceAtLeast(0)) }
                }

        /**
         * Turns a result intent back into a QuestionDetailResult. It returns null when there is
         * nothing to apply: no intent, a missing or non-positive question id, or none of the three
         * update flags set. Each field is kept only when its flag is set, so viewCount is null
         * rather than 0 when only the comment count changed; counts are clamped at zero again on
         * the way in.
         */
        fun readDetailResult(intent: Intent?): QuestionDetailResult? {
            if (intent == null) return null
            val questionId = intent.getLongExtra(EXTRA_RESULT_QUESTION_ID, 0L)
            // An absent id reads as 0L, so this test rejects both a missing extra and a result
            // that was packed with a non-positive id.
            if (questionId <= 0L) return null
            val hasViewUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, false)
            val hasCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, false)
            val hasAcceptedCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_ACCEPTED_COMMENT_UPDATE, false)
            if (!hasViewUpdate && !hasCommentUpdate && !hasAcceptedCommentUpdate) return null
            // takeIf runs after the read and the clamp, so an unflagged field comes back null even
            // if a value extra happens to be present.
            return QuestionDetailResult(
                questionId = questionId,
                viewCount = intent.getIntExtra(EXTRA_RESULT_VIEW_COUNT, 0).coerceAtLeast(0).takeIf { hasViewUpdate },
                commentCount = intent.getIntExtra(EXTRA_RESULT_COMMENT_COUNT, 0).coerceAtLeast(0).takeIf { hasCommentUpdate },
                acceptedCommentId = intent.getLongExtra(EXTRA_RESULT_ACCEPTED_COMMENT_ID, 0L).takeIf { hasAcceptedCommentUpdate },
                acceptedCommentAuthorName = intent.getStringExtra(EXTRA_RESULT_ACCEPTED_COMMENT_AUTHOR_NAME).orEmpty().takeIf { hasAcceptedCommentUpdate },
                acceptedCommentContent = intent.getStringExtra(EXTRA_RESULT_ACCEPTED_COMMENT_CONTENT).orEmpty().takeIf { hasAcceptedCommentUpdate }
            )
        }

        /**
         * Uses startActivity, so no result comes back from a launch made this way; callers that
         * need QuestionDetailResult must launch createIntent for a result instead.
         */
        fun start(
            context: Context,
            questionId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null
        ) {
            context.startActivity(createIntent(context, questionId, initialViewCount, initialCommentCount))
        }

        /**
         * Packs a QuestionDetailResult into a bare result intent, mirroring readDetailResult: each
         * non-null count sets its HAS_ flag next to the clamped value, and a null count writes
         * neither.
         */
        fun detailResultIntent(result: QuestionDetailResult): Intent =
            Intent()
                .putExtra(EXTRA_RESULT_QUESTION_ID, result.questionId)
                .apply {
                    result.viewCount?.let {
                        putExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, true)
                        putExtra(EXTRA_RESULT_VIEW_COUNT, it.coerceAtLeast(0))
                    }
                    result.commentCount?.let {
                        putExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, true)
                        putExtra(EXTRA_RESULT_COMMENT_COUNT, it.coerceAtLeast(0))
                    }
                    // The accepted-comment group is written as a whole when any of its three parts
                    // is present. For example, id = null, author "A" and content = null still set
                    // the flag and send id 0L, author "A" and content "".
                    if (result.acceptedCommentId != null
                        || !result.acceptedCommentAuthorName.isNullOrBlank()
                        || !result.acceptedCommentContent.isNullOrBlank()
                    ) {
                        putExtra(EXTRA_RESULT_HAS_ACCEPTED_COMMENT_UPDATE, true)
                        putExtra(EXTRA_RESULT_ACCEPTED_COMMENT_ID, result.acceptedCommentId ?: 0L)
                        putExtra(EXTRA_RESULT_ACCEPTED_COMMENT_AUTHOR_NAME, result.acceptedCommentAuthorName.orEmpty())
                        putExtra(EXTRA_RESULT_ACCEPTED_COMMENT_CONTENT, result.acceptedCommentContent.orEmpty())
                    }
                }

        /**
         * Null when the launcher passed no count, otherwise the count clamped to at least 0.
         * hasExtra is needed because getIntExtra alone cannot tell a missing extra from its
         * default.
         */
        private fun readInitialViewCount(intent: Intent): Int? =
            if (intent.hasExtra(EXTRA_INITIAL_VIEW_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_VIEW_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }

        /**
         * Same rule as readInitialViewCount, applied to the comment count.
         */
        private fun readInitialCommentCount(intent: Intent): Int? =
            if (intent.hasExtra(EXTRA_INITIAL_COMMENT_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_COMMENT_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }
    }

    /**
     * The result that finish and finishAfterDeleted hand back. It is seeded in onCreate and
     * replaced as a whole on each update, and it is null only before onCreate runs.
     */
    private var detailResultState: QuestionDetailResult? = null

    /**
     * Asks for confirmation before a delete. Only the positive button runs onConfirm; the negative
     * button is given an empty action.
     */
    private fun showDeleteInvitationConfirm(onConfirm: () -> Unit) {
        CommonDialog.Builder(this)
            .setTitle("确定要删除这条发布吗？")
            .setContent("删除后将无法恢复，请确认是否继续？")
            .setPositiveButton("确认删除", onConfirm)
            .setNegativeButton("取消", {})
            .show()
    }

    /**
     * Derives the view count to return. It uses the backend value, but never less than the initial
     * count plus one, which matches the seed written in onCreate. Comment counts are only clamped
     * at zero before the merge.
     */
    private fun syncDetailStatusResult(
        questionId: Long,
        viewCount: Int,
        initialViewCount: Int?,
        commentCount: Int,
        acceptedComment: QuestionCommentUi?
    ) {
        val backendViewCount = viewCount.coerceAtLeast(0)
        // Example: initial 10 and backend 10 give max(10, 11) = 11; initial 10 and backend 15 give
        // 15; with no initial count, a backend value of -2 is returned as 0.
        val returnedViewCount = initialViewCount?.let { maxOf(backendViewCount, it + 1) } ?: backendViewCount
        updateDetailResult(
            questionId = questionId,
            viewCount = returnedViewCount,
            commentCount = commentCount.coerceAtLeast(0),
            acceptedComment = acceptedComment
        )
    }

    /**
     * Merges new values into detailResultState. A positive questionId replaces the stored one, and
     * null counts keep the stored counts. The accepted-comment fields are always overwritten, so
     * passing acceptedComment = null clears them rather than keeping the old ones.
     */
    private fun updateDetailResult(
        questionId: Long,
        viewCount: Int? = null,
        commentCount: Int? = null,
        acceptedComment: QuestionCommentUi? = null
    ) {
        // Falls back to a fresh result that carries only the id when nothing is stored yet.
        val current = detailResultState ?: QuestionDetailResult(questionId)
        detailResultState = current.copy(
            questionId = questionId.takeIf { it > 0L } ?: current.questionId,
            viewCount = viewCount ?: current.viewCount,
            commentCount = commentCount ?: current.commentCount,
            acceptedCommentId = acceptedComment?.id,
            acceptedCommentAuthorName = acceptedComment?.userName,
            acceptedCommentContent = acceptedComment?.text
        )
    }

    /**
     * The result is set before super.finish so that it reaches the caller. Nothing is set when the
     * id is not positive or hasChanges reports no change, and in that case the caller receives
     * whatever result was set earlier, which by default is cancelled.
     */
    override fun finish() {
        detailResultState?.takeIf { it.questionId > 0L && it.hasChanges() }?.let { result ->
            setResult(RESULT_OK, detailResultIntent(result))
        }
        super.finish()
    }

    /** 邀请已删除：结束页面，返回结果中带上已删除标记。 */
    fun finishAfterDeleted() {
        // Uses the same gate as finish and appends the deletion flag to the packed intent. It
        // calls super.finish directly, which bypasses the override above, so the result is not
        // packed a second time without the flag.
        detailResultState?.takeIf { it.questionId > 0L && it.hasChanges() }?.let { result ->
            setResult(RESULT_OK, detailResultIntent(result).putExtra(EXTRA_RESULT_DELETED, true))
        }
        super.finish()
    }

    /**
     * Sets up an edge-to-edge window, reads the launch extras, seeds detailResultState and then
     * sets the Compose content. The seed comes before setContent, so finish has a result to
     * consider even when the user leaves before the detail loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容延伸到系统栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The transparent bars, together with the decor no longer fitting system windows, let the
        // content draw behind the bars; the screen pads itself with statusBarsPadding and
        // navigationBarsPadding.
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // 导航栏也设为透明(和状态栏保持一致)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // A missing id reads as 0. The content shows a parameter error for it and the load effect
        // skips it.
        val questionId = intent.getLongExtra(EXTRA_QUESTION_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        // The seed counts this visit: viewCount is the initial count plus one, so initialViewCount
        // = 7 seeds 8. Both counts stay null when the launcher passed none.
        detailResultState = QuestionDetailResult(
            questionId = questionId,
            viewCount = initialViewCount?.plus(1),
            commentCount = initialCommentCount
        )

        // Everything inside reads view-model state, so the whole tree recomposes as the detail,
        // the comments or the submission flags change.
        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    // Koin scope内获取ViewModel
                    val viewModel: QuestionDetailViewModel = koinViewModel()

                    // 加载数据
                    LaunchedEffect(questionId) {
                        // The effect is keyed on questionId, so these loads run when the screen
                        // first enters composition and not on every recomposition. The comment
                        // list starts with refresh = true.
                        if (questionId > 0) {
                            viewModel.loadQuestionDetail(questionId)
                            viewModel.loadComments(questionId, refresh = true)
                        }
                    }

                    val detail = viewModel.questionDetail
                    // The accepted answer is the first top-level (level 1) comment marked adopted;
                    // an adopted reply at a deeper level is never taken as the accepted answer.
                    val acceptedComment = viewModel.comments.firstOrNull { it.level == 1 && it.adopted }

                    // Re-runs whenever any value that feeds the returned result changes, including
                    // the accepted comment's author and text, so a change to the accepted answer
                    // also reaches detailResultState.
                    LaunchedEffect(
                        detail?.id,
                        detail?.viewCount,
                        detail?.answerCount,
                        detail?.commentCount,
                        viewModel.commentTotal,
                        acceptedComment?.id,
                        acceptedComment?.userName,
                        acceptedComment?.text,
                        initialViewCount
                    ) {
                        // Skips until the detail has loaded, so the seed from onCreate stays in
                        // place until then.
                        val stableDetail = detail ?: return@LaunchedEffect
                        // The returned comment count is the larger of the detail's answerCount and
                        // commentTotal, with a negative total read as 0; answerCount 4 and
                        // commentTotal 6 return 6. A detail id that is not positive falls back to
                        // the launch id.
                        syncDetailStatusResult(
                            questionId = stableDetail.id.takeIf { it > 0L } ?: questionId,
                            viewCount = stableDetail.viewCount,
                            initialViewCount = initialViewCount,
                            commentCount = maxOf(stableDetail.answerCount, viewModel.commentTotal.toInt().coerceAtLeast(0)),
                            acceptedComment = acceptedComment
                        )
                    }

                    // onBack goes through the overridden finish, so leaving by the back arrow also
                    // returns the packed result.
                    QuestionDetailContent(
                        model = viewModel,
                        questionId = questionId,
                        onBack = ::finish,
                        onLoginRequired = {
                            startActivity(Intent(this@QuestionDetailActivity, LoginActivity::class.java))
                        },
                        onShare = { detail ->
                                val shareUrl = UrlCommon.baseH5ShareUrl+"/detail?platform=android&app=team&source=2&type=user&id="+detail.id
                            val thumb = detail.content
                            val logo = detail.imageList.firstOrNull().orEmpty()
                            val dialog = ShareDialogFragment.newInstance(
                                shareUrl,
                                "示例车友用户版",
                                if(thumb.isBlank()) "来自示例车友的问答内容" else thumb,
                                logo,
                                showDeleteItem = detail.isSelf,
                                showReportItem = !detail.isSelf,
                                reportInvitationId = detail.id,
                                reportInformantUserId = detail.userId,
                                reportInvitationName = detail.content,
                                userName = detail.userName
                            )
                            dialog.onDeleteClick = {
                                showDeleteInvitationConfirm(onConfirm = {
                                    viewModel.deleteInvitation(detail.id) {
                                        // The plain RESULT_OK is set first; finishAfterDeleted
                                        // then replaces it with the packed result and the deletion
                                        // flag when the stored result has changes.
                                        setResult(RESULT_OK)
                                        finishAfterDeleted()
                                    }
                                })
                            }
                            dialog.show(supportFragmentManager, "ShareDialogFragment")
                        }
                    )
                }
            }
        }
    }
}

private const val QUESTION_PLACEHOLDER_AVATAR = ""

/**
 * Draws the whole screen from the view model's state: an error, a spinner or a not-found message,
 * or else the question and its comments in a lazy list. A fixed top bar, the bottom bar and the
 * answer dialog are drawn on top. Dialog and image-preview state is remembered locally, while the
 * view model owns the data, the loading flags and the submission.
 */
@Composable
private fun QuestionDetailContent(
    model: QuestionDetailViewModel,
    questionId: Long,
    onBack: () -> Unit,
    onLoginRequired: () -> Unit,
    onShare: (QuestionDetailUi) -> Unit
) {
    val questionUi = model.questionDetail
    val listState = rememberLazyListState()
    // Answer dialog state: whether it is visible, the comment being replied to (null for a new
    // answer) and the draft text.
    val replyDialogVisible = remember { mutableStateOf(false) }
    val replyTarget = remember { mutableStateOf<QuestionCommentUi?>(null) }
    val replyInput = remember { mutableStateOf("") }
    val showImagePreview = remember { mutableStateOf(false) }
    val previewIndex = remember { mutableIntStateOf(0) }
    // Falls back to 0 until the detail loads; both the list header and the bottom bar show this
    // value.
    val answerCount = questionUi?.answerCount ?: 0

    // A null target opens the dialog for a new answer instead of a reply
    val openReplyDialog: (QuestionCommentUi?) -> Unit = remember(onLoginRequired) {
        { target ->
            if (!AppUtils.isLogin()) {
                // When the user is not logged in, the dialog stays closed and the login callback
                // runs instead.
                onLoginRequired()
            } else {
                // The draft is cleared on each open, so text typed for one target never carries
                // over to another.
                replyTarget.value = target
                replyInput.value = ""
                replyDialogVisible.value = true
            }
        }
    }
    // Resets all three pieces of dialog state. It serves as the dialog's dismiss action, the
    // cancel action and the onSuccess callback of submitComment.
    val dismissReplyDialog: () -> Unit = remember {
        {
            replyDialogVisible.value = false
            replyTarget.value = null
            replyInput.value = ""
        }
    }

    // Loads the next page of comments when the list is scrolled near its end
    LaunchedEffect(listState, questionId, model.hasMoreComments, model.isLoadingComments) {
        // snapshotFlow emits again when the last visible index or the item count changes. The
        // effect also restarts when hasMoreComments or isLoadingComments change, so the condition
        // is checked again after a load ends, even without a scroll.
        snapshotFlow {
            // An empty layout reports index 0 with a total of 0, and the total > 0 test rejects
            // that case.
            val index = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            Pair(index, listState.layoutInfo.totalItemsCount)
        }.collect { (lastVisible, total) ->
            if (questionId > 0 && model.hasMoreComments && !model.isLoadingComments && total > 0 && lastVisible >= total - 3) {
                // Loads when the last visible index is within three of the end; with a total of 20
                // items, indexes 17 to 19 qualify. The request is skipped while isLoadingComments
                // is set or when no more pages remain.
                model.loadComments(questionId)
            }
        }
    }

    // A Box stacks the list, the top bar, the bottom bar and the dialogs, and each later child
    // draws over the earlier ones.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Branch order matters: an invalid id wins first, then the spinner while the first load
        // runs with no detail, then the not-found message once loading has stopped.
        if (questionId <= 0L) {
            QuestionEmptyState("问题参数异常")
        } else if (questionUi == null && model.isRefreshing) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(0xFFCC000C))
            }
        } else if (questionUi == null) {
            QuestionEmptyState("问题不存在或已下线")
        } else {
            // The bottom padding leaves room for the bottom bar, which overlays the end of the
            // list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 84.dp)
            ) {
                item {
                    // Reserves the status bar height plus the top bar height, so the first item
                    // starts below the overlaid header.
                    Spacer(modifier = Modifier.statusBarsPadding().height(48.dp))
                }

                item {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null or blank photo falls back to the placeholder avatar constant.
                        val profilePhoto = questionUi.profilePhoto
                        MemberLevelAvatar(
                            if (profilePhoto.isNullOrBlank()) QUESTION_PLACEHOLDER_AVATAR else profilePhoto,
                            questionUi.memberLevelCode,
                            null,
                            32.dp,
                            backgroundColor = Color(0xFFF0F0F0)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Column {
                            Text(
                                text = questionUi.userName,
                                color = Color(0xFF252628),
                                fontSize = 13.sp
                            )
                        }
                    }
                }

                item {
                    Text(
                        text = questionUi.content,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color(0xFF252628),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                }

                // The gallery item is added only when images exist; clicking an image records its
                // index and opens the preview below.
                if (questionUi.imageList.isNotEmpty()) {
                    item {
                        PostImageGallery(
                            images = questionUi.imageList,
                            onImageClick = { index ->
                                previewIndex.intValue = index
                                showImagePreview.value = true
                            }
                        )
                    }
                }

                item {
                    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                        if (questionUi.categoryName.isNotBlank()) {
                            Surface(
                                shape = RoundedCornerShape(12.dp),
                                color = Color(0xFFF5F5F5)
                            ) {
                                Text(
                                    text = questionUi.categoryName,
                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                    color = Color(0xFF64656F),
                                    fontSize = 11.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                        }

                        // Joins the parts that are present with " | ". The view count is always
                        // added and clamped at zero, so an empty createTime with viewCount 12
                        // gives "12浏览", and a createTime "x" with viewCount -1 gives "x | 0浏览".
                        val metaText = buildList {
                            if (questionUi.createTime.isNotBlank()) {
                                add(questionUi.createTime)
                            }
                            add("${questionUi.viewCount.coerceAtLeast(0)}浏览")
                        }.joinToString(" | ")

                        if (metaText.isNotBlank()) {
                            Text(
                                text = metaText,
                                color = Color(0xFF989EA4),
                                fontSize = 12.sp
                            )
                        }
                    }
                }

                item {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(Color(0xFFF5F6F8))
                    )
                }

                item {
                    Text(
                        text = "全部回答 (" + answerCount + ")",
                        modifier = Modifier.padding(16.dp),
                        color = Color(0xFF252628),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp
                    )
                }

                // With no comments, this single item shows a small spinner while a page loads and
                // the empty message otherwise.
                if (model.comments.isEmpty()) {
                    item {
                        if (model.isLoadingComments) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 40.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = Color(0xFFCC000C),
                                    strokeWidth = 2.dp
                                )
                            }
                        } else {
                            PostCommentEmptyState("暂无回答", Modifier.padding(bottom = 80.dp))
                        }
                    }
                } else {
                    // Computed once for the whole list: once any top-level answer is adopted, no
                    // row offers the adopt action.
                    val hasAdoptedAnswer = model.comments.any { it.level == 1 && it.adopted }
                    // Keys combine level and id in the same format as questionCommentKey, so a
                    // reply and an answer that share an id do not collide in the list.
                    items(model.comments, key = { comment -> "${comment.level}_${comment.id}" }) { comment ->
                        QuestionCommentItemView(
                            ui = comment,
                            canAdopt = model.questionDetail?.isSelf == true && !hasAdoptedAnswer && comment.level == 1,
                            isAdopting = model.adoptingCommentId == comment.id,
                            onReply = { openReplyDialog(comment) },
                            onAdopt = {
                                if (!AppUtils.isLogin()) {
                                    onLoginRequired()
                                } else {
                                    // Adoption is sent with the page's questionId. The row shows
                                    // its in-progress label when adoptingCommentId matches this
                                    // comment's id.
                                    model.adoptComment(questionId, comment.id)
                                }
                            },
                            onLike = {
                                if (!AppUtils.isLogin()) {
                                    onLoginRequired()
                                } else {
                                    model.toggleCommentLike(comment.id)
                                }
                            }
                        )
                    }

                    // Footer: a loading text while a page loads, an end marker once
                    // hasMoreComments is false, and nothing in between.
                    item {
                        if (model.isLoadingComments) {
                            Text(
                                text = "加载中...",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 24.dp),
                                color = Color(0xFF989EA4),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                        } else if (!model.hasMoreComments) {
                            Text(
                                text = "已全部加载完成",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 24.dp),
                                color = Color(0xFF989EA4),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }

        // The top bar comes after the list in the Box, so it stays on top while content scrolls
        // beneath its nearly opaque white background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.96f))
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.mipmap.icon_left_arrow),
                contentDescription = "返回",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBack),
                tint = Color.Black
            )
            Text(
                text = "问答详情",
                color = Color(0xFF252628),
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp
            )
            // Share is disabled and greyed until the detail loads; once it has loaded, the click
            // hands the current detail to onShare.
            Icon(
                painter = painterResource(R.mipmap.icon_share),
                contentDescription = "分享",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(enabled = questionUi != null) { questionUi?.let(onShare) },
                tint = if (questionUi == null) Color(0xFFB0B4BA) else Color.Black
            )
        }

        // The bottom bar appears only once the detail has loaded, and it hides while the answer
        // dialog is open.
        if (questionUi != null && !replyDialogVisible.value) {
            QuestionCommentInputBar(
                viewCount = questionUi.viewCount,
                answerCount = answerCount,
                onWriteAnswer = { openReplyDialog(null) },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        // The platform default width is turned off so the sheet can span the screen, and the
        // full-size Box aligns the sheet to the bottom.
        if (replyDialogVisible.value && questionUi != null) {
            // A non-null target makes this a reply; the title, subtitle, placeholder and
            // parentCommentId all follow from this value.
            val isReply = replyTarget.value != null
            Dialog(
                onDismissRequest = dismissReplyDialog,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                        color = Color.White,
                        shadowElevation = 14.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .padding(horizontal = 20.dp, vertical = 16.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .width(40.dp)
                                    .height(4.dp)
                                    .clip(RoundedCornerShape(999.dp))
                                    .background(Color(0xFFD9DDE2))
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = if (isReply) "回复评论" else "发表回答",
                                color = Color(0xFF252628),
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(
                                text = if (isReply) {
                                    "回复给 ${replyTarget.value?.userName.orEmpty()}"
                                } else {
                                    "说说你的看法，帮助提问者解决问题"
                                },
                                color = Color(0xFF989EA4),
                                fontSize = 13.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            OutlinedTextField(
                                value = replyInput.value,
                                onValueChange = { replyInput.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 136.dp),
                                placeholder = {
                                    Text(
                                        text = if (isReply) "回复点什么吧..." else "请输入你的回答...",
                                        color = Color(0xFFB0B4BA)
                                    )
                                },
                                shape = RoundedCornerShape(18.dp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = Color(0xFFF7F8FA),
                                    unfocusedContainerColor = Color(0xFFF7F8FA),
                                    cursorColor = Color(0xFFCC000C),
                                    focusedBorderColor = Color(0xFFCC000C),
                                    unfocusedBorderColor = Color(0xFFE7E9ED)
                                )
                            )
                            Spacer(modifier = Modifier.height(18.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Cancel is disabled while isSubmittingComment is set; when
                                // enabled, it resets the dialog state through dismissReplyDialog.
                                Surface(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(46.dp)
                                        .clip(RoundedCornerShape(23.dp))
                                        .clickable(enabled = !model.isSubmittingComment) {
                                            dismissReplyDialog()
                                        },
                                    color = Color(0xFFF1F3F6)
                                ) {
                                    Text(
                                        text = "取消",
                                        color = Color(0xFF9CA3AF),
                                        fontSize = 15.sp
                                    )
                                }
                                // Enabled only for input that is not blank after trimming, so "
                                // " keeps the button disabled, but the untrimmed draft is what
                                // gets sent. This button closes the dialog only through onSuccess,
                                // so the draft stays in place until the view model calls it.
                                Button(
                                    onClick = {
                                        model.submitComment(
                                            invitationId = questionUi.id,
                                            commentContent = replyInput.value,
                                            parentCommentId = replyTarget.value?.id,
                                            onSuccess = dismissReplyDialog
                                        )
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(46.dp),
                                    enabled = replyInput.value.trim().isNotEmpty() && !model.isSubmittingComment,
                                    shape = RoundedCornerShape(23.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color(0xFFCC000C),
                                        disabledContainerColor = Color(0xFFF2B9BC)
                                    )
                                ) {
                                    Text(
                                        text = if (model.isSubmittingComment) "提交中..." else "确认发送",
                                        fontSize = 15.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The preview is drawn only while it is requested and images exist; it opens at the index
        // recorded by the gallery click.
        if (showImagePreview.value && questionUi != null && questionUi.imageList.isNotEmpty()) {
            ImagePreviewDialog(
                imageList = questionUi.imageList,
                initialIndex = previewIndex.intValue,
                onDismiss = { showImagePreview.value = false }
            )
        }
    }
}

/**
 * Centred grey message. The caller's modifier is applied between the full-width modifier and the
 * vertical padding.
 */
@Composable
private fun QuestionEmptyState(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFF989EA4),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one answer or reply row. The indent and avatar size come from level, and the row shows a
 * reply action, an adopt action or label, and a like toggle with its count, each wired to the
 * callbacks passed in.
 */
@Composable
internal fun QuestionCommentItemView(
    ui: QuestionCommentUi,
    canAdopt: Boolean,
    isAdopting: Boolean,
    onReply: () -> Unit,
    onAdopt: () -> Unit,
    onLike: () -> Unit
) {
    // Level 1 is indented 16dp, level 2 52dp, and any other level, including 0 or negative values,
    // 88dp.
    val marginStart = when (ui.level) {
        1 -> 16.dp
        2 -> 52.dp
        else -> 88.dp
    }
    // Only top-level answers get the 36dp avatar; every other level gets 28dp.
    val avatarSize = if (ui.level == 1) 36.dp else 28.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = marginStart, top = 12.dp, end = 16.dp, bottom = 12.dp)
    ) {
        val avatar = ui.avatar
        MemberLevelAvatar(
            if (avatar.isNullOrBlank()) QUESTION_PLACEHOLDER_AVATAR else avatar,
            ui.memberLevelCode,
            null,
            avatarSize,
            backgroundColor = Color(0xFFEEEEEE)
        )

        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = ui.userName,
                color = Color(0xFF252628),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = ui.text,
                modifier = Modifier.padding(top = 6.dp, bottom = 8.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A blank time falls back to the just-now text.
                    Text(
                        text = ui.time.ifBlank { "刚刚" },
                        color = Color(0xFF989EA4),
                        fontSize = 12.sp
                    )
                    // The reply action and its separator appear only when the comment is
                    // repliable.
                    if (ui.isRepliable) {
                        QuestionCommentDotSeparator()
                        Text(
                            text = "回复",
                            modifier = Modifier.clickable(onClick = onReply),
                            color = Color(0xFF989EA4),
                            fontSize = 12.sp
                        )
                    }
                    // An adopted comment shows a fixed red label whose click is disabled.
                    // Otherwise, the adopt action appears only when canAdopt is true, and it is
                    // disabled and relabelled while isAdopting.
                    if (ui.adopted) {
                        QuestionCommentDotSeparator()
                        Text(
                            text = "已采纳",
                            modifier = Modifier.clickable(enabled = false, onClick = onAdopt),
                            color = Color(0xFFCC000C),
                            fontSize = 12.sp
                        )
                    } else if (canAdopt) {
                        QuestionCommentDotSeparator()
                        Text(
                            text = if (isAdopting) "采纳中..." else "采纳",
                            modifier = Modifier.clickable(enabled = !isAdopting, onClick = onAdopt),
                            color = Color(0xFF989EA4),
                            fontSize = 12.sp
                        )
                    }
                }

                // The whole icon-and-count group is the click target, and the icon and the count
                // turn red together when the comment is liked.
                Row(
                    modifier = Modifier.clickable(onClick = onLike),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(
                            if (ui.isLiked) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike
                        ),
                        contentDescription = "点赞数",
                        modifier = Modifier.size(14.dp),
                        tint = if (ui.isLiked) Color.Red else Color(0xFF989EA4)
                    )
                    Text(
                        text = ui.likeCount.toString(),
                        modifier = Modifier.padding(start = 4.dp),
                        color = if (ui.isLiked) Color.Red else Color(0xFF989EA4),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * A 3dp grey dot with 6dp of space on each side, placed between the labels of a row.
 */
@Composable
private fun QuestionCommentDotSeparator() {
    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp)
            .size(3.dp)
            .clip(CircleShape)
            .background(Color(0xFF989EA4))
    )
}

/**
 * Bottom bar: the input field and the answer count both open the answer dialog, while the view
 * count is display only.
 */
@Composable
private fun QuestionCommentInputBar(
    viewCount: Int,
    answerCount: Int,
    onWriteAnswer: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        color = Color.White,
        shadowElevation = 10.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The field only looks like an input; a tap calls onWriteAnswer, which opens the
            // answer dialog.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clickable(onClick = onWriteAnswer),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFF5F6F8)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = "请输入",
                        color = Color(0xFF9CA3AF),
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The view count item gets clickable = false, so it has no click modifier and its
            // empty onClick never runs.
            QuestionBottomCountItem(
                icon = R.mipmap.ioc_zx_read,
                count = viewCount,
                clickable = false,
                onClick = {}
            )
            Spacer(modifier = Modifier.width(16.dp))
            QuestionBottomCountItem(
                icon = R.mipmap.ioc_zx_comment,
                count = answerCount,
                clickable = true,
                onClick = onWriteAnswer
            )
        }
    }
}

/**
 * Shows an icon with a count. The icon and the text use activeColor when active is true and grey
 * otherwise.
 */
@Composable
private fun QuestionBottomCountItem(
    icon: Int,
    count: Int,
    active: Boolean = false,
    clickable: Boolean = true,
    activeColor: Color = Color.Red,
    onClick: () -> Unit
) {
    // When clickable is false, no click modifier is attached, so the row neither handles taps nor
    // shows a ripple.
    Row(
        modifier = if (clickable) Modifier.clickable(onClick = onClick) else Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (active) activeColor else Color(0xFF989EA4)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = count.toString(),
            color = if (active) activeColor else Color(0xFF989EA4),
            fontSize = 12.sp
        )
    }
}


/** The lazy-list key of an answer or reply: level and id together, so a reply and an answer may share an id. */
fun questionCommentKey(comment: QuestionCommentUi): Any = "${comment.level}_${comment.id}"

/** The default empty action of the question screen (QuestionDetailNoOpSupplier). */
fun noOpAction() {}

/**
 * The stateless content slots and empty callbacks of QuestionDetailActivity as named functions, called by the Java
 * adapters of this package.
 */
object QuestionDetailActivitySlots {
    @JvmStatic
    @Composable
    fun LazyItemScope.footerItemContent() {
        // Fixed 80dp spacer used as the list footer.
        Spacer(Modifier.height(80.dp))
    }

    /**
     * Fixed 8dp spacer used as the list header.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.headerItemContent() {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Back-arrow icon in dark grey; it has no click handling of its own, so the caller supplies
     * that.
     */
    @JvmStatic
    @Composable
    fun navigationIconContent() {
        Icon(painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = "返回", tint = Color(0xFF252628))
    }

    /**
     * Bold 18sp title text in the same dark grey as the body text.
     */
    @JvmStatic
    @Composable
    fun titleContent() {
        Text(text = "问题详情", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
    }
}
