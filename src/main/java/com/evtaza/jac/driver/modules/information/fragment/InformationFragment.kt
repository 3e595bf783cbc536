/*
 * Hosts a three-tab community screen: a TabLayout header over a Compose HorizontalPager whose
 * pages are a home feed, a moment feed and a question feed, all fed by one InformationViewModel.
 * The selected tab lives in currentTabIndex. Both the TabLayout listener and the pager's page flow
 * write it, and each side updates the other without re-entering its own callback. Detail, profile
 * and editor activities start through result launchers, and their results patch or refresh the
 * view model's lists. Queued ads and a points-expiry dialog wait on AppUpdateManager's popup gate
 * and show only while the fragment is added and resumed.
 */
package com.evtaza.jac.driver.modules.information.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentInformationBinding
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.modules.information.activity.MomentPostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostDetailActivity
import com.evtaza.jac.driver.modules.information.activity.PostEditActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionDetailActivity
import com.evtaza.jac.driver.modules.information.activity.QuestionEditActivity
import com.evtaza.jac.driver.modules.information.activity.SearchActivity
import com.evtaza.jac.driver.modules.information.activity.TopicDetailActivity
import com.evtaza.jac.driver.modules.information.activity.TopicSquareActivity
import com.evtaza.jac.driver.modules.information.activity.UserProfileActivity
import com.evtaza.jac.driver.modules.information.screen.MomentTabScreen
import com.evtaza.jac.driver.modules.information.screen.QuestionTabScreen
import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.JumpType
import com.evtaza.jac.driver.modules.information.viewmodel.NavAction
import com.evtaza.jac.driver.modules.information.viewmodel.QueryType
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCardUi
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.modules.popwindow.HomePopWindow
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.SplashAdResponse
import com.evtaza.jac.driver.ui.components.PublishCategoryPage
import com.evtaza.jac.driver.update.AppUpdateManager
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The fragment keeps view-level state (tab index, popup flags, login snapshot) in Compose snapshot
 * state, so the ComposeView inside the binding recomposes when those fields change. Feed data
 * stays in the view model.
 */
@NBSInstrumented
class InformationFragment : Fragment() {

    /**
     * Resolved through Koin's viewModel delegate, so it is scoped to the fragment rather than to
     * its view, and its lists survive a view being destroyed and recreated.
     */
    private val viewModel: InformationViewModel by viewModel()
    /**
     * Injected by Koin; in this file it is only used to request interstitial ads.
     */
    internal val loginRepository: LoginRepository by inject()

    private var _binding: FragmentInformationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Code that can run outside that
     * window, such as posted runnables and animator callbacks, reads _binding instead.
     */
    internal val binding get() = _binding!!

    /**
     * Raised by selectInfoTabSilently while it selects a tab from code, so onTabSelected returns
     * at once instead of treating the change as a user click.
     */
    private var suppressInfoTabSelectionCallback = false
    /**
     * Makes the posted initial tab selection run once per view. onDestroyView clears it so a
     * recreated view selects its restored tab again.
     */
    private var didSyncTabSelection = false

    /** 发布页是否显示 */
    private var showPublishPage by mutableStateOf(false)

    /** 积分过期提醒弹窗 */
    private var showIntegralExpirePopup by mutableStateOf(false)
    /**
     * Snapshot of AppUtils.isLogin() kept as Compose state so MomentTabScreen recomposes when it
     * changes. onResume compares it with the live value to pick up a login or logout done on
     * another screen.
     */
    private var isLoggedIn by mutableStateOf(AppUtils.isLogin())
    /**
     * Ads fetched but not yet shown. It is set after loading and cleared just before a popup is
     * built, so one list is shown at most once.
     */
    private var pendingInterstitialAdList: List<SplashAdResponse>? = null
    /**
     * Time of the last accepted tab click on the elapsedRealtime clock, read and written by
     * canHandleInfoTabClick.
     */
    private var lastInfoTabClickUptimeMillis = 0L

    /** 当前选中的 Tab 下标 */
    internal var currentTabIndex by mutableIntStateOf(0)
    /**
     * Highest valid index for the three tabs. Saved values and tab-listener positions are clamped
     * to 0..2 before they reach currentTabIndex.
     */
    private val maxVisibleTabIndex = 2

