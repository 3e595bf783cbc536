/*
 * Shows one news post, with its comments, in a Compose screen, and reports what changed back to
 * the screen that opened it. The caller builds the launch intent through the companion, optionally
 * passing starting counts. onCreate seeds a PostDetailResult and PostDetailContent draws the post
 * from PostDetailViewModel. The like, follow and comment callbacks, the profile screen's result
 * and a status sync merge partial changes into that result through updateDetailResult. finish
 * writes the result as intent extras, and the companion's read functions turn those extras back
 * into PostLikeResult or PostDetailResult objects. The remaining composables, no-op functions and
 * PostDetailActivitySlots are building blocks and named callbacks used by this screen and by Java
 * code of the package.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import com.evtaza.jac.driver.ui.components.FollowActionButton
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Holds the screen's accumulated result in detailResultState and sends it back with setResult when
 * finish runs. Wraps lifecycle, touch and key handling with the instrumentation agent's begin and
 * end calls around each super call.
 */
@NBSInstrumented
class PostDetailActivity : AppCompatActivity() {
    /**
     * One slot only: a second requireLogin call made while logged out replaces the first action
     * before the login screen returns.
     */
    private var pendingLoginSuccessAction: (() -> Unit)? = null
    /**
     * Created in onCreate from the launch extras, merged by updateDetailResult, and read once in
     * finish to build the result intent.
     */
    private var detailResultState: PostDetailResult? = null
    /**
     * Set during the first composition so the profile launcher can reach the view model; it stays
     * null before setContent has composed, and a profile result arriving then is dropped.
     */
    private var postDetailViewModel: PostDetailViewModel? = null

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val action = pendingLoginSuccessAction
        // The slot is cleared before the result code is checked, so a cancelled or failed login
        // throws the action away instead of running it on a later login.
        pendingLoginSuccessAction = null
        if (result.resultCode == RESULT_OK && action != null) {
            action.invoke()
        }
    }

    /**
     * Applies a follow change made on the author's profile page to this post, and records it in
     * the result only when applyUserProfileResult reports that it took effect.
     */
    private val userProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            val profileResult = UserProfileActivity.readProfileResult(result.data) ?: return@registerForActivityResult
            val viewModel = postDetailViewModel ?: return@registerForActivityResult
            if (viewModel.applyUserProfileResult(profileResult)) {
                // The post id falls back from the loaded detail to the seeded result and then to
                // 0; updateDetailResult keeps the stored id whenever the id passed in is not
                // positive.
                val postId = viewModel.postDetail?.id ?: detailResultState?.postId ?: 0L
                updateDetailResult(
                    postId,
                    profileResult.userId,
                    isFollowing = profileResult.isFollowing,
                )
            }
        }

    /**
     * Runs the action at once for a logged-in user; otherwise parks it in
     * pendingLoginSuccessAction and opens LoginActivity, so the action runs only after a RESULT_OK
     * login.
     */
    private fun requireLogin(action: () -> Unit) {
        if (AppUtils.isLogin()) {
            action()
        } else {
            pendingLoginSuccessAction = action
            loginLauncher.launch(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Copies the loaded post's counters into the result. Negative counts are raised to 0, and when
     * the caller passed a starting view count, the reported views are never below that count plus
     * one for this visit.
     */
    fun syncDetailStatusResult(
        postId: Long,
        authorId: Long,
        views: Int,
        initialViewCount: Int?,
        commentCount: Int,
        isLiked: Boolean,
        likeCount: Int,
    ) {
        val normalizedViews = views.coerceAtLeast(0)
        // Example: with initialViewCount 41 and the server reporting 40, max(40, 42) gives 42;
        // with the server reporting 50, the result is 50. Without an initial count, the server's
        // value is used as it is.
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

    /**
     * Merges a partial update: any null argument keeps the stored value, and a post or author id
     * of 0 or below keeps the stored id, so callbacks without a loaded detail can pass 0 without
     * erasing it.
     */
    private fun updateDetailResult(
        postId: Long,
        authorId: Long,
        isLiked: Boolean? = null,
        likeCount: Int? = null,
        isFollowing: Boolean? = null,
        commentCount: Int? = null,
        viewCount: Int? = null,
    ) {
        // The fallback covers a call made before onCreate seeded the state; in that case the new
        // object is created with the ids passed in.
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

    /**
     * Runs for the onBack callback and for any other caller of finish. A result is set only for a
     * positive post id and when hasChanges reports something to send; otherwise the caller gets
     * the default result.
     */
    override fun finish() {
        detailResultState
            ?.takeIf { it.postId > 0L && it.hasChanges() }
            ?.let { setResult(RESULT_OK, detailResultIntent(it)) }
        super.finish()
    }

    /**
     * Reads the post id and the optional starting counts, seeds the result, and then builds the
     * Compose tree whose effects load the detail and keep the result in step with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts the instrumentation span that activityCreateEndIns closes at the end of onCreate,
        // after setContent has run.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The window draws behind the status and navigation bars; the composables below add their
        // own statusBarsPadding, navigationBarsPadding and imePadding to keep content clear of
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // A missing extra reads as 0, which the first LaunchedEffect treats as a missing post.
        val postId = intent.getLongExtra(EXTRA_POST_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        val initialIsLiked = readInitialIsLiked(intent)
        val initialLikeCount = readInitialLikeCount(intent)
        // The author id stays 0 until the detail loads. The view count is the passed count plus
        // one for this visit: a list showing 41 seeds 42, while no passed count leaves it null.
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
                    // koinViewModel gives the same instance across recompositions, so reassigning
                    // the field on every recomposition keeps pointing at one view model.
                    val viewModel = koinViewModel<PostDetailViewModel>()
                    postDetailViewModel = viewModel

                    // Keyed by postId, this runs once for the screen's id instead of on every
                    // recomposition. A non-positive id never reaches the network and is marked
                    // missing straight away.
                    LaunchedEffect(postId) {
                        if (postId > 0L) {
                            viewModel.loadPostDetail(postId.toString())
                        } else {
                            viewModel.markDetailMissing()
                        }
                    }

                    val detail = viewModel.postDetail
                    // Re-runs whenever the loaded id, views, comment count or like state changes,
                    // so the result follows the newest values shown.
                    LaunchedEffect(
                        detail?.id,
                        detail?.views,
                        detail?.commentNum,
                        viewModel.isLiked,
                        viewModel.likeCount,
                        initialViewCount,
                    ) {
                        val loadedDetail = detail ?: return@LaunchedEffect
                        // When the caller passed no starting value at all, the sync is skipped,
                        // and the result then changes only through the explicit callbacks below.
                        if (
                            initialViewCount == null &&
                            initialCommentCount == null &&
                            initialIsLiked == null &&
                            initialLikeCount == null
                        ) {
                            return@LaunchedEffect
                        }
                        // A non-positive id in the loaded detail falls back to the id from the
                        // launch intent.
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

                    // Each callback merges only its own fields into the result; author ids read
                    // from a detail that has not loaded yet arrive as 0 and are ignored by
                    // updateDetailResult.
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
                                // The share link appends the post id to the shared H5 base URL,
                                // and the share text is built from the author name and the title.
                                ShareDialogFragment.newInstance(
                                    shareUrl = UrlCommon.baseH5ShareUrl + "/detail?platform=android&app=team&source=0&type=user&id=" + shareId,
                                    shareTitle = "示例应用",
                                    shareContent = userName + "发布了\"" + title + "\"欢迎围观",
                                    showDeleteItem = false,
                                    reportInvitationId = shareId,
                                    reportInformantUserId = userId,
                                    reportInvitationName = title,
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
                                        this,
                                        detail.userId.toString(),
                                        detail.source.ifBlank { "app" },
                                        detail.userName,
                                        detail.profilePhoto.orEmpty(),
                                        viewModel.isFollowing,
                                    )
                                )
                            }
                        },
                    )
                }
            }
        }
        // Closes the instrumentation span opened at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Every touch is passed to the gesture instrumentation first; normal dispatch and its return
     * value are unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Records the key code with the instrumentation, then handles the key as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The restart, resume and start overrides each wrap the super call in a begin and end
     * instrumentation pair; onStop reports once before calling super.
     */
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
        /**
         * The EXTRA_INITIAL keys carry the optional starting counts into the screen, and the
         * EXTRA_RESULT keys carry changes back out. Each HAS flag tells readers whether the value
         * next to it was sent at all.
         */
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

        /**
         * Starts the screen directly without waiting for a result; any changes the screen reports
         * are lost to this caller.
         */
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

        /**
         * Each optional value is written only when it is non-null, and negative counts are stored
         * as 0. The read functions can then tell an absent value, which becomes null, from a real
         * 0.
         */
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
                    initialViewCount?.let { putExtra(EXTRA_INITIAL_VIEW_COUNT, it.coerceAtLeast(0)) }
                    initialCommentCount?.let { putExtra(EXTRA_INITIAL_COMMENT_COUNT, it.coerceAtLeast(0)) }
                    initialIsLiked?.let { putExtra(EXTRA_INITIAL_IS_LIKED, it) }
                    initialLikeCount?.let { putExtra(EXTRA_INITIAL_LIKE_COUNT, it.coerceAtLeast(0)) }
                }
        }

        /**
         * hasExtra separates a value that was never sent from one that is 0. Clamping again guards
         * against intents built without createIntent.
         */
        private fun readInitialViewCount(intent: Intent): Int? {
            return if (intent.hasExtra(EXTRA_INITIAL_VIEW_COUNT)) {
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

        /**
         * Returns null when no like state was sent, so the like-sync condition in onCreate can
         * tell that the caller passed nothing.
         */
        private fun readInitialIsLiked(intent: Intent): Boolean? {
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
         * Builds a like-only result without an author id. readDetailResult reads it as a result
         * with authorId 0 and only its like fields set.
         */
        fun likeResultIntent(postId: Long, isLiked: Boolean, likeCount: Int): Intent {
            return Intent()
                .putExtra(EXTRA_RESULT_POST_ID, postId)
                .putExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, true)
                .putExtra(EXTRA_RESULT_IS_LIKED, isLiked)
                .putExtra(EXTRA_RESULT_LIKE_COUNT, likeCount)
        }

        /**
         * A like update is flagged when either the like state or the like count is known. A
         * missing state is written as false and a missing count as 0; for example, isLiked null
         * with likeCount 7 gives false and 7.
         */
        fun detailResultIntent(result: PostDetailResult): Intent {
            val intent = Intent()
                .putExtra(EXTRA_RESULT_POST_ID, result.postId)
                .putExtra(EXTRA_RESULT_AUTHOR_ID, result.authorId)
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

        /**
         * Returns null for a missing intent, for a post id of 0 or below, or when no like update
         * was flagged. The count is raised to 0 if negative.
         */
        fun readLikeResult(intent: Intent?): PostLikeResult? {
            val postId = intent?.getLongExtra(EXTRA_RESULT_POST_ID, 0L) ?: 0L
            if (postId <= 0L || intent?.getBooleanExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, false) != true) {
                return null
            }
            return PostLikeResult(
                postId = postId,
                isLiked = intent.getBooleanExtra(EXTRA_RESULT_IS_LIKED, false),
                likeCount = intent.getIntExtra(EXTRA_RESULT_LIKE_COUNT, 0).coerceAtLeast(0),
            )
        }

        /**
         * Returns null unless the post id is positive and at least one HAS flag is set. Every
         * field whose flag is missing comes back null, so the caller can apply only what changed.
         */
        fun readDetailResult(intent: Intent?): PostDetailResult? {
            val postId = intent?.getLongExtra(EXTRA_RESULT_POST_ID, 0L) ?: 0L
            if (intent == null || postId <= 0L) return null
            val hasLikeUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_LIKE_UPDATE, false)
            val hasFollowUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_FOLLOW_UPDATE, false)
            val hasCommentUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_COMMENT_UPDATE, false)
            val hasViewUpdate = intent.getBooleanExtra(EXTRA_RESULT_HAS_VIEW_UPDATE, false)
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

/**
 * News (资讯) post detail: title, author row, rich content, comments and the bottom bar with
 * comment, like and collect. Counts changed here are reported through the callbacks so the
 * activity can hand them back to the list that opened it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostDetailContent(
    viewModel: PostDetailViewModel,
    onBack: () -> Unit,
    onLikeChange: (Long, Boolean, Int) -> Unit,
    onFollowChange: (Long, Boolean) -> Unit,
    onCommentSubmitted: (Long, Int) -> Unit,
    onShareClick: (Long, String, String, Long) -> Unit,
    onRequireLogin: (() -> Unit) -> Unit,
    onAuthorClick: (PostDetailUi) -> Unit,
) {
    // The list state, the reply target, the draft text and the dialog flag are remembered here, so
    // they survive recomposition while the view model supplies the post and comment data.
    val post = viewModel.postDetail
    val lazyListState = rememberLazyListState()
    val replyTargetState = remember { mutableStateOf<CommentUi?>(null) }
    val commentTextState = remember { mutableStateOf("") }
    val showCommentDialogState = remember { mutableStateOf(false) }
    var showCommentDialog by showCommentDialogState
    // Loads the first page of comments when the post id changes and no comments are held yet; a
    // list that is already filled is not reloaded.
    LaunchedEffect(post?.id) {
        if (post != null && viewModel.comments.isEmpty()) {
            viewModel.loadComments(post.id.toString(), refresh = true)
        }
    }
    // Watches the last visible row while the user scrolls and fetches the next page near the end,
    // unless no more pages exist or a load is already running.
    LaunchedEffect(lazyListState, post?.id) {
        val postId = post?.id ?: return@LaunchedEffect
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { last ->
                // The comments follow the header items, so the last comment index is the total
                // count minus one.
                val total = lazyListState.layoutInfo.totalItemsCount
                // Example: with 12 items in total, reaching index 10 or 11 triggers a load; the
                // isLoadingComments check prevents a second request while the first one is still
                // running.
                if (last != null && last >= total - 2 && viewModel.hasMoreComments && !viewModel.isLoadingComments) {
                    viewModel.loadComments(postId.toString())
                }
            }
    }
    // Until a detail exists, the screen shows either the loading page or, once loading has
    // finished, the empty page with the view model's message; nothing after this point runs
    // without a post.
    if (post == null) {
        if (viewModel.isDetailLoadFinished) {
            PostDetailEmptyPage(message = viewModel.detailEmptyText, onBack = onBack)
        } else {
            PostDetailLoadingPage(onBack = onBack)
        }
        return
    }
    // Closing the dialog clears the reply target and the draft as well, so the next dialog opens
    // empty and in comment mode.
    val dismissCommentDialog = {
        showCommentDialog = false
        replyTargetState.value = null
        commentTextState.value = ""
    }
    // The Box lets the input bar sit over the bottom of the list instead of taking space in the
    // column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text("资讯详情", fontSize = 17.sp, fontWeight = FontWeight.Medium) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(R.mipmap.icon_left_arrow),
                            contentDescription = "返回",
                            tint = Color.Unspecified
                        )
                    }
                },
                actions = {
                    IconButton(onClick = { onShareClick(post.id, post.title.ifBlank { post.content }, post.userName, post.userId) }) {
                        Icon(
                            painter = painterResource(R.mipmap.icon_share),
                            contentDescription = "分享",
                            tint = Color.Unspecified
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
                modifier = Modifier.statusBarsPadding()
            )
            // The bottom padding leaves room so the last rows can scroll clear of the input bar
            // drawn over the list.
            LazyColumn(
                state = lazyListState,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(bottom = 80.dp)
            ) {
                // The post header, made of title, author row and body, is the first list item and
                // the comment heading is the second, so the comment rows start at index 2.
                item {
                    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                        Text(
                            text = post.title,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF252628),
                            lineHeight = 28.sp
                        )
                        Spacer(Modifier.height(12.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            MemberLevelAvatar(
                                post.profilePhoto.orEmpty(),
                                post.memberLevelCode,
                                null,
                                32.dp,
                                onClick = { onAuthorClick(post) }
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                Text(post.userName, fontSize = 14.sp, color = Color(0xFF252628))
                                Text(
                                    "${post.createTime}  ${post.views}浏览",
                                    fontSize = 12.sp,
                                    color = Color(0xFF989EA4)
                                )
                            }
                            // A user's own post shows no follow button. A follow tap goes through
                            // the login check, and the new state is reported only after
                            // toggleFollow calls back.
                            if (!post.isSelf) {
                                FollowActionButton(
                                    followed = viewModel.isFollowing,
                                    onClick = {
                                        onRequireLogin {
                                            viewModel.toggleFollow { onFollowChange(post.userId, viewModel.isFollowing) }
                                        }
                                    }
                                )
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        // Blocks of type "image" are drawn from their content as a URL; every
                        // other block is drawn as text with its HTML tags stripped by
                        // richContentText.
                        post.richContent.forEach { block ->
                            if (block.type == "image") {
                                AsyncImage(
                                    model = block.content,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 6.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            } else {
                                Text(
                                    text = richContentText(block),
                                    fontSize = 15.sp,
                                    lineHeight = 24.sp,
                                    color = Color(0xFF252628)
                                )
                            }
                        }
                        // Images from imageList are drawn after all rich-content blocks.
                        post.imageList.forEach { url ->
                            AsyncImage(
                                model = url,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 6.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    HorizontalDivider(thickness = 8.dp, color = Color(0xFFF5F6F8))
                }
                item {
                    Text(
                        text = "全部评论 (${post.commentNum})",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF252628)
                    )
                }
                // An empty comment list takes up a single item: a spinner while loading, otherwise
                // the empty hint.
                if (viewModel.comments.isEmpty()) {
                    item {
                        if (viewModel.isLoadingComments) {
                            PostDetailLoadingRow()
                        } else {
                            PostCommentEmptyState("暂无评论", Modifier.padding(bottom = 40.dp))
                        }
                    }
                } else {
                    // The comments are copied once, so the item count and the row lambda work on
                    // the same list during this composition.
                    val comments = viewModel.comments.toList()
                    val commentItem = CommentItemLambda(
                        comments,
                        onRequireLogin,
                        viewModel,
                        replyTargetState,
                        commentTextState,
                        showCommentDialogState
                    )
                    items(comments.size) { index -> commentItem(this, index) }
                }
            }
        }
        // The input bar and the comment dialog are never shown together; opening the dialog hides
        // the bar.
        if (!showCommentDialog) {
            CommentInputBar(
                likeCount = viewModel.likeCount,
                liked = viewModel.isLiked,
                collectionCount = viewModel.collectionCount,
                collected = viewModel.isCollected,
                commentCount = post.commentNum,
                onCommentClick = {
                    onRequireLogin {
                        // A new top-level comment starts with no reply target and an empty draft.
                        replyTargetState.value = null
                        commentTextState.value = ""
                        showCommentDialog = true
                    }
                },
                onLikeClick = {
                    onRequireLogin {
                        // The like state and count are read after toggleLike calls back, so the
                        // result gets the updated values.
                        viewModel.toggleLike { onLikeChange(post.id, viewModel.isLiked, viewModel.likeCount) }
                    }
                },
                onCollectClick = { onRequireLogin { viewModel.toggleCollect { } } },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
        if (showCommentDialog) {
            val replyTarget = replyTargetState.value
            // The dialog spans the full width and handles insets itself through imePadding and
            // navigationBarsPadding in PostDetailCommentDialog.
            Dialog(
                onDismissRequest = dismissCommentDialog,
                properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
            ) {
                PostDetailCommentDialog(
                    isReplyMode = replyTarget != null,
                    title = if (replyTarget != null) "回复 ${replyTarget.userName}" else "评论",
                    commentText = commentTextState.value,
                    onDismiss = dismissCommentDialog,
                    onTextChange = { commentTextState.value = it },
                    onSubmit = {
                        // A reply to a first-level comment uses its id as the main id; a reply to a
                        // reply also passes the reply itself as the parent.
                        val mainId = when {
                            // Example: replying to the level 1 comment 12 sends mainId 12 and no
                            // parentId; replying to reply 88 under comment 12 sends mainId 12 and
                            // parentId 88.
                            replyTarget == null -> null
                            replyTarget.level == 1 -> replyTarget.id
                            else -> replyTarget.mainCommentId
                        }
                        val parentId = if (replyTarget == null || replyTarget.level == 1) null else replyTarget.id
                        viewModel.submitComment(
                            post.id,
                            commentTextState.value,
                            mainId,
                            parentId,
                            {
                                // The dialog is closed first, then the comment count is reported
                                // as read from the view model, falling back to 0 if the detail is
                                // gone.
                                dismissCommentDialog()
                                onCommentSubmitted(post.id, viewModel.postDetail?.commentNum ?: 0)
                            }
                        )
                    }
                )
            }
        }
    }
}

/**
 * Shown when the detail could not be loaded or no longer exists, with the reason in message.
 */
@Composable
fun PostDetailEmptyPage(
    message: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The back row stays usable above the centered message.
    Column(modifier = modifier.fillMaxSize().background(Color.White)) {
        PostDetailBackRow(onBack)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = message, fontSize = 14.sp, color = Color(0xFF989EA4))
        }
    }
}

/**
 * Shown while the detail is loading; back stays available.
 */
@Composable
fun PostDetailLoadingPage(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shows the same back row as the empty page, with a spinner in place of the message.
    Column(modifier = modifier.fillMaxSize().background(Color.White)) {
        PostDetailBackRow(onBack)
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(0xFFCC000C), strokeWidth = 2.dp)
        }
    }
}

