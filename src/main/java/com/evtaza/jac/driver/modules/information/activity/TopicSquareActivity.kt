/*
 * Shows a scrollable, paged list of topics in a Compose screen hosted by an activity that draws
 * edge to edge. The activity gets a TopicSquareViewModel from Koin, asks it to refresh, and turns
 * a topic tap into a launch of TopicDetailActivity. TopicSquareScreen reads the view model's
 * isRefreshing, errorMessage, topics, hasMore and isLoadingMore to pick a spinner, a status view
 * or the list, and passes refresh and loadMore back as callbacks. Each row draws a rank-styled
 * cover, the title, an optional recommend flag and stats. The lifecycle and input overrides call
 * NBS instrumentation hooks around or before the superclass calls.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import com.evtaza.jac.driver.modules.information.viewmodel.TopicSquareViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.information.viewmodel.TopicSquareUiItem
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.foundation.lazy.LazyItemScope

@NBSInstrumented
class TopicSquareActivity : ComponentActivity() {
    companion object {
        /**
         * Builds a bare Intent with no extras or flags, so callers should pass an Activity
         * context; a plain application context would need FLAG_ACTIVITY_NEW_TASK to start it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicSquareActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin hook runs before super.onCreate and the matching end hook runs after
        // setContent, so the timed span covers the whole screen setup.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        
        // Lets content draw behind the status bar, which is made transparent next; the Scaffold's
        // padding, passed into every branch below, is what keeps the list clear of the system
        // bars.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        
        setContent {
            MaterialTheme {
                // The view model is scoped to the activity's ViewModelStore, so it outlives
                // recomposition and keeps the loaded topics across it.
                val viewModel: TopicSquareViewModel = koinViewModel()
                // Keyed on Unit, so the refresh runs when this content first enters composition
                // and not on later recompositions.
                LaunchedEffect(Unit) { viewModel.refresh() }
                // Topic ids arrive as Long and are passed to TopicDetailActivity as a String.
                TopicSquareScreen(
                    viewModel = viewModel,
                    onBack = { finish() },
                    onTopicClick = { topicId ->
                        TopicDetailActivity.start(this, topicId.toString())
                    }
                )
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Touch and key events are reported to the gesture and action hooks before normal dispatch,
     * and the superclass result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The restart, resume and start overrides each wrap the superclass call in a begin/end pair,
     * while onStop makes a single call before super.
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
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopicSquareScreen(viewModel: TopicSquareViewModel, onBack: () -> Unit, onTopicClick: (Long) -> Unit) {
    // The when branches are checked in order, and a non-empty list always wins. A refresh with
    // zero topics shows only the spinner. An error with zero topics shows the message and a reload
    // action. Zero topics with no error shows the empty text. With, say, 5 topics, the list shows
    // even while refreshing or with an error set. Item keys come from TopicSquareUiItem::id, so
    // ids must be unique, because LazyColumn rejects duplicate keys. The footer is appended as the
    // last item.
    Scaffold(topBar = { CenterAlignedTopAppBar(title = { squareTitle() }, modifier = Modifier.height(72.dp), navigationIcon = { IconButton(onClick = onBack) { backIcon() } }, colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White)) }, containerColor = Color.White) { padding ->
        when { viewModel.isRefreshing && viewModel.topics.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding), Alignment.Center) { CircularProgressIndicator(color = Color(0xFFCC000C)) }; viewModel.errorMessage.isNotBlank() && viewModel.topics.isEmpty() -> TopicSquareStatusView(padding, viewModel.errorMessage, "重新加载", viewModel::refresh); viewModel.topics.isEmpty() -> TopicSquareStatusView(padding, "暂无话题", "刷新", viewModel::refresh); else -> LazyColumn(Modifier.fillMaxSize().padding(padding).background(Color.White), contentPadding = PaddingValues(bottom = 24.dp)) { items(items = viewModel.topics, key = TopicSquareUiItem::id) { topic -> TopicSquareItem(topic) { onTopicClick(topic.id) }; HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 1.dp, color = Color(0xFFF5F6F8)) }; item { TopicSquareFooter(viewModel.hasMore, viewModel.isLoadingMore, viewModel::loadMore) } } }
    }
}

@Composable
private fun TopicSquareItem(topic: TopicSquareUiItem, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, padding included, is the touch target; the
    // join button calls the same onClick, so both lead to the same topic.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp).background(Color.White), Arrangement.Start, Alignment.Top) {
        // The text column is fixed at 100dp to match the cover height, and SpaceBetween pins the
        // stats and join button to the cover's bottom edge. The recommend flag shows only when
        // recommendFlag is exactly 1; any other value shows no flag.
        TopicSquareCover(topic); Spacer(Modifier.width(12.dp)); Column(Modifier.height(100.dp).weight(1f), Arrangement.SpaceBetween, Alignment.Start) { Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) { Row(verticalAlignment = Alignment.CenterVertically) { Text("#", color = Color(0xFFCC000C), fontSize = 16.sp, fontWeight = FontWeight.Bold); Spacer(Modifier.width(4.dp)); Text(topic.title, color = Color(0xFF252628), fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis) }; Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) { if (topic.recommendFlag == 1) TopicFlag("推荐", Color(0x142566D4), Color(0xFF2566D4)) } }; Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Bottom) { Text(topic.stats, color = Color(0xFF989EA4), fontSize = 12.sp); Button(onClick = onClick, modifier = Modifier.height(30.dp), shape = RoundedCornerShape(6.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFCC000C)), contentPadding = PaddingValues(horizontal = 12.dp)) { squareJoinNowLabel() } } }
    }
}

/**
 * Draws the 100dp square cover. Ranks 1, 2 and 3 each get their own gradient background, and every
 * other rank, including 0 or negatives, falls back to a neutral grey gradient.
 */
