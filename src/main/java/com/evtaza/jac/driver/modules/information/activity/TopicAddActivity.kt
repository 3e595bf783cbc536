/*
 * Shows a Compose screen for searching and choosing a topic, and returns the chosen topic to the
 * caller through the activity result. TopicAddScreen gets InformationViewModel from Koin and
 * drives it: an empty query on first composition, the search button and pull-to-refresh re-query
 * with the typed text, and scrolling to the end asks for the next page. TopicAddContent draws the
 * same layout without a view model, taking data and callbacks as parameters. TopicResultContract
 * turns the result Intent back into a MomentTopicData. A footer composable and an object of
 * @JvmStatic slot wrappers complete the file.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)

package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.text.font.FontWeight

/**
 * The lifecycle and input overrides call an NBS instrumentation hook before the super call, and
 * some also call one after it.
 */
@NBSInstrumented
class TopicAddActivity : ComponentActivity() {

    /**
     * The begin hook runs before super.onCreate and the end hook after setContent, so the timed
     * span covers window setup and content installation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
            super . onCreate (savedInstanceState)
            // 沉浸式状态栏：内容延伸到状态栏下方（edge-to-edge），
            // 这样状态栏处不会显示默认主题的纯色系统条
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.Transparent.toArgb()
            // Uses the default MaterialTheme, so colours not set explicitly below come from the
            // theme defaults.
            setContent {
                MaterialTheme {
                    TopicAddScreen(
                        onBack = { finish() },
                        onTopicSelected = { topic ->
                            val result = Intent().apply {
                                // These extras must use the companion keys, because
                                // TopicResultContract.parseResult reads them back by the same
                                // names.
                                putExtra(KEY_TOPIC_ID, topic.id)
                                putExtra(KEY_TOPIC_NAME, topic.name)
                                putExtra(KEY_TOPIC_VIEWS_TEXT, topic.viewsText)
                            }
                            setResult(RESULT_OK, result)
                            finish()
                        }
                    )
                }
            }
        NBSAppInstrumentation.activityCreateEndIns()}

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture hook sees every touch first, and normal dispatch and its return value stay
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent( event );
        return super . dispatchTouchEvent (event)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key code goes to the hook. The key is still handled by super.
        NBSActionInstrumentation.onKeyDownAction( keyCode );
        return super . onKeyDown (keyCode, event)
    }


    override fun onRestart() {
        // Begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super . onRestart ()
        NBSAppInstrumentation.activityRestartEndIns()}


    override fun onResume() {
        // Same begin/end bracketing around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super . onResume ()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Same begin/end bracketing around super.onStart.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super . onStart ()
        NBSAppInstrumentation.activityStartEndIns()

    }

    override fun onStop() {
        // onStop has a single hook, called before super.onStop.
        NBSAppInstrumentation.activityStop(this);
        super . onStop ()
    }


    companion object {
        /**
         * The extra keys are shared by the activity, which writes them, and TopicResultContract,
         * which reads them.
         */
        const val KEY_TOPIC_ID = "topic_id"
        const val KEY_TOPIC_NAME = "topic_name"
        const val KEY_TOPIC_VIEWS_TEXT = "topic_views_text"

