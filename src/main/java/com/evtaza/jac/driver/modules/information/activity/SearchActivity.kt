/*
 * Implements the search screen as a Compose UI hosted in an activity that draws edge to edge. The
 * activity reads an optional keyword from its launch intent and, if it is not blank, passes it to
 * the SearchViewModel and runs a search. From then on SearchScreen reads the view model's query,
 * hot keywords, selected tab and per-tab page state, and sends user actions back to it. Before a
 * search the screen lists hot keywords; afterwards a tab row switches between a sectioned overview
 * and a paged list for one tab, and openSearchResult opens a tapped result in a detail activity or
 * web page. Titles and bodies go through buildHighlightText, which bolds server-marked em spans
 * or, when there are none, each case-insensitive occurrence of the keyword.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.evtaza.jac.driver.modules.information.viewmodel.SearchViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.information.viewmodel.SearchPageState
import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi
import com.evtaza.jac.driver.modules.information.viewmodel.SearchSectionUi
import com.evtaza.jac.driver.modules.information.viewmodel.SearchTab
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.ui.components.GradientBadge
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Hosts SearchScreen. Each lifecycle and input override only wraps the super call with
 * instrumentation hooks: begin calls run before super and end calls after it, so the measured span
 * includes the framework's own work.
 */
@NBSInstrumented
class SearchActivity : ComponentActivity() {

    /**
     * Sets up the window, reads the launch keyword and installs the Compose content; all of this
     * runs between the create-begin and create-end hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, which are made transparent
        // below; SearchScreen applies statusBarsPadding and the full-screen empty state applies
        // navigationBarsPadding so that nothing sits under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()

        // A missing extra becomes an empty string, so a plain launch without start() behaves like
        // start() with its default blank keyword.
        val initialKeyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()

        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                ) {
                    // The view model comes from Koin and is scoped to this activity's
                    // ViewModelStore, so it outlives recompositions and configuration changes of
                    // this screen.
                    val viewModel: SearchViewModel = koinViewModel()
                    // The effect runs once each time this content enters composition, including
                    // after the activity is recreated, so the initial keyword is set and searched
                    // again then. updateQuery fills the text field and search runs the query; a
                    // blank keyword skips both and leaves the hot-keyword view showing.
                    LaunchedEffect(initialKeyword) {
                        if (initialKeyword.isNotBlank()) {
                            viewModel.updateQuery(initialKeyword)
                            viewModel.search(initialKeyword)
                        }
                    }
                    // Back in the top bar finishes the activity rather than resetting the search
                    // state.
                    SearchScreen(model = viewModel, onBack = { finish() })
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Reports each touch event to the gesture hook before normal dispatch; the return value is the
     * framework's unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // The stop hook has no begin/end pair and runs before super.onStop.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        private const val EXTRA_KEYWORD = "extra_keyword"

        /**
         * Launches the screen; with the default empty keyword no search runs on open. The keyword
         * travels under EXTRA_KEYWORD, the same key onCreate reads.
         */
        fun start(context: Context, keyword: String = "") {
            val intent = Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_KEYWORD, keyword)
            }
            context.startActivity(intent)
        }
    }
}

