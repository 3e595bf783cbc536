/*
 * Renders the tab's feed as a stateless composable: the caller supplies topics, posts, the
 * selected query type and the refresh and paging flags, and user actions leave through the
 * callbacks. One LazyListState is shared by the LazyColumn and a LaunchedEffect. That effect
 * streams the last visible item index into MomentTabLoadMoreCollector together with the current
 * flags and lists. The list is built top to bottom as optional hot topics, the query row, an
 * optional empty state, the posts, an optional loading row and a closing spacer. Following and
 * publishing go through onRequireLogin first, and the empty top-level functions at the end are
 * no-op callbacks.
 */
package com.evtaza.jac.driver.modules.information.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.evtaza.jac.driver.modules.information.viewmodel.QueryType

/**
 * 此刻 tab: hot topics with the topic-square entry, the 推荐 / 最新 / 关注 switch, the moment list
 * with pull to refresh and paging, and the publish button. 关注 and publishing need a login.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MomentTabScreen(
    isLoggedIn: Boolean,
    topics: List<MomentTopicData>,
    posts: List<FeedItem.PostCard>,
    selectedQueryType: Int,
    isRefreshing: Boolean,
    isLoadMore: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onQueryTypeChange: (Int) -> Unit,
    onPostClick: (FeedItem.PostCard) -> Unit,
    onAvatarClick: (FeedItem.PostCard) -> Unit,
    onPublishClick: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
    onFollowClick: (FeedItem.PostCard) -> Unit,
    onLikeClick: (FeedItem.PostCard) -> Unit,
    onAction: (NavAction) -> Unit,
    onRequireLogin: () -> Boolean,
) {
    // Remembered across recompositions so the scroll position survives them; the LazyColumn writes
    // it and the load-more effect reads it.
    val listState = rememberLazyListState()
    // The indicator follows isRefreshing from the caller and is never reset here, so the caller
    // must set isRefreshing back to false or the spinner stays up.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    // Every flag the collector reads is a key, so it is rebuilt whenever one changes.
    LaunchedEffect(listState, posts.size, topics.size, isRefreshing, isLoadMore) {
        // The index counts every LazyColumn item, not just posts, and is null before anything is
        // laid out. With topics shown, post 0 sits at list index 2 (topics header, query row);
        // without them it sits at index 1. snapshotFlow emits only when this index changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(MomentTabLoadMoreCollector(isRefreshing, isLoadMore, onLoadMore, topics, posts))
    }
    // Built on each composition from the current posts and callbacks, then called once per post
    // row as itemContent(this, index).
    val itemContent = MomentTabItemContent(
        items = posts,
        isLoggedIn = isLoggedIn,
        onActionClick = onAction,
        onNavigateToPost = onPostClick,
        onAvatarClick = onAvatarClick,
        onImageClick = onImageClick,
        onFollowClick = onFollowClick,
        onLikeClick = onLikeClick,
        onRequireLogin = { onRequireLogin() }
    )
    // pullRefresh sits on the Box rather than the list, so the pull gesture works over the whole
    // area, including the floating button's corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // When there are no topics this header is left out, shifting every later item index
            // down by one.
            if (topics.isNotEmpty()) {
                item {
                    MomentHotTopics(topics, onAction)
                }
            }
            item {
                // The || short-circuits, so onRequireLogin runs only for FOLLOWING. For example,
                // LATEST switches directly, while FOLLOWING with onRequireLogin returning false
                // leaves the selection unchanged.
                MomentQueryTypeRow(selectedQueryType) { type ->
                    // 关注 lists followed authors, so it needs a login; the other two do not.
                    if (type != QueryType.FOLLOWING || onRequireLogin()) onQueryTypeChange(type)
                }
            }
            // Hidden while isRefreshing is true, so an empty list during a refresh shows only the
            // indicator and no empty message.
            if (posts.isEmpty() && !isRefreshing) {
                item {
                    // The wording depends on the selected query type; see momentEmptyStateOf.
                    MomentEmptyState(momentEmptyStateOf(selectedQueryType))
                }
            }
            // No key is given, so rows are identified by position, and inserting a post shifts the
            // identity of every row after it.
            items(posts.size) { index -> itemContent(this, index) }
            // The loading row is added only while the caller reports paging in progress.
            if (isLoadMore) {
                item(content = `ComposableSingletons$MomentTabScreenKt`.`lambda$115806432`)
            }
            // Always the final item, so once the user scrolls to the end it is the last visible
            // index the effect sees.
            item(content = `ComposableSingletons$MomentTabScreenKt`.`lambda$-921054381`)
        }
        // Declared after the list so it draws on top of it, centred at the top edge.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Declared last so it floats above the list and the indicator. onPublishClick runs only
        // when onRequireLogin returns true.
        FloatingActionButton(
            onClick = { if (onRequireLogin()) onPublishClick() },
            shape = CircleShape,
            containerColor = Color.White,
            contentColor = Color(0xFFCC000C),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 24.dp),
            content = `ComposableSingletons$MomentTabScreenKt`.`lambda$755183240`
        )
    }
}

/**
 * Shows a header with the topic-square link, then one ranked, clickable row per topic.
 */
