/*
 * Hosts the topic detail screen. The activity reads the topic id from its launch intent, wraps the
 * page in a theme, gets the view model through Koin and starts the first load. Its lifecycle and
 * input overrides wrap the framework calls with instrumentation hooks. The screen composable reads
 * its header, tab and list state from the view model. It requests the next page by watching the
 * last visible list index, and reloads on pull or when a post is deleted. Post detail results are
 * applied back to the view model, and image preview state lives in the screen and is shared with
 * the per-post item content.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.TopicDetailViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.compose.viewmodel.koinViewModel
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.modules.information.fragment.ImagePreviewDialog
import com.evtaza.jac.driver.modules.information.screen.MomentPostCardView
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.utils.AppUtils
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.evtaza.jac.driver.R

@NBSInstrumented
class TopicDetailActivity : ComponentActivity() {
    companion object {
        private const val EXTRA_TOPIC_ID = "topic_id"

        /**
         * Builds an explicit intent carrying the topic id under EXTRA_TOPIC_ID, which onCreate
         * reads back.
         */
        fun start(context: Context, topicId: String) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin hook runs before super.onCreate and the end hook runs after setContent. The
        // measured span therefore covers both the framework create and the first content setup.
        NBSAppInstrumentation.activityCreateBeginIns(this@TopicDetailActivity)
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars and the status bar is transparent. The top bar's
        // statusBarsPadding and the join button's navigationBarsPadding keep those parts clear of
        // the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // A missing extra yields an empty id instead of null. It is passed unchanged to loadTopic
        // and to PostEditActivity.start, where toLongOrNull turns any non-numeric id into 0.
        val topicId = intent.getStringExtra(EXTRA_TOPIC_ID).orEmpty()
        // The activity is passed down so the back handler can call finish on it.
        setContent { TopicDetailRoot(topicId = topicId, activity = this) }
        NBSAppInstrumentation.activityCreateEndIns()
    }


    @Composable
    private fun TopicDetailRoot(topicId: String, activity: TopicDetailActivity) {
        MaterialTheme { TopicDetailPage(topicId = topicId, activity = activity) }
    }

    @Composable
    private fun TopicDetailPage(topicId: String, activity: TopicDetailActivity) {
        // koinViewModel resolves the view model from the nearest ViewModelStoreOwner, here the
        // activity, so recompositions keep the same instance.
        val viewModel = koinViewModel<TopicDetailViewModel>()
        // Because it is keyed on topicId, the first load runs when the page enters composition,
        // not on every recomposition. After the activity is recreated the composition is new, so
        // the load runs again. It makes the same loadTopic(topicId, true) call that pull to
        // refresh uses.
        LaunchedEffect(topicId) {
            viewModel.loadTopic(topicId, true)
        }
        TopicDetailScreen(
            topicId,
            viewModel,
            { activity.finish() }
        )
    }

    /**
     * 增加埋点
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Each touch goes to the gesture hook before normal dispatch, and the framework's result
        // is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key code is reported; key handling, including back, stays with the default
        // implementation.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this@TopicDetailActivity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@TopicDetailActivity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@TopicDetailActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the other lifecycle overrides, onStop has a single hook, and it runs before
        // super.
        NBSAppInstrumentation.activityStop(this@TopicDetailActivity)
        super.onStop()
    }
}

/**
 * 话题详情: topic header, the 热门 / 最新 switch, the topic's posts with pull to refresh and paging,
 * and 立即参与, which opens the publish screen with this topic chosen.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun TopicDetailScreen(
    topicId: String,
    viewModel: TopicDetailViewModel,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // These three holders are remembered for this composition and handed to the item content. The
    // preview dialog at the bottom of the Box reads them.
    val previewImages = remember { mutableStateOf(emptyList<String>()) }
    val previewImageIndex = remember { mutableIntStateOf(0) }
    val showImagePreview = remember { mutableStateOf(false) }
    // Only RESULT_OK is handled; any other result leaves the list as it is. A readable detail
    // result is first merged into the view model. If the deleted flag is also true, the whole
    // topic is then reloaded.
    val postDetailLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            PostDetailActivity.readDetailResult(result.data)?.let { viewModel.applyPostDetailResult(it) }
            if (result.data?.getBooleanExtra(MomentPostDetailActivity.EXTRA_RESULT_DELETED, false) == true) {
                viewModel.loadTopic(topicId, true)
            }
        }
    }
    // The pull indicator is hidden while a type switch is running, because the list shows its own
    // loading row then.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = viewModel.isRefreshing && !viewModel.isSwitchingType,
        onRefresh = { viewModel.loadTopic(topicId, true) }
    )
    // The effect restarts whenever the post count, hasMore or isLoadingMore changes. snapshotFlow
    // emits the current last visible index each time it starts, so the paging check runs again
    // after every load even if the list has not scrolled.
    LaunchedEffect(listState, viewModel.posts.size, viewModel.hasMore, viewModel.isLoadingMore) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { last ->
                val total = listState.layoutInfo.totalItemsCount
                // totalItemsCount counts every LazyColumn item, not just posts. For example, 10
                // posts plus the header, tab row and bottom spacer give 13. Reaching index 11 then
                // loads the next page, but only if hasMore is true and no paging or refresh is
                // running.
                if (last != null && last >= total - 2 && viewModel.hasMore && !viewModel.isLoadingMore && !viewModel.isRefreshing) {
                    viewModel.loadTopic(topicId, false)
                }
            }
    }
    // Rebuilt on each recomposition from the current posts list, so the item calls below read the
    // same list whose size sets the item count.
    val itemContent = TopicDetailPostItemContent(
        viewModel.posts,
        postDetailLauncher,
        context,
        viewModel,
        previewImages,
        previewImageIndex,
        showImagePreview
    )
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { topicDetailTitle() },
                navigationIcon = { IconButton(onClick = onBack) { backIcon() } },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White),
                modifier = Modifier.statusBarsPadding()
            )
        },
        containerColor = Color.White
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(pullRefreshState)
        ) {
            // Items run in this order: header, tab row, then one of the loading row, the empty
            // text or the posts, then an optional paging loader, then the bottom spacer.
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The icon and its 12dp gap appear only when topicIcon is not blank;
                            // otherwise the title column starts at the left inset.
                            if (viewModel.topicIcon.isNotBlank()) {
                                AsyncImage(
                                    model = viewModel.topicIcon,
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .size(56.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                )
                                Spacer(Modifier.width(12.dp))
                            }
                            Column {
                                Text("#${viewModel.topicTitle}", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
                                Text(
                                    "${viewModel.topicViews}浏览 · ${viewModel.totalPosts}讨论",
                                    fontSize = 12.sp,
                                    color = Color(0xFF989EA4)
                                )
                            }
                        }
                        if (viewModel.topicDesc.isNotBlank()) {
                            Spacer(Modifier.height(8.dp))
                            Text(viewModel.topicDesc, fontSize = 13.sp, color = Color(0xFF64656F))
                        }
                    }
                }
                item {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Each tab passes its type constant to switchType along with the topic id,
                        // and its highlight follows selectedType.
                        TopicDetailTypeTab("热门", viewModel.selectedType == TopicDetailViewModel.TYPE_HOT) {
                            viewModel.switchType(topicId, TopicDetailViewModel.TYPE_HOT)
                        }
                        TopicDetailTypeTab("最新", viewModel.selectedType == TopicDetailViewModel.TYPE_NEWEST) {
                            viewModel.switchType(topicId, TopicDetailViewModel.TYPE_NEWEST)
                        }
                    }
                }
                // While switching type, the posts are replaced by a centered loader. The empty
                // message needs both no posts and no refresh, so an empty list during a refresh
                // shows no rows, only the pull indicator.
                if (viewModel.isSwitchingType) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { loadingIndicator() }
                    }
                } else if (viewModel.posts.isEmpty() && !viewModel.isRefreshing) {
                    item {
                        Text(
                            text = "暂无动态，快来参与话题吧",
                            fontSize = 14.sp,
                            color = Color(0xFF989EA4),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 60.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    items(viewModel.posts.size) { index -> itemContent(this, index) }
                }
                // The paging loader is independent of the branch above, so it appears whenever
                // isLoadingMore is true.
                if (viewModel.isLoadingMore) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { loadingIndicator() }
                    }
                }
                item { bottomSpacer() }
            }
            // Placed after the LazyColumn in the same Box, so it draws over the list at the top.
            PullRefreshIndicator(
                refreshing = viewModel.isRefreshing && !viewModel.isSwitchingType,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            // The button is drawn over the bottom of the list. A logged-in user opens the publish
            // screen with this topic's id and title. Otherwise the login screen starts without
            // awaiting a result, so returning does not go on to publishing.
            Button(
                onClick = {
                    if (AppUtils.isLogin()) {
                        PostEditActivity.start(context, topicId.toLongOrNull() ?: 0L, viewModel.topicTitle)
                    } else {
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCC000C)),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(46.dp)
            ) { joinNowLabel() }
            // The dialog needs both the flag and a non-empty list. Dismissing clears only the
            // flag, so the last image list stays until it is replaced.
            if (showImagePreview.value && previewImages.value.isNotEmpty()) {
                ImagePreviewDialog(
                    imageList = previewImages.value,
                    initialIndex = previewImageIndex.intValue,
                    onDismiss = { showImagePreview.value = false }
                )
            }
        }
    }
}

@Composable
private fun TopicDetailTypeTab(title: String, selected: Boolean, onClick: () -> Unit) {
    // The selected tab is bold in the darker color. Every tab stays clickable, so tapping the
    // selected one still calls switchType.
    Text(
        text = title,
        fontSize = 15.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        color = if (selected) Color(0xFF252628) else Color(0xFF989EA4),
        modifier = Modifier.clickable(onClick = onClick)
    )
}

/**
 * A post card in the topic list; it is the moment card with the topic screen's handlers.
 */