@Composable
private fun PostDetailBackRow(onBack: () -> Unit) {
    // The status bar padding is needed because the window draws behind the system bars.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Icon(
            painter = painterResource(R.mipmap.icon_left_arrow),
            contentDescription = "返回",
            modifier = Modifier
                .size(22.dp)
                .clickable(onClick = onBack),
            tint = Color.Unspecified
        )
    }
}

@Composable
private fun PostDetailLoadingRow() {
    // Used as the only list row while the first page of comments is loading.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFFCC000C), strokeWidth = 2.dp)
    }
}

/**
 * Bottom sheet for writing a comment or a reply. The text lives with the caller; submitting is
 * only possible with non-blank text.
 */
@Composable
fun PostDetailCommentDialog(
    isReplyMode: Boolean,
    title: String,
    commentText: String,
    onDismiss: () -> Unit,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // A tap on the dimmed area around the sheet dismisses the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.35f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The empty click handler without a ripple takes taps on the sheet, so they do not reach
        // the dismissing background behind it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { },
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = Color.White
        ) {
            // imePadding lifts the input above the keyboard, which is needed because the dialog
            // does not fit system windows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(16.dp)
            ) {
                Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
                Spacer(Modifier.height(12.dp))
                // The text is controlled by the caller; each edit goes out through onTextChange
                // and comes back as commentText.
                OutlinedTextField(
                    value = commentText,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp),
                    placeholder = {
                        Text(if (isReplyMode) "回复点什么吧..." else "说点想说的吧...", color = Color(0xFFB0B4BA))
                    }
                )
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF1F3F6),
                            contentColor = Color(0xFF64656F)
                        )
                    ) { Text("取消") }
                    // Send is disabled for empty or whitespace-only text, so onSubmit never runs
                    // with a blank draft.
                    Button(
                        onClick = onSubmit,
                        enabled = commentText.isNotBlank(),
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCC000C))
                    ) { Text("发送", color = Color.White) }
                }
            }
        }
    }
}

