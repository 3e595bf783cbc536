package com.evtaza.jac.driver.modules.information.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.view.CommonDialog
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.compose.viewmodel.koinViewModel

@NBSInstrumented
class MomentPostDetailActivity : FragmentActivity() {

    private var pendingLoginSuccessAction: (() -> Unit)? = null
    private var postDetailViewModel: PostDetailViewModel? = null
    private var detailResultState: PostDetailResult? = null

    /**
     * Result launchers are created as property initializers, because registration must happen
     * before the activity is started.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val action = pendingLoginSuccessAction
        // The pending action is cleared before it runs, so a later login that is cancelled cannot
        // replay it. It runs only when login returns RESULT_OK.
        pendingLoginSuccessAction = null
        if (result.resultCode == Activity.RESULT_OK) {
            action?.invoke()
        }
    }

    private val userProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val profileResult = UserProfileActivity.readProfileResult(result.data) ?: return@registerForActivityResult
        val viewModel = postDetailViewModel ?: return@registerForActivityResult
        // The profile result is stopped here when the view model rejects it.
        if (!viewModel.applyUserProfileResult(profileResult)) return@registerForActivityResult
        // A postId of 0 here leaves the stored postId unchanged.
        updateDetailResult(
            postId = viewModel.postDetail?.id ?: detailResultState?.postId ?: 0L,
            authorId = profileResult.userId,
            isLiked = null,
            likeCount = null,
            isFollowing = profileResult.isFollowing,
        )
    }

    private fun requireLogin(action: () -> Unit) {
        if (AppUtils.isLogin()) {
            action()
            return
        }
        // Only one action can wait for login. A second call before the first login returns
        // replaces the first action.
        pendingLoginSuccessAction = action
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    private fun showDeleteInvitationConfirm(onDeleted: () -> Unit) {
        CommonDialog.Builder(this)
            .setTitle("确定要删除这条发布吗？")
            .setContent("删除后将无法恢复，请确认是否继续？")
            .setPositiveButton("确认删除") { onDeleted() }
            .setNegativeButton("取消") { }
            .show()
    }

    internal fun syncDetailStatusResult(
        postId: Long,
        authorId: Long,
        detailViews: Int,
        initialViewCount: Int?,
        detailCommentCount: Int,
        isLiked: Boolean,
        likeCount: Int,
    ) {
        // The view count is at least the cached count plus this visit. With initialViewCount 10
        // and a server count of 10 the result is 11; with a server count of 15 it is 15. A
        // negative server count is treated as 0.
        val resolvedViewCount = if (initialViewCount != null) {
            maxOf(detailViews.coerceAtLeast(0), initialViewCount + 1)
        } else {
            detailViews.coerceAtLeast(0)
        }
        updateDetailResult(
            postId = postId,
            authorId = authorId,
            isLiked = isLiked,
            likeCount = likeCount.coerceAtLeast(0),
            viewCount = resolvedViewCount,
            commentCount = detailCommentCount.coerceAtLeast(0),
        )
    }

    private fun updateDetailResult(
        postId: Long,
        authorId: Long,
        isLiked: Boolean? = null,
        likeCount: Int? = null,
        isFollowing: Boolean? = null,
        commentCount: Int? = null,
        viewCount: Int? = null,
    ) {
        // The first call creates the state from these ids. After that, a postId or authorId of 0
        // or less keeps the stored id, and a null field keeps its stored value, so callers pass
        // only what changed.
        val current = detailResultState ?: PostDetailResult(postId = postId, authorId = authorId)
        detailResultState = current.copy(
            postId = if (postId > 0L) postId else current.postId,
            authorId = if (authorId > 0L) authorId else current.authorId,
            isLiked = isLiked ?: current.isLiked,
            likeCount = likeCount ?: current.likeCount,
            isFollowing = isFollowing ?: current.isFollowing,
            commentCount = commentCount ?: current.commentCount,
            viewCount = viewCount ?: current.viewCount,
        )
    }

    override fun finish() {
        // A result is set only for a positive postId whose state reports changes. Otherwise the
        // caller gets whatever result was set earlier, if any.
        val state = detailResultState?.takeIf { it.postId > 0L && it.hasChanges() }
        if (state != null) {
            setResult(Activity.RESULT_OK, PostDetailActivity.detailResultIntent(state))
        }
        super.finish()
    }

    /**
     * This calls super.finish() directly, so the overridden finish() cannot replace this result
     * with one that lacks the deleted flag.
     */
    fun finishAfterDeleted() {
        val state = detailResultState?.takeIf { it.postId > 0L && it.hasChanges() }
        if (state != null) {
            setResult(
                Activity.RESULT_OK,
                PostDetailActivity.detailResultIntent(state).putExtra(EXTRA_RESULT_DELETED, true),
            )
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls of the NBS instrumentation wrap the whole of onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and the bars are made transparent to match.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT
        window.navigationBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT

        val postId = intent.getLongExtra(EXTRA_POST_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        val initialIsLiked = readInitialIsLiked(intent)
        val initialLikeCount = readInitialLikeCount(intent)
        // authorId stays 0 until the detail loads. The view count is raised by one here to count
        // this visit.
        detailResultState = PostDetailResult(
            postId = postId,
            authorId = 0L,
            isLiked = initialIsLiked,
            likeCount = initialLikeCount,
            viewCount = initialViewCount?.plus(1),
            commentCount = initialCommentCount,
        )

        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                ) {
                    val postDetailViewModel = koinViewModel<PostDetailViewModel>()
                    // The composed view model is kept so activity-result callbacks can reach it.
                    // It is null until first composition, and a profile result that arrives
                    // earlier is dropped.
                    this.postDetailViewModel = postDetailViewModel

                    // Keyed on postId, so the load runs once per composition. A postId of 0 or
                    // less marks the detail missing instead of loading.
                    LaunchedEffect(postId) {
                        if (postId > 0L) {
                            postDetailViewModel.loadPostDetail(postId.toString())
                        } else {
                            postDetailViewModel.markDetailMissing()
                        }
                    }

                    val detailSnapshot = postDetailViewModel.postDetail
                    LaunchedEffect(
                        detailSnapshot?.id,
                        detailSnapshot?.views,
                        detailSnapshot?.commentNum,
                        postDetailViewModel.isLiked,
                        postDetailViewModel.likeCount,
                        initialViewCount,
                    ) {
                        val detail = detailSnapshot ?: return@LaunchedEffect
                        // State is synced from the loaded detail only when the caller passed at
                        // least one initial value. Without one, only user actions change the
                        // result.
                        if (
                            initialViewCount != null ||
                            initialCommentCount != null ||
                            initialIsLiked != null ||
                            initialLikeCount != null
                        ) {
                            // If the loaded id is 0 or less, the id from the intent is used
                            // instead.
                            syncDetailStatusResult(
                                postId = detail.id.takeIf { it > 0L } ?: postId,
                                authorId = detail.userId,
                                detailViews = detail.views,
                                initialViewCount = initialViewCount,
                                detailCommentCount = detail.commentNum,
                                isLiked = postDetailViewModel.isLiked,
                                likeCount = postDetailViewModel.likeCount,
                            )
                        }
                    }

                    MomentPostDetailContent(
                        viewModel = postDetailViewModel,
                        onBack = { finish() },
                        onLikeUpdated = { updatedPostId, isLiked, likeCount ->
                            updateDetailResult(
                                postId = updatedPostId,
                                authorId = postDetailViewModel.postDetail?.userId ?: 0L,
                                isLiked = isLiked,
                                likeCount = likeCount,
                            )
                        },
                        onFollowUpdated = { authorId, isFollowing ->
                            updateDetailResult(
                                postId = postDetailViewModel.postDetail?.id ?: postId,
                                authorId = authorId,
                                isFollowing = isFollowing,
                            )
                        },
                        onCommentCountUpdated = { updatedPostId, commentCount ->
                            updateDetailResult(
                                postId = updatedPostId,
                                authorId = postDetailViewModel.postDetail?.userId ?: 0L,
                                commentCount = commentCount,
                            )
                        },
                        onRequireLogin = ::requireLogin,
                        onAuthorClick = { detail ->
                            if (detail.userId > 0L) {
                                // The profile screen opens only for a positive userId. Its result
                                // comes back through userProfileLauncher.
                                userProfileLauncher.launch(
                                    UserProfileActivity.createIntent(
                                        context = this,
                                        userId = detail.userId.toString(),
                                        token = detail.source,
                                        nickname = detail.userName,
                                        avatarUrl = detail.profilePhoto ?: "",
                                        initialIsFollowing = postDetailViewModel.isFollowing,
                                    )
                                )
                            }
                        },
                        onDeleteInvitation = { detail ->
                            showDeleteInvitationConfirm {
                                postDetailViewModel.deleteInvitation(detail.id) {
                                    // RESULT_OK is set first so the caller still sees RESULT_OK
                                    // when finishAfterDeleted sets no result of its own. In that
                                    // case the deleted flag is absent.
                                    setResult(Activity.RESULT_OK)
                                    finishAfterDeleted()
                                }
                            }
                        },
                    )
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        private const val EXTRA_POST_ID = "extra_post_id"
        private const val EXTRA_INITIAL_VIEW_COUNT = "extra_initial_view_count"
        private const val EXTRA_INITIAL_COMMENT_COUNT = "extra_initial_comment_count"
        private const val EXTRA_INITIAL_IS_LIKED = "extra_initial_is_liked"
        private const val EXTRA_INITIAL_LIKE_COUNT = "extra_initial_like_count"
        const val EXTRA_RESULT_DELETED = "extra_result_deleted"

        /**
         * hasExtra tells an absent extra (null) apart from an explicit 0. A negative value becomes
         * 0.
         */
        private fun readInitialViewCount(intent: Intent): Int? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_VIEW_COUNT) }
                ?.getIntExtra(EXTRA_INITIAL_VIEW_COUNT, 0)
                ?.coerceAtLeast(0)

        private fun readInitialCommentCount(intent: Intent): Int? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_COMMENT_COUNT) }
                ?.getIntExtra(EXTRA_INITIAL_COMMENT_COUNT, 0)
                ?.coerceAtLeast(0)

        /**
         * Null means the caller passed no like state, which is different from false.
         */
        private fun readInitialIsLiked(intent: Intent): Boolean? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_IS_LIKED) }
                ?.getBooleanExtra(EXTRA_INITIAL_IS_LIKED, false)

        private fun readInitialLikeCount(intent: Intent): Int? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_LIKE_COUNT) }
                ?.getIntExtra(EXTRA_INITIAL_LIKE_COUNT, 0)
                ?.coerceAtLeast(0)

        fun createIntent(
            context: Context,
            postId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null,
            initialIsLiked: Boolean? = null,
            initialLikeCount: Int? = null,
        ): Intent {
            return Intent(context, MomentPostDetailActivity::class.java).apply {
            putExtra(EXTRA_POST_ID, postId)
            // Only non-null values are written, so an omitted argument reads back as null rather
            // than 0.
            initialViewCount?.let { putExtra(EXTRA_INITIAL_VIEW_COUNT, it.coerceAtLeast(0)) }
            initialCommentCount?.let { putExtra(EXTRA_INITIAL_COMMENT_COUNT, it.coerceAtLeast(0)) }
            initialIsLiked?.let { putExtra(EXTRA_INITIAL_IS_LIKED, it) }
            initialLikeCount?.let { putExtra(EXTRA_INITIAL_LIKE_COUNT, it.coerceAtLeast(0)) }
        }
        }

        /** 启动详情页；[initialViewCount] / [initialCommentCount] 为进入前的缓存值，浏览数进入后默认 +1。 */
        fun start(
            context: Context,
            postId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null,
            initialIsLiked: Boolean? = null,
            initialLikeCount: Int? = null,
        ) {
            context.startActivity(
                createIntent(
                    context = context,
                    postId = postId,
                    initialViewCount = initialViewCount,
                    initialCommentCount = initialCommentCount,
                    initialIsLiked = initialIsLiked,
                    initialLikeCount = initialLikeCount,
                )
            )
        }
    }
}