    /** Activity Result Launcher 注册 */
    private val postDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Both PostDetailActivity and MomentPostDetailActivity report back through this
            // launcher. A parsed result is applied to the view model first. When
            // extra_result_deleted is true the moment list is also reloaded; missing data or a
            // missing extra counts as not deleted.
            PostDetailActivity.readDetailResult(result.data)?.let { viewModel.applyPostDetailResult(it) }
            val deleted = result.data?.getBooleanExtra("extra_result_deleted", false) == true
            if (deleted) {
                viewModel.refreshMomentData()
            }
        }
    }

    /**
     * Same pattern for questions: apply the parsed result, then reload the question list only when
     * the deleted flag is true. Results other than RESULT_OK are ignored.
     */
    private val questionDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            QuestionDetailActivity.readDetailResult(result.data)?.let { viewModel.applyQuestionDetailResult(it) }
            val deleted = result.data?.getBooleanExtra("extra_result_deleted", false) == true
            if (deleted) {
                viewModel.refreshQuestionData()
            }
        }
    }

    /**
     * Only a RESULT_OK result is parsed, and a null parse changes nothing.
     */
    private val userProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            UserProfileActivity.readProfileResult(result.data)?.let { viewModel.applyUserProfileResult(it) }
        }
    }

    /**
     * After RESULT_OK all three lists (home, moment and question) are reloaded; a cancelled editor
     * changes nothing.
     */
    private val postEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            viewModel.refreshData()
            viewModel.refreshMomentData()
            viewModel.refreshQuestionData()
        }
    }

    /**
     * The question editor triggers the same reload of all three lists as the post editor.
     */
    private val questionEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            viewModel.refreshData()
            viewModel.refreshMomentData()
            viewModel.refreshQuestionData()
        }
    }

    // 检查登录
    private fun checkLogin(): Boolean {
        // Returns true when logged in. Otherwise it shows a toast, opens LoginActivity and returns
        // false, so callers just skip their action. The new login state is picked up on return by
        // syncLoginStateIfNeeded in onResume.
        return if (AppUtils.isLogin()) {
            true
        } else {
            Toast.makeText(context, "请先登录后再操作", Toast.LENGTH_SHORT).show()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A saved index wins over the field's value and is clamped, so a stored 5 becomes 2. With
        // no saved state the current value stays, which is 0 on first creation.
        currentTabIndex = (savedInstanceState?.getInt("key_current_tab_index") ?: currentTabIndex)
            .coerceIn(0, maxVisibleTabIndex)
        _binding = FragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here runs the cancel listener while _binding is still set, which hides the
        // view before the binding is dropped.
        _binding?.likeEffectView?.cancelAnimation()
        // The gesture exclusion rects are cleared together with the view, so no stale edge areas
        // stay registered.
        _binding?.root?.let { root ->
            ViewCompat.setSystemGestureExclusionRects(root, emptyList())
        }
        super.onDestroyView()
        // Resetting didSyncTabSelection lets the next view run its one-time tab sync.
        didSyncTabSelection = false
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.let { StatusBarUtil.applyLightTransparent(it) }
        // Each resume re-applies the status bar and picks up login changes made on other screens.
        // It also re-checks the points popup and retries queued ads, which stay pending if they
        // arrived while the fragment was not resumed.
        syncLoginStateIfNeeded()
        syncIntegralExpirePopupState()
        consumePendingInterstitialAdsIfAllowed()
        // Edge exclusion is active only while the fragment is resumed; onPause removes it before
        // pausing.
        updateSystemBackGestureExclusion(true)
        
        // 页面可见时获取NPS数据
        viewModel.fetchNpsData()
    }

    override fun onPause() {
        updateSystemBackGestureExclusion(enabled = false)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView, so a restored fragment reopens on the same tab.
        outState.putInt("key_current_tab_index", currentTabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves the effect view GONE whether the animation ends or is cancelled, so it is only
        // visible while playing.
        binding.likeEffectView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                _binding?.likeEffectView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                _binding?.likeEffectView?.visibility = View.GONE
            }
        })

        // 状态栏（搜索栏状态栏高度）
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // The status-bar inset becomes top padding on the app bar only. The insets are
            // returned unconsumed, so other views still receive them.
            binding.appBarLayout.setPadding(0, top, 0, 0)
            insets
        }

        // Tab 文案
        val tabTitles = listOf(
            "首页",
            "此刻",
            "问答",
        )
        // Tab order must match the pager's page order: index 0 is home, 1 is moment, 2 is
        // questions.
        tabTitles.forEach { title ->
            binding.infoTabLayout.addTab(binding.infoTabLayout.newTab().setText(title))
        }
        binding.infoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selections made from code through selectInfoTabSilently stop here.
                if (suppressInfoTabSelectionCallback) {
                    return
                }
                val safeCurrentIndex = currentTabIndex.coerceIn(0, maxVisibleTabIndex)
                // A click on a different tab inside the throttle window is undone by silently
                // reselecting the current tab. Clicks that land on the already current tab skip
                // the throttle.
                if (tab.position != safeCurrentIndex && !canHandleInfoTabClick()) {
                    restoreInfoTabSelection(safeCurrentIndex)
                    return
                }
                // Setting currentTabIndex here moves the pager through the LaunchedEffect keyed on
                // that index.
                handleInfoTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Posted so it runs after the tabs are attached. For a restored index other than 0, this
        // fires onTabSelected with a position equal to currentTabIndex, so the throttle is skipped
        // and the same index is applied again.
        binding.infoTabLayout.post {
            if (!didSyncTabSelection) {
                didSyncTabSelection = true
                binding.infoTabLayout.getTabAt(currentTabIndex)?.select()
            }
        }

        // 点击搜索进入搜索页
        binding.ivSearch.visibility = View.VISIBLE
        binding.ivSearch.setOnClickListener {
            SearchActivity.start(requireContext())
        }
        binding.ivAdd.setOnClickListener {
            // Publishing needs a login. When logged out, checkLogin sends the user to log in and
            // the publish page stays closed.
            if (checkLogin()) {
                showPublishPage = true
            }
        }

        // 同步积分过期弹窗状态
        syncIntegralExpirePopupState()
        // The Compose tree is set once per view. It reads fragment fields backed by snapshot state
        // (currentTabIndex, showPublishPage, showIntegralExpirePopup, isLoggedIn), so assigning
        // them from fragment code recomposes it.
        binding.infoComposeView.setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Transparent
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // NPS 问卷悬浮入口是否显示
                        var showNpsBubble by remember { mutableStateOf(true) }
                        // The NPS sheet starts hidden. It opens only from the bubble and is hidden
                        // on a row tap, on cancel, or when leaving tab 0. showNpsBubble is
                        // remembered but not saved, so a new view shows the bubble again.
                        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                        val scope = rememberCoroutineScope()
                        val npsDataList = viewModel.npsDataList
                        // The page count is taken from tabTitles, so the pager and the tab strip
                        // always have the same length.
                        val pagerState = rememberPagerState(initialPage = currentTabIndex) { tabTitles.size }
                        // Preview state is held here so the dialog drawn over the pager can show
                        // images opened from the moment tab.
                        var previewImages by remember { mutableStateOf(emptyList<String>()) }
                        var previewIndex by remember { mutableIntStateOf(0) }
                        var showImagePreview by remember { mutableStateOf(false) }

                        // Tab 切换时同步 Pager 页面
                        LaunchedEffect(currentTabIndex) {
                            // Runs on every tab change. scrollToPage jumps without animation and
                            // is skipped when the pager already shows the page, as after a swipe.
                            // The sheet is hidden when leaving tab 0 because its bubble only
                            // exists there.
                            if (pagerState.currentPage != currentTabIndex) {
                                pagerState.scrollToPage(currentTabIndex)
                            }
                            if (currentTabIndex != 0 && sheetState.isVisible) {
                                sheetState.hide()
                            }
                        }

                        // Pager 滑动时同步 Tab 选中状态
                        LaunchedEffect(pagerState) {
                            // Collects page changes from swipes. When a page differs from
                            // currentTabIndex, the field and the tab strip follow; the tab is
                            // selected silently, which bypasses its listener and the throttle. The
                            // inequality check prevents a loop with the effect above.
                            snapshotFlow { pagerState.currentPage }.collect { page ->
                                if (page != currentTabIndex) {
                                    // This write restarts the effect above, which finds the pager
                                    // already on this page and can only hide the sheet.
                                    currentTabIndex = page
                                    selectInfoTabSilently(page)
                                    if (page == 1) {
                                        // Swiping to the moment tab triggers the same lazy load as
                                        // clicking that tab.
                                        ensureMomentDataLoaded()
                                    }
                                }
                            }
                        }

                        ModalBottomSheetLayout(
                        sheetState = sheetState,
                        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        sheetBackgroundColor = Color.White,
                        sheetContent = {
                            if (!npsDataList.isNullOrEmpty()) {
                                // One row per NPS entry, followed by a cancel button that only
                                // hides the sheet.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp, bottom = 24.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // 渲染标题列表
                                    npsDataList.forEachIndexed { index, item ->
                                        Text(
                                            text = item.touchpointTypeDesc, // 显示当前索引的文字
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    // 收起底部弹窗并打开问卷
                                                    scope.launch { sheetState.hide() }
                                                    // navigateTo appends UserName and phone only when
                                                    // the URL contains questionnaire or finance-zone. It
                                                    // uses this title unless the page has its own title
                                                    // bar, and it logs and drops an empty URL.
                                                    navigateTo(NavAction(JumpType.WEB, item.questionnaireH5BaseUrl, "问卷调查"))
                                                }
                                                .padding(vertical = 16.dp), // 垂直内边距，确保上下留有余白且文字居中
                                            color = Color.Black,
                                            fontSize = 16.sp,
                                            textAlign = TextAlign.Center
                                        )
                                        // 分割线：除了最后一个项其他都显示
                                        if (index < npsDataList.size - 1) {
                                            // With three rows, dividers follow rows 0 and 1 only.
                                            HorizontalDivider(
                                                modifier = Modifier.padding(horizontal = 24.dp),
                                                thickness = 0.5.dp,
                                                color = Color(0xFFEEEEEE)
                                            )
                                        }
                                    }
                                    
                                    Spacer(modifier = Modifier.height(8.dp)) // 垂直间隔
                                    // 取消按钮，实现圆角和灰色背景
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp, vertical = 8.dp)
                                            .height(44.dp) // 填充最大宽度并设置高度
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(Color(0xFFF5F5F5)) // 背景色
                                            .clickable { scope.launch { sheetState.hide() } },
                                        contentAlignment = Alignment.Center // 文字居中对齐
                                    ) {
                                        Text(
                                            text = "取消",
                                            color = Color.Gray,
                                            fontSize = 16.sp
                                        )
                                    }

                                }
                            } else {
                                // Keeps the sheet content non-empty when there is no NPS data.
                                Spacer(Modifier.height(1.dp))
                            }
                        }
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize()
                            ) { page ->
                                when (page) {
                                    // Arguments are positional, so their order must follow
                                    // InfoListScreen's parameter list. Editors launch through the
                                    // result launchers, so a finished publish reloads all lists.
                                    0 -> InfoListScreen(
                                        viewModel,
                                        false,
                                        { showPublishPage = false },
                                        { postEditLauncher.launch(Intent(requireContext(), PostEditActivity::class.java)) },
                                        { questionEditLauncher.launch(Intent(requireContext(), QuestionEditActivity::class.java)) },
                                        this@InformationFragment::handlePostClick,
                                        this@InformationFragment::openUserProfile,
                                        this@InformationFragment::openHotActivityDetail,
                                        { action -> navigateTo(action) },
                                        this@InformationFragment::playCenterLikeEffect,
                                        { checkLogin() },
                                        this@InformationFragment::navigateToAccessoriesMall
                                    )

                                    // The moment page receives the view model's state and
                                    // callbacks plus isLoggedIn, so a login change recomposes it.
                                    // Image taps store the list and index in the preview state
                                    // declared above.
                                    1 -> MomentTabScreen(
                                        isLoggedIn,
                                        viewModel.momentTopics,
                                        viewModel.momentPosts,
                                        viewModel.selectedMomentQueryType,
                                        viewModel.isMomentRefreshing,
                                        viewModel.isMomentLoadMore,
                                        { viewModel.refreshMomentData() },
                                        { viewModel.loadMoreMomentPosts() },
                                        { type -> viewModel.updateMomentQueryType(type) },
                                        this@InformationFragment::handlePostClick,
                                        this@InformationFragment::openUserProfile,
                                        { postEditLauncher.launch(Intent(requireContext(), PostEditActivity::class.java)) },
                                        { images, index ->
                                            previewImages = images
                                            previewIndex = index
                                            showImagePreview = true
                                        },
                                        { post -> viewModel.toggleFollow(post) },
                                        { post -> viewModel.toggleLike(post) },
                                        { action -> navigateTo(action) },
                                        { checkLogin() }
                                    )

                                    // The question page receives only detail, profile, navigation
                                    // and login-check handlers.
                                    2 -> QuestionTabScreen(
                                        this@InformationFragment::openQuestionDetail,
                                        this@InformationFragment::openQuestionUserProfile,
                                        { action -> navigateTo(action) },
                                        { checkLogin() }
                                    )

                                    else -> Unit
                                }
                            }

                            // Each publish option checks login again and closes the page only when
                            // the check passes, then starts the matching editor through its result
                            // launcher.
                            if (showPublishPage) {
                                PublishCategoryPage(
                                    onDismiss = { showPublishPage = false },
                                    onMoment = {
                                        if (checkLogin()) {
                                            showPublishPage = false
                                            postEditLauncher.launch(Intent(requireContext(), PostEditActivity::class.java))
                                        }
                                    },
                                    onQuestion = {
                                        if (checkLogin()) {
                                            showPublishPage = false
                                            questionEditLauncher.launch(Intent(requireContext(), QuestionEditActivity::class.java))
                                        }
                                    }
                                )
                            }

                            // The dialog needs a non-empty list. Closing it only clears the flag,
                            // so the last images stay in state until the next preview replaces
                            // them.
                            if (showImagePreview && previewImages.isNotEmpty()) {
                                ImagePreviewDialog(previewImages, previewIndex) { showImagePreview = false }
                            }

                            // 首页 NPS 问卷悬浮入口
                            if (currentTabIndex == 0 && showNpsBubble && !npsDataList.isNullOrEmpty()) {
                                // The bubble shows only on tab 0, while it has not been closed in
                                // this composition, and when NPS data exists. Tapping the image
                                // opens the sheet. The close icon hides the bubble locally and
                                // asks the view model to mark it read.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(end = 8.dp, bottom = 40.dp)
                                        .wrapContentSize()
                                ) {
                                    AsyncImage(
                                        model = R.mipmap.icon_question_slice,
                                        contentDescription = "问卷",
                                        modifier = Modifier
                                            .padding(top = 8.dp, end = 8.dp)
                                            .size(44.dp)
                                            .clip(CircleShape)
                                            .clickable { scope.launch { sheetState.show() } },
                                        contentScale = ContentScale.Fit
                                    )
                                    Icon(
                                        painter = painterResource(R.drawable.ic_close),
                                        contentDescription = "关闭问卷",
                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .size(16.dp)
                                            .background(Color.White, CircleShape)
                                            .border(0.5.dp, Color.LightGray, CircleShape)
                                            .padding(2.dp)
                                            .clickable {
                                                showNpsBubble = false
                                                viewModel.closeNpsBubbleAndMarkRead()
                                            },
                                        tint = Color.Gray
                                    )
                                }
                            }

                            // Drawn over every page once syncIntegralExpirePopupState sets the
                            // flag. Dismissing it also clears the stored flag.
                            if (showIntegralExpirePopup) {
                                IntegralExpirePopupDialog(this@InformationFragment::dismissIntegralExpirePopup)
                            }
                        }
                        }
                    }
                }
            }
        }



        // Home data loads only when the list is empty, so a view recreated from the back stack
        // keeps the view model's items.
        if (viewModel.uiDataList.isEmpty()) {
            viewModel.refreshData()
        }
        loadInterstitialAdsOncePerAppLaunch()
        // Moment data is requested up front, subject to shouldRequestMomentData, and again on each
        // switch to tab 1.
        ensureMomentDataLoaded()

    }

    /** 每次应用启动只请求一次插屏广告 */
    private fun loadInterstitialAdsOncePerAppLaunch() {
        // The flag lives in the companion, so it counts per process rather than per fragment. It
        // is set before the request, so a timeout or failure is not retried until the process
        // restarts.
        if (hasHandledInterstitialThisLaunch) return
        hasHandledInterstitialThisLaunch = true
        viewLifecycleOwner.lifecycleScope.launch {
            // A response slower than 3000 ms yields null and ends the coroutine with no ads.
            val resp = withTimeoutOrNull(INTERSTITIAL_REQUEST_TIMEOUT_MS) {
                loginRepository.getInterstitialAds()
            } ?: return@launch
            // Failure responses are dropped. Null data counts as empty, and ads without a picture
            // URL are filtered out.
            if (resp !is BaseResponse.Success) return@launch
            val list = resp.data ?: emptyList()
            val listWithPicUrl = list.filter { !it.picUrl.isNullOrBlank() }
            // The list is stored first and consumption is posted to the view. If there is no view,
            // or the fragment is not resumed when the gate runs, the list stays pending for the
            // next onResume.
            if (listWithPicUrl.isNotEmpty() && isAdded) {
                pendingInterstitialAdList = listWithPicUrl
                view?.post {
                    consumePendingInterstitialAdsIfAllowed()
                }
            }
        }
    }

    /**
     * Called from onResume and after a load. An absent or empty pending list returns before
     * anything is registered with AppUpdateManager.
     */
    private fun consumePendingInterstitialAdsIfAllowed() {
        val pendingAds = pendingInterstitialAdList ?: return
        if (pendingAds.isEmpty()) return

        AppUpdateManager.runWhenHomePopupsAllowed(HOME_POPUP_ACTION_INTERSTITIAL_AD) {
            // If the fragment is not added and resumed when the gate runs this callback, the list
            // is left pending for the next onResume.
            if (!isAdded || !isResumed) return@runWhenHomePopupsAllowed

            // Re-read the field rather than reuse pendingAds. Both onResume and the post after
            // loading call this, and clearing the field before showAdPopup makes sure the queued list is
            // shown only once.
            val adsToShow = (pendingInterstitialAdList ?: emptyList())
                .filter { !it.picUrl.isNullOrBlank() }
            if (adsToShow.isEmpty()) {
                pendingInterstitialAdList = null
                return@runWhenHomePopupsAllowed
            }
            pendingInterstitialAdList = null
            showAdPopup(adsToShow)
        }
    }

    private fun showAdPopup(list: List<SplashAdResponse>) {
        // Needs a host activity; without one nothing is shown.
        val host = activity ?: return
        val popWindow = HomePopWindow(host)
        popWindow.setData(list) { ad ->
            val targetUrl = ad.linkUrl?.trim().orEmpty()
            // A missing or blank link makes the tap do nothing, and the popup stays open.
            // Otherwise the popup closes before navigating.
            if (targetUrl.isNotEmpty()) {
                popWindow.dismiss()
                // Points mall is tested before accessories mall, so a URL matching both opens the
                // points tab with the URL passed along. Other links open in the web activity, with
                // an empty title when the page has its own title bar.
                when {
                    isPointsMallUrl(targetUrl) -> navigateToPointsMall(targetUrl)
                    isAccessoriesMallUrl(targetUrl) -> navigateToAccessoriesMall()
                    else -> WebWithTitleActivity.start(
                        host,
                        appendTargetUrlUserParams(targetUrl),
                        if (hasEmbeddedH5TitleBar(targetUrl)) "" else ad.title.orEmpty()
                    )
                }
            }
        }
        popWindow.show()
    }

    /**
     * Excludes a 32 dp strip on each side of the root from system gestures, so horizontal touches
     * near the edges go to the app instead of the system back gesture. Disabling clears the rects
     * at once; enabling waits for layout.
     */
    private fun updateSystemBackGestureExclusion(enabled: Boolean) {
        val root = _binding?.root ?: return
        if (!enabled) {
            ViewCompat.setSystemGestureExclusionRects(root, emptyList())
            return
        }

        root.post {
            // The runnable may run after the view is destroyed or before the root is measured. In
            // both cases it returns without setting rects.
            if (_binding == null) return@post
            val width = root.width
            val height = root.height
            if (width <= 0 || height <= 0) return@post

            // Example: at density 3.0, edgeWidth is 96 px. On a root 1080 px wide, the rects span
            // x 0..96 and 984..1080 at full height.
            val edgeWidth = (32 * resources.displayMetrics.density).toInt()
            val leftEdge = Rect(0, 0, edgeWidth, height)
            val rightEdge = Rect(width - edgeWidth, 0, width, height)

            ViewCompat.setSystemGestureExclusionRects(root, listOf(leftEdge, rightEdge))
        }
    }

    /** 防止短时间内连续切换 Tab */
    private fun canHandleInfoTabClick(): Boolean {
        // Example: a click at 1000 ms is accepted and stored. A click at 1300 ms is rejected (300
        // < 500) and the stored time stays 1000. A click at 1600 ms is accepted. elapsedRealtime
        // counts from boot, so the first click passes against the initial 0.
        val now = SystemClock.elapsedRealtime()
        if (now - lastInfoTabClickUptimeMillis < INFO_TAB_CLICK_INTERVAL_MILLIS) {
            return false
        }
        lastInfoTabClickUptimeMillis = now
        return true
    }

    private fun handleInfoTabSelected(position: Int) {
        // Clamps into the tab range. Setting the index recomposes the view, and the pager follows.
        // Tab 1 also triggers the lazy moment load.
        currentTabIndex = position.coerceIn(0, maxVisibleTabIndex)
        if (position == 1) {
            ensureMomentDataLoaded()
        }
    }

    /**
     * Used when a throttled click is rolled back. It goes through the silent path so the rollback
     * is not handled as a new click.
     */
    private fun restoreInfoTabSelection(index: Int) {
        selectInfoTabSilently(index)
    }

    /** 选中 Tab 但不触发选中回调 */
    internal fun selectInfoTabSilently(index: Int) {
        // TabLayout calls its listener inside select(), so the flag is raised around that call;
        // finally lowers it even if select throws. An out-of-range index yields a null tab and
        // nothing happens.
        suppressInfoTabSelectionCallback = true
        try {
            binding.infoTabLayout.getTabAt(index)?.select()
        } finally {
            suppressInfoTabSelectionCallback = false
        }
    }

    /**
     * Only cards whose forum name is exactly "资讯" open the information detail; all others open the
     * moment detail. Both go through postDetailLauncher and share its result handling.
     */
    internal fun handlePostClick(card: FeedItem.PostCard) {
        if (card.forumName == "资讯") {
            openInformationDetail(card)
            return
        }
        openForumPostDetail(card)
    }

    private fun resolveProfileSource(card: FeedItem.PostCard): String {
        // Lowercasing makes "WEB" give "web". Any other value, including empty, falls back on the
        // forum name: "资讯" gives "web", anything else gives "app".
        return when (card.source.lowercase()) {
            "web" -> "web"
            "app" -> "app"
            else -> if (card.forumName == "资讯") "web" else "app"
        }
    }

    /**
     * The card's view, comment and like values go along as initial values for the detail screen.
     */
    private fun openInformationDetail(card: FeedItem.PostCard) {
        postDetailLauncher.launch(
            PostDetailActivity.createIntent(
                context = requireContext(),
                postId = card.id,
                initialViewCount = card.viewCount,
                initialCommentCount = card.commentCount,
                initialIsLiked = card.isLiked,
                initialLikeCount = card.likeCount
            )
        )
    }

    /**
     * Same arguments as openInformationDetail, sent to a different detail activity.
     */
    private fun openForumPostDetail(card: FeedItem.PostCard) {
        postDetailLauncher.launch(
            MomentPostDetailActivity.createIntent(
                context = requireContext(),
                postId = card.id,
                initialViewCount = card.viewCount,
                initialCommentCount = card.commentCount,
                initialIsLiked = card.isLiked,
                initialLikeCount = card.likeCount
            )
        )
    }

    internal fun openQuestionDetail(ui: QuestionCardUi) {
        // Ids of 0 or below count as missing: a toast is shown and nothing starts. Both profile
        // openers apply the same rule to author ids.
        if (ui.id <= 0L) {
            Toast.makeText(context, "问题信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        questionDetailLauncher.launch(
            QuestionDetailActivity.createIntent(
                context = requireContext(),
                questionId = ui.id,
                initialViewCount = ui.viewCount,
                initialCommentCount = ui.commentCount
            )
        )
    }

    /**
     * Question authors always open with source "app", and the id is passed as a string.
     */
    internal fun openQuestionUserProfile(ui: QuestionCardUi) {
        if (ui.authorId <= 0L) {
            Toast.makeText(context, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        userProfileLauncher.launch(
            UserProfileActivity.createIntent(
                context = requireContext(),
                ucId = ui.authorId.toString(),
                source = "app"
            )
        )
    }

    internal fun openUserProfile(card: FeedItem.PostCard) {
        if (card.authorId <= 0L) {
            Toast.makeText(context, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // Unlike the question opener, this derives the source from the card and also passes name,
        // avatar and follow state.
        val profileSource = resolveProfileSource(card)
        userProfileLauncher.launch(
            UserProfileActivity.createIntent(
                context = requireContext(),
                ucId = card.authorId.toString(),
                source = profileSource,
                authorName = card.author,
                authorAvatar = card.avatar,
                isFollowed = card.isFollowing
            )
        )
    }

    /**
     * Clears both the on-screen flag and the stored flag, so later resumes do not show the popup
     * again.
     */
    fun dismissIntegralExpirePopup() {
        showIntegralExpirePopup = false
        UserCommon.saveIntegralExpirePopup(false)
    }

    private fun syncIntegralExpirePopupState() {
        // The stored flag decides. When it is off, the popup is hidden and nothing is registered
        // with the gate.
        if (!UserCommon.getIntegralExpirePopup()) {
            showIntegralExpirePopup = false
            return
        }

        // While home popups are blocked, the dialog is hidden at once. The registered callback
        // shows it only if the fragment is added and resumed when it runs, and it re-reads the
        // stored flag at that moment.
        if (AppUpdateManager.isHomePopupBlocked()) {
            showIntegralExpirePopup = false
        }
        AppUpdateManager.runWhenHomePopupsAllowed(HOME_POPUP_ACTION_INTEGRAL_EXPIRE) {
            if (!isAdded || !isResumed) return@runWhenHomePopupsAllowed
            showIntegralExpirePopup = UserCommon.getIntegralExpirePopup()
        }
    }

    internal fun ensureMomentDataLoaded() {
        // The view model decides whether a request is needed for this login state. Logged-out
        // users always get RECOMMEND; logged-in users get their selected query type.
        if (!viewModel.shouldRequestMomentData(isLoggedIn)) return
        val type = if (isLoggedIn) viewModel.selectedMomentQueryType else QueryType.RECOMMEND
        viewModel.refreshMomentData(type)
    }

    private fun syncLoginStateIfNeeded() {
        val currentLoginState = AppUtils.isLogin()
        // Work happens only when the cached and live states differ. Returning logged in from
        // LoginActivity flips false to true and reloads moments with the selected type. Logging
        // out reloads with RECOMMEND.
        if (isLoggedIn == currentLoginState) return
        isLoggedIn = currentLoginState
        viewModel.refreshMomentData(if (currentLoginState) viewModel.selectedMomentQueryType else QueryType.RECOMMEND)
    }

    /** 点赞时中心粒子特效 */
    fun playCenterLikeEffect() {
        val likeEffectView = _binding?.likeEffectView ?: return
        // Cancelling first fires the cancel listener, which sets GONE. The view is then rewound
        // and made VISIBLE, so a second like during playback restarts the effect. bringToFront
        // draws it above the ComposeView.
        likeEffectView.cancelAnimation()
        likeEffectView.progress = 0f
        likeEffectView.visibility = View.VISIBLE
        likeEffectView.bringToFront()
        likeEffectView.playAnimation()
    }

    private fun navigateTo(action: NavAction) {
        Log.d(TAG, "navigateTo type=${action.type}, title=${action.title}, target=${action.target}")
        // Branches are checked in order and the first match wins. Accessories-mall detection comes
        // first and ignores the action type, so a web action titled or targeted as that mall opens
        // the store tab instead.
        when {
            isAccessoriesMallAction(action) -> {
                navigateToAccessoriesMall()
            }

            action.type == JumpType.WEB -> {
                // An empty web target is logged and dropped. A points-mall URL goes to the store's
                // points tab with the URL. Any other URL opens the web activity, with user
                // parameters appended where they apply.
                if(action.target.isEmpty()){
                    Log.d(TAG, "QA banner action.target.isEmpty")
                    return
                }
                if (isPointsMallUrl(action.target)) {
                    navigateToPointsMall(action.target)
                    return
                }
                WebWithTitleActivity.start(requireContext(), appendTargetUrlUserParams(action.target), toWebTitle(action))
            }

            // Only an exact "topic_square" target opens the topic list.
            action.target == "topic_square" -> {
                startActivity(Intent(requireContext(), TopicSquareActivity::class.java))
            }

            action.target.startsWith("topic:") -> {
                // "topic:42" gives the id "42". A bare "topic:" or a whitespace-only id opens
                // nothing.
                val topicId = action.target.removePrefix("topic:")
                if (topicId.isNotBlank()) {
                    TopicDetailActivity.start(requireContext(), topicId)
                }
            }
            action.type == JumpType.ACTIVITY -> {
                // Requires a non-blank skipPageType. The log line runs for every such type,
                // whether or not a page opened. An action matching no branch does nothing.
                if (!action.skipPageType.isNullOrBlank()) {
                    if(action.skipPageType == "0"){
                        // skipPageId is parsed as a decimal number, and an id that doesn't parse opens nothing.
                        // Type "0" opens the news detail, "1" opens the moment detail, and any
                        // other type is only logged.
                        action.skipPageId?.trim()?.toLongOrNull()?.let { PostDetailActivity.start(requireContext(), it) }
                    }else if(action.skipPageType == "1"){
                        action.skipPageId?.trim()?.toLongOrNull()?.let { MomentPostDetailActivity.start(requireContext(), it) }
                    }
                    Log.d(TAG, "JumpType.ACTIVITY type：${action.skipPageType}  $action")
                }
            }
        }
    }

    internal fun openHotActivityDetail(card: FeedItem.ActivityCard) {
        if (card.activityId <= 0L) {
            Toast.makeText(context, "活动信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // The activity id is added as a query parameter to the base H5 URL. User parameters are
        // appended only if that URL contains finance-zone or questionnaire, and no title is
        // passed.
        val target = appendTargetUrlUserParams("${UrlCommon.baseH5Url}/pages/activity/activityDetail?activityId=${card.activityId}")
        WebWithTitleActivity.start(
            context = requireContext(),
            url = target
        )
    }

    private fun toWebTitle(action: NavAction): String {
        // Pages with their own title bar get an empty title. Otherwise a blank action title falls
        // back to DEFAULT_WEB_TITLE.
        return when {
            hasEmbeddedH5TitleBar(action.target) -> ""
            action.title.isBlank() -> DEFAULT_WEB_TITLE
            else -> action.title
        }
    }

    /**
     * Case-insensitive substring test against four path fragments; any match means the H5 page
     * draws its own title bar.
     */
    private fun hasEmbeddedH5TitleBar(url: String): Boolean {
        return url.contains(JAC_SIGN_IN_ACTIVITY_PATH, ignoreCase = true) ||
            url.contains(ACTIVITY_LIST_PATH, ignoreCase = true) ||
            url.contains(ACTIVITY_DETAIL_PATH, ignoreCase = true) ||
            url.contains(FINANCE_ZONE_PATH,ignoreCase = true)
    }

    private fun appendTargetUrlUserParams(url: String): String {
        // Only finance-zone or questionnaire URLs get UserName and phone appended through
        // Uri.Builder, which encodes the values and keeps existing parameters. For example,
        // ".../finance-zone/x?a=1" becomes "...?a=1&UserName=…&phone=…". Any other URL returns
        // unchanged.
        return if (url.contains(FINANCE_ZONE_PATH, ignoreCase = true)
            || url.contains("questionnaire", ignoreCase = true)) {
            Uri.parse(url).buildUpon()
                .appendQueryParameter("UserName", UserCommon.getUserName())
                .appendQueryParameter("phone", UserCommon.getUserPhone())
                .build()
                .toString()
        } else {
            url
        }
    }

    /**
     * Case-insensitive substring match on either the path constant or the host constant.
     */
    private fun isPointsMallUrl(url: String): Boolean {
        return url.contains(POINTS_MALL_PATH, ignoreCase = true) ||
            url.contains(POINTS_MALL_HOST, ignoreCase = true)
    }

    /**
     * Matches the title text, the target as a URL fragment, or the normalised target as one of the
     * known keys.
     */
    private fun isAccessoriesMallAction(action: NavAction): Boolean {
        return action.title.contains(ACCESSORIES_MALL_TITLE, ignoreCase = true) ||
            action.title.contains(ACCESSORIES_MALL_TAB_TITLE, ignoreCase = true) ||
            isAccessoriesMallUrl(action.target) ||
            ACCESSORIES_MALL_ACTION_KEYS.contains(toMallActionKey(action.target))
    }

    private fun isAccessoriesMallUrl(url: String): Boolean {
        return url.contains(ACCESSORIES_MALL_PATH, ignoreCase = true) ||
            url.contains(ACCESSORIES_MALL_ROUTE, ignoreCase = true)
    }

    /**
     * Public and passed to the home list as a callback. The ad popup also uses it to open the
     * accessories tab.
     */
    fun navigateToAccessoriesMall() {
        navigateToStoreMall(StoreMallFragment.TAB_ACCESSORIES)
    }

    private fun navigateToPointsMall(url: String) {
        navigateToStoreMall(StoreMallFragment.TAB_POINTS, url)
    }

    /**
     * Inside MainActivity the tab switch is a direct call. Elsewhere a broadcast limited to this
     * app's package carries tab_index, and points_url only when it is non-blank.
     */
    private fun navigateToStoreMall(tabIndex: Int, pointsUrl: String? = null) {
        Log.d(TAG, "navigateToStoreMall tabIndex=$tabIndex, pointsUrl=$pointsUrl")
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.openStoreTab(tabIndex, pointsUrl)
            return
        }

        // 兜底：不在 MainActivity 内时，通过广播通知主页切到商城 tab
        requireContext().sendBroadcast(Intent("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB").apply {
            `package` = requireContext().packageName
            putExtra("tab_index", tabIndex)
            if (!pointsUrl.isNullOrBlank()) {
                putExtra("points_url", pointsUrl)
            }
        })
    }

    /**
     * Normalises a target for key lookup: " Accessories-Mall " becomes "accessoriesmall", and
     * "sunshine_parts" becomes "sunshineparts".
     */
    private fun toMallActionKey(value: String): String {
        return value.trim()
            .replace("-", "")
            .replace("_", "")
            .lowercase()
    }

    /**
     * Gate keys for the two home popups, URL and title fragments for routing, and timings. URL and
     * title checks against these fragments ignore case.
     */
    private companion object {
        const val HOME_POPUP_ACTION_INTEGRAL_EXPIRE = "home_popup_integral_expire"
        const val HOME_POPUP_ACTION_INTERSTITIAL_AD = "home_popup_interstitial_ad"
        /**
         * Volatile, so a write from one thread is seen by later checks on others. Being in the
         * companion, it is shared by every fragment instance in the process.
         */
        @Volatile
        private var hasHandledInterstitialThisLaunch: Boolean = false
        const val JAC_SIGN_IN_ACTIVITY_PATH = "/jac-new-app-sign-in/pages/activity/"
        const val ACTIVITY_DETAIL_PATH = "activity/activityDetail"
        const val ACTIVITY_LIST_PATH = "activity/activityList"
        const val ACCESSORIES_MALL_PATH = "/pages/accessoriesMall/"
        const val ACCESSORIES_MALL_ROUTE = "accessoriesMall"
        const val POINTS_MALL_PATH = "/mall-h5/"
        const val POINTS_MALL_HOST = "mallh5.shop.example"
        const val FINANCE_ZONE_PATH = "finance-zone"
        const val DEFAULT_WEB_TITLE = "货车之家"
        /**
         * Minimum gap in milliseconds between accepted clicks on different tabs.
         */
        const val INFO_TAB_CLICK_INTERVAL_MILLIS = 500L
        const val INFORMATION_FORUM_NAME = "资讯"
        const val TAG = "InformationFragment"
        const val INTERSTITIAL_REQUEST_TIMEOUT_MS = 3000L
        /**
         * Keys are already lowercase and free of hyphens and underscores, matching what
         * toMallActionKey produces.
         */
        val ACCESSORIES_MALL_ACTION_KEYS = setOf(
            "sunshineparts",
            "accessoriesmall",
            "accessoriesstore",
            "partsstore",
        )

        const val ACCESSORIES_MALL_TITLE = "阳光配件"
        const val ACCESSORIES_MALL_TAB_TITLE = "配件商城"
    }

}


// The defaults of the home list's visibility and action callbacks (InformationFragment*Function):
// every section shows, and the default action does nothing.
fun isMenuVisible(): Boolean = true

fun isPostCardVisible(): Boolean = true

fun isBannerVisible(): Boolean = true

fun invokeInfoListDefault() {}

/**
 * The stateless content slots and empty callbacks of InformationFragment as named functions, called by the Java
 * adapters of this package.
 */
object InformationFragmentSlots {
    @JvmStatic
    @Composable
    fun LazyItemScope.loadingIndicator() {
        LoadingItem()
    }
}