/**
 * One comment row of the news detail: avatar, name, text, time, reply and like.
 */
@Composable
fun CommentItemView(
    comment: CommentUi,
    onReplyClick: () -> Unit,
    onLikeClick: () -> Unit
) {
    // Replies, with level above 1, are indented 52dp and use a 28dp avatar; level 1 comments use
    // 16dp and 36dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = if (comment.level > 1) 52.dp else 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        MemberLevelAvatar(comment.avatar.orEmpty(), comment.memberLevelCode, null, if (comment.level > 1) 28.dp else 36.dp)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = comment.userName, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(
                text = comment.text,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                color = Color(0xFF333333),
                modifier = Modifier.padding(vertical = 4.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = comment.time, fontSize = 12.sp, color = Color.Gray)
                // The reply link shows only for comments marked repliable; the like control is
                // always shown.
                if (comment.isRepliable) {
                    Text(
                        text = " · 回复",
                        fontSize = 12.sp,
                        color = Color.Gray,
                        modifier = Modifier.clickable(onClick = onReplyClick)
                    )
                }
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier.clickable(onClick = onLikeClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The liked state switches both the icon and the red tint of the icon and the
                    // count.
                    Icon(
                        painter = painterResource(if (comment.pointLikeFlag) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike),
                        contentDescription = "评论点赞",
                        tint = if (comment.pointLikeFlag) Color.Red else Color.Gray,
                        modifier = Modifier.size(14.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = comment.pointLikeNum.toString(),
                        fontSize = 12.sp,
                        color = if (comment.pointLikeFlag) Color.Red else Color.Gray
                    )
                }
            }
        }
    }
}

