/*
 * Presents a searchable list of followed users and hands the tapped one back to the caller as an
 * activity result. MentionUserActivity hosts MentionUserScreen, whose callbacks either just finish
 * or pack the chosen FollowUserData into a result Intent under the KEY_ constants.
 * MentionResultContract reads those same keys back into MentionUserData, so the writer and reader
 * must agree on keys and on the default type. The screen drives MentionUserViewModel: it asks for
 * a first page on entry, reloads on search or pull, and requests the next page as scrolling nears
 * the end. The small composables below supply the icons, texts, spacer and loading row, and
 * MentionUserActivitySlots re-exposes them as static functions.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.MaterialTheme
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.FollowUserData
import com.evtaza.jac.driver.modules.information.viewmodel.MentionUserViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.compose.viewmodel.koinViewModel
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
import com.evtaza.jac.driver.ui.components.MemberLevelAvatar
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.text.font.FontWeight

/**
 * @用户选择页面 Activity。
 *
 * 选择要 @ 的用户，并通过结果返回选中的用户
 *
 * 启动方式：
 * ```
 * MentionUserActivity.start(context)
 *
 * // 使用 Result API
 * val launcher = registerForActivityResult(MentionUserActivity.MentionResultContract()) { result ->
 *     result?.let {
 *         // 处理选中的用户数据
 *     }
 * }
 * launcher.launch(Unit)
 * ```
 */
@NBSInstrumented
class MentionUserActivity : ComponentActivity() {