        /**
         * Uses startActivity, which delivers no result. A caller that needs the selected topic
         * must launch through TopicResultContract.
         */
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, TopicAddActivity::class.java))
        }
    }

    /**
     * The input is Unit because the picker needs no arguments. The output is the chosen topic, or
     * null if none was chosen.
     */
    class TopicResultContract : ActivityResultContract<Unit, MomentTopicData?>() {
        override fun createIntent(context: android.content.Context, input: Unit): Intent {
            return Intent(context, TopicAddActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MomentTopicData? {
            // A cancel, or any result without an Intent, gives null.
            if (resultCode != RESULT_OK || intent == null) return null
            // If the id extra is missing, -1L is used instead of failing.
            val id = intent.getLongExtra(KEY_TOPIC_ID, -1L)
            // The name is the only required extra. Without it the whole result is discarded.
            val name = intent.getStringExtra(KEY_TOPIC_NAME) ?: return null
            // A missing views text becomes an empty string.
            val viewsText = intent.getStringExtra(KEY_TOPIC_VIEWS_TEXT).orEmpty()
            // For id 42, name "A" and no views text, this returns MomentTopicData(42, "A", "",
            // NavAction(ACTIVITY, "topic:42")).
            return MomentTopicData(
                id = id,
                name = name,
                viewsText = viewsText,
                action = NavAction(type = JumpType.ACTIVITY, target = "topic:$id")
            )
        }
    }
}

/**
 * 添加话题 / 选择话题
 */
@Composable
fun TopicAddScreen(onBack: () -> Unit, onTopicSelected: (MomentTopicData) -> Unit) {

    // Fails fast when composed without a ViewModelStoreOwner. Inside the activity, setContent
    // supplies the activity as the owner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    )
    // Scoped to that owner, so every TopicAddScreen under the same activity shares one
    // InformationViewModel.
    val informationViewModel: InformationViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner
    )

    // The query text is kept only in composition state, not in the view model, and remember does
    // not keep it across a configuration change.
    var searchText by remember { mutableStateOf<String>("") }

    val isRefreshing = informationViewModel.isTopicRefreshing
    // onRefresh reads the searchText state when the pull happens, so a pull repeats the search
    // with whatever is typed at that moment.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { informationViewModel.refreshTopicSearch(searchText) },
    )
    val listState = rememberLazyListState()
    val topicSearchResults = informationViewModel.topicSearchResults

    // Keyed on Unit, so it runs once per entry into composition and loads the unfiltered list with
    // an empty query.
    LaunchedEffect(Unit) { informationViewModel.refreshTopicSearch("") }

    val isLoadingMore = informationViewModel.isTopicLoadingMore

    // A change in result count or loading flag restarts the collector. The check then reads the
    // current list size, and snapshotFlow re-emits the last visible index straight away.
    LaunchedEffect(
        listState,
        topicSearchResults.size,
        isLoadingMore,
    ) {
        // snapshotFlow emits only when the last visible index changes. With 20 results, seeing
        // index 19 or the footer at 20 meets lastIndex >= 19 and requests the next page. When the
        // list is empty, size - 1 is -1, so any visible footer meets the check.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex != null &&
                    lastIndex >= topicSearchResults.size - 1 &&
                    !informationViewModel.isTopicLoadingMore
                ) {
                    // The view model's loading flag is read live here, so a second request is
                    // skipped while one page is still loading.
                    informationViewModel.loadMoreTopicSearch()
                }
            }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "") },
                modifier = Modifier.height(72.dp),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(R.mipmap.noting_content),
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color.White
    ) { padding ->

        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Search bar row: a weighted text field that takes the free width, then a fixed-width
            // search button.
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .border(0.5.dp, Color(0xFFE6E6E6), RoundedCornerShape(4.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                Spacer(modifier = Modifier.width(12.dp))
                //查询按钮
                Button(
                    onClick = { informationViewModel.refreshTopicSearch(searchText) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828)),
                    contentPadding = PaddingValues(20.dp, 0.dp),
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    Text(
                        text = ""
                    )
                }
            }

            // pullRefresh sits on the box around both the empty state and the list, so the pull
            // gesture works in either state.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                // The empty state is shown only when not refreshing. During the first load the
                // list is drawn instead, holding only its footer, so the spinner has content to
                // sit over.
                if (!informationViewModel.isTopicRefreshing && topicSearchResults.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 80.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painterResource(R.mipmap.noting_content),
                            contentDescription = "暂未搜索到内容",
                            modifier = Modifier.size(100.dp)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "暂未搜索到内容",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                } else {
                    LazyColumn(
                        state = listState
                    ) {
                        // The row renderer is built from the current results and selection
                        // callback each time the LazyColumn content runs.
                        val topicItem = TopicAddItemContent(topicSearchResults, onTopicSelected)
                        // Rows are keyed by topic id, so ids must be unique within the results,
                        // since lazy lists reject repeated keys.
                        items(
                            count = topicSearchResults.size,
                            key = { index -> topicSearchResults[index].id }) { index ->
                            topicItem(this, index)
                        }
                        // While a page loads, a spinner footer goes right after the last topic,
                        // ahead of the spacer footer.
                        if (informationViewModel.isTopicLoadingMore) {
                            item {
                                LoadMoreFooter(isLoading = true)
                            }
                        }
                        // This spacer footer is always present. With 20 topics it sits at index
                        // 20, or 21 while the spinner is shown.
                        item { LoadMoreFooter(isLoading = false) }
                    }
                }
                // Declared last in the box so it draws above the list, centred at the top.
                PullRefreshIndicator(
                    refreshing = informationViewModel.isTopicRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Stateless form of the picker: topics, loading flags and every action come in as parameters, and
 * only the query text and scroll state are held locally. It has no pull-to-refresh.
 */
@Composable
fun TopicAddContent(
    topics: List<MomentTopicData>,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    onRefresh: (String) -> Unit,
    onLoadMore: () -> Unit,
    onBack: () -> Unit,
    onTopicSelected: (MomentTopicData) -> Unit,
) {
    // Local query text, sent only when the search button calls onRefresh.
    var searchText by remember { mutableStateOf<String>("") }
    val listState = rememberLazyListState()

    // 滑动到列表末尾时加载更多
    LaunchedEffect(
        listState,
        topics.size,
        isLoadingMore,
        isRefreshing,
    ) {
        // isRefreshing and isLoadingMore are captured parameter values, which is why they are
        // effect keys. When either changes, the collector restarts with the new values. Here a
        // refresh also blocks load-more.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex != null &&
                    lastIndex >= topics.size - 1 &&
                    !isRefreshing &&
                    !isLoadingMore
                ) {
                    // Fires once per change of the last visible index that meets the check, e.g.
                    // once on reaching index 9 of a 10-topic list.
                    onLoadMore()
                }
            }
    }

    // Same scaffold as TopicAddScreen, but without the fixed 72dp top bar height.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(R.mipmap.noting_content),
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color.White
    ) { padding ->

        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This search bar uses 16dp outer padding and a 1dp darker border, against 4dp and
            // 0.5dp in TopicAddScreen.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFF989EA4), RoundedCornerShape(4.dp))
                    .background(
                        Color.White,
                        RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                Spacer(modifier = Modifier.width(12.dp))
                //查询按钮
                Button(
                    onClick = { onRefresh(searchText) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828)),
                    contentPadding = PaddingValues(20.dp, 0.dp),
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    Text(
                        text = ""
                    )
                }
            }

            // Empty state is shown only when not refreshing, so an empty list during a refresh
            // still shows the list with its footer.
            if (!isRefreshing && topics.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 80.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A plain grey 120dp square is used here in place of the icon TopicAddScreen
                    // shows.
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .background(Color(0xFFF0F0F0), RoundedCornerShape(8.dp))
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "暂未搜索到内容",
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                }
            } else {
                LazyColumn(
                    state = listState
                ) {
                    // Built from the topics parameter, so the rows follow whatever list the caller
                    // passes in.
                    val topicItem = TopicAddItemContent(topics, onTopicSelected)
                    // Keyed by topic id, so the list must not repeat an id.
                    items(
                        count = topics.size,
                        key = { index -> topics[index].id }) { index ->
                        topicItem(this, index)
                    }
                    // Spinner footer only while the caller reports a page loading.
                    if (isLoadingMore) {
                        item {
                            LoadMoreFooter(isLoading = true)
                        }
                    }
                    // Spacer footer is always added after the topics.
                    item { LoadMoreFooter(isLoading = false) }
                }
            }
        }
    }
}

