/*
 * Shows one moment post in a Compose screen inside a FragmentActivity and, when the screen closes,
 * reports back what changed on that post. The activity reads the post id and optional cached
 * counts from its intent and seeds a PostDetailResult. It then merges each like, follow,
 * comment-count and profile change into that one object through updateDetailResult, and finish or
 * finishAfterDeleted turn it into the result intent. The composables draw the post from
 * PostDetailViewModel state and send login-protected clicks through a requireLogin gate. They also
 * pass remembered MutableState holders for the reply target, comment text, dialog and image
 * preview to the LazyColumn items that buildDetailList emits.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtaza.jac.driver.modules.information.fragment.ImagePreviewDialog
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi
import android.content.ContextWrapper
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.request.ImageRequest
import com.evtaza.jac.driver.ui.components.FollowActionButton
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.lazy.itemsIndexed
import com.evtaza.jac.driver.ui.components.PostDetailTagRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.text.style.TextAlign
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.information.fragment.ShareDialogFragment
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Host of the moment detail screen. It owns the login gate, the two result launchers and the
 * merged detailResultState. Compose callbacks write into that state, and the finish paths read it
 * to build the activity result.
 */
@NBSInstrumented
class MomentPostDetailActivity : FragmentActivity() {

    /**
     * Holds at most one action that waits for login. requireLogin overwrites it, so if a second
     * gated click comes before the login screen returns, it replaces the first.
     */
    private var pendingLoginSuccessAction: (() -> Unit)? = null
    /**
     * Set from inside setContent on every composition and null before that. The profile launcher
     * ignores results while it is still null.
     */
    private var postDetailViewModel: PostDetailViewModel? = null
    /**
     * The changes to hand back to the caller. It is assigned only in onCreate, as the seed, and in
     * updateDetailResult, as a merged copy. It is read by the two finish paths and as a fallback
     * post id.
     */
    private var detailResultState: PostDetailResult? = null