/**
 * Bottom bar of the news detail: the comment prompt, then comment, like and collect counters.
 */
@Composable
fun CommentInputBar(
    likeCount: Int,
    liked: Boolean,
    collectionCount: Int,
    collected: Boolean,
    commentCount: Int,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onCollectClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The navigation bar padding keeps the bar above the system navigation, which matters in this
    // edge-to-edge window.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        color = Color.White,
        shadowElevation = 10.dp
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The prompt is not a text field; tapping it runs onCommentClick, which in
            // PostDetailContent opens the comment dialog.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clickable(onClick = onCommentClick),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFF5F6F8)
            ) {
                Box(contentAlignment = Alignment.CenterStart) {
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = "说点想说的吧...",
                        color = Color(0xFF989EA4),
                        fontSize = 14.sp
                    )
                }
            }
            // The comment counter never looks active and shares its click with the prompt.
            PostDetailCountItem(R.mipmap.ioc_zx_comment, "评论", commentCount, false, onCommentClick)
            PostDetailCountItem(if (liked) R.mipmap.icon_like_active else R.mipmap.icon_like, "点赞", likeCount, liked, onLikeClick)
            PostDetailCountItem(if (collected) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike, "收藏", collectionCount, collected, onCollectClick)
        }
    }
}

@Composable
private fun PostDetailCountItem(iconRes: Int, label: String, count: Int, active: Boolean, onClick: () -> Unit) {
    // The leading spacer puts 16dp before each counter, including the first one after the prompt.
    Spacer(Modifier.width(16.dp))
    Row(modifier = Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(18.dp),
            tint = if (active) Color(0xFFFF9800) else Color.Gray
        )
        Spacer(Modifier.width(4.dp))
        Text(text = count.toString(), color = Color.Gray, fontSize = 12.sp)
    }
}