@Composable
fun TopicDetailPostCardView(
    post: FeedItem.PostCard,
    onPostClick: () -> Unit,
    onImageClick: (Int) -> Unit,
    onToggleFollow: (FeedItem.PostCard) -> Unit,
    onToggleLike: (FeedItem.PostCard) -> Unit
) {
    val context = LocalContext.current
    // The action menu click does nothing here. An avatar tap opens the profile with the author id
    // as a string and the source, using "app" when the source is blank. Actions that need login
    // open the login screen.
    MomentPostCardView(
        post = post,
        isLoggedIn = AppUtils.isLogin(),
        onActionClick = {},
        onNavigateToPost = onPostClick,
        onAvatarClick = { UserProfileActivity.start(context, post.authorId.toString(), post.source.ifBlank { "app" }, post.author, post.avatar, post.isFollowing) },
        onImageClick = onImageClick,
        onFollowClick = onToggleFollow,
        onLikeClick = onToggleLike,
        onRequireLogin = { context.startActivity(Intent(context, LoginActivity::class.java)) }
    )
}

/**
 * TopicDetailActivityKt.kt
 * 文件说明：话题详情页面 Compose 组件
 */

/**
 * 标题文本
 * 知识点：基础 Text 组件使用
 * 功能：显示页面标题
 */