/** Compose 搜索页：未搜索时展示热门搜索，搜索后按 Tab 展示结果。 */
@Composable
fun SearchScreen(
    model: SearchViewModel,
    onBack: () -> Unit,
) {
    // Captured once here so that the result-click lambdas can pass a Context to openSearchResult,
    // which starts other activities.
    val context = LocalContext.current
    // Sets the left-to-right order of the tab row. Selection is matched by SearchTab.index, not by
    // position in this list, so reordering it does not change which tab a stored index selects.
    val tabs = listOf(
        SearchTab.ALL,
        SearchTab.INFO,
        SearchTab.MOMENT,
        SearchTab.QA,
        SearchTab.ACTIVITY
    )

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
    ) {
        // Typing calls updateQuery on every change; the IME search action and the search button
        // both call search with no argument.
        SearchTopBar(model.query, model::updateQuery, onBack) { model.search() }

        // Until the view model reports a search in progress or done, only the hot-keyword block is
        // shown and the tab row and results are hidden.
        if (!model.isSearching) {
            Column(Modifier.padding(horizontal = 20.dp, vertical = 24.dp)) {
                Text(text = "热门搜索", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252628))
                Spacer(Modifier.height(16.dp))
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each hot keyword is a chip that wraps onto new lines as needed; the order
                    // follows the view model's list.
                    model.hotKeywords.forEach { keyword ->
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = Color(0x0D252628),
                            modifier = Modifier.clickable {
                                // Fills the text field first and then searches with the keyword
                                // passed directly, so the search does not depend on the query
                                // update having been applied.
                                model.updateQuery(keyword)
                                model.search(keyword)
                            }
                        ) {
                            Text(
                                text = keyword,
                                modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
                                fontSize = 14.sp,
                                color = Color(0xFF64656F)
                            )
                        }
                    }
                }
            }
        } else {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Tapping a tab only calls selectTab; which content appears below is decided by
                // the when block that follows.
                tabs.forEach { tab ->
                    SearchTabItem(
                        title = tab.title,
                        selected = model.selectedTabIndex == tab.index,
                        onClick = { model.selectTab(tab.index) },
                    )
                }
            }

            // Maps the stored index back to a tab. ALL shows the sectioned overview or a spinner
            // while it loads; every other tab shows that tab's own paged state from
            // currentPageState, with load-more going through loadMoreCurrentTab. In the overview,
            // a section header tap switches to the matching tab.
            when (SearchTab.fromIndex(model.selectedTabIndex)) {
                SearchTab.ALL -> {
                    if (model.isOverviewLoading) {
                        SearchLoadingState()
                    } else {
                        SearchOverviewContent(
                            sections = model.overviewSections,
                            keyword = model.currentKeyword,
                            onItemClick = { openSearchResult(context, it) },
                            onTabClick = { model.selectTab(it.index) },
                        )
                    }
                }

                else -> SearchSingleTabContent(
                    state = model.currentPageState(),
                    keyword = model.currentKeyword,
                    onItemClick = { openSearchResult(context, it) },
                    onLoadMore = { model.loadMoreCurrentTab() },
                )
            }
        }
    }
}

/**
 * Full-screen empty view for a single tab with no results; it adds navigation-bar padding because
 * the window draws behind the system bars.
 */
@Composable
private fun SearchEmptyState() {
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(R.mipmap.noting_content),
                null,
                Modifier.size(120.dp)
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "抱歉，没有找到相关内容",
                color = Color(0xFF989EA4),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Full-screen spinner, used both for the overview load and for a tab's first page.
 */
@Composable
private fun SearchLoadingState() {
    Box(
        Modifier
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFFCC000C))
    }
}

/**
 * Chooses the row layout from the result's own tab rather than from the selected tab, so the
 * overview can mix results of several kinds. An ALL result draws nothing.
 */
@Composable
fun SearchResultItem(item: SearchResultUi, keyword: String, onClick: () -> Unit) {
    when (item.tab) {
        SearchTab.INFO -> SearchInfoItem(
            item,
            keyword,
            onClick
        )

        SearchTab.MOMENT -> SearchMomentItem(
            item,
            keyword,
            onClick
        )

        SearchTab.QA -> SearchQaItem(item, keyword, onClick)
        SearchTab.ACTIVITY -> SearchActivityItem(
            item,
            keyword,
            onClick
        )

        SearchTab.ALL -> Unit
    }
}

@Composable
private fun SearchInfoItem(item: SearchResultUi, keyword: String, onClick: () -> Unit) {
    // Info results always show a one-line title above a two-line body.
    SearchImageTextItem(item, keyword, true, onClick)
}

@Composable
private fun SearchMomentItem(item: SearchResultUi, keyword: String, onClick: () -> Unit) {
    // Moment results show the title line only when a title exists; otherwise only the body is
    // shown, with up to three lines.
    SearchImageTextItem(item, keyword, item.title.isNotBlank(), onClick)
}

/**
 * Shared row with an optional cover on the left and text on the right. With descMultiline false
 * the whole text area is a single body of up to three lines; with it true, a one-line heading is
 * placed above a body of up to two lines.
 */
