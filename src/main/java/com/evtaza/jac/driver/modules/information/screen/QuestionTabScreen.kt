/*
 * Builds the question-and-answer tab in Jetpack Compose. A stateful entry point reads lists and
 * flags from a Koin-provided InformationViewModel and passes them, together with callbacks, to a
 * stateless overload. That overload draws a banner, a sticky toolbar, the question list,
 * pull-to-refresh and a floating ask button. User actions go back up as callbacks: a pull reloads
 * the banner and the questions, the last visible list index feeds a load-more collector, the
 * toolbar and the category dialog change the query, and the ask button opens an edit screen whose
 * OK result triggers a refresh. Card composables show each question and open a zoomable image
 * preview.
 */
package com.evtaza.jac.driver.modules.information.screen

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.activity.QuestionEditActivity
import com.evtaza.jac.driver.modules.information.fragment.BannerView
import com.evtaza.jac.driver.modules.information.viewmodel.BannerData
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCategoryUi
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar
import com.evtaza.jac.driver.ui.components.ZoomableImagePreviewDialog
import com.evtaza.jac.driver.utils.AppUtils
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.ui.platform.LocalContext

/**
 * Minimum gap in milliseconds between two accepted switches of the sub-tabs in QuestionToolbarRow.
 * If a switch is accepted at 0 ms, a tap at 300 ms is dropped and a tap at 500 ms goes through.
 */
private const val QUESTION_TAB_CLICK_INTERVAL_MILLIS = 500L

/**
 * 问答Tab包装：提供 Activity 跳转与导航回调。
 */
@Composable
fun QuestionTabScreen(
    onQuestionClick: (QuestionCardUi) -> Unit,
    onQuestionCardClick: (QuestionCardUi) -> Unit = {},
    onNavAction: (NavAction) -> Unit = {},
    localCheckLogin: (() -> Boolean)? = null
) {
    // Read once per composition and captured by both the fallback login check and the edit
    // launcher lambda below.
    val context = LocalContext.current
    // koinViewModel resolves the view model for the current ViewModelStoreOwner, so the lists and
    // flags outlive recomposition for as long as that owner lives.
    val viewModel: InformationViewModel = koinViewModel()
    // Used when the caller passes no check. It returns true for a logged-in user. Otherwise it
    // starts LoginActivity and returns false at once, so the guarded action is skipped rather than
    // resumed after login.
    val checkLogin: () -> Boolean = localCheckLogin ?: {
        if (AppUtils.isLogin()) true else {
            context.startActivity(Intent(context, LoginActivity::class.java))
            false
        }
    }
    // Only RESULT_OK from the edit screen reloads the questions. Cancelling or pressing back
    // leaves the current list unchanged.
    val editLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Refreshes the list so a newly posted question can appear without a manual pull.
            viewModel.refreshQuestionData()
        }
    }
    // Keyed on Unit, so this runs when the screen enters composition, not on every recomposition.
    // Categories and the banner load each time, but questions are fetched only when the list is
    // empty, so returning to the tab keeps posts already held by the view model.
    LaunchedEffect(Unit) {
        viewModel.loadQuestionCategories()
        viewModel.loadQuestionBanner()
        if (viewModel.questionPosts.isEmpty()) {
            // Skipped when posts exist, which avoids resetting paging and scroll content on
            // re-entry.
            viewModel.refreshQuestionData()
        }
    }
    // Calls the stateless overload below, which has the same name but is chosen by its full
    // parameter list. A pull calls loadQuestionBanner(true) and then refreshQuestionData, while
    // the first load calls loadQuestionBanner with no argument.
    QuestionTabScreen(
        banners = viewModel.questionBanners,
        questions = viewModel.questionPosts,
        categories = viewModel.questionCategories,
        isRefreshing = viewModel.isQuestionRefreshing,
        isLoadMore = viewModel.isQuestionLoadMore,
        hasMore = viewModel.hasMoreQuestionPosts,
        queryType = viewModel.selectedQuestionQueryType,
        categoryId = viewModel.selectedQuestionCategoryId,
        onRefresh = {
            viewModel.loadQuestionBanner(true)
            viewModel.refreshQuestionData()
        },
        onLoadMore = { viewModel.loadMoreQuestionPosts() },
        onQueryTypeChange = { viewModel.updateQuestionQueryType(it) },
        onCategoryChange = { viewModel.updateQuestionCategory(it) },
        onQuestionClick = onQuestionClick,
        onQuestionSelect = onQuestionCardClick,
        onCreateQuestionClick = {
            editLauncher.launch(Intent(context, QuestionEditActivity::class.java))
        },
        onNavAction = onNavAction,
        localCheckLogin = checkLogin
    )
}