/**
 * Centered hint for an empty comment or answer list.
 */
@Composable
fun PostCommentEmptyState(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so padding it passes is added to the fixed top padding of
    // 40dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, fontSize = 14.sp, color = Color(0xFF989EA4))
    }
}

/**
 * The text of one rich-content block with its HTML tags removed.
 */
fun richContentText(item: PostDetailUi.RichContentItem): String =
    item.content.replace(Regex("<[^>]*>"), "").trim()

// The default actions of the news detail's callbacks, called by the Java adapters of this package
// (EmptyUnitAction, PostDetail*Adapter, PostDetail*Handler, PostDetailCommentItemActionSupplier).
@JvmName("emptyUnitAction")
fun emptyPostDetailAction() {}

/**
 * Takes no action when a drop-down closes.
 */
fun onDropDownClose() {}

/** A drop-down item runs its action when chosen. */
fun onDropDownItem(action: () -> Unit) {
    action()
}

/**
 * Ignores every call and has no effect.
 */
fun commentItemViewAction() {}

/**
 * Each of these ignores its arguments and returns without doing anything.
 */
fun onLikeToggleAction(postId: Long, liked: Boolean, count: Int) {}

fun onMainBodyEvent(postId: Long, count: Int) {}

fun onContentAction(postId: Long, title: String, userName: String, userId: Long) {}