    /**
     * Registered in a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val action = pendingLoginSuccessAction
        // Cleared before it runs, so the action runs at most once. A cancelled login throws it
        // away instead of leaving it for a later login result.
        pendingLoginSuccessAction = null
        // Only RESULT_OK from the login screen counts as success; any other code drops the saved
        // action without running it.
        if (result.resultCode == Activity.RESULT_OK) {
            action?.invoke()
        }
    }

    /**
     * The profile screen can change whether the user follows the post's author. This launcher
     * brings that change into the view model and into the detail result.
     */
    private val userProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // If the returned intent carries no readable profile result, handling stops here and
        // nothing is merged.
        val profileResult = UserProfileActivity.readProfileResult(result.data) ?: return@registerForActivityResult
        val viewModel = postDetailViewModel ?: return@registerForActivityResult
        // When applyUserProfileResult returns false, the detail result stays as it is and
        // isFollowing is not merged.
        if (!viewModel.applyUserProfileResult(profileResult)) return@registerForActivityResult
        // The post id falls back from the loaded detail, to the seeded result, to 0, and
        // updateDetailResult reads 0 as "keep current". isLiked and likeCount are null, so those
        // fields keep their values.
        updateDetailResult(
            postId = viewModel.postDetail?.id ?: detailResultState?.postId ?: 0L,
            authorId = profileResult.userId,
            isLiked = null,
            likeCount = null,
            isFollowing = profileResult.isFollowing,
        )
    }

    /**
     * This is the gate handed down as onRequireLogin. When logged in it runs the action at once.
     * Otherwise it parks the action and opens LoginActivity, and loginLauncher runs the action
     * only after a successful login.
     */
    private fun requireLogin(action: () -> Unit) {
        if (AppUtils.isLogin()) {
            action()
            return
        }
        pendingLoginSuccessAction = action
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    /**
     * Asks before a post is deleted. Only the positive button calls onDeleted; the negative
     * button's handler is empty, so cancelling leaves the post alone.
     */
    private fun showDeleteInvitationConfirm(onDeleted: () -> Unit) {
        CommonDialog.Builder(this)
            .setTitle("确定要删除这条发布吗？")
            .setContent("删除后将无法恢复，请确认是否继续？")
            .setPositiveButton("确认删除") { onDeleted() }
            .setNegativeButton("取消") { }
            .show()
    }

    /**
     * Combines the loaded detail with the cached values passed at launch. Entering the page counts
     * as one view on top of the cached number, and the server's number wins when it is larger.
     */
    internal fun syncDetailStatusResult(
        postId: Long,
        authorId: Long,
        detailViews: Int,
        initialViewCount: Int?,
        detailCommentCount: Int,
        isLiked: Boolean,
        likeCount: Int,
    ) {
        // Example: cached 10 with server views 8 gives max(8, 11) = 11; cached 10 with server
        // views 15 gives 15. With no cached value, server views of -1 are clamped to 0.
        val resolvedViewCount = if (initialViewCount != null) {
            maxOf(detailViews.coerceAtLeast(0), initialViewCount + 1)
        } else {
            detailViews.coerceAtLeast(0)
        }
        // Negative like and comment counts are clamped to 0 before merging, so the result never
        // reports a negative count.
        updateDetailResult(
            postId = postId,
            authorId = authorId,
            isLiked = isLiked,
            likeCount = likeCount.coerceAtLeast(0),
            viewCount = resolvedViewCount,
            commentCount = detailCommentCount.coerceAtLeast(0),
        )
    }

    /**
     * Merge rule: the ids replace the current ones only when positive, and each nullable field
     * replaces the current one only when non-null. Example: current {postId 42, likeCount 3}
     * merged with (postId 0, likeCount null, isFollowing true) gives {postId 42, likeCount 3,
     * isFollowing true}.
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
        // When there is no state yet, the given ids seed a new result, and the merge below runs on
        // top of it.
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

    /**
     * Closing through finish(), as the content's onBack does, attaches the merged changes. A
     * result is set only for a positive post id when hasChanges() holds; otherwise the activity
     * closes without setting one here.
     */
    override fun finish() {
        val state = detailResultState?.takeIf { it.postId > 0L && it.hasChanges() }
        if (state != null) {
            setResult(Activity.RESULT_OK, PostDetailActivity.detailResultIntent(state))
        }
        super.finish()
    }

    /**
     * Used after a delete succeeds. It calls super.finish() directly, so the override's setResult
     * cannot replace the intent that carries EXTRA_RESULT_DELETED. With no changed state, no
     * result is set here and a result set earlier by the caller stays.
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

    /**
     * Reads the launch extras and seeds detailResultState before setContent, so the first merge
     * from any callback already has the launch-time counts to start from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The window draws behind the status and navigation bars, and the composables below add
        // statusBarsPadding and navigationBarsPadding themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // Defaults to 0 when the extra is missing. The first effect below then calls
        // markDetailMissing instead of loading.
        val postId = intent.getLongExtra(EXTRA_POST_ID, 0L)
        val initialViewCount = readInitialViewCount(intent)
        val initialCommentCount = readInitialCommentCount(intent)
        val initialIsLiked = readInitialIsLiked(intent)
        val initialLikeCount = readInitialLikeCount(intent)
        // The view count is seeded as cached + 1, the same rule syncDetailStatusResult uses:
        // cached 10 is seeded as 11. The authorId stays 0 until the loaded detail supplies one.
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
                    // koinViewModel resolves the view model against the composition's
                    // ViewModelStoreOwner, which here is this activity, so the same instance comes
                    // back on recomposition.
                    val postDetailViewModel = koinViewModel<PostDetailViewModel>()
                    // Copies the view model onto the activity so userProfileLauncher, which runs
                    // outside composition, can reach it.
                    this.postDetailViewModel = postDetailViewModel

                    // Keyed on postId, which is fixed for this activity instance, so the load or
                    // the missing mark runs when the content first enters composition.
                    LaunchedEffect(postId) {
                        if (postId > 0L) {
                            postDetailViewModel.loadPostDetail(postId.toString())
                        } else {
                            postDetailViewModel.markDetailMissing()
                        }
                    }

                    // Read during composition. The effect below captures this snapshot and
                    // restarts whenever one of its keys changes.
                    val detailSnapshot = postDetailViewModel.postDetail
                    // Restarts when the detail id, views, comment count, like flag or like count
                    // change, so the result follows the latest loaded values.
                    LaunchedEffect(
                        detailSnapshot?.id,
                        detailSnapshot?.views,
                        detailSnapshot?.commentNum,
                        postDetailViewModel.isLiked,
                        postDetailViewModel.likeCount,
                        initialViewCount,
                    ) {
                        // There is nothing to sync until the detail has loaded.
                        val detail = detailSnapshot ?: return@LaunchedEffect
                        // Syncs only when the caller passed at least one cached value. Without
                        // them, the result changes only through the callbacks passed to the
                        // content.
                        if (
                            initialViewCount != null ||
                            initialCommentCount != null ||
                            initialIsLiked != null ||
                            initialLikeCount != null
                        ) {
                            // Uses the detail's id when it is positive and falls back to the
                            // launch postId otherwise.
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

                    // Each callback merges one kind of change. When the detail has not loaded,
                    // authorId or postId falls back to 0 or to the launch id, and the merge
                    // ignores a 0.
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
                                // Launched for a result, so a follow change made on the profile
                                // comes back through userProfileLauncher. Only authors with a
                                // positive id are opened.
                                userProfileLauncher.launch(
                                    UserProfileActivity.createIntent(
                                        this,
                                        detail.userId.toString(),
                                        detail.source,
                                        detail.userName,
                                        detail.profilePhoto ?: "",
                                        postDetailViewModel.isFollowing,
                                    )
                                )
                            }
                        },
                        onDeleteInvitation = { detail ->
                            showDeleteInvitationConfirm {
                                // The callback runs after the view model's delete call. RESULT_OK
                                // is set first, so the result is OK even when finishAfterDeleted
                                // finds no changed state to attach.
                                postDetailViewModel.deleteInvitation(detail.id) {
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

    /**
     * Passes the touch event to the instrumentation hook first, then returns the platform's own
     * dispatch result unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override brackets the super call with begin and end instrumentation calls and
     * changes no behaviour.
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
        /** The default empty action of the activity's callbacks (MomentPostDetailSupplier). */
        @JvmStatic
        fun noOp() {}

        /**
         * The launch extras are private, so createIntent and start are the only places that write
         * them; the readers below decode them.
         */
        private const val EXTRA_POST_ID = "extra_post_id"
        private const val EXTRA_INITIAL_VIEW_COUNT = "extra_initial_view_count"
        private const val EXTRA_INITIAL_COMMENT_COUNT = "extra_initial_comment_count"
        private const val EXTRA_INITIAL_IS_LIKED = "extra_initial_is_liked"
        private const val EXTRA_INITIAL_LIKE_COUNT = "extra_initial_like_count"
        /**
         * Public so the caller can check the deleted flag on the intent it gets back.
         */
        const val EXTRA_RESULT_DELETED = "extra_result_deleted"

        /**
         * Returns null when the extra is absent, so "not passed" stays distinct from 0. A present
         * value is clamped to at least 0.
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
         * Booleans are not clamped. The false default is never returned, because hasExtra is
         * checked first.
         */
        private fun readInitialIsLiked(intent: Intent): Boolean? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_IS_LIKED) }
                ?.getBooleanExtra(EXTRA_INITIAL_IS_LIKED, false)

        private fun readInitialLikeCount(intent: Intent): Int? =
            intent.takeIf { it.hasExtra(EXTRA_INITIAL_LIKE_COUNT) }
                ?.getIntExtra(EXTRA_INITIAL_LIKE_COUNT, 0)
                ?.coerceAtLeast(0)

        /**
         * A null argument leaves its extra out, and the readers turn that back into null. Counts
         * are clamped when written and when read. Example: initialViewCount -2 is stored as 0,
         * read as 0, and seeds viewCount 1.
         */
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
            // Uses plain startActivity, so the caller receives no result. A caller that needs the
            // changed counts or the deleted flag must launch createIntent for a result.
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