/**
 * 问答 Tab：问答列表 + 下拉刷新与分页，悬浮提问按钮。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuestionTabScreen(
    banners: List<BannerData>,
    questions: List<QuestionCardUi>,
    categories: List<QuestionCategoryUi>,
    isRefreshing: Boolean,
    isLoadMore: Boolean,
    hasMore: Boolean,
    queryType: Int,
    categoryId: Int?,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onQueryTypeChange: (Int) -> Unit,
    onCategoryChange: (Int?) -> Unit,
    onQuestionClick: (QuestionCardUi) -> Unit,
    onQuestionSelect: (QuestionCardUi) -> Unit = {},
    onCreateQuestionClick: () -> Unit,
    onNavAction: (NavAction) -> Unit = {},
    localCheckLogin: () -> Boolean = { true }
) {
    // Local UI state for the category dialog. It resets to closed whenever this composable leaves
    // composition.
    var showFilterDialog by remember { mutableStateOf(false) }
    // The indicator follows the caller's isRefreshing flag. A pull only calls onRefresh, so the
    // caller must set and clear isRefreshing for the spinner to show and hide.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    val listState = rememberLazyListState()
    // Keys include the list size and all three flags, so the effect is cancelled and restarted
    // when any of them changes. Each restart builds a new LoadMoreCollector with the current
    // values, so the collector never judges with stale flags. snapshotFlow emits the last visible
    // item's index, or null for an empty layout, and emits again only when that value changes.
    LaunchedEffect(listState, questions.size, isRefreshing, isLoadMore, hasMore) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(
                LoadMoreCollector(
                    isRefreshing = isRefreshing,
                    isLoadMore = isLoadMore,
                    hasMore = hasMore,
                    onLoadMore = onLoadMore,
                    questions = questions
                )
            )
    }
    // The dialog exists only while the flag is true. Confirm closes it before forwarding the
    // chosen ID, which is null when nothing is selected.
    if (showFilterDialog) {
        QuestionFilterDialog(
            categories = categories,
            categoryId = categoryId,
            onDismiss = { showFilterDialog = false },
            onConfirm = { id ->
                showFilterDialog = false
                onCategoryChange(id)
            }
        )
    }

    // With a transparent container and zero window insets, and no top or bottom bar, innerPadding
    // below contributes no space. The content is laid out edge to edge within this composable's
    // bounds.
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    if (localCheckLogin()) {
                        // Runs only when the login check returns true. With the default fallback
                        // from the first overload, a logged-out user is sent to the login screen
                        // instead.
                        onCreateQuestionClick()
                    }
                },
                shape = CircleShape,
                containerColor = Color.White,
                contentColor = Color(0xFFCC000C),
                elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp),
                content = QuestionTabScreenSingletons.`lambda$-1128341626`
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0.dp)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .pullRefresh(pullRefreshState)
        ) {
            // Item order fixes the indexes the load-more flow sees: 0 is the banner, 1 the sticky
            // toolbar, then the question rows, an optional loading row and one trailing item. With
            // 10 questions, the last question sits at index 11 and the trailing item at 12, or at
            // 13 while the loading row is shown.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // The banner receives the login check and the nav callback, so banner taps go
                // through the same gating as the rest of the tab.
                item {
                    // The fourth argument, 2f, is passed as it stands to BannerView.
                    BannerView(banners, onNavAction, localCheckLogin, 2f)
                }
                // stickyHeader keeps the toolbar pinned at the top of the list once the banner
                // scrolls off.
                stickyHeader {
                    // Switching to type 1 needs the login check to pass, while any other type goes
                    // straight through. The filter icon does nothing while the category list is
                    // empty, so an empty dialog is never opened.
                    QuestionToolbarRow(
                        queryType = queryType,
                        onQueryTypeChange = { type -> if (type != 1 || localCheckLogin()) onQueryTypeChange(type) },
                        onFilterClick = { if (categories.isNotEmpty()) showFilterDialog = true }
                    )
                }
                // The empty-state item appears only when there are no questions and no refresh is
                // running. During a refresh of an empty list, neither the empty state nor any rows
                // show, only the pull indicator.
                if (questions.isEmpty() && !isRefreshing) {
                    item(content = QuestionTabScreenSingletons.`lambda$-1517916746`)
                } else {
                    // Built once per list-content pass from the current list and callbacks, then
                    // invoked per index with the lazy item scope as receiver.
                    val questionItem = QuestionItemContent(questions, onQuestionClick, onQuestionSelect)
                    items(questions.size) { index ->
                        questionItem(this, index)
                    }
                }
                // The loading row is added only while isLoadMore is true. This shifts the trailing
                // item's index by one.
                if (isLoadMore) {
                    item(content = QuestionTabScreenSingletons.`lambda$1319845485`)
                }
                item(content = QuestionTabScreenSingletons.`lambda$1890632850`)
            }
            // Placed after the list inside the Box so it draws on top, anchored to the top center.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * 问答列表顶部栏：全部 / 我的发布切换与分类筛选入口。
 */