@Composable
private fun SearchImageTextItem(
    item: SearchResultUi,
    keyword: String,
    descMultiline: Boolean,
    onClick: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The cover and its spacer are left out together when there is no image URL, so the text
        // starts at the row's padding edge.
        if (item.coverImage.isNotBlank()) {
            AsyncImage(
                model = item.coverImage,
                contentDescription = null,
                modifier = Modifier
                    .size(75.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF2F3F5)),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
        }
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            // Each text falls back to the other field when blank. For example, an info item with a
            // blank title shows its content both as the heading and as the body.
            if (descMultiline) {
                HighlightedServerText(
                    text = item.title.ifBlank { item.content },
                    keyword = keyword,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                Spacer(Modifier.height(8.dp))
            }
            HighlightedServerText(
                text = item.content.ifBlank { item.title },
                keyword = keyword,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFF64656F),
                highlightColor = Color(0xFFCC000C),
                maxLines = if (descMultiline) 2 else 3,
            )
        }
    }
}

/**
 * Question rows: up to two lines of highlighted body, then a label chip and a count pinned to the
 * right end by the weighted spacer.
 */
@Composable
private fun SearchQaItem(item: SearchResultUi, keyword: String, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        HighlightedServerText(
            text = item.content.ifBlank { item.title },
            keyword = keyword,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF64656F),
            highlightColor = Color(0xFFCC000C),
            maxLines = 2,
        )
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The chip prefers qaName and falls back to tag; if both are blank, no chip is drawn
            // and only the count remains.
            val label = item.qaName.ifBlank { item.tag }
            if (label.isNotBlank()) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Color(0x0D252628),
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF252628)
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            Icon(
                painterResource(R.mipmap.ioc_zx_comment),
                contentDescription = "评论数",
                modifier = Modifier.size(16.dp),
                tint = Color(0xFFB8C0CA)
            )
            Spacer(Modifier.width(4.dp))
            // 无问答名称时展示评论数，否则展示回答数
            val count = if (item.qaName.isEmpty()) item.commentCount else item.answerNum
            // The check above uses isEmpty, so a qaName made only of spaces still selects
            // answerNum even though the chip treats it as blank. Negative counts display as 0; for
            // example, -1 shows "0".
            Text(
                text = count.coerceAtLeast(0).toString(),
                color = Color(0xFF64656F),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Footer of a single-tab list. Loading more happens only when the user taps the text, not when the
 * list scrolls to the end.
 */
@Composable
private fun SearchLoadMoreFooter(hasMore: Boolean, isLoading: Boolean, onLoadMore: () -> Unit) {
    Box(Modifier
        .fillMaxWidth()
        .padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
        // Loading is checked first, so a spinner replaces the tap target while a page is in flight
        // and a second tap cannot start another load.
        when {
            isLoading -> CircularProgressIndicator(
                Modifier.size(22.dp),
                color = Color(0xFFCC000C),
                strokeWidth = 2.dp
            )

            hasMore -> Text(
                text = "加载更多",
                color = Color(0xFFCC000C),
                fontSize = 14.sp,
                modifier = Modifier.clickable(onClick = onLoadMore)
            )

            else -> Text(
                text = "没有更多了",
                color = Color(0xFF989EA4),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Text with highlighted matches of the keyword. Line height is the font size plus 6 sp, so 14 sp
 * text uses 20 sp lines; overflow ends in an ellipsis after maxLines.
 */
@Composable
private fun HighlightedServerText(
    text: String,
    keyword: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF252628),
    highlightColor: Color = Color(0xFFCC000C),
    maxLines: Int = Int.MAX_VALUE,
) {
    // Only the inputs that buildHighlightText uses are keys, so changing the font size or line
    // count does not rebuild the spans.
    val annotated = remember(text, keyword, color, highlightColor) {
        buildHighlightText(text, keyword, color, highlightColor)
    }
    Text(
        text = annotated,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = (fontSize.value + 6).sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/** 服务端用 <em> 标记命中词时按标记高亮，否则按关键词（忽略大小写）高亮。 */
private fun buildHighlightText(
    text: String,
    keyword: String,
    color: Color,
    highlightColor: Color,
): AnnotatedString {
    // Blank text, including text made only of whitespace, ends here with an empty string.
    val source = text.ifBlank { "" }
    if (source.isBlank()) return AnnotatedString("")
    // If the text has at least one em pair, only the server's marks are highlighted and the
    // keyword is ignored. A pair split by a line break does not match, because the pattern's dot
    // does not cross newlines, so that text falls through to keyword matching.
    if (EM_TAG_REGEX.containsMatchIn(source)) {
        return buildAnnotatedString {
            var lastIndex = 0
            // Walks the matches in order. For example, "a<em>b</em>c" has its one match at 1..10:
            // "a" is appended in the normal colour, "b" is bold, lastIndex becomes 11, and "c" is
            // appended as the trailing part.
            EM_TAG_REGEX.findAll(source).forEach { match ->
                val outside = source.substring(lastIndex, match.range.first).stripHtmlTags()
                if (outside.isNotEmpty()) {
                    withStyle(SpanStyle(color = color)) { append(outside) }
                }
                // Tags nested inside an em pair are removed as well; an empty pair adds nothing.
                val inside = match.groupValues.getOrNull(1).orEmpty().stripHtmlTags()
                if (inside.isNotEmpty()) {
                    withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) { append(inside) }
                }
                lastIndex = match.range.last + 1
            }
            val trailing = source.substring(lastIndex).stripHtmlTags()
            if (trailing.isNotEmpty()) {
                withStyle(SpanStyle(color = color)) { append(trailing) }
            }
        }
    }
    // Without em marks the tags are removed and the outer whitespace is trimmed before matching,
    // unlike the em path above.
    val plain = source.stripHtmlTags().trim()
    // A blank keyword leaves the whole text in the normal colour.
    if (keyword.isBlank()) return buildAnnotatedString { withStyle(SpanStyle(color = color)) { append(plain) } }
    return buildAnnotatedString {
        var start = 0
        while (start < plain.length) {
            // Matching ignores case, and the highlighted part is copied from the text itself, so
            // its original case is kept. For "Battery battery" and "bat": 0..3 is highlighted,
            // "tery " is normal, 8..11 is highlighted, and "tery" is appended when no further
            // match is found.
            val index = plain.indexOf(keyword, start, ignoreCase = true)
            if (index < 0) {
                withStyle(SpanStyle(color = color)) { append(plain.substring(start)) }
                break
            }
            if (index > start) withStyle(SpanStyle(color = color)) { append(plain.substring(start, index)) }
            withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) {
                append(
                    plain.substring(
                        index,
                        index + keyword.length
                    )
                )
            }
            // Searching resumes after the match, so matches never overlap. The keyword is not
            // trimmed, so a keyword with spaces only matches text that has the same spaces.
            start = index + keyword.length
        }
    }
}

/**
 * Overview for the ALL tab. Each section contributes a header and then either its results or an
 * inline empty note.
 */
@Composable
private fun SearchOverviewContent(
    sections: List<SearchSectionUi>,
    keyword: String,
    onItemClick: (SearchResultUi) -> Unit,
    onTabClick: (SearchTab) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        // Keys combine a prefix or the tab index with the result id. LazyColumn needs every key to
        // be unique, so result ids must not repeat within one section.
        sections.forEach { section ->
            item(key = "header_${section.tab.index}") {
                // The header can be tapped, and shows its arrow, only when the section has
                // results.
                SearchSectionHeader(section.title, section.items.isNotEmpty()) { onTabClick(section.tab) }
            }
            if (section.items.isEmpty()) {
                item(key = "empty_${section.tab.index}") { SearchSectionEmptyState() }
            } else {
                items(
                    section.items,
                    key = { "${section.tab.index}_${it.id}" }) { result ->
                    SearchResultItem(result, keyword) { onItemClick(result) }
                }
            }
        }
    }
}

/**
 * A section title row; with showMore false the row does not react to taps and no arrow is drawn.
 */
@Composable
private fun SearchSectionHeader(title: String, showMore: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = showMore, onClick = onClick)
            .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color(0xFF252628),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (showMore) {
            Icon(
                painterResource(R.mipmap.icon_post_edit_right),
                contentDescription = "查看更多",
                modifier = Modifier.size(16.dp),
                tint = Color(0xFFB8C0CA)
            )
        }
    }
}

/**
 * A small inline note for an empty overview section, unlike the full-screen SearchEmptyState.
 */
@Composable
fun SearchSectionEmptyState() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 28.dp, bottom = 36.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "抱歉，没有找到相关内容",
            color = Color(0xFFB8C0CA),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Three states: a spinner while the first page loads, the full-screen empty view when nothing came
 * back, and otherwise the list. Once items exist, further loading appears only in the footer, so
 * the list stays visible while the next page is fetched.
 */
@Composable
private fun SearchSingleTabContent(
    state: SearchPageState,
    keyword: String,
    onItemClick: (SearchResultUi) -> Unit,
    onLoadMore: () -> Unit,
) {
    // An empty tab that is not loading counts as having no results, including before its first
    // load has begun.
    if (state.isLoading && state.items.isEmpty()) {
        SearchLoadingState()
    } else if (state.items.isEmpty()) {
        SearchEmptyState()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // Keys are the tab index and the id, so ids must be unique within the tab's
            // accumulated pages.
            items(state.items, key = { "${it.tab.index}_${it.id}" }) { result ->
                SearchResultItem(result, keyword) { onItemClick(result) }
            }
            // The footer is always the last item, after every loaded page.
            item {
                SearchLoadMoreFooter(state.hasMore, state.isLoading, onLoadMore)
            }
        }
    }
}