@Composable
private fun MomentHotTopics(topics: List<MomentTopicData>, onAction: (NavAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF8F8FA))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the spare width, pushing the topic-square link to the right end.
            Text("热门话题", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628), modifier = Modifier.weight(1f))
            // Tapping the link sends a fixed NavAction of type ACTIVITY with the topic_square
            // target.
            Text(
                text = "话题广场 >",
                fontSize = 12.sp,
                color = Color(0xFF64656F),
                modifier = Modifier.clickable { onAction(NavAction(JumpType.ACTIVITY, "topic_square", "话题广场")) }
            )
        }
        // Rows follow list order. Each whole row is clickable and sends that topic's own action.
        topics.forEachIndexed { index, topic ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(topic.action) }
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rank is the position plus one, so the first topic shows 1.
                Text("${index + 1}", fontSize = 13.sp, fontWeight = FontWeight.Bold, color = Color(0xFFCC000C))
                Spacer(Modifier.width(8.dp))
                // weight(1f) with one line and an ellipsis lets a long name shrink, so the view
                // count stays visible at the row's end.
                Text(
                    text = "#${topic.name}",
                    fontSize = 14.sp,
                    color = Color(0xFF252628),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                Text(topic.viewsText, fontSize = 12.sp, color = Color(0xFF989EA4))
            }
        }
    }
}

/**
 * Clicking the already selected tab does nothing, so onSelect fires only on a real change.
 */
@Composable
private fun MomentQueryTypeRow(selected: Int, onSelect: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each entry is destructured into its query type and its title.
        MOMENT_QUERY_TABS.forEach { (type, title) ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.clickable { if (type != selected) onSelect(type) }
            ) {
                // The selected tab is bold and dark; the others are normal weight and grey.
                Text(
                    text = title,
                    fontSize = 15.sp,
                    color = if (type == selected) Color(0xFF252628) else Color(0xFF64656F),
                    fontWeight = if (type == selected) FontWeight.Bold else FontWeight.Normal
                )
                Spacer(Modifier.height(4.dp))
                // Unselected tabs keep a transparent bar of the same size, so every tab has equal
                // height and selection never shifts the layout.
                Box(
                    modifier = Modifier
                        .width(18.dp)
                        .height(3.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (type == selected) Color(0xFFCC000C) else Color.Transparent)
                )
            }
        }
    }
}

/**
 * Only the title and subtitle are drawn; the third field of MomentEmptyStateUi is not used here.
 */
@Composable
private fun MomentEmptyState(ui: MomentEmptyStateUi) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = ui.title, fontSize = 15.sp, color = Color(0xFF64656F))
        Spacer(Modifier.height(6.dp))
        Text(text = ui.subtitle, fontSize = 12.sp, color = Color(0xFF989EA4))
    }
}

/**
 * Only FOLLOWING gets its own text. Every other value, including an unknown one, falls to the
 * generic message.
 */
private fun momentEmptyStateOf(queryType: Int): MomentEmptyStateUi = when (queryType) {
    QueryType.FOLLOWING -> MomentEmptyStateUi("暂无关注的动态", "关注感兴趣的卡友，他们的动态会出现在这里", "关注为空")
    else -> MomentEmptyStateUi("暂无动态", "快来发布第一条动态吧", "动态为空")
}

/**
 * The pair order sets the left-to-right order of the tabs.
 */
private val MOMENT_QUERY_TABS = listOf(
    QueryType.RECOMMEND to "推荐",
    QueryType.LATEST to "最新",
    QueryType.FOLLOWING to "关注",
)

// The default (empty) actions of the moment tab's callbacks, called by the Java adapters of this
// package (MomentTab*Function).
fun emptyMultiImageAction() {}

fun emptyPostCardActionOne() {}

fun emptyTabScreenAction() {}

fun emptyPostCardActionZero() {}

fun emptyTabScreenReset() {}

/**
 * Each of these index callbacks accepts its arguments and drops them.
 */
fun ignoreIndexChange(index: Int) {}

fun ignoreIndex(index: Int) {}

fun ignoreTabIndex(index: Int) {}

/**
 * Both the image list and the index are ignored.
 */
fun ignoreListIndex(images: List<*>, index: Int) {}

fun emptyPostCardAction() {}

fun emptyCallback() {}

fun ignoreNavAction(action: NavAction) {}

/**
 * Despite its name, this body is empty, so the action is dropped just as in ignoreNavAction.
 */
fun handleNavAction(action: NavAction) {}

fun ignorePreviewNav(action: NavAction) {}

fun skipPostCard(post: FeedItem.PostCard) {}

fun ignorePostCardTap(post: FeedItem.PostCard) {}

fun ignorePostCardAction(post: FeedItem.PostCard) {}

fun ignorePostCardMenu(post: FeedItem.PostCard) {}

/**
 * Empty like the other PostCard callbacks here: the post is received and nothing happens.
 */
fun handlePostCardPreview(post: FeedItem.PostCard) {}

/**
 * The post is accepted and no share takes place, since the body is empty.
 */
fun onPostCardShare(post: FeedItem.PostCard) {}

fun ignorePostCardBody(post: FeedItem.PostCard) {}

fun dismissPostCard(post: FeedItem.PostCard) {}

fun emptyHotTopicAction() {}

/**
 * Like emptyHotTopicAction above, this takes no input and returns Unit.
 */
fun emptyMomentTabAction() {}