@Composable
private fun QuestionToolbarRow(
    queryType: Int,
    onQueryTypeChange: (Int) -> Unit,
    onFilterClick: () -> Unit
) {
    // A one-element array kept by remember gives a mutable timestamp that survives recomposition.
    // Because it is not snapshot state, writing it causes no recomposition. Starting from 0, the
    // first tap passes once the device has been up longer than the interval.
    val lastClickTime = remember { longArrayOf(0L) }
    // 两次切换之间至少间隔 QUESTION_TAB_CLICK_INTERVAL_MILLIS
    fun handleQueryTabClick(type: Int) {
        // Tapping the already selected tab returns here without touching the timer, so it cannot
        // block a real switch that follows.
        if (type == queryType) {
            return
        }
        // elapsedRealtime is monotonic since boot, so wall-clock changes cannot hold back or
        // release taps.
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime[0] < QUESTION_TAB_CLICK_INTERVAL_MILLIS) {
            return
        }
        // The timer is set before the callback runs. If the callback then refuses, for example a
        // failed login check for type 1, the next tap is still throttled.
        lastClickTime[0] = currentTime
        onQueryTypeChange(type)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Selection comes only from the queryType parameter, so the highlight moves only after
            // the caller updates that value.
            QuestionSubTabItem(
                title = "全部",
                selected = queryType == 0,
                onClick = { handleQueryTabClick(0) }
            )
            // Type 1 is the value the screen's toolbar callback gates behind the login check.
            QuestionSubTabItem(
                title = "我的发布",
                selected = queryType == 1,
                onClick = {
                    handleQueryTabClick(1)
                }
            )
        }
        // Only the small icon row is clickable. The screen's handler ignores the click when there
        // are no categories.
        Row(
            modifier = Modifier.clickable(onClick = onFilterClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.mipmap.icon_filter),
                contentDescription = "分类筛选",
                modifier = Modifier.size(18.dp),
                tint = Color(0xFF64656F)
            )
        }
    }
}

/**
 * Draws a sub-tab label with an indicator bar. The bar is always laid out at 18 by 3 dp and only
 * its color toggles, so selecting a tab never changes the row height.
 */
@Composable
private fun QuestionSubTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The whole column, including the bar, is the click target.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        Text(
            text = title,
            fontSize = 15.sp,
            color = if (selected) Color(0xFF252628) else Color(0xFF64656F),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .width(18.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(if (selected) Color(0xFFCC000C) else Color.Transparent)
        )
    }
}

/**
 * 问答卡片：作者、内容、图片、分类、浏览/评论数及已采纳回答。
 */
