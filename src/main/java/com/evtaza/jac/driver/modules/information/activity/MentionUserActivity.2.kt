package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.FollowUserData
import com.evtaza.jac.driver.modules.information.viewmodel.MentionUserViewModel
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar

/**
 * Google Material 风格的用户搜索界面
 *
 * @param onBack 返回回调
 * @param onUserSelected 用户选中回调
 * @param viewModel 用户搜索 ViewModel
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun MentionUserScreen(
    viewModel: MentionUserViewModel,
    onBack: () -> Unit,
    onUserSelected: (FollowUserData) -> Unit
) {
    var searchQuery by remember { mutableStateOf("") }
    val userList = viewModel.userList

    val pullRefreshState =
        rememberPullRefreshState(
            viewModel.isRefreshing,
            {
                // The pull refresh reuses the text currently in the search field, so refreshing
                // keeps the current filter and does not reset to the full list.
                viewModel.refreshFollowList(searchQuery)
            })

    val listState = rememberLazyListState()

    // 初始化加载数据
    LaunchedEffect(Unit) {
        // The Unit key runs this once when the screen enters composition and not on recomposition.
        // An empty query loads the unfiltered first page.
        viewModel.refreshFollowList("")
    }

    // 监听列表滚动到底部，触发翻页
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index of the last visible row changes, so a page load
        // is requested once per scroll position and not on every frame. The index also counts the
        // loading row and the trailing spacer. With 20 users, the threshold is 18, so the page
        // loads once row 18, 19 or the spacer at 20 comes into view.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && lastVisibleIndex >= userList.size - 2) {
                    // These guards keep a second page request from starting while a refresh or an
                    // earlier load is still running. The empty-list check matters because with no
                    // users the threshold is -2, and any visible row would pass it.
                    if (!viewModel.isRefreshing &&
                        !viewModel.isLoadingMore &&
                        userList.isNotEmpty()
                    ) {
                        viewModel.loadMoreFollowList()
                    }
                }
            }
    }

    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            title = {
                contactTitle()
            },
            modifier = Modifier.height(72.dp),
            navigationIcon = {
                IconButton(
                    onClick = onBack,
                    content = {
                        searchIcon()
                    },
                )
            },
            colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                ),
        )
    }, containerColor = Color.White) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier =
                    Modifier.padding(horizontal = 4.dp, vertical = 4.dp)
                        .fillMaxWidth()
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFE6E6E6),
                            RoundedCornerShape(4.dp)
                        )
                        .background(Color.White, RoundedCornerShape(4)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TextField(
                    value = searchQuery,
                    onValueChange = {
                        searchQuery = it
                    },
                    modifier = Modifier.weight(1f),
                    placeholder = {
                        textFieldPlaceholder()
                    },
                    leadingIcon = {
                        textFieldLeadingIcon()
                    },
                    singleLine = true,
                    colors =
                        TextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                )
                Spacer(Modifier.size(12.dp))

                // Typing only updates searchQuery, and a search request is sent only when this
                // button is pressed, as a refresh that restarts from the first page.
                Button(
                    onClick = {
                        viewModel.refreshFollowList(searchQuery)
                    },
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    modifier =
                        Modifier.padding(end = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors =
                        ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828)),
                    content = {
                        followButtonContent()
                    }
                )
            }

            // pullRefresh sits on the Box around both branches, so pulling down works on the empty
            // placeholder as well as on the list. The indicator is placed last so it draws above
            // either one.
            Box(
                modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopStart,
                content = {
                    if (viewModel.isRefreshing || userList.isNotEmpty()) {
                        LazyColumn(
                            state = listState,
                            content = {
                                items(
                                    userList,
                                    key = { item ->
                                        item.userId
                                    },
                                    contentType = { _ ->
                                        null
                                    }
                                ) { contact ->
                                    Row(
                                        modifier = Modifier.fillMaxWidth()
                                            .clickable {
                                                onUserSelected(contact)
                                            }
                                            .padding(
                                                horizontal = 16.dp,
                                                vertical = 12.dp
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // A missing picture URL is passed on as an empty string,
                                        // because the avatar takes a non-null value.
                                        MemberLevelAvatar(
                                            userPicUrl = contact.userPicUrl
                                                ?: "",
                                            memberLevelCode = contact.memberLevelCode,
                                            userName = contact.userName,
                                            size = 44.dp,
                                            containerColor = Color(0xFFE0E0E0),
                                        )

                                        Spacer(modifier = Modifier.width(12.dp))

                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // 显示用户名
                                            Text(
                                                text = contact.userName,
                                                color = Color.Black,
                                                fontSize = 16.sp
                                            )
                                        }
                                    }
                                }

                                if (viewModel.isLoadingMore) {
                                    // The loading row is appended after the users, so it becomes
                                    // the last visible index while a page is loading.
                                    item {
                                        loadingMoreContent()
                                    }
                                }
                                item {
                                    // This spacer is always the final item, so the list ends with
                                    // padding after the last user.
                                    itemSpacer()
                                }
                            }
                        )
                    } else {
                        Column(
                            modifier =
                                Modifier.fillMaxSize()
                                    .padding(bottom = 80.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // 显示提示图片
                            Image(
                                painter =
                                    painterResource(
                                        R.mipmap.noting_content
                                    ),
                                contentDescription = "暂无关注的卡友",
                                modifier = Modifier.size(100.dp)
                            )

                            // 显示提示文字
                            Text(
                                text = "暂无关注的卡友",
                                color = Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }

                    PullRefreshIndicator(
                        viewModel.isRefreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter)
                    )
                }
            )
        }
    }
}