@Composable
private fun TopicSquareCover(topic: TopicSquareUiItem) {
    // Top three ranks get their own gradient and badge
    val colors = when (topic.rank) { 1 -> listOf(Color(0xFFFBD47D), Color(0xFFF19E38)); 2 -> listOf(Color(0xFFD6DCE5), Color(0xFFAAB3CD)); 3 -> listOf(Color(0xFFEC745B), Color(0xFFE03C25)); else -> listOf(Color(0xFFF4F5F7), Color(0xFFE7EAF0)) }
    // The gradient sits under the image, so it is what shows while a remote icon is still loading
    // or if it draws nothing.
    Box(modifier = Modifier.size(100.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(colors))) {
        // A blank topicIcon uses the bundled default image. Otherwise the remote image is cropped
        // from the top centre and covered by a scrim that fades to 34% black toward the bottom.
        if (topic.topicIcon.isNotBlank()) { AsyncImage(model = topic.topicIcon, contentDescription = topic.title, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop, alignment = Alignment.TopCenter); Box(Modifier.matchParentSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = .34f))))) } else Image(painterResource(R.mipmap.icon_topic_moren), topic.title, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        // Only ranks 1 to 3 get a 44×22dp badge in the top-right corner; the when has no else
        // branch, so other ranks draw no badge.
        when (topic.rank) { 1 -> Image(painterResource(R.mipmap.icon_topic_top1), null, Modifier.align(Alignment.TopEnd).offset(x = 2.dp, y = (-1).dp).width(44.dp).height(22.dp), contentScale = ContentScale.FillBounds); 2 -> Image(painterResource(R.mipmap.icon_topic_top2), null, Modifier.align(Alignment.TopEnd).offset(x = 2.dp, y = (-1).dp).width(44.dp).height(22.dp), contentScale = ContentScale.FillBounds); 3 -> Image(painterResource(R.mipmap.icon_topic_top3), null, Modifier.align(Alignment.TopEnd).offset(x = 2.dp, y = (-1).dp).width(44.dp).height(22.dp), contentScale = ContentScale.FillBounds) }
    }
}

/**
 * A small rounded chip; the recommend flag passes a background with low alpha and the same hue at
 * full opacity for the text.
 */
@Composable
private fun TopicFlag(text: String, bg: Color, fg: Color) { Surface(shape = RoundedCornerShape(4.dp), color = bg) { Text(text, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = fg, fontSize = 11.sp) } }

/**
 * Sits as the final list item and reflects paging state.
 */
@Composable
private fun TopicSquareFooter(hasMore: Boolean, isLoadingMore: Boolean, onLoadMore: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), Alignment.Center) {
        // Loading takes priority over hasMore, so a load in progress always shows the spinner
        // instead of the button, which avoids a second loadMore tap while one is running. When
        // neither is set, the end-of-list text shows.
        if (isLoadingMore) CircularProgressIndicator(Modifier.size(24.dp), Color(0xFFCC000C), strokeWidth = 2.dp) else if (hasMore) TextButton(onClick = onLoadMore) { squareLoadMoreLabel() } else Text("没有更多了", color = Color(0xFF989EA4), fontSize = 12.sp)
    }
}

/**
 * Shared by the error and empty states; the caller supplies the message, the button label and the
 * action, which is refresh in both uses.
 */
@Composable
private fun TopicSquareStatusView(padding: PaddingValues, message: String, actionText: String, onAction: () -> Unit) {
    // The Scaffold padding is applied before the background and the 24dp side padding, so the
    // status text stays clear of the top bar and the system bars.
    Column(Modifier.fillMaxSize().padding(padding).background(Color.White).padding(horizontal = 24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(message, color = Color(0xFF64656F), fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        TextButton(onClick = onAction) { Text(actionText, color = Color(0xFFCC000C)) }
    }
}

/**
 * TopicSquareActivityKt.kt
 * 文件说明：话题广场页面组件封装文件
 */

/**
 * 标题组件
 * 包含"话题广场"标题文字
 * 知识点：Compose 文本组件使用
 */
@Composable
fun squareTitle() {
    Text(
        text = "话题广场",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * 返回图标组件
 * 显示返回按钮的箭头图标
 * 知识点：Icon 组件使用
 */
@Composable
fun squareBackIcon() {
    Icon(
        painter = painterResource(id = R.mipmap.icon_left_arrow),
        contentDescription = "返回",
        tint = Color(0xFF252628)
    )
}

/**
 * 立即参与按钮文本组件
 * 显示"立即参与"文本
 */
@Composable
fun RowScope.squareJoinNowLabel() {
    Text(
        text = "立即参与",
        fontSize = 12.sp,
        color = Color.White
    )
}

/**
 * 加载更多按钮文本组件
 * 显示"加载更多"文本
 */
@Composable
fun RowScope.squareLoadMoreLabel() {
    Text(
        text = "加载更多",
        color = Color(0xFFCC000C)
    )
}


/** The lazy-list key of a topic in the square (TopicSquareItemMapper). */
fun topicKey(item: TopicSquareUiItem): Any = item.id

/**
 * The stateless content slots and empty callbacks of TopicSquareActivity as named functions, called by the Java
 * adapters of this package.
 */
object TopicSquareActivitySlots {
    @JvmStatic
    @Composable
    fun topicSquareBackIconContent() {
        backIcon()
    }

    @JvmStatic
    @Composable
    fun RowScope.topicSquareJoinNowContent() {
        squareJoinNowLabel()
    }

    @JvmStatic
    @Composable
    fun RowScope.topicSquareLoadMoreContent() {
        squareLoadMoreLabel()
    }

    @JvmStatic
    @Composable
    fun topicSquareTitleContent() {
        squareTitle()
    }
}