@Composable
fun QuestionCardView(
    question: QuestionCardUi,
    categoryName: String = question.categoryName,
    onClick: () -> Unit
) {
    // Preview state belongs to each card's composition. In a lazy list it is dropped when the row
    // is disposed after scrolling away.
    var showImagePreview by remember { mutableStateOf(false) }
    var previewIndex by remember { mutableIntStateOf(0) }
    // Also checks that images exist, so a leftover true flag cannot open a preview with nothing to
    // show.
    if (showImagePreview && question.images.isNotEmpty()) {
        QuestionImagePreviewDialog(
            images = question.images,
            selectedIndex = previewIndex,
            onDismiss = { showImagePreview = false }
        )
    }
    // The whole card reports onClick. Transparent color and zero elevation leave only the padding
    // visible as the card's frame.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MemberLevelAvatar(
                    question.authorAvatar,
                    question.memberLevelCode,
                    "头像",
                    32.dp,
                    backgroundColor = Color(0xFFF0F0F0)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = question.authorName,
                    fontSize = 13.sp,
                    color = Color(0xFF252628)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_question_ask),
                    contentDescription = "问",
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Question text is limited to two lines and ends with an ellipsis when cut.
                Text(
                    text = question.content,
                    fontSize = 15.sp,
                    color = Color(0xFF252628),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (question.images.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                // The tapped index is stored before the flag is set, so the dialog opens on that
                // image. For example, tapping the third image gives index 2 as the initial page.
                MomentProfileImageGallery(question.images) { index ->
                    previewIndex = index
                    showImagePreview = true
                }
            }
            // categoryName defaults to the question's own name. A caller can pass a blank string
            // to hide the chip.
            if (categoryName.isNotBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Color(0xFFF5F5F5)
                ) {
                    Text(
                        text = categoryName,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        fontSize = 11.sp,
                        color = Color(0xFF64656F)
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The footer always shows, even when images, category and the accepted answer are
            // absent.
            QuestionCardFooter(question)
            // The accepted-answer block is added only when acceptComment is present.
            if (question.acceptComment != null) {
                Spacer(modifier = Modifier.height(12.dp))
                AcceptedCommentSection(
                    authorName = question.acceptComment.authorName,
                    content = question.acceptComment.content
                )
            }
        }
    }
}

/**
 * 列表使用的问答卡片：头像可单独点击，分类文字由调用方传入。
 */
@Composable
internal fun QuestionCardViewFixed(
    question: QuestionCardUi,
    categoryName: String = question.categoryName,
    onClick: () -> Unit,
    onAvatarClick: () -> Unit = {}
) {
    // Same layout as QuestionCardView, with three differences: the avatar has its own click
    // handler, the gap before the text is 10 dp instead of 12, and the question text sets no
    // overflow, so it uses Text's default Clip instead of an ellipsis.
    var showImagePreview by remember { mutableStateOf(false) }
    var previewIndex by remember { mutableIntStateOf(0) }
    if (showImagePreview && question.images.isNotEmpty()) {
        QuestionImagePreviewDialog(
            images = question.images,
            selectedIndex = previewIndex,
            onDismiss = { showImagePreview = false }
        )
    }
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Passing onClick lets the avatar handle taps itself, separate from the card's
                // onClick.
                MemberLevelAvatar(
                    question.authorAvatar,
                    question.memberLevelCode,
                    "头像",
                    32.dp,
                    onClick = onAvatarClick,
                    backgroundColor = Color(0xFFF0F0F0)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = question.authorName,
                    fontSize = 13.sp,
                    color = Color(0xFF252628)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_question_ask),
                    contentDescription = "问",
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // maxLines is 2 with no overflow argument, so extra text is clipped rather than
                // ellipsized.
                Text(
                    text = question.content,
                    fontSize = 15.sp,
                    color = Color(0xFF252628),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    maxLines = 2
                )
            }
            if (question.images.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                MomentProfileImageGallery(question.images) { index ->
                    previewIndex = index
                    showImagePreview = true
                }
            }
            if (categoryName.isNotBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Color(0xFFF5F5F5)
                ) {
                    Text(
                        text = categoryName,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        fontSize = 11.sp,
                        color = Color(0xFF64656F)
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            QuestionCardFooter(question)
            if (question.acceptComment != null) {
                Spacer(modifier = Modifier.height(12.dp))
                AcceptedCommentSection(
                    authorName = question.acceptComment.authorName,
                    content = question.acceptComment.content
                )
            }
        }
    }
}

