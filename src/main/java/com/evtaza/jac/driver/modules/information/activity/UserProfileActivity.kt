/*
 * Shows a user's profile page. It takes the target id and preset name, avatar and follow state
 * from the launching Intent, builds the list tabs, then fetches the profile through
 * InformationRepository and overwrites the presets with the server's values. Following or
 * unfollowing updates focusFlag optimistically and rolls it back on any non-success. When the page
 * finishes after a successful follow call, it returns the final state through setResult, which
 * callers decode with readProfileResult. The web source switches the page into editor mode, which
 * has a single post tab, hidden stats and no member badge.
 */
package com.evtaza.jac.driver.modules.information.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityUserProfileBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.fragment.UserProfileListFragment
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.PersonalBBSInfo
import com.evtaza.jac.driver.ui.components.memberLevelBadgeRes
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.evtaza.jac.driver.base.ui.BaseActivity
import kotlin.math.abs

/**
 * 用户主页：支持当前 app 用户和企业编辑站来源共用界面。
 *
 * 接入方只需要传入 ucId，页面会调用个人主页接口获取昵称、签名、头像、关注关系等信息。
 * 用户名、签名、头像允许进入页面后再异步更新，避免阻塞页面展示。
 */
@NBSInstrumented
class UserProfileActivity : BaseActivity<ActivityUserProfileBinding>() {

    /**
     * Injected through Koin; it supplies both the profile request and the follow request.
     */
    private val repository: InformationRepository by inject()
    /**
     * Resolved once in initView. A non-numeric value makes toLongOrNull return null, and then the
     * follow tap and the activity result are skipped.
     */
    private var targetUserId: String = ""
    private var source: String = SOURCE_APP
    /**
     * True only when source equals SOURCE_WEB; it decides the tab set, the labels and the fallback
     * text.
     */
    private var isEditor = false
    /**
     * Stays null until a profile loads successfully; openReportPage falls back to parsing
     * targetUserId while it is null.
     */
    private var reportTargetUserId: Long? = null

    // 进入时先用传入字段展示，再用接口结果覆盖。
    private var presetAuthorName = ""
    private var presetAuthorAvatar = ""
    private var presetIsFollowed = false

    // focusFlag: 1-关注，0-取关。页面内部状态以接口的 focusFlag 为准。
    private var focusFlag = 0
    /**
     * Blocks a second follow request while one is in flight, so rapid taps cannot send duplicate
     * toggles.
     */
    private var followLoading = false
    /**
     * Set only after a follow request succeeds; finish() reads it to decide whether to return a
     * result.
     */
    private var hasFollowChanged = false

    /**
     * Pairs a tab title with the type key handed to the list fragment.
     */
    data class UserProfilePage(val title: String, val type: String)

    override fun initData() {
        super.initData()
        /**
         * The request uses targetUserId and source, so it needs initView to have filled them
         * first.
         */
        loadPersonalInfo()
    }

    override fun initView() {
        super.initView()
        targetUserId = readTargetUserId()
        // A missing or blank source falls back to SOURCE_APP.
        source = intent.getStringExtra(EXTRA_SOURCE).orEmpty().ifBlank { SOURCE_APP }
        presetAuthorName = intent.getStringExtra(EXTRA_AUTHOR_NAME).orEmpty()
        presetAuthorAvatar = intent.getStringExtra(EXTRA_AUTHOR_AVATAR).orEmpty()
        presetIsFollowed = intent.getBooleanExtra(EXTRA_IS_FOLLOWED, false)
        isEditor = source == SOURCE_WEB

        binding.ivBack.setOnClickListener { finish() }
        setupPinnedTopBar()
        binding.tvReport.setOnClickListener {
            openReportPage()
        }
        binding.btnFollow.setOnClickListener {
            toggleFollow()
        }
        // Following and collections entries exist only for app users.
        binding.llFollowing.visibility = if (source == SOURCE_WEB) View.GONE else View.VISIBLE
        binding.llCollections.visibility = if (source == SOURCE_WEB) View.GONE else View.VISIBLE
        binding.tvLikes.setOnClickListener {
            // 点击头像栏中的点赞数，显示点赞数弹框
            showLikeCountDialog()
        }

        // Before the profile loads, only targetUserId is compared with the logged-in id;
        // bindProfileInfo repeats the check with the server's userId.
        updateSelfActions()
        setupTabs()
    }