private const val PLACEHOLDER_AVATAR = ""

/**
 * A horizontal chip row under a 16dp top gap. The item content is built once from
 * HorizontalChipItemContent(chips) and called with the item scope and index for each chip.
 */
@Composable

private fun HorizontalChipSection(

    chips: List<HorizontalChipData>,

    modifier: Modifier = Modifier,

) {

    Column(

        modifier = modifier.padding(top = 16.dp),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.Start,

    ) {

        LazyRow(

            horizontalArrangement = Arrangement.spacedBy(8.dp),

        ) {

            val chipContent = HorizontalChipItemContent(chips)
            // One lazy item per chip. An empty list gives an empty row, but the column's top
            // padding still applies.
            items(chips.size) { index ->

                chipContent(this, index)

            }

        }

    }

}

/**
 * One counter in the bottom bar. The whole row is the click target, and only the icon tint shows
 * the active state; the number stays gray.
 */
@Composable

private fun MomentBottomCountItem(

    iconRes: Int,

    count: Int,

    active: Boolean = false,

    activeColor: Color = Color.Red,

    onClick: () -> Unit,

) {

    Row(

        modifier = Modifier.clickable(onClick = onClick),

        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.CenterVertically,

    ) {

        Icon(

            painter = painterResource(iconRes),

            contentDescription = null,

            modifier = Modifier.size(18.dp),

            tint = if (active) activeColor else Color.Gray,

        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(

            text = count.toString(),

            color = Color.Gray,

            fontSize = 12.sp,

        )

    }

}

/**
 * The bottom bar. The gray pill is not a text field: tapping it calls onCommentClick, which opens
 * the comment dialog. The third counter shows whatever pair is passed as dislike; the screen
 * passes the collection count and collected flag.
 */
@Composable

private fun MomentCommentInputBar(

    likeCount: Int,

    liked: Boolean,

    dislikeCount: Int,

    disliked: Boolean,

    commentCount: Int,

    onCommentClick: () -> Unit,

    onLikeClick: () -> Unit,

    onDislikeClick: () -> Unit,

    modifier: Modifier = Modifier,

) {

    // navigationBarsPadding keeps the bar above the navigation bar, because the window draws edge
    // to edge.
    Surface(

        modifier = modifier

            .fillMaxWidth()

            .navigationBarsPadding(),

        color = Color.White,

        shadowElevation = 10.dp,

    ) {

        Row(

            modifier = Modifier

                .padding(horizontal = 16.dp, vertical = 10.dp)

                .fillMaxWidth(),

            horizontalArrangement = Arrangement.Start,

            verticalAlignment = Alignment.CenterVertically,

        ) {

            // weight(1f) gives the pill whatever width the three counters and their spacers leave.
            Surface(

                modifier = Modifier

                    .weight(1f)

                    .height(40.dp)

                    .clickable(onClick = onCommentClick),

                shape = RoundedCornerShape(20.dp),

                color = Color(0xFFF5F6F8),

            ) {

                Text(

                    modifier = Modifier.padding(start = 12.dp),

                    text = "发表你的看法",

                    color = Color(0xFF98A0AB),

                    fontSize = 14.sp,

                    fontWeight = FontWeight.Normal,

                )

            }

            Spacer(modifier = Modifier.width(16.dp))

            // The comment counter opens the same input as the pill.
            MomentBottomCountItem(

                iconRes = R.mipmap.ioc_zx_comment,

                count = commentCount,

                onClick = onCommentClick,

            )

            Spacer(modifier = Modifier.width(16.dp))

            // The liked state picks both the active icon and the orange tint.
            MomentBottomCountItem(

                iconRes = if (liked) {

                    R.mipmap.icon_like_active

                } else {

                    R.mipmap.icon_like

                },

                count = likeCount,

                active = liked,

                activeColor = Color(0xFFFF9800),

                onClick = onLikeClick,

            )

            Spacer(modifier = Modifier.width(16.dp))

            // When disliked is true the ioc_zx_like icon is shown; otherwise ioc_zx_unlike. The
            // tint turns red only when active.
            MomentBottomCountItem(

                iconRes = if (disliked) {

                    R.mipmap.ioc_zx_like

                } else {

                    R.mipmap.ioc_zx_unlike

                },

                count = dislikeCount,

                active = disliked,

                activeColor = Color.Red,

                onClick = onDislikeClick,

            )

        }

    }

}

/**
 * The full detail screen: a loading or empty page until the post arrives, then the list, top bar,
 * bottom bar, comment dialog and image preview. The default onRequireLogin runs actions directly,
 * and the reporting callbacks default to no-ops, so the screen also works without an activity
 * result.
 */
@Composable
fun MomentPostDetailContent(
    viewModel: PostDetailViewModel,
    onBack: () -> Unit,
    onLikeUpdated: (Long, Boolean, Int) -> Unit = { _, _, _ -> },
    onFollowUpdated: (Long, Boolean) -> Unit = { _, _ -> },
    onCommentCountUpdated: (Long, Int) -> Unit = { _, _ -> },
    onRequireLogin: (() -> Unit) -> Unit = { action -> action() },
    onAuthorClick: (PostDetailUi) -> Unit = {},
    onDeleteInvitation: (PostDetailUi) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Collect page state from the ViewModel.
    val post = viewModel.postDetail
    // Created before the null check, so the scroll position and the paging effect survive while
    // the detail is loading.
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    // Null when the context chain holds no FragmentActivity; the share button then does nothing.
    val activity = findFragmentActivity(context)
    val horizontalPadding = 16.dp
    // Each piece of state is kept both as a MutableState, handed to buildDetailList so list items
    // can write it, and as a delegated var used here.
    val replyTargetCommentState = remember { mutableStateOf<CommentUi?>(null) }
    var replyTargetComment by replyTargetCommentState
    val commentDialogShownState = remember { mutableStateOf(false) }
    var commentDialogShown by commentDialogShownState
    val commentInputValueState = remember { mutableStateOf("") }
    var commentInputValue by commentInputValueState
    val showImagePreviewState = remember { mutableStateOf(false) }
    var showImagePreview by showImagePreviewState
    val previewImageIndexState = remember { mutableStateOf(0) }
    val previewImageIndex by previewImageIndexState
    // Every login-protected action on this screen goes through this wrapper, so a different gate
    // only needs a different onRequireLogin.
    val requestAction: (() -> Unit) -> Unit = { action ->
        onRequireLogin(action)
    }
    // Opening the input goes through requestAction, so a logged-out user is sent to login first.
    val openCommentInput = {
        requestAction {
            // Clearing the target makes the pill open a top-level comment rather than a reply to
            // the last chosen comment.
            replyTargetComment = null
            commentInputValue = ""
            commentDialogShown = true
        }
    }
    // Used as the dialog's dismiss request and also after a successful submission, so the next
    // opening starts with no target and empty text.
    val dismissCommentDialog = {
        // Close the comment dialog and clear the current input.
        commentDialogShown = false
        replyTargetComment = null
        commentInputValue = ""
    }
    // Loads the first comment page once the post id is known. It loads only when the list is
    // empty, so comments already loaded are not refreshed again.
    LaunchedEffect(post?.id) {
        if (post != null && viewModel.comments.isEmpty()) {
            viewModel.loadComments(post.id.toString(), refresh = true)
        }
    }
    // Watch the last visible item to trigger loading of the next comment page.
    LaunchedEffect(lazyListState, post?.id) {
        // Restarts when the post id changes; a null post ends the effect until the detail arrives.
        val postId = post?.id ?: return@LaunchedEffect
        // snapshotFlow emits whenever the index of the last visible item changes; the collector
        // gets the view model and post id to decide on the next page.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(LoadMoreCommentsCollector(viewModel, postId))
    }
    // Both effects are registered above this early return, so they still run while the loading or
    // empty page is shown.
    if (post == null) {
        // The empty page appears only after loading finished with no post, using the view model's
        // message; before that, the loading page is shown.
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
        // A top padding of 92dp and a bottom padding of 90dp keep the first and last items clear
        // of the top bar and bottom bar. Both bars are drawn over the list in the same Box.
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
                horizontalPadding = horizontalPadding,
                previewImageIndex = previewImageIndexState,
                showImagePreview = showImagePreviewState,
                onActionRequest = requestAction,
                context = context,
                replyTargetComment = replyTargetCommentState,
                commentInputValue = commentInputValueState,
                commentDialogShown = commentDialogShownState
            )
        }
        // Drawn after the list, so it sits on top of it in the Box. Follow clicks go through the
        // login gate; share clicks do not.
        PostTopBar(
            ui = post,
            isFollowed = viewModel.isFollowing,
            onBackClick = onBack,
            onFollowClick = { followClick(requestAction, viewModel, onFollowUpdated, post) },
            onUserClick = { onAuthorClick(post) },
            onShareClick = { openShareDialog(activity, post, onDeleteInvitation) }
        )
        // The bar is hidden while the dialog is open or a submission is running, so it cannot open
        // a second input in the meantime.
        if (!commentDialogShown && !viewModel.isSubmittingComment) {
            // Like clicks report the new state through onLikeUpdated. The collect click reports
            // nothing back to the activity result.
            MomentCommentInputBar(
                likeCount = viewModel.likeCount,
                liked = viewModel.isLiked,
                dislikeCount = viewModel.collectionCount,
                disliked = viewModel.isCollected,
                commentCount = post.commentNum,
                onCommentClick = openCommentInput,
                onLikeClick = { likeClick(requestAction, viewModel, onLikeUpdated, post) },
                onDislikeClick = { collectClick(requestAction, viewModel) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
        if (commentDialogShown) {
            // Reply mode is on when a comment was chosen as the target from the list.
            val isReplyMode = replyTargetComment != null
            // usePlatformDefaultWidth false lets the dialog span the full width, and
            // decorFitsSystemWindows false leaves the insets to the content.
            Dialog(
                onDismissRequest = dismissCommentDialog,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                // The title switches between reply and comment depending on isReplyMode. The
                // success callback maps a null id to this post's id and a null count to 0 before
                // reporting.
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
                        // Sends a comment or a reply depending on the selected target; the count
                        // in the post list is synced after a successful submission.
                        submitComment(
                            viewModel,
                            post,
                            dismissCommentDialog,
                            replyTargetCommentState,
                            commentInputValueState
                        ) { postId, count -> onCommentCountUpdated(postId ?: post.id, count ?: 0) }
                    }
                )
            }
        }
        // Opens only when an image tap set the flag and the post has images; it starts at the page
        // that was tapped.
        if (showImagePreview && post.imageList.isNotEmpty()) {
            ImagePreviewDialog(
                imageList = post.imageList,
                initialIndex = previewImageIndex,
                onDismiss = { showImagePreview = false }
            )
        }
    }
}

