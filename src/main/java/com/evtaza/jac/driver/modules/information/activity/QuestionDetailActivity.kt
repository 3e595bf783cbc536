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

/**
 * 问答模块- 问题详情页面
 *
 */
class QuestionDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_QUESTION_ID = "extra_question_id"
        private const val EXTRA_INITIAL_VIEW_COUNT = "extra_initial_view_count"
        private const val EXTRA_INITIAL_COMMENT_COUNT = "extra_initial_comment_count"
        /**
         * Public so callers can check whether the question was deleted.
         */
        const val EXTRA_RESULT_DELETED = "extra_result_deleted"
        private const val EXTRA_RESULT_QUESTION_ID = "extra_result_question_id"
        private const val EXTRA_RESULT_HAS_VIEW_UPDATE = "extra_result_has_view_update"
        private const val EXTRA_RESULT_VIEW_COUNT = "extra_result_view_count"
        private const val EXTRA_RESULT_HAS_COMMENT_UPDATE = "extra_result_has_comment_update"
        private const val EXTRA_RESULT_COMMENT_COUNT = "extra_result_comment_count"
        private const val EXTRA_RESULT_HAS_ACCEPTED_COMMENT_UPDATE = "extra_result_has_accepted_comment_update"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_ID = "extra_result_accepted_comment_id"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_AUTHOR_NAME = "extra_result_accepted_comment_author_name"
        private const val EXTRA_RESULT_ACCEPTED_COMMENT_CONTENT = "extra_result_accepted_comment_content"

        fun createIntent(
            context: Context,
            questionId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null
        ): Intent =
            Intent(context, QuestionDetailActivity::class.java)
                .putExtra(EXTRA_QUESTION_ID, questionId)
                .apply {
                    // Absent counts are not put at all, so the reader sees null instead of 0.
                    // Negative counts are clamped to 0.
                    initialViewCount?.let { putExtra(EXTRA_INITIAL_VIEW_COUNT, it.coerceAtLeast(0)) }
                    initialCommentCount?.let { putExtra(EXTRA_INITIAL_COMMENT_COUNT, it.coerceAtLeast(0)) }
                }

        fun readDetailResult(intent: Intent?): QuestionDetailResult? {
            if (intent == null) return null
            val questionId = intent.getLongExtra(EXTRA_RESULT_QUESTION_ID, 0L)
            // A missing id reads as 0, which makes the whole result invalid.
            if (questionId <= 0L) return null
            val hasViewUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, false)
            val hasCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, false)
            val hasAcceptedCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_ACCEPTED_COMMENT_UPDATE, false)
            // With no update flag set, there is nothing to apply. The value fields are only read
            // for groups whose flag is true, so a stored 0 is not mistaken for a real value.
            if (!hasViewUpdate && !hasCommentUpdate && !hasAcceptedCommentUpdate) return null
            return QuestionDetailResult(
                questionId = questionId,
                viewCount = intent.getIntExtra(EXTRA_RESULT_VIEW_COUNT, 0).coerceAtLeast(0).takeIf { hasViewUpdate },
                commentCount = intent.getIntExtra(EXTRA_RESULT_COMMENT_COUNT, 0).coerceAtLeast(0).takeIf { hasCommentUpdate },
                acceptedCommentId = intent.getLongExtra(EXTRA_RESULT_ACCEPTED_COMMENT_ID, 0L).takeIf { hasAcceptedCommentUpdate },
                acceptedCommentAuthorName = intent.getStringExtra(EXTRA_RESULT_ACCEPTED_COMMENT_AUTHOR_NAME).orEmpty().takeIf { hasAcceptedCommentUpdate },
                acceptedCommentContent = intent.getStringExtra(EXTRA_RESULT_ACCEPTED_COMMENT_CONTENT).orEmpty().takeIf { hasAcceptedCommentUpdate }
            )
        }

        fun start(
            context: Context,
            questionId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null
        ) {
            context.startActivity(createIntent(context, questionId, initialViewCount, initialCommentCount))
        }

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
                    // The accepted-comment group is written when any one of its fields is present.
                    // A missing id is sent as 0 and missing text as an empty string.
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
         * hasExtra tells an absent count apart from a real 0, so "unknown" stays null.
         */
        private fun readInitialViewCount(intent: Intent): Int? =
            if (intent.hasExtra(EXTRA_INITIAL_VIEW_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_VIEW_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }

        private fun readInitialCommentCount(intent: Intent): Int? =
            if (intent.hasExtra(EXTRA_INITIAL_COMMENT_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_COMMENT_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }
    }

    /**
     * This is rebuilt from the launch extras in every onCreate and updated as detail data arrives.
     * finish() sends it back to the caller.
     */
    private var detailResultState: QuestionDetailResult? = null

    private fun showDeleteInvitationConfirm(onConfirm: () -> Unit) {
        CommonDialog.Builder(this)
            .setTitle("确定要删除这条发布吗？")
            .setContent("删除后将无法恢复，请确认是否继续？")
            .setPositiveButton("确认删除", onConfirm)
            .setNegativeButton("取消", {})
            .show()
    }

    private fun syncDetailStatusResult(
        questionId: Long,
        viewCount: Int,
        initialViewCount: Int?,
        commentCount: Int,
        acceptedComment: QuestionCommentUi?
    ) {
        val backendViewCount = viewCount.coerceAtLeast(0)
        // The returned view count counts this visit even when the backend value does not include
        // it yet. For example, opened with 10 views: a backend value of 10 returns 11, and a
        // backend value of 12 returns 12.
        val returnedViewCount = initialViewCount?.let { maxOf(backendViewCount, it + 1) } ?: backendViewCount
        updateDetailResult(
            questionId = questionId,
            viewCount = returnedViewCount,
            commentCount = commentCount.coerceAtLeast(0),
            acceptedComment = acceptedComment
        )
    }

    private fun updateDetailResult(
        questionId: Long,
        viewCount: Int? = null,
        commentCount: Int? = null,
        acceptedComment: QuestionCommentUi? = null
    ) {
        val current = detailResultState ?: QuestionDetailResult(questionId)
        // The accepted-comment fields are always overwritten, so a call without acceptedComment
        // clears them. View and comment counts keep their old values when passed null.
        detailResultState = current.copy(
            questionId = questionId.takeIf { it > 0L } ?: current.questionId,
            viewCount = viewCount ?: current.viewCount,
            commentCount = commentCount ?: current.commentCount,
            acceptedCommentId = acceptedComment?.id,
            acceptedCommentAuthorName = acceptedComment?.userName,
            acceptedCommentContent = acceptedComment?.text
        )
    }

    override fun finish() {
        // A result is only returned for a valid question that reports changes, so the caller can
        // keep its list item when nothing changed.
        detailResultState?.takeIf { it.questionId > 0L && it.hasChanges }?.let { result ->
            setResult(RESULT_OK, detailResultIntent(result))
        }
        super.finish()
    }

    /** 邀请已删除：结束页面，返回结果中带上已删除标记。 */
    fun finishAfterDeleted() {
        // The deleted flag is only added when there are changes to report. Otherwise the result
        // set just before this call is kept.
        detailResultState?.takeIf { it.questionId > 0L && it.hasChanges }?.let { result ->
            setResult(RESULT_OK, detailResultIntent(result).putExtra(EXTRA_RESULT_DELETED, true))
        }
        // This calls super.finish() and not finish(), so the override cannot run again and replace
        // this result with one that has no deleted flag.
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容延伸到系统栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT
        // 导航栏也设为透明(和状态栏保持一致)
        window.navigationBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT

        val questionId = intent.getLongExtra(EXTRA_QUESTION_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        detailResultState = QuestionDetailResult(
            questionId = questionId,
            viewCount = initialViewCount?.plus(1),
            commentCount = initialCommentCount
        )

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
                        // A missing id reads as 0, and then nothing is loaded.
                        if (questionId > 0) {
                            viewModel.loadQuestionDetail(questionId)
                            viewModel.loadComments(questionId, reset = true)
                        }
                    }

                    val detail = viewModel.questionDetail
                    // Only a top-level comment marked adopted counts as the accepted answer. The
                    // first one wins.
                    val acceptedComment = viewModel.comments.firstOrNull { it.level == 1 && it.adopted }

                    // Reruns whenever any reported value changes, so the pending result always
                    // holds the latest figures.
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
                        // Until the detail loads, the values seeded in onCreate remain the result.
                        val stableDetail = detail ?: return@LaunchedEffect
                        syncDetailStatusResult(
                            questionId = stableDetail.id.takeIf { it > 0L } ?: questionId,
                            viewCount = stableDetail.viewCount,
                            initialViewCount = initialViewCount,
                            commentCount = maxOf(stableDetail.answerCount, viewModel.commentTotal.toInt().coerceAtLeast(0)),
                            acceptedComment = acceptedComment
                        )
                    }

                    QuestionDetailContent(
                        viewModel = viewModel,
                        questionId = questionId,
                        onBackClick = ::finish,
                        onSubmitComment = {
                            startActivity(Intent(this@QuestionDetailActivity, LoginActivity::class.java))
                        },
                        onShareClick = { detail ->
                                val shareUrl = UrlCommon.baseH5ShareUrl+"/detail?platform=android&app=team&source=2&type=user&id="+detail.id
                            val thumb = detail.content
                            val logo = detail.imageList.firstOrNull().orEmpty()
                            val dialog = ShareDialogFragment.newInstance(
                                shareUrl,
                                "示例车友用户版",
                                if(thumb.isBlank()) "来自示例车友的问答内容" else thumb,
                                logo,
                                canDelete = detail.isSelf,
                                canReport = !detail.isSelf,
                                id = detail.id,
                                userId = detail.userId,
                                shareContent = detail.content,
                                openMemberNickname = detail.userName
                            )
                            dialog.setOnDeleteClick {
                                // Deletion only runs after the user confirms.
                                showDeleteInvitationConfirm(onConfirm = {
                                    viewModel.deleteInvitation(detail.id) {
                                        // A plain OK result is set first, so the caller still gets
                                        // RESULT_OK when finishAfterDeleted has no changes to
                                        // attach.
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