/**
 * 卡片底部：发布时间与浏览、评论数。
 */
@Composable
private fun QuestionCardFooter(question: QuestionCardUi) {
    // Time sits at the start and the counters at the end, pushed apart by SpaceBetween.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = question.time,
            fontSize = 12.sp,
            color = Color(0xFF989EA4)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.mipmap.ioc_zx_read),
                contentDescription = "浏览",
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF989EA4)
            )
            // Counts are shown with plain toString and no grouping or units, so 12000 appears as
            // "12000".
            Text(
                text = question.viewCount.toString(),
                modifier = Modifier.padding(start = 4.dp, end = 12.dp),
                fontSize = 12.sp,
                color = Color(0xFF989EA4)
            )
            Icon(
                painter = painterResource(id = R.mipmap.ioc_zx_comment),
                contentDescription = "评论",
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF989EA4)
            )
            Text(
                text = question.commentCount.toString(),
                modifier = Modifier.padding(start = 4.dp),
                fontSize = 12.sp,
                color = Color(0xFF989EA4)
            )
        }
    }
}

/**
 * 已采纳的回答：回答者与内容，右上角带“已采纳”标记。
 */
@Composable
private fun AcceptedCommentSection(
    authorName: String,
    content: String
) {
    // A Box lets the badge overlap the top end of the answer column instead of taking its own row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF7F8FA))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = authorName,
                    fontSize = 13.sp,
                    color = Color(0xFF64656F)
                )
                // The fixed suffix follows the author name in accent red, on the same line.
                Text(
                    text = " 的回答：",
                    fontSize = 13.sp,
                    color = Color(0xFFCC000C)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Answer text is limited to two lines with an ellipsis.
            Text(
                text = content,
                fontSize = 14.sp,
                color = Color(0xFF64656F),
                lineHeight = 20.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The badge image is stretched with FillBounds to exactly 58 by 22 dp, and the label is
        // shifted 18 dp from the start so it sits over the right part of the image.
        Box(
            modifier = Modifier.align(Alignment.TopEnd),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_question_ycn),
                contentDescription = "已采纳",
                modifier = Modifier.size(58.dp, 22.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "已采纳",
                modifier = Modifier.padding(start = 18.dp),
                fontSize = 10.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Passes the image list and start page straight through to the shared zoomable preview.
 */
@Composable
private fun QuestionImagePreviewDialog(
    images: List<String>,
    selectedIndex: Int,
    onDismiss: () -> Unit
) {
    ZoomableImagePreviewDialog(
        imageModels = images,
        initialPage = selectedIndex,
        onDismiss = onDismiss
    )
}

/**
 * 问答分类筛选弹窗：按父分类平铺子分类，点击切换选中，确认后回调选中 ID。
 */
@Composable
fun QuestionFilterDialog(
    categories: List<QuestionCategoryUi>,
    categoryId: Int?,
    onDismiss: () -> Unit,
    onConfirm: (Int?) -> Unit
) {
    // Initialized from categoryId only when the dialog enters composition. Because the screen
    // removes the dialog on close, each opening starts from the current filter. Changes made here
    // stay local until Confirm.
    var selectedId by remember { mutableStateOf(categoryId) }
    
    // Turning off the platform default width lets the content span the full screen, so the sheet
    // can sit against the bottom edge.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // A tap anywhere on the full-screen backdrop dismisses without applying the selection.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The empty clickable with no indication consumes taps on the sheet, so they do not
            // fall through to the backdrop and close the dialog.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}),
                shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                color = Color.White
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                ) {
                    // 头部：标题和关闭按钮
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "筛选条件",
                            fontSize = 18.sp,
                            color = Color(0xFF252628),
                            fontWeight = FontWeight.Bold
                        )
                        // The close icon dismisses exactly like the backdrop, so the pending
                        // selection is discarded.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "关闭",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(onClick = onDismiss),
                            tint = Color(0xFF989EA4)
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // 分类内容区域
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Parents are only headings, and only children can be selected. A parent
                        // with null children shows its title with no chips.
                        categories.forEach { parent ->
                            val children = parent.children.orEmpty()
                            
                            // 父分类标题
                            Text(
                                text = parent.name,
                                fontSize = 15.sp,
                                color = Color(0xFF252628),
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp)
                            )
                            
                            // 子分类网格布局（每行3个）
                            children.chunked(3).forEach { rowChildren ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Selection is single across all parents. Tapping the selected
                                    // chip clears it, and tapping another replaces it. If two
                                    // children share an id, both show as selected.
                                    rowChildren.forEach { item ->
                                        val isSelected = selectedId == item.id
                                        
                                        // 分类子项按钮
                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .height(36.dp)
                                                .clip(RoundedCornerShape(4.dp))
                                                .background(
                                                    if (isSelected) Color(0x1ACC000C) 
                                                    else Color(0xFFF5F6F8)
                                                )
                                                .border(
                                                    width = 1.dp,
                                                    color = if (isSelected) Color(0xFFCC000C) 
                                                    else Color.Transparent,
                                                    shape = RoundedCornerShape(4.dp)
                                                )
                                                .clickable {
                                                    // 切换选中状态
                                                    selectedId = if (isSelected) null else item.id
                                                },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = item.name,
                                                fontSize = 13.sp,
                                                color = if (isSelected) Color(0xFFCC000C) 
                                                else Color(0xFF252628)
                                            )
                                        }
                                    }
                                    // 填充空白区域，保持每行3个的布局
                                    repeat(3 - rowChildren.size) {
                                        // Weighted spacers fill short rows. With 7 children the
                                        // rows hold 3, 3 and 1, so the last row gets 2 spacers and
                                        // its one chip keeps a third of the width.
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                                
                                // A 10 dp gap follows every row, including the last row of each
                                // parent.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                    
                    // Gap between the scrollable category area and the fixed buttons. The weight
                    // with fill false above keeps the buttons visible when the list is long.
                    Spacer(modifier = Modifier.height(24.dp))
                    
                    // 底部按钮：重置与确认
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 重置按钮 (Secondary)
                        Surface(
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                                .clickable { selectedId = null },
                            shape = RoundedCornerShape(8.dp),
                            color = Color(0xFFF5F6F8)
                        ) {
                            // Reset only clears the local choice. Nothing reaches the caller until
                            // Confirm, and dismissing after Reset keeps the old filter.
                            Box(contentAlignment = Alignment.Center) {
                                Text(
                                    text = "重置",
                                    fontSize = 15.sp,
                                    color = Color(0xFF718093)
                                )
                            }
                        }
                        
                        // 确认按钮 (Primary)
                        Surface(
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                                .clickable { onConfirm(selectedId) },
                            shape = RoundedCornerShape(8.dp),
                            color = Color(0xFFCC000C)
                        ) {
                            // Confirm forwards selectedId as it stands, null when no chip is
                            // selected. The caller closes the dialog in its own handler.
                            Box(contentAlignment = Alignment.Center) {
                                Text(
                                    text = "确认",
                                    fontSize = 15.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// The default actions of the question tab's callbacks, called by the Java adapters of this package
// (QuestionTab*Function).
fun ignoreQuestionCardClick(question: QuestionCardUi) {}

/**
 * Takes the card and discards it, matching the shape of the select callback.
 */
fun ignoreQuestionCardSelect(question: QuestionCardUi) {}

/**
 * Takes no arguments, matching a fixed card's plain onClick.
 */
fun noOpFixedCardClick() {}

/** The login check used when the caller gives none: every action is allowed. */
fun alwaysAllow(): Boolean = true

/**
 * Because of JvmName, Java code calls this as ignoreNavAction, while Kotlin code uses
 * ignoreQuestionNavAction.
 */
@JvmName("ignoreNavAction")
fun ignoreQuestionNavAction(action: NavAction) {}

/**
 * Same parameter shape as the function above but a different JVM name, so both can coexist in this
 * file.
 */
fun ignoreNavEvent(action: NavAction) {}

/**
 * Java code calls this as doNothing, while Kotlin code uses doNothingOnQuestionTab.
 */
@JvmName("doNothing")
fun doNothingOnQuestionTab() {}