// Dimmed overlay with the bottom sheet for writing a comment or a reply, with its text field and submit controls.
@Composable
private fun dimmedOverlay(
    viewModel: PostDetailViewModel,
    detail: PostDetailUi,
    isReply: Boolean,
    replyState: MutableState<CommentUi?>,
    commentState: MutableState<String>,
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
) {
    // The scrim covers the whole screen, and tapping anywhere on it dismisses the sheet.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.35f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Surface(
            Modifier.fillMaxWidth().pointerInput(Unit) { detectTapGestures { /* 消耗点击防穿透 */ } },
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            shadowElevation = 14.dp,
        ) {
            // imePadding lifts the sheet above the soft keyboard, and navigationBarsPadding keeps
            // it above the navigation bar.
            Column(
                Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .navigationBarsPadding()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
            ) {
                // A small rounded handle centred at the top; it has no gesture attached.
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color(0xFFD9DDE2)),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    if (isReply) "回复评论" else "发表评论",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF252628),
                )
                Spacer(Modifier.height(6.dp))
                // The reply target's name is read from replyState during composition. A target
                // with no name shows an empty name.
                Text(
                    if (isReply) "回复给 ${replyState.value?.userName.orEmpty()}" else "和大家分享你的想法",
                    fontSize = 13.sp,
                    color = Color(0xFF989EA4),
                )
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = commentState.value,
                    onValueChange = { commentState.value = it },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 136.dp),
                    placeholder = {
                        Text(
                            if (isReply) "回复点什么吧..." else "说点想说的吧...",
                            color = Color(0xFFB0B4BA),
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color(0xFFF7F8FA),
                        unfocusedContainerColor = Color(0xFFF7F8FA),
                        focusedBorderColor = Color(0xFFCC000C),
                        unfocusedBorderColor = Color(0xFFE7E9ED),
                        cursorColor = Color(0xFFCC000C),
                    ),
                    shape = RoundedCornerShape(18.dp),
                )
                Spacer(Modifier.height(18.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f).height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF1F3F6),
                            contentColor = Color(0xFF64656F),
                        ),
                    ) { Text("取消") }
                    // Whitespace-only text, or a submission already running, disables the submit
                    // button.
                    val canSubmit = commentState.value.isNotBlank() && !viewModel.isSubmittingComment
                    // The remember keys leave out replyState and commentState, but the lambda
                    // reads their .value when clicked, so it always uses the current target and
                    // text.
                    val onSubmitClick = remember(viewModel, detail, onSubmit) {
                        {
                            val target = replyState.value
                            // A null target sends a top-level comment. A level-1 target becomes
                            // the main comment with no parent. A deeper target keeps its own main
                            // id and becomes the parent. Example: replying to reply 77 under main
                            // 12 sends main 12 and parent 77.
                            viewModel.submitComment(
                                invitationId = detail.id,
                                commentContent = commentState.value,
                                mainCommentId = if (target == null) null else if (target.level == 1) target.id else target.mainCommentId,
                                parentCommentId = if (target == null || target.level == 1) null else target.id,
                                onSuccess = { onSubmit(detail.id.toString(), commentState.value) }
                            )
                        }
                    }
                    Button(
                        onClick = onSubmitClick,
                        modifier = Modifier.weight(1f).height(46.dp),
                        enabled = canSubmit,
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFCC000C),
                            disabledContainerColor = Color(0xFFF2B9BC),
                        ),
                    ) {
                        // While submitting, a small spinner replaces the label; the enabled flag
                        // above is false then, too.
                        if (viewModel.isSubmittingComment) CircularProgressIndicator(
                            color = Color.White,
                            strokeWidth = 2.dp,
                            modifier = Modifier.size(16.dp)
                        )
                        else Text("发表评论", color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * The top bar accepts a null post: the name is then empty, and the follow button is left out.
 */
@Composable
private fun PostTopBar(
    ui: PostDetailUi?,
    isFollowed: Boolean,
    onBackClick: () -> Unit,
    onFollowClick: () -> Unit,
    onUserClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole left group opens the author's profile. The back box inside it has its own
        // click handler.
        Row(
            modifier = Modifier.clickable(onClick = onUserClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clickable(onClick = onBackClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.mipmap.icon_left_arrow),
                    contentDescription = "返回",
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // A blank photo URL becomes empty request data rather than a blank string, and the
            // member level code is passed through as it is.
            MemberLevelAvatar(
                ImageRequest.Builder(LocalContext.current)
                    .data(ui?.profilePhoto?.takeUnless { it.isBlank() }.orEmpty())
                    .crossfade(true)
                    .build(),
                ui?.memberLevelCode,
                null,
                36.dp,
                borderColor = Color(0xFFE8E8E8),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = ui?.userName.orEmpty(),
                color = Color(0xFF252628),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The follow button appears only for another user's post; the share button is always
            // shown.
            if (ui != null && !ui.isSelf) {
                FollowActionButton(followed = isFollowed, onClick = onFollowClick)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clickable(onClick = onShareClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.mipmap.icon_share),
                    contentDescription = "分享",
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

// Walks the ContextWrapper chain up to the hosting FragmentActivity, if any.
private fun findFragmentActivity(context: Context): FragmentActivity? {
    // Walks up through baseContext while the context is a ContextWrapper. It stops at the first
    // FragmentActivity, or returns null at a context that is neither, such as the application
    // context.
    var current = context
    while (current !is FragmentActivity) {
        if (current !is ContextWrapper) {
            return null
        }
        current = current.baseContext
    }
    return current
}

@Composable
fun commentPlaceholderText() {
    // A fixed placeholder line with a 16dp side inset, centred vertically at the start.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = "说点想说的吧...", color = Color(0xFF989EA4), fontSize = 14.sp)
    }
}

@Composable
fun RowScope.cancelButtonText() {
    Text(text = "取消", fontSize = 15.sp)
}

/*
 * Draws one comment row in the moment post detail screen: the avatar,
 * the user name, the text, the time, the reply action and the like button.
 */
@Composable
internal fun MomentCommentItemView(
    ui: CommentUi,
    avatarSize: Dp = 36.dp,
    onReplyClick: () -> Unit,
    onLikeClick: () -> Unit = { }
) {
    // Levels drive the layout: level 1 is a top-level comment, and level 2 and above are replies.
    val textColor   = Color(0xFF333333)
    val bg          = Color(0xFFF5F8FA)
    // Replies start at 36dp from the edge and top-level comments at 16dp, so replies line up under
    // their parent's text.
    val replyStart  = 20.dp + 16.dp
    val topLevelStart  = 12.dp + 4.dp
    // Only level 3 and deeper get the rounded gray bubble; level 2 is indented but has no
    // background.
    val needBubbleBg = ui.level >= 3

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start  = if (ui.level != 1) replyStart else topLevelStart,
                top    = 8.dp,
                end    = 16.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (needBubbleBg) Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(bg)
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        else Modifier // 低层级不加气泡背景
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Top-level comments use avatarSize (36dp by default), and replies use a fixed 32dp.
            MemberLevelAvatar(
                ui.avatar.let { if (it.isNullOrBlank()) "" else it },
                ui.memberLevelCode,
                null,
                if (ui.level==1) avatarSize else 32.dp,
                borderColor = Color(0xFFEEEEEE)
            )
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 用户名
                Text(
                    text = ui.userName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // 评论内容
                Text(
                    text = ui.text,
                    color = textColor,
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    modifier = Modifier.padding(vertical = 6.dp)
                )
                // 底部操作行：左（时间/回复）| 右（点赞，贴最右）
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween, // 两端分布
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 左侧：时间 · 回复
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = ui.time, color = Color.Gray, fontSize = 12.sp)
                        // The separator and the reply link appear only when the comment allows
                        // replies; otherwise only the time is shown.
                        if (ui.isRepliable) {
                            Text(" · ", color = Color.Gray, fontSize = 12.sp)
                            Text(
                                text = "回复",
                                color = Color.Gray,
                                fontSize = 12.sp,
                                modifier = Modifier.clickable { onReplyClick() }
                            )
                        }
                    }
                    // 右侧：点赞整体 pill（图标+数字一起，右边对齐）
                    Row(
                        horizontalArrangement = Arrangement.Start ,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onLikeClick() }
                            .padding(horizontal = 2.dp, vertical = 2.dp)
                    ) {
                        // The icon, tint and number colour all follow pointLikeFlag, so a liked
                        // comment shows red throughout.
                        val likeIcon = if (ui.pointLikeFlag) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike
                        Icon(
                            painter = painterResource(likeIcon),
                            contentDescription = "评论点赞",
                            tint = if (ui.pointLikeFlag) Color.Red else Color.Gray,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = ui.pointLikeNum.toString(),
                            fontSize = 12.sp,
                            color = if (ui.pointLikeFlag) Color.Red else Color.Gray
                        )
                    }
                }
            }
        }
    }
}

