package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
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
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.utils.AppUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.math.max
import org.koin.androidx.compose.koinViewModel

@NBSInstrumented
class PostDetailActivity : AppCompatActivity() {
    private var pendingLoginSuccessAction: (() -> Unit)? = null
    private var detailResultState: PostDetailResult? = null
    private var postDetailViewModel: PostDetailViewModel? = null

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val action = pendingLoginSuccessAction
        // The pending action is cleared before checking the result, so it runs at most once. A
        // cancelled login also discards it, so a later successful login cannot trigger a stale
        // action.
        pendingLoginSuccessAction = null
        if (result.resultCode == RESULT_OK && action != null) {
            action.invoke()
        }
    }

    private val userProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            val profileResult = UserProfileActivity.readProfileResult(result.data) ?: return@registerForActivityResult
            // The view model is captured during the first composition. A profile result that
            // arrives before then is dropped.
            val viewModel = postDetailViewModel ?: return@registerForActivityResult
            if (viewModel.applyUserProfileResult(profileResult)) {
                // This falls back from the loaded detail to the seeded state, then to 0. With 0,
                // updateDetailResult keeps whatever post id is already stored.
                val postId = viewModel.postDetail?.id ?: detailResultState?.postId ?: 0L
                updateDetailResult(
                    postId,
                    profileResult.userId,
                    isFollowing = profileResult.isFollowing,
                )
            }
        }

    private fun requireLogin(action: () -> Unit) {
        if (AppUtils.isLogin()) {
            action()
        } else {
            pendingLoginSuccessAction = action
            loginLauncher.launch(Intent(this, LoginActivity::class.java))
        }
    }

    fun syncDetailStatusResult(
        postId: Long,
        authorId: Long,
        views: Int,
        initialViewCount: Int?,
        commentCount: Int,
        isLiked: Boolean,
        likeCount: Int,
    ) {
        // Negative server values are clamped to 0 before they are stored.
        val normalizedViews = views.coerceAtLeast(0)
        // The view count sent back is never lower than the caller's count plus this visit. If the
        // caller passed 10 and the server reports 8, the result is 11. If the server reports 15,
        // the result is 15. Without an initial count, the server value is used as is.
        val effectiveViewCount = initialViewCount?.let { max(normalizedViews, it + 1) } ?: normalizedViews
        updateDetailResult(
            postId = postId,
            authorId = authorId,
            isLiked = isLiked,
            likeCount = likeCount.coerceAtLeast(0),
            commentCount = commentCount.coerceAtLeast(0),
            viewCount = effectiveViewCount,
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
        // Each update merges into the current state. A null argument keeps the existing field, and
        // an id of 0 or below keeps the existing id. The first call seeds the state with the ids
        // it is given, even non-positive ones.
        val current = detailResultState ?: PostDetailResult(postId, authorId)
        detailResultState = current.copy(
            postId = postId.takeIf { it > 0L } ?: current.postId,
            authorId = authorId.takeIf { it > 0L } ?: current.authorId,
            isLiked = isLiked ?: current.isLiked,
            likeCount = likeCount ?: current.likeCount,
            isFollowing = isFollowing ?: current.isFollowing,
            commentCount = commentCount ?: current.commentCount,
            viewCount = viewCount ?: current.viewCount,
        )
    }

    override fun finish() {
        // A result is set only for a real post with changes. It has to be set before
        // super.finish(), or the caller never receives it.
        detailResultState
            ?.takeIf { it.postId > 0L && it.hasChanges() }
            ?.let { setResult(RESULT_OK, detailResultIntent(it)) }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Content draws behind the transparent system bars. Insets must be handled in the composed
        // UI.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT
        window.navigationBarColor = androidx.compose.ui.graphics.Color.TRANSPARENT

        val postId = intent.getLongExtra(EXTRA_POST_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        val initialIsLiked = readInitialIsLiked(intent)
        val initialLikeCount = readInitialLikeCount(intent)
        // This seeds the result with the caller's values, so a result can be returned even before
        // the detail loads. The view count is the caller's count plus one for this visit, or null
        // when none was passed. The author id starts at 0 and is filled in by later updates.
        detailResultState = PostDetailResult(
            postId = postId,
            authorId = 0L,
            isLiked = initialIsLiked,
            likeCount = initialLikeCount,
            isFollowing = null,
            commentCount = initialCommentCount,
            viewCount = initialViewCount?.plus(1),
        )
        setContent {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    val viewModel = koinViewModel<PostDetailViewModel>()
                    // This exposes the composed view model to the activity result callbacks, which
                    // run outside composition.
                    postDetailViewModel = viewModel

                    // This is keyed on postId, so the load runs once per composition rather than
                    // on every recomposition. A post id of 0 or below marks the detail as missing
                    // instead of loading.
                    LaunchedEffect(postId) {
                        if (postId > 0L) {
                            viewModel.loadPostDetail(postId.toString())
                        } else {
                            viewModel.markDetailMissing()
                        }
                    }

                    val detail = viewModel.postDetail
                    LaunchedEffect(
                        detail?.id,
                        detail?.views,
                        detail?.commentNum,
                        viewModel.isLiked,
                        viewModel.likeCount,
                        initialViewCount,
                    ) {
                        // This waits until the detail has loaded. The effect re-runs whenever the
                        // id, views, comment count or like state change.
                        val loadedDetail = detail ?: return@LaunchedEffect
                        // The loaded status is synced into the result only when the caller
                        // supplied at least one initial value. Otherwise the result changes only
                        // through user actions.
                        if (
                            initialViewCount == null &&
                            initialCommentCount == null &&
                            initialIsLiked == null &&
                            initialLikeCount == null
                        ) {
                            return@LaunchedEffect
                        }
                        syncDetailStatusResult(
                            postId = loadedDetail.id.takeIf { it > 0L } ?: postId,
                            authorId = loadedDetail.userId,
                            views = loadedDetail.views,
                            initialViewCount = initialViewCount,
                            commentCount = loadedDetail.commentNum,
                            isLiked = viewModel.isLiked,
                            likeCount = viewModel.likeCount,
                        )
                    }

                    PostDetailContent(
                        viewModel = viewModel,
                        onBack = { finish() },
                        onLikeChange = { likedPostId, isLiked, likeCount ->
                            updateDetailResult(
                                postId = likedPostId,
                                authorId = viewModel.postDetail?.userId ?: 0L,
                                isLiked = isLiked,
                                likeCount = likeCount,
                            )
                        },
                        onFollowChange = { authorId, isFollowing ->
                            updateDetailResult(
                                postId = viewModel.postDetail?.id ?: postId,
                                authorId = authorId,
                                isFollowing = isFollowing,
                            )
                        },
                        onCommentSubmitted = { commentPostId, commentCount ->
                            updateDetailResult(
                                postId = commentPostId,
                                authorId = viewModel.postDetail?.userId ?: 0L,
                                commentCount = commentCount,
                            )
                        },
                        onShareClick = { shareId, title, userName, userId ->
                            val fragmentTag = "ShareDialogFragment"
                            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                                ShareDialogFragment.newInstance(
                                    shareUrl = UrlCommon.baseH5ShareUrl + "/detail?platform=android&app=team&source=0&type=user&id=" + shareId,
                                    shareUserNick = "示例应用",
                                    shareTitle = userName + "发布了\"" + title + "\"欢迎围观",
                                    isFromCircle = false,
                                    id = shareId,
                                    shareUserId = userId,
                                    shareExtra = title,
                                    userName = userName
                                ).show(supportFragmentManager, fragmentTag)
                            }
                        },
                        onRequireLogin = { action ->
                            requireLogin(action)
                        },
                        onAuthorClick = { detail ->
                            if (detail.userId > 0L) {
                                userProfileLauncher.launch(
                                    UserProfileActivity.createIntent(
                                        context = this,
                                        targetUserId = detail.userId.toString(),
                                        source = detail.source.ifBlank { "app" },
                                        userName = detail.userName,
                                        profilePhoto = detail.profilePhoto.orEmpty(),
                                        initialIsFollow = viewModel.isFollowing,
                                    )
                                )
                            }
                        },
                    )
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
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
        private const val EXTRA_RESULT_POST_ID = "extra_result_post_id"
        private const val EXTRA_RESULT_AUTHOR_ID = "extra_result_author_id"
        private const val EXTRA_RESULT_HAS_LIKE_UPDATE = "extra_result_has_like_update"
        private const val EXTRA_RESULT_HAS_FOLLOW_UPDATE = "extra_result_has_follow_update"
        private const val EXTRA_RESULT_HAS_COMMENT_UPDATE = "extra_result_has_comment_update"
        private const val EXTRA_RESULT_HAS_VIEW_UPDATE = "extra_result_has_view_update"
        private const val EXTRA_RESULT_IS_LIKED = "extra_result_is_liked"
        private const val EXTRA_RESULT_LIKE_COUNT = "extra_result_like_count"
        private const val EXTRA_RESULT_IS_FOLLOWING = "extra_result_is_following"
        private const val EXTRA_RESULT_COMMENT_COUNT = "extra_result_comment_count"
        private const val EXTRA_RESULT_VIEW_COUNT = "extra_result_view_count"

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
                ),
            )
        }

        fun createIntent(
            context: Context,
            postId: Long,
            initialViewCount: Int? = null,
            initialCommentCount: Int? = null,
            initialIsLiked: Boolean? = null,
            initialLikeCount: Int? = null,
        ): Intent {
            return Intent(context, PostDetailActivity::class.java)
                .putExtra(EXTRA_POST_ID, postId)
                .apply {
                    // Counts of null are left out of the intent entirely, and negatives are stored
                    // as 0.
                    initialViewCount?.let { putExtra(EXTRA_INITIAL_VIEW_COUNT, it.coerceAtLeast(0)) }
                    initialCommentCount?.let { putExtra(EXTRA_INITIAL_COMMENT_COUNT, it.coerceAtLeast(0)) }
                    initialIsLiked?.let { putExtra(EXTRA_INITIAL_IS_LIKED, it) }
                    initialLikeCount?.let { putExtra(EXTRA_INITIAL_LIKE_COUNT, it.coerceAtLeast(0)) }
                }
        }

        private fun readInitialViewCount(intent: Intent): Int? {
            // hasExtra separates "not supplied" (null) from a supplied 0. That lets the activity
            // tell whether the caller gave a starting value.
            return if (intent.hasExtra(EXTRA_INITIAL_VIEW_COUNT)) {
                // The value is clamped again on read, because the intent may not have been built
                // by createIntent.
                intent.getIntExtra(EXTRA_INITIAL_VIEW_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }
        }

        private fun readInitialCommentCount(intent: Intent): Int? {
            return if (intent.hasExtra(EXTRA_INITIAL_COMMENT_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_COMMENT_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }
        }

        private fun readInitialIsLiked(intent: Intent): Boolean? {
            // A missing flag is null rather than false, so "unknown" is not reported as "not
            // liked".
            return if (intent.hasExtra(EXTRA_INITIAL_IS_LIKED)) {
                intent.getBooleanExtra(EXTRA_INITIAL_IS_LIKED, false)
            } else {
                null
            }
        }

        private fun readInitialLikeCount(intent: Intent): Int? {
            return if (intent.hasExtra(EXTRA_INITIAL_LIKE_COUNT)) {
                intent.getIntExtra(EXTRA_INITIAL_LIKE_COUNT, 0).coerceAtLeast(0)
            } else {
                null
            }
        }

        /**
         * This uses the same keys as the like part of detailResultIntent, so readDetailResult also
         * accepts it, with author id 0.
         */
        fun likeResultIntent(postId: Long, isLiked: Boolean, likeCount: Int): Intent {
            return Intent()
                .putExtra(EXTRA_RESULT_POST_ID, postId)
                .putExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, true)
                .putExtra(EXTRA_RESULT_IS_LIKED, isLiked)
                .putExtra(EXTRA_RESULT_LIKE_COUNT, likeCount)
        }

        fun detailResultIntent(result: PostDetailResult): Intent {
            val intent = Intent()
                .putExtra(EXTRA_RESULT_POST_ID, result.postId)
                .putExtra(EXTRA_RESULT_AUTHOR_ID, result.authorId)
            // A like update is flagged when either field is known. A missing isLiked is sent as
            // false and a missing count as 0.
            if (result.isLiked != null || result.likeCount != null) {
                intent.putExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, true)
                intent.putExtra(EXTRA_RESULT_IS_LIKED, result.isLiked == true)
                intent.putExtra(EXTRA_RESULT_LIKE_COUNT, (result.likeCount ?: 0).coerceAtLeast(0))
            }
            result.isFollowing?.let {
                intent.putExtra(EXTRA_RESULT_HAS_FOLLOW_UPDATE, true)
                intent.putExtra(EXTRA_RESULT_IS_FOLLOWING, it)
            }
            result.commentCount?.let {
                intent.putExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, true)
                intent.putExtra(EXTRA_RESULT_COMMENT_COUNT, it.coerceAtLeast(0))
            }
            result.viewCount?.let {
                intent.putExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, true)
                intent.putExtra(EXTRA_RESULT_VIEW_COUNT, it.coerceAtLeast(0))
            }
            return intent
        }

        fun readLikeResult(intent: Intent?): PostLikeResult? {
            val postId = intent?.getLongExtra(EXTRA_RESULT_POST_ID, 0L) ?: 0L
            // Returns null unless the post id is positive and the like flag is set.
            if (postId <= 0L || intent?.getBooleanExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, false) != true) {
                return null
            }
            return PostLikeResult(
                postId = postId,
                isLiked = intent.getBooleanExtra(EXTRA_RESULT_IS_LIKED, false),
                likeCount = intent.getIntExtra(EXTRA_RESULT_LIKE_COUNT, 0).coerceAtLeast(0),
            )
        }

        fun readDetailResult(intent: Intent?): PostDetailResult? {
            val postId = intent?.getLongExtra(EXTRA_RESULT_POST_ID, 0L) ?: 0L
            // A null intent or a non-positive post id yields no result.
            if (intent == null || postId <= 0L) return null
            val hasLikeUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, false)
            val hasFollowUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_FOLLOW_UPDATE, false)
            val hasCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, false)
            val hasViewUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, false)
            // If no update flag is set, there is nothing to apply, so null is returned.
            if (!hasLikeUpdate && !hasFollowUpdate && !hasCommentUpdate && !hasViewUpdate) return null
            return PostDetailResult(
                postId = postId,
                authorId = intent.getLongExtra(EXTRA_RESULT_AUTHOR_ID, 0L),
                isLiked = if (hasLikeUpdate) intent.getBooleanExtra(EXTRA_RESULT_IS_LIKED, false) else null,
                likeCount = if (hasLikeUpdate) {
                    intent.getIntExtra(EXTRA_RESULT_LIKE_COUNT, 0).coerceAtLeast(0)
                } else {
                    null
                },
                isFollowing = if (hasFollowUpdate) {
                    intent.getBooleanExtra(EXTRA_RESULT_IS_FOLLOWING, false)
                } else {
                    null
                },
                commentCount = if (hasCommentUpdate) {
                    intent.getIntExtra(EXTRA_RESULT_COMMENT_COUNT, 0).coerceAtLeast(0)
                } else {
                    null
                },
                viewCount = if (hasViewUpdate) {
                    intent.getIntExtra(EXTRA_RESULT_VIEW_COUNT, 0).coerceAtLeast(0)
                } else {
                    null
                },
            )
        }
    }
}