/**
 * Preview of the stateful screen on a white background.
 */
@Preview(
    name = "TopicAddScreen",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun TopicAddScreenPreview() {
    MaterialTheme {
        // This calls TopicAddScreen, so it renders only if a ViewModelStoreOwner is present and
        // Koin can resolve InformationViewModel.
        TopicAddScreen(
            onBack = {},
            onTopicSelected = {},
        )
    }
}


/**
 * Footer of the topic list: a spinner while the next page loads, otherwise a thin spacer that
 * keeps the end of the list visible to the load-more check.
 */
@Composable
fun LoadMoreFooter(isLoading: Boolean) {
    // 12dp of padding above and below fixes the footer's height whichever branch is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            // 20dp spinner with a 2dp stroke.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = Color(0xFFCC000C))
        } else {
            // The 8dp spacer plus 12dp padding top and bottom gives the idle footer a 32dp height,
            // so it is laid out and can become the last visible item.
            Spacer(Modifier.height(8.dp))
        }
    }
}


/** The lazy-list key of a topic row (ListItemKeyHolder). */
fun listItemKey(topic: MomentTopicData): Any = topic.id

/** The default action for a tapped topic (TopicAddMomentTopicAdapter). */
fun onTopicListItem(topic: MomentTopicData) {}

/**
 * The stateless content slots and empty callbacks of TopicAddActivity as named functions, called by the Java
 * adapters of this package.
 */