/**
 * Routes a result by its own tab: posts, moments and questions open their detail activities with
 * the item id.
 */
private fun openSearchResult(context: Context, item: SearchResultUi) {
    when (item.tab) {
        SearchTab.INFO -> PostDetailActivity.start(context, item.id)
        SearchTab.MOMENT -> MomentPostDetailActivity.start(context, item.id)
        SearchTab.QA -> QuestionDetailActivity.start(context, item.id)
        // Activities open in the web container at a page under the configured H5 base URL, with
        // the id appended as the activityId query value without encoding.
        SearchTab.ACTIVITY -> WebWithTitleActivity.start(
            context,
            UrlCommon.baseH5Url + "/pages/activity/activityDetail?activityId=" + item.id
        )

        // ALL is not a result kind, so nothing opens.
        SearchTab.ALL -> Unit
    }
}

/**
 * One tab label with an underline below it; the selected tab is bold and dark, and the others are
 * normal weight and grey.
 */
@Composable
private fun SearchTabItem(title: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = if (selected) Color(0xFF252628) else Color(0xFF64656F),
        )
        Spacer(Modifier.height(8.dp))
        // Unselected tabs keep the underline box but make it transparent, so every label has the
        // same height and switching tabs does not shift the row.
        Box(
            Modifier
                .width(24.dp)
                .height(1.5.dp)
                .background(if (selected) Color(0xFFCC000C) else Color.Transparent)
        )
    }
}