/**
 * A list-only version of the detail with the same name but different parameters. It has no top
 * bar, bottom bar, dialogs or paging, and its state holders are local to this call.
 */
@Composable
fun MomentPostDetailContent(
    ui: PostDetailUi,
    model: PostDetailViewModel,
    horizontalPadding: Dp,
    onLoginRequired: (() -> Unit) -> Unit,
) {
    val context = LocalContext.current

    // These holders are written by the list items, but nothing in this overload shows a dialog or
    // preview from them.
    val replyTargetState = remember { mutableStateOf<CommentUi?>(null) }
    val showCommentInputState = remember { mutableStateOf(false) }
    val commentTextState = remember { mutableStateOf("") }
    val showImageViewerState = remember { mutableStateOf(false) }
    val selectedImageIndexState = remember { mutableStateOf(0) }

    // Runs the action directly when logged in, otherwise hands it to the login flow.
    val requireLogin: (() -> Unit) -> Unit = remember {
        { action: () -> Unit ->
            if (AppUtils.isLogin()) {
                action()
            } else {
                // remember has no keys, so the lambda is built once and keeps calling the
                // onLoginRequired passed on the first composition.
                onLoginRequired(action)
            }
        }
    }

    // This version has no content padding, because no bars are drawn over the list.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        buildDetailList(
            post = ui,
            model = model,
            horizontalPadding = horizontalPadding,
            previewImageIndex = selectedImageIndexState,
            showImagePreview = showImageViewerState,
            onActionRequest = requireLogin,
            context = context,
            replyTargetComment = replyTargetState,
            commentInputValue = commentTextState,
            commentDialogShown = showCommentInputState
        )
    }
}