    private fun readTargetUserId(): String {
        // Tries ucId, then userId, then id, and each blank value falls through; with none given,
        // the page opens the logged-in user's own profile.
        return intent.getStringExtra(EXTRA_UC_ID).orEmpty()
            .ifBlank { intent.getStringExtra(EXTRA_USER_ID).orEmpty() }
            .ifBlank { intent.getStringExtra(EXTRA_ID).orEmpty() }
            .ifBlank { UserCommon.getID() }
    }

    /** 顶部栏默认透明，滚动超过一定距离后才逐渐出现。 */
    private fun setupPinnedTopBar() {
        binding.ivTopBack.setOnClickListener { finish() }
        binding.tvTopReport.setOnClickListener { openReportPage() }
        // Kept invisible at first; updateSelfActions later decides whether it shows.
        binding.tvTopReport.visibility = android.view.View.INVISIBLE
        binding.tvTopName.text = presetAuthorName
        binding.topBar.alpha = 0f
        binding.topBar.visibility = View.GONE
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // Skips the update when nothing can collapse, which also avoids dividing by zero.
            if (scrollRange <= 0) return@OnOffsetChangedListener
            // Maps the collapsed fraction past the fade start onto 0..1. For example, with range
            // 200 and offset -160 the fraction is 0.8, and (0.8 - 0.55) / 0.45 ≈ 0.56. With offset
            // -100 the result is negative and is clamped to 0, so the bar stays gone.
            val progress = (abs(verticalOffset).toFloat() / scrollRange)
                .minus(TOP_BAR_FADE_START)
                .div(1f - TOP_BAR_FADE_START)
                .coerceIn(0f, 1f)
            binding.topBar.alpha = progress
            binding.topBar.visibility = if (progress > 0f) View.VISIBLE else View.GONE
            // Taps reach the bar only once it is more than half opaque.
            binding.topBar.isClickable = progress > 0.5f
        })
    }

    private fun setupTabs() {
        val pages = if (isEditor) {
            listOf(UserProfilePage("帖子", "editor_post"))
        } else {
            listOf(
                UserProfilePage("动态", "moment"),
                UserProfilePage("车货互助", "freight")
            )
        }
        binding.tvPostsLabel.text = if (isEditor) "帖子" else "动态"
        binding.groupUserStats.visibility = if (isEditor) View.GONE else View.VISIBLE
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        // Keeping every page offscreen means switching tabs never recreates a list.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment {
                val page = pages[position]
                // All pages share the same user id and source and differ only in page type.
                return UserProfileListFragment.newInstance(targetUserId, source, page.type)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pages[position].title
        }.attach()
    }

    /** 优先展示接口返回字段；字段为空时走页面默认兜底文案。 */
    private fun bindProfileInfo(info: PersonalBBSInfo) {
        // The name falls back from the server value to the preset, then to a fixed label that
        // depends on editor mode.
        val authorName = info.userName.orEmpty()
            .ifBlank { presetAuthorName }
            .ifBlank { if (isEditor) "江淮卡友主编" else "卡友" }
        val signature = info.signature.orEmpty()
            .ifBlank { if (isEditor) "获取一手资讯，尽在此处" else "" }

        binding.tvName.text = authorName
        binding.tvTopName.text = authorName
        binding.tvDesc.text = signature
        // The description view is removed entirely when the signature is blank, and in app mode an
        // empty server value gives a blank signature.
        binding.tvDesc.isGone = signature.isBlank()

        binding.tvLikesCount.text = info.likeNum.formatCount()
        binding.tvPostsCount.text = info.invitationNum.formatCount()
        binding.tvFollowingCount.text = info.focusNum.formatCount()
        binding.tvFansCount.text = info.fanNum.formatCount()
        binding.tvCollectionsCount.text = info.collectionNum.formatCount()

        // Prefers the id the server returned over the one parsed from the Intent.
        reportTargetUserId = info.userId ?: targetUserId.toLongOrNull()
        // A server focusFlag wins; without one, the preset boolean becomes 1 or 0.
        focusFlag = info.focusFlag ?: if (presetIsFollowed) 1 else 0
        updateFollowText()
        updateSelfActions(info.userId)
        bindAvatar(info)
    }

    /** 接口头像为空时退回传入的头像。 */
    private fun bindAvatar(info: PersonalBBSInfo) {
        // The same local image serves as the placeholder and as the error image, so a blank URL
        // still shows an avatar.
        val fallbackAvatar = R.mipmap.wd_acsqxq_tx
        val avatar = info.profilePhoto.orEmpty().ifBlank { presetAuthorAvatar }
        Glide.with(this)
            .load(avatar)
            .centerCrop()
            .error(fallbackAvatar)
            .placeholder(fallbackAvatar)
            .into(binding.ivAvatar)

        val badgeRes = memberLevelBadgeRes(info.memberLevelCode)
        // The badge appears only outside editor mode and only when the level code maps to a
        // resource.
        if (badgeRes != null && !isEditor) {
            binding.ivVipBadge.visibility = View.VISIBLE
            binding.ivVipBadge.setImageResource(badgeRes)
        } else {
            binding.ivVipBadge.visibility = View.GONE
        }
    }

    /**
     * Drops a trailing zero for whole numbers and prints others as Double: null → "0", 12 or 12.0
     * → "12", 12.5 → "12.5". No thousands abbreviation is applied.
     */
    private fun Number?.formatCount(): String {
        if (this == null) return "0"
        val value = toDouble()
        return if (value % 1.0 == 0.0) toLong().toString() else value.toString()
    }

    private fun loadPersonalInfo() {
        lifecycleScope.launch {
            // A non-numeric id is sent as null. A success with null data binds nothing, and any
            // other result type is ignored.
            when (val result = repository.getPersonalBBSInfo(targetUserId.toLongOrNull(), source)) {
                is BaseResponse.Success -> result.data?.let(::bindProfileInfo)
                is BaseResponse.Error -> ErrorToastShower.showErrorMessage(result, ToastUtil)
                is BaseResponse.TokenExpired -> ToastUtil.showShort(result.error.message)
                else -> Unit
            }
        }
    }

    /** 自己的主页隐藏举报/关注入口。 */
    private fun updateSelfActions(selfUserId: Long? = null) {
        // Report and follow entries are hidden together on one's own page.
        val hideReportActions = isSelf(selfUserId)
        binding.tvReport.isGone = hideReportActions
        // INVISIBLE rather than GONE keeps the top bar's layout from shifting.
        binding.tvTopReport.visibility = if (hideReportActions) View.INVISIBLE else View.VISIBLE
        binding.btnFollow.isGone = hideReportActions
    }

    /**
     * 判断目标用户是否是当前登录用户。
     *
     * 目标 ID 或接口返回的 userId 任一与当前登录用户 ID 相同即视为自己。
     */
    private fun isSelf(selfUserId: Long? = null): Boolean {
        val currentUserId = UserCommon.getID().trim()
        // With no logged-in id, no page counts as one's own.
        if (currentUserId.isBlank()) return false
        // Compares strings, so a target of "1001" or a server userId of 1001 both match a current
        // id of "1001".
        return currentUserId == targetUserId || currentUserId == selfUserId?.toString()
    }

    /** 跳转到举报页；用户无效或是自己时提示用户信息不存在。 */
    private fun openReportPage() {
        val reportUserId = reportTargetUserId ?: targetUserId.toLongOrNull()
        // Rejects a missing id, a non-positive id and one's own id with the same toast.
        if (reportUserId == null || reportUserId <= 0 || isSelf(reportUserId)) {
            ToastUtil.showShort("用户信息不存在")
            return
        }
        ReportActivity.start(this, reportUserId.toString())
    }

    private fun toggleFollow() {
        // A non-numeric target makes the tap do nothing.
        val userId = targetUserId.toLongOrNull() ?: return
        if (followLoading || isSelf()) return

        // The old flag is kept for rollback; any value other than 1 toggles to 1.
        val preFocusFlag = focusFlag
        val nextFocusFlag = if (preFocusFlag == 1) 0 else 1

        // 关注按钮先乐观更新，失败时回滚。
        focusFlag = nextFocusFlag
        followLoading = true
        updateFollowText()

        lifecycleScope.launch {
            when (val result = repository.clickFocus(nextFocusFlag, userId)) {
                is BaseResponse.Success -> {
                    hasFollowChanged = true
                    // Shows the server's message when present, otherwise a default that matches
                    // the new state.
                    ToastUtil.showShort(
                        result.data ?: if (nextFocusFlag == 1) {
                            "关注成功"
                        } else {
                            "已取消关注"
                        }
                    )
                }

                is BaseResponse.Error -> {
                    focusFlag = preFocusFlag
                    ErrorToastShower.showErrorMessage(result, ToastUtil)
                }

                is BaseResponse.TokenExpired -> {
                    focusFlag = preFocusFlag
                    ToastUtil.showShort(result.error.message)
                }

                else -> {
                    focusFlag = preFocusFlag
                }
            }
            // Runs after every branch, so the loading guard is always released and the text always
            // matches focusFlag.
            followLoading = false
            updateFollowText()
        }
    }

    private fun updateFollowText() {
        // Any flag other than 1 shows the follow label.
        binding.btnFollow.text = if (focusFlag == 1) "已关注" else "+ 关注"
    }

    /** 显示点赞数弹框*/
    private fun showLikeCountDialog() {
        val dialog = AlertDialog.Builder(
            this,
            R.style.CustomDialogStyle
        ).create()

        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_like_count, null)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val btnConfirm = dialogView.findViewById<Button>(R.id.btn_confirm)
        // The title is built from the text currently on screen, so it shows the presets or zeros
        // until the profile loads.
        dialogView.findViewById<TextView>(R.id.tv_like_title).text =
            "“${binding.tvName.text}”共获得${binding.tvLikesCount.text}" + "个赞"

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        btnConfirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setView(dialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityUserProfileBinding {
        return ActivityUserProfileBinding.inflate(inflater)
    }

    override fun finish() {
        // Reports only when some request succeeded; toggling on and then off still returns a
        // result, carrying the final focusFlag.
        if (hasFollowChanged) {
            val userId = targetUserId.toLongOrNull()
            // An id that is non-numeric or not positive returns no result, matching what
            // readProfileResult would reject.
            if (userId != null && userId > 0L) {
                setResult(RESULT_OK, resultIntent(userId, focusFlag == 1))
            }
        }
        super.finish()
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_ID = "id"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_UC_ID = "ucId"


        const val EXTRA_AUTHOR_NAME = "authorName"
        const val EXTRA_AUTHOR_AVATAR = "authorAvatar"
        const val EXTRA_IS_FOLLOWED = "isFollowed"

        const val SOURCE_APP = "app"
        const val SOURCE_WEB = "web"

        /**
         * These keys are private; callers read the result only through readProfileResult.
         */
        private const val EXTRA_RESULT_USER_ID = "extra_result_user_id"
        private const val EXTRA_RESULT_IS_FOLLOWING = "extra_result_is_following"

        /**
         * Fraction of the collapse range that must pass before the top bar begins to fade in.
         */
        private const val TOP_BAR_FADE_START = 0.55f

        fun createIntent(
            context: Context,
            ucId: String,
            source: String = SOURCE_APP,
            authorName: String = "",
            authorAvatar: String = "",
            isFollowed: Boolean = false,
        ): Intent {
            return Intent(context, UserProfileActivity::class.java).apply {
                // The id goes under ucId, which readTargetUserId checks first.
                putExtra(EXTRA_UC_ID, ucId)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_AUTHOR_NAME, authorName)
                putExtra(EXTRA_AUTHOR_AVATAR, authorAvatar)
                putExtra(EXTRA_IS_FOLLOWED, isFollowed)
            }
        }

        fun start(
            context: Context,
            ucId: String,
            source: String = SOURCE_APP,
            authorName: String = "",
            authorAvatar: String = "",
            isFollowed: Boolean = false
        ) {
            context.startActivity(
                createIntent(
                    context = context,
                    ucId = ucId,
                    source = source,
                    authorName = authorName,
                    authorAvatar = authorAvatar,
                    isFollowed = isFollowed
                )
            )
        }

        private fun resultIntent(userId: Long, isFollowing: Boolean): Intent {
            return Intent().apply {
                putExtra(EXTRA_RESULT_USER_ID, userId)
                putExtra(EXTRA_RESULT_IS_FOLLOWING, isFollowing)
            }
        }

        /**
         * Returns null for a null Intent or for an id that is missing or not positive (the default
         * is 0). isFollowing defaults to false.
         */
        fun readProfileResult(data: Intent?): UserProfileResult? {
            data ?: return null
            val userId = data.getLongExtra(EXTRA_RESULT_USER_ID, 0L)
            if (userId <= 0L) return null
            return UserProfileResult(
                userId = userId,
                isFollowing = data.getBooleanExtra(EXTRA_RESULT_IS_FOLLOWING, false)
            )
        }
    }
}