/**
 * Search bar with a back button, a single-line field and a search button. It holds no state of its
 * own: the text comes from keyword, and every edit is sent to onKeywordChange.
 */
@Composable
private fun SearchTopBar(
    keyword: String,
    onKeywordChange: (String) -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 14.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(R.mipmap.icon_left_arrow),
                contentDescription = "返回",
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF252628)
            )
        }
        Spacer(Modifier.width(4.dp))
        // The IME action is set to Search, and that action and the red button both call onSearch,
        // so the two ways of searching behave the same.
        BasicTextField(
            value = keyword,
            onValueChange = onKeywordChange,
            modifier = Modifier
                .weight(1f)
                .height(36.dp),
            textStyle = TextStyle(
                color = Color(0xFF252628),
                fontSize = 14.sp
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            singleLine = true,
            cursorBrush = SolidColor(Color(0xFFCC000C)),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White)
                        .border(
                            BorderStroke(0.5.dp, Color(0xFFE6E6E6)),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(
                            start = 8.dp,
                            end = 4.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.mipmap.icon_search),
                        contentDescription = "搜索",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF989EA4)
                    )
                    Spacer(Modifier.width(8.dp))
                    Box(Modifier.weight(1f)) {
                        // The hint is drawn under the inner field inside the same Box and is shown
                        // only while the keyword is blank, so it disappears as soon as text is
                        // typed.
                        if (keyword.isBlank()) {
                            Text(
                                text = "请输入搜索内容",
                                color = Color(0xFFB0B4BA),
                                fontSize = 14.sp
                            )
                        }
                        innerTextField()
                    }
                    Spacer(Modifier.width(8.dp))
                    // The button is part of the field's decoration, so it sits inside the bordered
                    // box at the right end.
                    Surface(
                        modifier = Modifier
                            .width(48.dp)
                            .height(28.dp)
                            .clickable(onClick = onSearch),
                        shape = RoundedCornerShape(3.dp),
                        color = Color(0xFFCC000C),
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(
                                text = "搜索",
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            },
        )
    }
}