@Composable
fun topicDetailTitle() {
    // Same size, weight and color as the topic title in the header.
    Text(
        text = "话题详情",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        color = Color(0xFF252628)
    )
}

/**
 * 加载更多按钮文本
 * 知识点：基础 Text 组件使用
 * 功能：显示加载更多文本
 */
@Composable
fun RowScope.loadMoreLabel() {
    // Shares its color with the retry label and the join button.
    Text(
        text = "加载更多",
        color = Color(0xFFCC000C)
    )
}

/**
 * 重试按钮文本
 * 知识点：TextButton 组件
 * 功能：显示重试按钮文本
 */
@Composable
fun RowScope.retryLabel() {
    Text(
        text = "重新加载",
        color = Color(0xFFCC000C)
    )
}

/**
 * 加载进度指示器
 * 知识点：CircularProgressIndicator 组件
 * 功能：显示加载中动画
 */
@Composable
fun loadingIndicator() {
    // Used by both the type-switch row and the paging row, each of which centers it in a
    // full-width padded Box.
    Box(
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = Color(0xFFCC000C),
            strokeWidth = 3.dp
        )
    }
}

/**
 * 返回图标
 * 知识点：Icon 组件使用
 * 功能：显示返回箭头图标
 */
@Composable
fun backIcon() {
    // The described icon is announced as 返回 by accessibility services, and its tint matches the
    // title color.
    Icon(
        painter = painterResource(id = R.mipmap.icon_left_arrow),
        contentDescription = "返回",
        tint = Color(0xFF252628)
    )
}

/**
 * 立即参与按钮文本
 * 知识点：基础 Text 组件使用
 * 功能：显示立即参与按钮文本
 */
@Composable
fun RowScope.joinNowLabel() {
    // Sits on the join button's container color, so the text is white.
    Text(
        text = "立即参与",
        fontSize = 16.sp,
        color = Color.White
    )
}

/**
 * 底部留白
 * 知识点：Spacer 组件使用
 * 功能：在列表末尾添加留白
 */
@Composable
fun LazyItemScope.bottomSpacer() {
    // 80dp covers the join button's 46dp height plus 16dp of padding above and below (78dp), so
    // the last post can scroll clear of the button. The button also adds the navigation bar inset
    // on top of that.
    Spacer(modifier = Modifier.height(80.dp))
}


/** The default empty click of the topic screen (NoOpClickHandler). */
fun noOpClick() {}

/**
 * The stateless content slots and empty callbacks of TopicDetailActivity as named functions, called by the Java
 * adapters of this package.
 */
object TopicDetailActivitySlots {
    @JvmStatic
    @Composable
    fun RowScope.loadMoreLabelContent() {
        loadMoreLabel()
    }

    @JvmStatic
    @Composable
    fun topicDetailBackIconContent() {
        backIcon()
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.topicDetailBottomSpacerContent() {
        bottomSpacer()
    }

    @JvmStatic
    @Composable
    fun RowScope.topicDetailJoinNowContent() {
        joinNowLabel()
    }

    @JvmStatic
    @Composable
    fun topicDetailLoadingContent() {
        // The same indicator used by the screen's switching and paging rows.
        loadingIndicator()
    }

    @JvmStatic
    @Composable
    fun RowScope.topicDetailRetryContent() {
        retryLabel()
    }

    @JvmStatic
    @Composable
    fun topicDetailTitleContent() {
        // Delegates to the same title composable the screen's top bar uses.
        topicDetailTitle()
    }
}