/**
 * The detail list: images, tags, title and body, topic and mention chips, time row, comment
 * header, then the comments or the empty hint. The state holders are written from the items, for
 * example choosing a reply target or opening the image preview.
 */
private fun LazyListScope.buildDetailList(
    post: PostDetailUi,
    model: PostDetailViewModel,
    horizontalPadding: Dp,
    previewImageIndex: MutableState<Int>,
    showImagePreview: MutableState<Boolean>,
    onActionRequest: (() -> Unit) -> Unit,
    context: Context,
    replyTargetComment: MutableState<CommentUi?>,
    commentInputValue: MutableState<String>,
    commentDialogShown: MutableState<Boolean>,
) {
    // The image item is always added; PostImagesSection draws nothing for an empty list.
    item {
        PostImagesSection(
            post.imageList,
            { index: Int ->
                previewImageIndex.value = index
                // The index is set before the flag, so the preview opens on the tapped page.
                showImagePreview.value = true
            },
            Modifier.padding(horizontal = horizontalPadding),
        )
    }

    item {
        PostDetailTagRow(
            post.recommendTags,
            post.vehicleBrandName,
            Modifier.padding(start = horizontalPadding, top = 12.dp, end = horizontalPadding),
        )
    }

    item {
        Column(modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 16.dp)) {
            // A blank title skips both the title and its spacer, so the body starts at the block's
            // top padding.
            if (post.title.isNotBlank()) {
                Text(
                    post.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF252628),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp,
                )
                Spacer(Modifier.height(12.dp))
            }
            PostBodyText(post)
        }
    }

    // The chip item is added only when there is at least one topic or mention.
    if (post.topicNames.isNotEmpty() || post.mentionUsers.isNotEmpty()) {
        item {
            val chips = buildList {
                // Topic chips only carry a "#" label. Mention chips open the user's profile
                // through the login gate.
                addAll(post.topicNames.map { topic -> HorizontalChipData("#$topic") })
                addAll(post.mentionUsers.map { user ->
                    HorizontalChipData("@${user.userName}") {
                        onActionRequest {
                            // A blank userType is sent as "app".
                            UserProfileActivity.start(
                                context,
                                user.userId.toString(),
                                user.userType.ifBlank { "app" },
                            )
                        }
                    }
                })
            }
            HorizontalChipSection(chips, Modifier.padding(horizontal = horizontalPadding))
        }
    }

    item {
        createTimeRow(horizontalPadding, post)
    }

    item {
        commentCountTitle(post, horizontalPadding)
    }

    // With no comments there is a single state item, a spinner or the empty hint. Otherwise there
    // is one item per comment followed by a footer.
    if (model.comments.isEmpty()) {
        item {
            commentListState(model)
        }
    } else {
        // Copied into a plain list, so the item count and contents stay fixed for this build of
        // the list.
        val comments = model.comments.toList()
        val commentItem = MomentCommentItemLambda(
            comments,
            onActionRequest,
            model,
            replyTargetComment,
            commentInputValue,
            commentDialogShown
        )
        // The item content comes from MomentCommentItemLambda and is called with the item scope
        // and index for each comment.
        items(comments.size) { index ->
            commentItem(this, index)
        }
        item {
            loadMoreFooter(model)
        }
    }
}

