/*
 * Shows the signed-in user's profile summary (name, badge, cars, counters, coupons and sign-in
 * entry) and routes each tap to a feature screen, or to the login screen when there is no token. A
 * refresh fires many independent loads on three view models, and the state flows that initData
 * collects while the fragment is STARTED write their results into the binding. hasLoadedMineData
 * and lastMineRefreshAt throttle full refreshes to one per 2.5 s unless forced. The swipe spinner
 * is cleared by a 10 s timeout job, by a skipped refresh, or by the logged-out reset. Results from
 * login (100), settings or editing (200) and notifications (300) reset these flags and reload, and
 * a blank token always resets every view to logged-out defaults.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.FragmentMineBinding
import com.evtaza.jac.driver.modules.buy.car.activity.ToastMessageShower
import com.evtaza.jac.driver.modules.help.activity.CarGoodsHelpActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.modules.mine.activity.FinancialListActivity
import com.evtaza.jac.driver.modules.mine.activity.MaintenanceCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCarListActivity
import com.evtaza.jac.driver.modules.mine.activity.MyCollectionActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFansActivity
import com.evtaza.jac.driver.modules.mine.activity.MyFollowActivity
import com.evtaza.jac.driver.modules.mine.activity.MyIndustrialCouponActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPointsActivity
import com.evtaza.jac.driver.modules.mine.activity.MyPublicationActivity
import com.evtaza.jac.driver.modules.mine.activity.NotificationActivity
import com.evtaza.jac.driver.modules.mine.activity.PersonMessageActivity
import com.evtaza.jac.driver.modules.mine.activity.ScanActivity
import com.evtaza.jac.driver.modules.mine.activity.SettingActivity
import com.evtaza.jac.driver.modules.mine.activity.SuggestionFeedbackActivity
import com.evtaza.jac.driver.modules.mine.activity.VipCenterActivity
import com.evtaza.jac.driver.modules.mine.adapter.MyCarListAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MaintenanceCouponViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.modules.order.activity.MyOrderMenuActivity
import com.evtaza.jac.driver.modules.order.activity.MyWorkOrderActivity
import com.evtaza.jac.driver.modules.ota.view.OtaUpdatingCenterDialog
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.ui.components.memberLevelBadgeRes
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.zxing.integration.android.IntentIntegrator
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@NBSInstrumented
class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the fragment reaches STARTED. The result is parsed with IntentIntegrator; a cancelled scan,
     * a non-OK result or blank contents all show the warning toast, and only non-blank contents
     * from RESULT_OK go on to handleScanResult.
     */
    private val scanResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val scanResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)
        // A null parse result and null contents both become "", so the single isNotBlank check
        // below covers both cases.
        val contents = scanResult?.contents.orEmpty()
        if (result.resultCode == Activity.RESULT_OK && contents.isNotBlank()) {
            handleScanResult(contents)
        } else {
            ToastUtil.showShort("请不要扫描来源不明的二维码")
        }
    }

    /**
     * Only shows a toast that joins the success prefix and the scanned text; nothing else is done
     * with the contents here.
     */
    private fun handleScanResult(contents: String?) {
        ToastMessageShower.showConcatenatedToast(
            "扫码成功：",
            contents,
            ToastUtil
        )
    }
    /**
     * Assigned in initView; renderLoggedOutState and the car list collector both call it, so
     * initView must have run before either of them.
     */
    lateinit var adapter: MyCarListAdapter
    /**
     * Becomes true once a full refresh has been issued for the current login and is reset to false
     * on logout and on the activity results handled below; together with lastMineRefreshAt it
     * decides whether a non-forced refresh is skipped.
     */
    internal var hasLoadedMineData = false

    /**
     * elapsedRealtime timestamp of the last full refresh, so changes to the wall clock cannot
     * widen or shrink the throttle window; 0 means none is recorded.
     */
    internal var lastMineRefreshAt: Long = 0L

    /**
     * Kept so onPause and onResume can switch it off and on; while it is null those calls do
     * nothing.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Set just before the publication list opens and consumed once by the next onResume, which
     * then forces a full refresh past the throttle so that counters changed on that screen show at
     * once.
     */
    private var shouldForceRefreshAfterPublication = false
    /**
     * The one pending spinner timeout, if any; it is cancelled before a new one replaces it and in
     * stopRefreshing.
     */
    private var refreshTimeoutJob: Job? = null
    /**
     * Cached by updateSignInPermissionUi and read by the sign-in click handler; it starts as
     * allowed so the entry works before the first status arrives.
     */
    private var isSignInAllowed = true
    private var signInDisabledMessage: String? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    /**
     * Koin resolves these lazily on first access, scoped to this fragment, so the collectors and
     * the load methods share one instance of each.
     */
    internal val viewModel: MineViewModel by viewModel()
    private val pointsViewModel: MyPointsViewModel by viewModel()
    private val maintenanceCouponViewModel: MaintenanceCouponViewModel by viewModel()

    /**
     * Like the other load methods, this sends no request without a token; the result comes back
     * only through the matching flow collected in initData.
     */
    private fun loadPoints() {
        if (UserCommon.token.isNotBlank()) {
            pointsViewModel.queryMyPoints()
        }
    }

    private fun loadMyCar() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.getUserCarList()
        }
    }

    /**
     * Besides asking for user info, this switches between the login panel and the user panel; when
     * logged out it also puts back the default avatar and hides the badge, because no user info
     * will arrive to overwrite them.
     */
    private fun loadUserMessage() {
        if (UserCommon.token.isNotBlank()) {
            binding.rlLogin.visibility = View.GONE
            binding.rlUserMessage.visibility = View.VISIBLE
            viewModel.getUserInfo()
        } else {
            binding.rlLogin.visibility = View.VISIBLE
            binding.rlUserMessage.visibility = View.GONE
            binding.ivIcon.setImageResource(R.mipmap.wd_acsqxq_tx)
            updateAvatarMemberBadge(null)
        }
    }

    private fun loadNotificationCount() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.getUnreadNotificationCount()
        }
    }

    /**
     * The count comes back through maintenanceCouponTotalCount and is written to tvWbqNum; it is
     * called from the throttled onResume path as well as from full refreshes.
     */
    private fun loadMaintenanceCouponCount() {
        if (UserCommon.token.isNotBlank()) {

            maintenanceCouponViewModel.getMaintenanceCouponTotalCount(
                UserCommon.userId,
                "2601"
            )
        }
    }


    /**
     * Its result writes tvGcyhqNum, the same view the equity collector writes, so whichever flow
     * emits last sets the shown value.
     */
    private fun loadCarPurchaseCouponCount() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.getCarPurchaseCouponCount(UserCommon.userId)
        }
    }


    /**
     * This request is keyed by the stored phone number, while the coupon requests above use
     * userId.
     */
    private fun loadWorkOrderCouponCount() {
        if (UserCommon.token.isNotBlank()) {
            val userPhone = UserCommon.userPhone
            viewModel.getWorkOrderCouponCount(userPhone)
        }
    }

    private fun loadPersonalBBSInfo() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.personalBBSInfo()
        }
    }

    /**
     * When logged out, the entry goes back to allowed with no message, so it is not dimmed and a
     * tap leads to the login screen instead of a toast.
     */
    private fun loadSignStatus() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.querySignStatus()
        } else {
            updateSignInPermissionUi(patchAllowed = true, message = null)
        }
    }

    /**
     * When logged out, the entry is shown as not yet signed in today.
     */
    private fun loadSignDayStatus() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.querySignDayStatus()
        } else {
            updateSignInEntryUi(signed = false)
        }
    }

    private fun loadGrowthOverview() {
        if (UserCommon.token.isNotBlank()) {
            viewModel.queryGrowthOverview()
        }
    }

    /**
     * Decides between a skip and a full refresh. Example: the last refresh was at 10000 ms and a
     * non-forced call comes at 11500 ms; 1500 < 2500, so it is skipped and only the spinner stops.
     * At 13000 ms the gap is 3000, so a full refresh runs. A blank token instead clears both
     * throttle fields, so the first refresh after login is never skipped.
     */
    private fun maybeRefreshMineData(force: Boolean = false) {
        if (UserCommon.token.isBlank()) {
            hasLoadedMineData = false
            lastMineRefreshAt = 0L
            renderLoggedOutState()
            return
        }

        val now = SystemClock.elapsedRealtime()
        // Skipping needs all three: not forced, a previous full refresh recorded, and a gap under
        // the throttle window.
        val shouldSkipRefresh = !force && hasLoadedMineData && now - lastMineRefreshAt < MINE_REFRESH_THROTTLE_MS
        if (shouldSkipRefresh) {
            stopRefreshing()
            return
        }

        // The time is recorded when the requests go out, not when responses arrive, so the
        // throttle window starts at the request.
        hasLoadedMineData = true
        lastMineRefreshAt = now
        refreshAllData()
    }

    /**
     * Checks the token again because it is reached from paths that do not all check it first. The
     * loads are fired in order but do not wait for one another; each result reaches the UI through
     * its own flow, in any order.
     */
    private fun refreshAllData() {
        if (UserCommon.token.isBlank()) {
            stopRefreshing()
            return
        }

        // This only arms the timeout when the spinner is already showing, so refreshes from
        // onResume or onActivityResult start no timer.
        startRefreshTimeout()

        loadUserMessage()
        loadMyCar()
        loadNotificationCount()
        loadPoints()
        loadPersonalBBSInfo()
        loadMaintenanceCouponCount()
        loadCarPurchaseCouponCount()
        loadSignStatus()
        loadSignDayStatus()
        loadGrowthOverview()
        loadWorkOrderCouponCount()
    }

    /**
     * Clears the view models' summary, points and coupon state, then writes default values
     * straight into each counter, the car list, the message icon, the badge and the sign-in entry.
     * It is also used after a RESULT_OK from request 200, and it ends by stopping any spinner.
     */
    internal fun renderLoggedOutState() {
        viewModel.resetMineSummaryState()
        pointsViewModel.resetPointsState()
        maintenanceCouponViewModel.reset()
        maintenanceCouponViewModel.resetMaintenanceCouponTotalCount()
        loadUserMessage()
        // Passing null to the adapter empties the car list shown.
        adapter.setNewData(null)
        binding.tvCarEmpty.visibility = View.VISIBLE
        binding.llCarList.visibility = View.GONE
        binding.ivAdd.visibility = View.GONE
        binding.ivMsgCount.setImageResource(R.mipmap.icon_message)
        binding.tvMinePoints.text = "0"
        binding.tvWbqNum.text = "0"
        binding.tvGcyhqNum.text = "0"
        binding.tvCzzNum.text = "0"
        binding.tvSendNum.text ="0"
        binding.tvAttentionNum.text = "0"
        binding.tvLikeNum.text = "0"
        binding.tvFansNum.text = "0"
        binding.tvCollectNum.text = "0"
        updateAvatarMemberBadge(null)
        updateSignInEntryUi(signed = false)
        updateSignInPermissionUi(patchAllowed = true, message = null)
        stopRefreshing()
    }

    /**
     * The handler body is empty, so while this callback is enabled a back press reaches it and
     * nothing happens; it is registered against viewLifecycleOwner, so it is removed when the view
     * is destroyed.
     */
    private fun setupBackPressedCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
    }

    /**
     * A pull gesture has already set isRefreshing to true when this listener runs, so
     * startRefreshTimeout arms the timer. The forced refresh then passes the throttle, and
     * refreshAllData calls startRefreshTimeout again, which cancels that job and starts a fresh 10
     * s one.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            startRefreshTimeout()
            maybeRefreshMineData(force = true)
        }
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    /**
     * The title is built from the name and like count already on screen, with no new request. The
     * dialog is dismissed by the close icon, the confirm button, a back press or a tap outside.
     */
    private fun showLikeCountDialog() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomDialogStyle).create()

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_like_count, null)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        val tvLikeTitle = view.findViewById<TextView>(R.id.tv_like_title)

        tvLikeTitle.text = "“${binding.tvName.text}”共获得${binding.tvLikeNum.text}个赞"

        ivClose.setOnClickListener { dialog.dismiss() }
        btnConfirm.setOnClickListener { dialog.dismiss() }

        dialog.setView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * requireContext throws when the fragment is not attached, so the dialog is built only while
     * it is added and has an activity.
     */
    private fun showOtaDialog() {
        if (isAdded && !isDetached && activity != null) {
            OtaUpdatingCenterDialog.Builder(requireContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()
        }
    }

    /**
     * The job runs in the view lifecycle scope, so destroying the view cancels it. Example: a pull
     * at t = 0 with nothing else stopping it clears the spinner at t = 10000 ms.
     */
    private fun startRefreshTimeout() {
        if (!binding.swipeRefreshLayout.isRefreshing) return

        refreshTimeoutJob?.cancel()
        refreshTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(MINE_REFRESH_TIMEOUT_MS)
            stopRefreshing()
        }
    }

    /**
     * Cancels the pending timeout and hides the spinner; calling it when nothing is pending and no
     * spinner is showing changes nothing.
     */
    internal fun stopRefreshing() {
        refreshTimeoutJob?.cancel()
        refreshTimeoutJob = null

        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * memberLevelBadgeRes maps a grade to a drawable; when it returns null the badge is hidden,
     * and callers pass null when logged out so the badge is always hidden then.
     */
    internal fun updateAvatarMemberBadge(grade: Int?) {
        val badgeRes = memberLevelBadgeRes(grade)
        if (badgeRes == null) {
            binding.ivMemberLevelBadge.visibility = View.GONE
            return
        }

        binding.ivMemberLevelBadge.visibility = View.VISIBLE
        binding.ivMemberLevelBadge.setImageResource(badgeRes)
    }

    /**
     * Signed shows only the done label; not signed shows the background and the sign-in label. The
     * three views are never all shown together.
     */
    internal fun updateSignInEntryUi(signed: Boolean) {
        binding.ivSignInBg.visibility = if (signed) View.GONE else View.VISIBLE
        binding.tvSignIn.visibility = if (signed) View.GONE else View.VISIBLE
        binding.tvSignInDone.visibility = if (signed) View.VISIBLE else View.GONE
    }

    /**
     * A disallowed entry is only dimmed to half alpha and stays clickable; the click handler reads
     * the cached flag and shows the cached message instead of opening the page.
     */
    internal fun updateSignInPermissionUi(patchAllowed: Boolean, message: String?) {
        isSignInAllowed = patchAllowed
        signInDisabledMessage = message

        val alpha = if (patchAllowed) 1f else 0.5f
        binding.ivSignInBg.alpha = alpha
        binding.tvSignIn.alpha = alpha
        binding.tvSignInDone.alpha = alpha
    }

    /**
     * Collection runs in the fragment's lifecycleScope under repeatOnLifecycle(STARTED), so every
     * collector restarts on each start and is cancelled on stop. Each flow gets its own child
     * launch because collect on an unending flow never returns, and a later collect in the same
     * coroutine would never be reached.
     */
    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch{
                    // The when branches are tested in order, so a state that is still loading, or
                    // that has an error, changes nothing here even if it also holds user info.
                    viewModel.state.collect { state ->
                        when {
                            state.isLoading -> {
                            }

                            state.errorMessage != null -> {

                            }

                            // A blank or missing userName falls back to the null_name string; a
                            // null headPortrait leaves the current avatar image as it is.
                            state.currentUserInfo != null -> {
                                state.currentUserInfo.let { info ->
                                    binding.tvName.text = if (info.userName.orEmpty()
                                            .isNullOrBlank()
                                    ) getString(
                                        R.string.null_name
                                    ) else info.userName.orEmpty()
                                    binding.tvIntroduce.text = info.signature.orEmpty()
                                    updateAvatarMemberBadge(info.memberGrade)
                                    info.headPortrait?.let { url ->
                                        binding.ivIcon.setImageUrl(
                                            url,
                                            true,
                                            binding.ivIcon,
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
                launch {
                    viewModel.carListState.collect { state ->
                        when {
                            state.isLoading -> {

                            }

                            // An error is drawn the same way as an empty list: the list is
                            // cleared, the empty hint shows and the add button is hidden.
                            state.errorMessage != null -> {

                                adapter.setNewData(null)
                                binding.tvCarEmpty.visibility = View.VISIBLE
                                binding.llCarList.visibility = View.GONE
                                binding.ivAdd.visibility = View.GONE
                            }

                            state.isEmpty -> {
                                //当前没有车
                                adapter.setNewData(null)
                                binding.tvCarEmpty.visibility = View.VISIBLE
                                binding.llCarList.visibility = View.GONE
                                binding.ivAdd.visibility = View.GONE
                            }

                            else -> {
                                //有车
                                binding.tvCarEmpty.visibility = View.GONE
                                binding.llCarList.visibility = View.VISIBLE
                                // A non-empty car list also makes the user panel visible, whatever
                                // loadUserMessage set earlier.
                                binding.rlUserMessage.visibility = View.VISIBLE
                                binding.ivAdd.visibility = View.VISIBLE
                                adapter.setNewData(state.cars)
                            }
                        }
                    }
                }
                launch {
                    viewModel.notificationState.collect { state ->
                        when {
                            state.isLoading -> {

                            }

                            state.errorMessage != null -> {
                                binding.ivMsgCount.setImageResource(R.mipmap.icon_message)
                            }

                            state.isEmpty -> {
                                binding.ivMsgCount.setImageResource(R.mipmap.icon_message)
                            }

                            else -> {
                                binding.ivMsgCount.setImageResource(R.mipmap.icon_message_msg)
                            }
                        }
                    }
                }


                // ====== 权益查询（安排好权益数量）======
                launch {
                    // Every entry whose title contains the discount keyword writes its remaining
                    // count, or 0 when null, into tvGcyhqNum, so the last matching entry wins; a
                    // null state or a null type list leaves the view unchanged.
                    viewModel.equityQueryPageViewEntityState.collect { shiftArrange ->
                        shiftArrange?.let {
                            it.typeList?.let {
                                it.forEach{
                                    val typeTitle = it.typeTitle

                                    when {
                                        typeTitle?.contains("特惠") == true -> {
                                            val typeRemain = it.typeRemain
                                            binding.tvGcyhqNum.text = "${typeRemain?:0}"
                                        }
                                        else -> { }
                                    }
                                }
                            }
                        }
                    }
                }

                // ====== 购车券数量（当前车辆对应品牌是否有生效购车券）======
                launch {
                    // Text that is not a number becomes 0; for example "3" shows 3 and "" shows 0.
                    viewModel.carPurchaseCouponCountState.collect { couponCount ->
                        val count = couponCount.toIntOrNull() ?: 0
                        binding.tvGcyhqNum.text = count.toString()
                    }
                }
                // ====== 工单券数量（当前车辆对应品牌是否有生效工单券）======
                launch {
                    // The count is put into the label as it arrives, with no parsing or default.
                    viewModel.getWorkOrderCouponCountState.collect { couponCount ->
                        binding.tvWorkOrder.text ="工单券${couponCount}张"
                    }
                }
                // ====== 用户动态信息 ======
                launch {
                    // A null entity leaves all five counters unchanged; each count is shown
                    // through toString.
                    viewModel.personalBBSInfoEntityState.collect { bbsInfoEntity ->
                        bbsInfoEntity?.let {
                            binding.tvAttentionNum.text = it.fans.toString()
                            binding.tvLikeNum.text = it.hits.toString()
                            binding.tvFansNum.text = it.followees.toString()
                            binding.tvSendNum.text = it.posters.toString()
                            binding.tvCollectNum.text = it.collects.toString()
                        }
                    }
                }

                // ====== 签到状态 ======
                launch {
                    // Status 0 or 1 allows sign-in. Status -3 disallows it with the not-a-member
                    // message, while 2, any other value and a null state all disallow it with the
                    // bind-a-car message. For example, a null emission before any query returns
                    // dims the entry.
                    viewModel.signInStats.collect { signInStats ->
                        Log.d("签到状态","$signInStats")
                        when (signInStats?.status) {
                            0, 1 -> {
                                updateSignInPermissionUi(patchAllowed = true, message = null)
                            }

                            2 -> {
                                updateSignInPermissionUi(
                                    patchAllowed = false,
                                    message = "请先绑定车辆"
                                )
                            }

                            -3 -> {
                                updateSignInPermissionUi(
                                    patchAllowed = false,
                                    message = "当前车辆未关联会员"
                                )
                            }

                            else -> {
                                updateSignInPermissionUi(
                                    patchAllowed = false,
                                    message = "请先绑定车辆"
                                )
                            }
                        }
                    }
                }

                // ====== 是否今日已签到 ======
                launch {
                    // Only the value 1 counts as signed today; any other value, null included,
                    // shows the sign-in entry again.
                    viewModel.checkInSign.collect { signInStats ->
                        Log.d("签到状态","$signInStats")
                        updateSignInEntryUi(signInStats == 1)
                    }
                }

                // ====== 会员等级 ======
                launch {
                    // The grade is ignored while there is no token, so a grade emitted after
                    // logout cannot bring the badge back.
                    viewModel.memberLevel.collect { grade ->
                        Log.d("会员等级", "$grade")
                        updateAvatarMemberBadge(if (UserCommon.token.isNotEmpty()) grade else null)
                    }
                }

                launch {
                    // A null record leaves the shown points unchanged.
                    pointsViewModel.myPoints.collect { pointsRecord ->
                        pointsRecord?.let {
                            binding.tvMinePoints.text = it.integralCounts.toString()
                        }
                    }
                }
                launch {
                    maintenanceCouponViewModel.maintenanceCouponTotalCount.collect { count ->
                        binding.tvWbqNum.text = count.toString()
                    }
                }
            }
        }
    }

    /**
     * Most entries check the token and otherwise open LoginActivity with request 100, so
     * onActivityResult reloads after a successful login. Settings, profile editing and the
     * empty-car hint use 200 and notifications use 300; every other screen is opened without a
     * result.
     */
    override fun initView() {
        // 我的订单
        binding.tvOrder.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MyOrderMenuActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        // 登录
        binding.tvLogin.setOnClickListener {
            startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
        }

        // 设置
        binding.ivSetting.setOnClickListener {
            // A RESULT_OK from request 200 resets this screen to the logged-out state, and any
            // other result forces a reload.
            startActivityForResult(Intent(requireContext(), SettingActivity::class.java), 200)
        }

        // 编辑资料
        binding.ivIcon.setOnClickListener {
            startActivityForResult(Intent(requireContext(), PersonMessageActivity::class.java), 200)
        }

        binding.ivMemberLevelBadge.setOnClickListener {
            startActivityForResult(Intent(requireContext(), PersonMessageActivity::class.java), 200)
        }

        // 消息通知
        binding.ivMsgCount.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivityForResult(Intent(requireContext(), NotificationActivity::class.java), REQUEST_NOTIFICATION)
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        binding.llGcyhq.setOnClickListener {
            if (UserCommon.token.isEmpty()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 购车券
        binding.llGcyhq.setOnClickListener {

            if (UserCommon.token.isNotEmpty()) {


                val token = UserCommon.token
                val path = "${UrlCommon.baseH5Url}/pages/about/carCoupon/carCoupon?token=${token}"

                WebWithTitleActivity.start(
                    context = requireContext(),
                    url = path
                )

            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }


        }

        // 更多爱车
        binding.tvMore.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MyCarListActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 暂无爱车
        binding.tvCarEmpty.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivityForResult(Intent(requireContext(), MyCarListActivity::class.java), 200)
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 添加爱车
        binding.ivAdd.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), AddCarActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        binding.tvWorkOrder.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                // 打开提交工单
                startActivity(Intent(requireContext(), MyWorkOrderActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }


        //打开车机助手
        binding.tvCarGoodsHelp.setOnClickListener {


            if (UserCommon.token.isNotEmpty()) {
                // 打开车机助手
                startActivity(Intent(requireContext(), CarGoodsHelpActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }


        // 获赞数
        binding.rlLike.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                showLikeCountDialog()
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 关注数
        binding.rlAttention.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MyFollowActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 粉丝数
        binding.rlFans.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MyFansActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 已发布
        binding.rlSend.setOnClickListener {
            // The flag is set before leaving, so the next onResume forces a full refresh instead
            // of the throttled path.
            if (UserCommon.token.isNotEmpty()) {
                shouldForceRefreshAfterPublication = true
                startActivity(Intent(requireContext(), MyPublicationActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 收藏数
        binding.rlCollect.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MyCollectionActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        // 维保券
        binding.llWbq.setOnClickListener {
            if (UserCommon.token.isNotEmpty()) {
                startActivity(Intent(requireContext(), MaintenanceCouponActivity::class.java))
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }



        // 签到
        val onSignInClick: () -> Unit = {
            if (UserCommon.token.isNotEmpty()) {
                if (!isSignInAllowed) {
                    ToastUtil.showShort((signInDisabledMessage ?: "").ifBlank { "请先绑定车辆" })
                } else {
                    updateSignInEntryUi(signed = true)
                    val url = "${Constant.SIGN_IN}/?userId=${UserCommon.userId}"
                    WebWithTitleActivity.start(requireContext(), url)
                }
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
            }
        }

        binding.tvSignIn.setOnClickListener {
            onSignInClick()
        }
        binding.tvSignInDone.setOnClickListener {
            onSignInClick()
        }
        binding.ivSignInBg.setOnClickListener {
            onSignInClick()
        }

        // 扫一扫
        binding.ivIcan.setOnClickListener {
            // Login is checked through AppUtils.isLogin here instead of the token. The scan intent
            // goes through scanResultLauncher rather than IntentIntegrator's own start, so the
            // result comes back to the launcher's callback.
            if (!AppUtils.isLogin()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
                return@setOnClickListener
            }
            val integrator = IntentIntegrator(requireActivity()).apply {
                setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                setOrientationLocked(false)
                setCaptureActivity(ScanActivity::class.java)
                setPrompt("")
                addExtra("title", "扫描登录车机")
            }
            scanResultLauncher.launch(integrator.createScanIntent())
        }


        //意见反馈
        binding.tvFeedBack.setOnClickListener {
            startActivity(Intent(requireContext(), SuggestionFeedbackActivity::class.java))
        }

        // 我的积分
        binding.llMinePoints.setOnClickListener {
            if (!AppUtils.isLogin()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), MyPointsActivity::class.java))
        }

        // RecyclerView 初始化
        adapter = MyCarListAdapter()
        binding.recyclerView.adapter = adapter

        // 工业券
        binding.llCzz.setOnClickListener {
            if (!AppUtils.isLogin()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), MyIndustrialCouponActivity::class.java))
        }


        // 跳转 VIP 页面（需登录）
        binding.vipBackground.setOnClickListener {
            if (!AppUtils.isLogin()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), VipCenterActivity::class.java))
        }


        //金融申请
        binding.tvJrsq.setOnClickListener {
            if (!AppUtils.isLogin()) {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 100)
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), FinancialListActivity::class.java))
        }

        // Sets the starting look: swipe refresh wired up, entry shown as not signed, and no badge
        // until a grade arrives.
        setupSwipeRefresh()
        updateSignInEntryUi(signed = false)
        updateAvatarMemberBadge(null)

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK from 200 clears the throttle fields and draws the logged-out state, while any
        // other result forces a reload. Requests 100 and 300 reload only on RESULT_OK, and cancels
        // leave the work to onResume. This runs before onResume, so after a login at 5000 ms
        // onResume sees a 0 ms gap and runs only the three light loads.
        if (requestCode == 200) {
            // 从编辑页返回
            if (resultCode == Activity.RESULT_OK) {
                hasLoadedMineData = false
                lastMineRefreshAt = 0L
                renderLoggedOutState()
            } else {
                maybeRefreshMineData(force = true)
            }
        } else if (requestCode == 100) {
            // 从登录页返回
            if (resultCode == Activity.RESULT_OK) {
                hasLoadedMineData = false
                lastMineRefreshAt = 0L
                maybeRefreshMineData(force = true)
            }
        } else if (requestCode == REQUEST_NOTIFICATION) {
            // 从通知页返回
            if (resultCode == Activity.RESULT_OK) {
                hasLoadedMineData = false
                lastMineRefreshAt = 0L
                maybeRefreshMineData(force = true)
            }
        }
    }

    /**
     * Disabled while paused so back presses go to other handlers when this screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        backPressedCallback?.isEnabled = false
    }

    /**
     * Four cases run in order: no token resets everything; a pending publication flag forces a
     * full refresh once; a gap under 2500 ms only reloads the coupon count and sign-in state;
     * otherwise a full refresh runs. Example: coming back 1 s after a refresh gives the light
     * path, and after 5 s a full one.
     */
    override fun onResume() {
        super.onResume()
        backPressedCallback?.isEnabled = true

        if (UserCommon.token.isBlank()) {
            shouldForceRefreshAfterPublication = false
            hasLoadedMineData = false
            lastMineRefreshAt = 0L
            renderLoggedOutState()
            return
        }

        if (shouldForceRefreshAfterPublication) {
            shouldForceRefreshAfterPublication = false
            maybeRefreshMineData(force = true)
            return
        }

        val now = SystemClock.elapsedRealtime()
        if (hasLoadedMineData && now - lastMineRefreshAt < MINE_REFRESH_THROTTLE_MS) {
            loadMaintenanceCouponCount()
            loadSignStatus()
            loadSignDayStatus()
            return
        }

        // The throttle was already checked above, so this non-forced call always reaches
        // refreshAllData.
        maybeRefreshMineData()
    }

    companion object {
        /**
         * 2500 ms is the throttle window for non-forced refreshes, 10000 ms is the spinner
         * timeout, and 300 is the notification request code checked in onActivityResult.
         */
        private const val MINE_REFRESH_THROTTLE_MS = 2500L
        private const val MINE_REFRESH_TIMEOUT_MS = 10000L
        private const val REQUEST_NOTIFICATION = 300
    }
}