fun onPostDetailUi(detail: PostDetailUi) {}

fun onBottomCountChange(postId: Long, checked: Boolean) {}

/**
 * The stateless content slots and empty callbacks of PostDetailActivity as named functions, called by the Java
 * adapters of this package.
 */
object PostDetailActivitySlots {
    @JvmStatic
    @Composable
    fun actionsContent() {
        // Draws the share icon without a tint.
        Icon(painter = painterResource(R.mipmap.icon_share), contentDescription = "分享", tint = Color.Unspecified)
    }

    @JvmStatic
    @Composable
    fun bottomBarContent() {
        // Draws nothing itself; it delegates to commentInputBarContent.
        commentInputBarContent()
    }

    @JvmStatic
    @Composable
    fun cancelButtonContent() {
        Text("取消")
    }

    @JvmStatic
    @Composable
    fun navigationIconContent() {
        // Unlike the screen's own top bar, which draws the back arrow untinted, this slot tints it
        // with a fixed dark colour.
        Icon(painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = "返回", tint = Color(0xFF252628))
    }

    @JvmStatic
    @Composable
    fun placeholderTextContent() {
        Text("说点想说的吧...", color = Color(0xFFB0B4BA))
    }

    /**
     * Uses a larger, bold title than the one TopAppBar shows inside PostDetailContent.
     */
    @JvmStatic
    @Composable
    fun titleContent() {
        Text(text = "资讯详情", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
    }

    /**
     * This and the empty functions that follow take no action and return at once.
     */
    @JvmStatic
    fun emptyActionCommentList1() {}

    @JvmStatic
    fun emptyActionCommentList2() {}

    @JvmStatic
    fun emptyActionCommentList3() {}

    @JvmStatic
    fun emptyActionCommentList4() {}

    @JvmStatic
    fun emptyActionInputBar1() {}

    @JvmStatic
    fun emptyActionInputBar2() {}

    @JvmStatic
    fun emptyActionInputBar3() {}
}