// Composable blocks of the post-detail comment area and the click handlers for
// follow, comment, share, collect and like.

@Composable
private fun LazyItemScope.createTimeRow(horizontalPadding: Dp, ui: PostDetailUi) {
    // Shows the creation time and the view count, split by a 1x12dp vertical bar; the view count
    // is the detail's own views value.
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
    // A divider closes the block, with the same side inset as the row.
    HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = Color(0xFFEEEEEE))
}

@Composable
private fun LazyItemScope.commentCountTitle(ui: PostDetailUi, horizontalPadding: Dp) {
    // Shows the comment count stored on the detail, not the number of loaded comments.
    Text(text = "全部评论 (${ui.commentNum})", modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 16.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
}

@Composable
private fun LazyItemScope.commentListState(model: PostDetailViewModel) {
    when {
        // The spinner appears only while the list is empty and loading; otherwise the empty hint
        // shows, with 80dp of bottom padding.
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
    // Shows the loading text while a page loads and the done text once no more comments exist.
    // Between pages, while more can still load, it shows nothing.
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
 * Runs through the login gate. In the completion callback it reads model.isFollowing and reports
 * it with the post's author id.
 */
private fun followClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel, onFollow: (Long, Boolean) -> Unit, ui: PostDetailUi) = onAction { model.toggleFollow { onFollow(ui.userId, model.isFollowing) } }

private fun commentClick(onAction: (() -> Unit) -> Unit, onReply: (PostDetailUi) -> Unit, ui: PostDetailUi) = onAction { onReply(ui) }

/**
 * Opens the share sheet for this post. Without a host FragmentActivity it does nothing.
 */
private fun openShareDialog(activity: FragmentActivity?, ui: PostDetailUi, onDelete: (PostDetailUi) -> Unit) {
    val hostActivity = activity ?: return
    val tag = "ShareDialogFragment"
    // If a dialog with this tag is already attached, no second one is added, so a quick double tap
    // opens only one sheet.
    if (hostActivity.supportFragmentManager.findFragmentByTag(tag) != null) return
    // The share link is the H5 base URL with fixed query parameters and the post id appended.
    val shareUrl = UrlCommon.baseH5ShareUrl + "/detail?platform=android&app=team&source=1&type=user&id=" + ui.id
    val userName = ui.userName
    val shareTitle = ui.title.ifBlank { ui.content }
    // Uses the title, or the content when the title is blank, shortened to 20 characters plus
    // "..." when longer. Example: a 25-character title keeps its first 20 characters.
    val shareText = userName + "发布了\"" + (if (shareTitle.length > 20) shareTitle.take(20) + "..." else shareTitle) + "\"欢迎围观"
    val url = shareUrl
    // The two flags are isSelf and its negation. The dialog's delete click is wired to onDelete
    // for this post.
    ShareDialogFragment.newInstance(url, "示例货运用户版", shareText, ui.imageList.firstOrNull().orEmpty(), ui.isSelf, !ui.isSelf, ui.id, ui.userId, ui.title.ifBlank { ui.content }, ui.userName).also { dialog -> dialog.onDeleteClick = { onDelete(ui) } }.show(hostActivity.supportFragmentManager, tag)
}

/**
 * Runs through the login gate. The completion callback is empty, so collect changes are not added
 * to the detail result.
 */
private fun collectClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel) = onAction { model.toggleCollect { } }

/**
 * Runs through the login gate. In the completion callback it reports the post id with the model's
 * isLiked and likeCount.
 */
private fun likeClick(onAction: (() -> Unit) -> Unit, model: PostDetailViewModel, onLike: (Long, Boolean, Int) -> Unit, ui: PostDetailUi) = onAction { model.toggleLike { onLike(ui.id, model.isLiked, model.likeCount) } }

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
    // Example: with no selected comment both ids are null, and the text goes out as a top-level
    // comment on the post.
    val mainId =
        if (selectedComment.value == null) null else if (selectedComment.value?.level == 1) selectedComment.value?.id else selectedComment.value?.mainCommentId
    val parentId = if (selectedComment.value == null || selectedComment.value?.level == 1) null else selectedComment.value?.id
    // The success callback closes the dialog and reports the new count through onSubmitted.
    model.submitComment(
        detail.id,
        commentText.value,
        mainId,
        parentId,
        { onSubmitted(onDismiss, onCountChanged, detail, model) },
        onDismiss
    )
}

