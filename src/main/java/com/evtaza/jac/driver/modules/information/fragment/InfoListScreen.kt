/*
 * Builds the home feed screen from the view model's state: uiDataList for the rows, isRefreshing
 * and isLoadMore for the indicators, refreshData and the toggle calls for actions. Row drawing is
 * handed to InfoListItemContent, which gets the click callbacks and three mutable preview states
 * held here. A snapshotFlow on the last visible row drives loading of further pages. Overlays are
 * stacked in one Box in draw order: list, pull indicator, image preview, then the publish page on
 * top.
 */
package com.evtaza.jac.driver.modules.information.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.evtaza.jac.driver.ui.components.PublishCategoryPage

/**
 * 首页 tab: banner, menu, posts with the hot-activity card, pull to refresh and paging. Likes play
 * the centre effect once the like is accepted.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfoListScreen(
    viewModel: InformationViewModel,
    showPublishPage: Boolean,
    onDismissPublish: () -> Unit,
    onPublishMoment: () -> Unit,
    onPublishQuestion: () -> Unit,
    onPostClick: (FeedItem.PostCard) -> Unit,
    onAvatarClick: (FeedItem.PostCard) -> Unit,
    onOpenActivity: (FeedItem.ActivityCard) -> Unit,
    onAction: (NavAction) -> Unit,
    onLikeEffect: () -> Unit,
    onRequireLogin: () -> Boolean,
    onOpenAccessoriesMall: () -> Unit,
) {
    // Read during composition, so a change to the view model's list recomposes the screen.
    val items = viewModel.uiDataList
    val listState = rememberLazyListState()
    // The pull gesture calls refreshData; the spinner's state is taken from isRefreshing, not kept
    // here.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = viewModel.isRefreshing,
        onRefresh = { viewModel.refreshData() }
    )
    // Preview state is owned by the screen so it survives when list rows scroll off and are
    // disposed; the dialog below reads these values.
    val previewImages = remember { mutableStateOf(emptyList<String>()) }
    val previewInitialIndex = remember { mutableIntStateOf(0) }
    val showImagePreview = remember { mutableStateOf(false) }
    // listState is remembered, so this key stays the same and the collector starts once while the
    // screen is composed.
    LaunchedEffect(listState) {
        // Emits the index of the last visible row, or null before anything is laid out;
        // snapshotFlow skips repeats, so plain scrolling inside one row sends nothing.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(InfoListLoadMoreCollector(viewModel))
    }
    // Built once per composition and called for each row with that row's index.
    val itemContent = InfoListItemContent(
        items = items,
        onAction = onAction,
        onRequireLogin = onRequireLogin,
        onOpenAccessoriesMall = onOpenAccessoriesMall,
        onOpenPost = onPostClick,
        onAvatarClick = onAvatarClick,
        onFollowClick = { post -> viewModel.toggleFollow(post) },
        onLikeClick = { post ->
            viewModel.toggleLike(post) { liked -> if (liked) onLikeEffect() }
        },
        onOpenActivity = onOpenActivity,
        previewImages = previewImages,
        previewInitialIndex = previewInitialIndex,
        showImagePreview = showImagePreview
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // Each row is drawn by index from the same list that the divider check reads.
            items(items.size) { index ->
                itemContent(this, index)
                // Only post rows get a divider; activity cards and other rows come out without
                // one.
                if (items[index] is FeedItem.PostCard) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = Color(0xFFF0F0F0)
                    )
                }
            }
            // The empty hint waits for the first refresh to finish, so it never flashes under the
            // pull indicator.
            if (items.isEmpty() && !viewModel.isRefreshing) {
                // Added as one more item after the rows, so it sits in the scrollable list and the
                // pull gesture still works on an empty feed.
                item {
                    Text(
                        text = "暂无内容",
                        fontSize = 14.sp,
                        color = Color(0xFF989EA4),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 80.dp)
                    )
                }
            }
            // The loading row is appended after the last item and only while the view model
            // reports a page load.
            if (viewModel.isLoadMore) {
                item { LoadingItem() }
            }
        }
        // Drawn after the list so it shows above the rows at the top.
        PullRefreshIndicator(
            refreshing = viewModel.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Both conditions are needed: an empty image list keeps the dialog closed even if the show
        // flag is set.
        if (showImagePreview.value && previewImages.value.isNotEmpty()) {
            // Dismissing only clears the flag; the image list and index stay until the next
            // preview overwrites them.
            ImagePreviewDialog(previewImages.value, previewInitialIndex.intValue) { showImagePreview.value = false }
        }
        // Last in the Box, so the publish page covers the list and every other overlay.
        if (showPublishPage) {
            PublishCategoryPage(
                onDismiss = onDismissPublish,
                onMoment = onPublishMoment,
                onQuestion = onPublishQuestion
            )
        }
    }
}