/**
 * Matching is case-insensitive and lazy, so "<em>a</em>x<em>b</em>" gives two separate matches
 * rather than one that spans both.
 */
private val EM_TAG_REGEX = Regex("(?i)<em>(.*?)</em>")
/**
 * Removes anything from a "<" to the next ">"; a "<" with no closing ">" after it is left in the
 * text.
 */
private val HTML_TAG_REGEX = Regex("<[^>]+>")

/**
 * The result is not trimmed, so each segment keeps its leading and trailing whitespace.
 */
private fun String.stripHtmlTags(): String = replace(HTML_TAG_REGEX, "")


/**
 * Activity rows: a fixed 108 by 84 dp cover, then a badge with place and status, a highlighted
 * title, an optional time line and an optional body.
 */
@Composable
private fun SearchActivityItem(
    item: SearchResultUi,
    keyword: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The cover is always laid out, even with a blank URL, so the grey placeholder keeps the
        // text column aligned.
        AsyncImage(
            model = item.coverImage,
            contentDescription = null,
            modifier = Modifier
                .size(width = 108.dp, height = 84.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF2F3F5)),
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            // A blank place becomes "全国", and an unknown status is filtered out. For example,
            // place "" with status 2 gives "全国 · 进行中", while status 0 gives just "全国".
            val meta = listOf(
                item.place.ifBlank { "全国" },
                item.status.toActivityStatusText(),
            ).filter { it.isNotBlank() }.joinToString(" · ")
            GradientBadge(
                meta,
                Color(0xFF2D2D2D),
                Color(0xFF9D7D62),
                cornerRadius = 2.dp,
                fontSize = 10.sp
            )
            Spacer(Modifier.height(6.dp))
            HighlightedServerText(
                text = item.title.ifBlank { item.content },
                keyword = keyword,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            // The time line shows createTime as it is and appears only when it is present.
            if (item.createTime.isNotBlank()) {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "活动时间：${item.createTime}",
                    color = Color(0xFF64656F),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The body is shown only when present; when the title was blank, the title line above
            // already shows this same content.
            if (item.content.isNotBlank()) {
                Spacer(Modifier.height(6.dp))
                HighlightedServerText(
                    text = item.content,
                    keyword = keyword,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF64656F),
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
private fun SearchAvatar(author: String, modifier: Modifier = Modifier) {
    if (author.isBlank()) {
        Image(
            painterResource(R.mipmap.wd_acsqxq_tx),
            null,
            modifier
                .size(36.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        AsyncImage(
            model = author,
            contentDescription = null,
            modifier = modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(Color(0xFFEDEFF2)),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun SearchMetaText(primary: String, secondary: String, modifier: Modifier = Modifier) {
    val meta = buildList {
        if (primary.isNotBlank()) add(primary)
        if (secondary.isNotBlank()) add(secondary)
    }.joinToString(" · ")
    if (meta.isBlank()) return
    Text(
        text = meta,
        modifier = modifier,
        color = Color(0xFF989EA4),
        fontSize = 12.sp
    )
}

/**
 * Status codes 1, 2 and 3 map to labels; any other value gives an empty string, which the badge
 * text leaves out.
 */
private fun Int.toActivityStatusText(): String = when (this) {
    1 -> "即将开始"
    2 -> "进行中"
    3 -> "已结束"
    else -> ""
}


/** The lazy-list key of a search result (SearchResultUiMapper). */
fun itemKey(item: SearchResultUi): Any = "${item.tab}_${item.id}"

/**
 * The stateless content slots and empty callbacks of SearchActivity as named functions, called by the Java
 * adapters of this package.
 */
object SearchActivitySlots {
    /**
     * Static text composable with a fixed label and style; it takes no inputs.
     */
    @JvmStatic
    @Composable
    fun searchContent() {
        Text(text = "搜索", color = Color(0xFF252628), fontSize = 15.sp)
    }

    /**
     * Adds only a 16 dp vertical gap as a lazy-list item; the item scope receiver is not used.
     */
    @JvmStatic
    @Composable
    fun LazyItemScope.searchLazyItemContent() {
        Spacer(Modifier.height(16.dp))
    }
}