/**
 * Closes the dialog first, then reports the comment count held by the view model's detail, or 0
 * when the detail is gone.
 */
private fun onSubmitted(
    onDismiss: () -> Unit,
    onCountChanged: (Long?, Int?) -> Unit,
    detail: PostDetailUi,
    model: PostDetailViewModel,
) {
    onDismiss()
    onCountChanged(detail.id, model.postDetail?.commentNum ?: 0)
}

@Composable
private fun RowScope.submitButtonLabel(model: PostDetailViewModel) {
    // The label switches while a submission is running.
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
    // Prefers the first rich-content block of type "text"; without one, it falls back to the plain
    // content field.
    val textBlock = detail.richContent.firstOrNull { it.type == "text" }
    // Example: "<p>Hello <b>you</b></p>" becomes "Hello you" after tags are stripped and the text
    // is trimmed.
    val rawText = textBlock?.content ?: detail.content

    // 正则去掉 HTML 标签
    val plainText = rawText.replace(Regex("<[^>]*>"), "").trim()

    // Nothing is drawn when the stripped text is blank.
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
    // An empty list draws nothing, so the surrounding list item collapses to its padding.
    if (images.isEmpty()) return

    // The page count is a lambda, so it reads the current list size whenever the pager asks.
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
            // Each page is clickable and passes its own index to onPreview, which opens the
            // full-screen preview at that image.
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

            // Page dots appear only when there is more than one image.
            if (images.size > 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The current page's dot is 8dp and opaque; the others are 6dp and
                    // translucent.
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

// The default actions of the detail screen's callbacks, called by the Java adapters of this
// package (MomentPostDetail*, CountChangedListener, LikeToggledListener, PostDetailUi*).
fun onCountChanged(postId: Long, count: Int) {}

fun onLikeToggled(postId: Long, liked: Boolean) {}

fun onCommentDismissed() {}

/** Runs a login-protected action at once, as the screen does when no login gate is given. */
fun runAction(action: () -> Unit) {
    // Runs the action immediately with no login check.
    action()
}

fun onRetryClick() {}

fun onMainBodyEvent(postId: Long, liked: Boolean, count: Int) {}

fun dispatchPostDetailUi(ui: PostDetailUi) {}

fun onPostDetailUpdate(ui: PostDetailUi) {}

/**
 * The stateless content slots and empty callbacks of MomentPostDetailActivity as named functions, called by the Java
 * adapters of this package.
 */
object MomentPostDetailActivitySlots {
    @JvmStatic
    @Composable
    fun commentPlaceholder() {
        commentPlaceholderText()
    }

    @JvmStatic
    @Composable
    fun RowScope.rowContent() {
        // Forwards to cancelButtonText inside the caller's RowScope.
        cancelButtonText()
    }
}