object TopicAddActivitySlots {
    @JvmStatic
    @Composable
    fun actionsContent() {
        searchIcon()
    }

    /**
     * The RowScope receiver becomes a parameter on the JVM, so this actionsContent has a different
     * signature from the one above.
     */
    @JvmStatic
    @Composable
    fun RowScope.actionsContent() {
        searchButtonLabel()
    }

    @JvmStatic
    @Composable
    fun addTopicTitleBold() {
        addTopicTitle()
    }

    /**
     * Row-scoped wrapper around searchButtonLabel2.
     */
    @JvmStatic
    @Composable
    fun RowScope.bottomBarContent() {
        searchButtonLabel2()
    }

    @JvmStatic
    fun colorSaveEdit() {}

    @JvmStatic
    @Composable
    fun LazyItemScope.footerItemContent() {
        // Delegates to bottomSpacerItem inside the lazy item scope.
        bottomSpacerItem()
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.headerItemContent() {
        // Despite the header name, this delegates to bottomSpacerItem2.
        bottomSpacerItem2()
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.loadingItem() {
        // Calls the loadingItem value, passing this function's LazyItemScope receiver as its
        // argument.
        loadingItem.invoke(this)
    }

    @JvmStatic
    @Composable
    fun navigationIconContent() {
        // Delegates to backArrowIcon.
        backArrowIcon()
    }

    @JvmStatic
    fun onBackClick() {}

    @JvmStatic
    fun onTextChange(value: String) {}

    @JvmStatic
    fun onTopicSelected(value: MomentTopicData) {}

    @JvmStatic
    @Composable
    fun searchIconContent() {
        // Delegates to searchIcon2.
        searchIcon2()
    }

    @JvmStatic
    @Composable
    fun searchPlaceholderContent() {
        // Placeholder slot that delegates to joinTopicLabel.
        joinTopicLabel()
    }

    @JvmStatic
    @Composable
    fun LazyItemScope.spacerItem() {
        // Despite the spacer name, this delegates to loadingItem2.
        loadingItem2()
    }

    @JvmStatic
    @Composable
    fun titleContent() {
        // Delegates to addTopicTitle2.
        addTopicTitle2()
    }

    @JvmStatic
    @Composable
    fun topicList() {
        // Delegates to topicAddPreviewContent.
        topicAddPreviewContent()
    }
}