    companion object {
        /**
         * Used in three places: when the result Intent is written, when parseResult reads it, and
         * as the default of MentionUserData.type, so a blank type always comes out as "app".
         */
        private const val DEFAULT_USER_TYPE = "app"
        /**
         * 启动 MentionUserActivity
         * @param context 上下文
         */
        fun start(context: Context) {
            // A plain startActivity delivers no result back, so a caller that needs the picked
            // user launches through MentionResultContract instead.
            context.startActivity(Intent(context, MentionUserActivity::class.java))
        }


        /**
         * 结果 Intent 中的键
         */
        const val KEY_USER_ID = "user_id"
        /**
         * These keys are shared by the Intent built in onCreate and by parseResult; renaming the
         * id or name key on only one side makes parseResult return null, while a mismatched type
         * key silently falls back to "app".
         */
        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_TYPE = "user_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin call comes before super.onCreate and the end call after setContent, so the
        // instrumented span covers the whole Compose setup.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)

        // Content is laid out behind the system bars with a transparent status bar; the Scaffold's
        // paddingValues, applied to the inner Column, keep the search row and list below the top
        // bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        setContent {
            MaterialTheme {
                // The ViewModel is resolved through Koin from the composition's ViewModel store
                // owner, here the activity, so list and paging state live outside the composables.
                val viewModel = koinViewModel<MentionUserViewModel>()
                MentionUserScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onUserSelected = { user: FollowUserData ->
                        val intent = Intent().apply {
                            // parseResult reads the id with getLongExtra, so it must be put as a
                            // Long; otherwise the lookup yields -1 and the caller receives null.
                            // setResult is called before finish so RESULT_OK reaches the caller.
                            putExtra(KEY_USER_ID, user.userId)
                            putExtra(KEY_USER_NAME, user.userName)
                            // Blank types are replaced with "app" here, and parseResult applies
                            // the same fallback in case the extra is missing.
                            putExtra(KEY_USER_TYPE, user.type.ifBlank { DEFAULT_USER_TYPE })
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Each touch event is passed to the gesture instrumentation first; the return value is the
     * normal dispatch result, unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Key codes are only reported; handling and the return value come from the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Restart, resume and start wrap super in begin/end calls, while onStop reports a single event
     * before super.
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

    /**
     * At 用户结果合约
     *
     * 用于与 [androidx.activity.result.ActivityResultLauncher] 一起使用，
     * 实现启动 Activity 并获取选中用户的场景。
     */
    class MentionResultContract : ActivityResultContract<Unit, MentionUserData?>() {
        /**
         * The Unit input is ignored; this builds the same Intent as start, but the launcher
         * delivers the result to parseResult.
         */
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, MentionUserActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MentionUserData? {
            // Leaving through onBack calls finish() without setResult, which yields
            // RESULT_CANCELED, so backing out produces a null result.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            val id = intent.getLongExtra(KEY_USER_ID, -1L)
            val name = intent.getStringExtra(KEY_USER_NAME) ?: ""
            val type = intent.getStringExtra(KEY_USER_TYPE) ?: ""
            // Example: id 42, name "Li", type "" gives MentionUserData(42, "Li", "app"); a missing
            // id (-1) or a blank name gives null.
            return if (id >= 0 && name.isNotBlank()) {
                MentionUserData(id, name, type.ifBlank { DEFAULT_USER_TYPE })
            } else {
                null
            }
        }
    }

    /**
     * At 用户数据
     *
     * @property id 用户 ID
     * @property name 用户名称
     * @property type 用户类型
     */
    data class MentionUserData(val id: Long, val name: String, val type: String = DEFAULT_USER_TYPE)
}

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
    // Held with remember, not rememberSaveable, so the typed text resets when the activity is
    // recreated.
    var searchQuery by remember { mutableStateOf("") }
    // Both the paging check and the list read this same reference, so the page trigger compares
    // against whatever entries the ViewModel currently holds in it.
    val userList = viewModel.userList

    // The refresh lambda reads searchQuery when the pull happens, so pulling reloads with the text
    // currently in the field even if Search was never pressed.
    val pullRefreshState =
        rememberPullRefreshState(
            viewModel.isRefreshing,
            {
                viewModel.refreshFollowList(searchQuery)
            })

    val listState = rememberLazyListState()

    // 初始化加载数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition and loads the
        // unfiltered list with an empty query.
        viewModel.refreshFollowList("")
    }

    // 监听列表滚动到底部，触发翻页
    LaunchedEffect(listState) {
        // snapshotFlow emits the index of the last visible row whenever it changes. Example: with
        // 20 users, paging starts once row 18 is visible. The loading row and trailing spacer also
        // carry indices, so the spacer at index 20 also passes the check.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && lastVisibleIndex >= userList.size - 2) {
                    // These guards stop a second page request while a refresh or page load is
                    // running, and skip paging on an empty list so it does not race the initial
                    // refresh.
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
                        mentionUserBackIcon()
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
            // The search row is drawn with a thin grey rounded border; the TextField below takes
            // all width left over after the button.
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
                // Typing only updates local state; no request is made until Search is pressed or
                // the list is pulled.
                TextField(
                    value = searchQuery,
                    onValueChange = {
                        searchQuery = it
                    },
                    modifier = Modifier.weight(1f),
                    placeholder = {
                        searchHintText()
                    },
                    leadingIcon = {
                        searchIcon()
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

                // Runs a fresh refresh with the current text rather than filtering the loaded list
                // locally.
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
                        searchButtonText()
                    }
                )
            }

            // pullRefresh is on the Box, so the pull gesture works over both the list and the
            // empty state; the indicator is declared last, so it draws on top of either.
            Box(
                modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopStart,
                content = {
                    if (viewModel.isRefreshing || userList.isNotEmpty()) {
                        // The list stays visible while refreshing even when empty, so the
                        // placeholder appears only after a refresh finishes with no users. Lazy
                        // keys must be unique, so two entries with the same userId in userList
                        // make the list throw.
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
                                                // The whole FollowUserData is passed up; the
                                                // activity turns it into the result and finishes.
                                                onUserSelected(contact)
                                            }
                                            .padding(
                                                horizontal = 16.dp,
                                                vertical = 12.dp
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // A null picture URL is passed as an empty string, leaving
                                        // MemberLevelAvatar to draw its grey background.
                                        MemberLevelAvatar(
                                            model = contact.userPicUrl
                                                ?: "",
                                            level = contact.memberLevelCode,
                                            contentDescription = contact.userName,
                                            size = 44.dp,
                                            backgroundColor = Color(0xFFE0E0E0),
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
                                    // The loading row is appended after the user rows, so it
                                    // shifts the trailing spacer's index by one while a page is
                                    // loading.
                                    item {
                                        loadingIndicatorItem()
                                    }
                                }
                                item {
                                    // The trailing 16dp spacer keeps the last user row clear of
                                    // the bottom edge.
                                    itemSpacer()
                                }
                            }
                        )
                    } else {
                        // The 80dp bottom padding lifts the centered image and text above the true
                        // middle of the area.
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

/**
 * Shown as the TextField's leading icon.
 */
@Composable
fun searchIcon() {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "搜索",
        tint = Color(0xFF252628)
    )
}

@Composable
fun searchHintText() {
    // Placeholder shown only while the field is empty.
    Text(
        text = "请输入关键字搜索",
        color = Color(0xFF989EA4),
        fontSize = 14.sp
    )
}

@Composable
fun RowScope.searchButtonText() {
    Text(
        text = "搜索", color = Color.White,
        fontSize = 12.sp
    )
}

@Composable
private fun mentionUserBackIcon() {
    Icon(
        painter = painterResource(R.mipmap.icon_left_arrow), contentDescription = null,
    )
}

@Composable
fun contactTitle() {
    Text(
        text = "联系人",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun LazyItemScope.itemSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun LazyItemScope.loadingIndicatorItem() {
    // Placed in its own item while viewModel.isLoadingMore is true, centered with 16dp padding and
    // using the same red as the Search button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFFC62828),
            strokeWidth = 2.dp
        )
    }
}


/** The default action for a tapped followed user (MentionUserFollowUserAdapter). */
fun onFollowUserListItem(user: FollowUserData) {}

/**
 * The stateless content slots and empty callbacks of MentionUserActivity as named functions, called by the Java
 * adapters of this package.
 */
object MentionUserActivitySlots {
    @JvmStatic
    @Composable
    fun RowScope.actionsContent() {
        searchButtonText()
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.footerItemContent() {
        itemSpacer()
    }

    /**
     * Header and footer both forward to itemSpacer, so each produces the same 16dp gap.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.headerItemContent() {
        itemSpacer()
    }

    @JvmStatic
    @Composable
    fun navigationIconContent() {
        mentionUserBackIcon()
    }

    @JvmStatic
    @Composable
    fun searchIconContent() {
        searchIcon()
    }

    @JvmStatic
    @Composable
    fun searchPlaceholderContent() {
        searchHintText()
    }

    @JvmStatic
    @Composable
    fun titleContent() {
        contactTitle()
    }
}
