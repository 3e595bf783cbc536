/*
 * Shows the member center screen: a growth header themed by member level, a grid of member
 * benefits and a tabbed list of point tasks. initData starts two independent coroutine loads in
 * lifecycleScope, so they can finish in either order. The growth overview from MineRepository
 * restyles the whole screen and passes the level code to both adapters. The task list is fetched
 * for currentTaskType and reloaded by tab changes and pull-to-refresh. Task rows call back into
 * the activity, which either navigates by integralItemId or fetches mileage detail into a reused
 * bottom dialog, and every load first checks UserCommon.userId.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.common.UrlCommon
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityVipCenterBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.information.activity.PostEditActivity
import com.evtaza.jac.driver.modules.mine.adapter.AutoFitGridLayoutManager
import com.evtaza.jac.driver.modules.mine.adapter.MemberBenefitAdapter
import com.evtaza.jac.driver.modules.mine.adapter.MyPointsToGetAdapter
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.mine.viewmodel.queryGrowthOverview
import com.evtaza.jac.driver.modules.order.activity.MyWorkOrderActivity
import com.evtaza.jac.driver.modules.server.activity.MaintenanceAppointmentActivity
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebViewActivity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.network.api.GrowthOverviewResponse
import com.evtaza.jac.driver.network.request.RequestQueryIntegralByUcid
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.IntegralTaskPageVO
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.MyPointsMileDetailBottomDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * VIP中心页面
 */
class VipCenterActivity : BaseActivity<ActivityVipCenterBinding>() {

    /**
     * Injected through Koin on first access, and used by all three loaders for overview, task list
     * and mileage detail requests.
     */
    private val mineRepository: MineRepository by inject()
    private lateinit var memberBenefitAdapter: MemberBenefitAdapter
    private lateinit var pointsToGetAdapter: MyPointsToGetAdapter
    /**
     * Kept so that a second mileage response arriving while the dialog is showing refreshes its
     * contents instead of opening another dialog on top.
     */
    private var mileageDetailDialog: MyPointsMileDetailBottomDialog? = null
    /**
     * Read at request time by loadPointsTask; the tab listeners map day to 2, single to 1 and
     * featured to 3, so it must be set before each reload.
     */
    private var currentTaskType = 2 // 默认查询每日任务(type=2)

    override fun getViewBinding(inflater: LayoutInflater): ActivityVipCenterBinding {
        return ActivityVipCenterBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener { finish() }

        // 成长值右侧箭头点击跳转
        binding.tvTitleRight.setOnClickListener {
            val intent = Intent(this@VipCenterActivity, GrowthValueActivity::class.java)
            startActivity(intent)
        }

        binding.tvUpgradeStrategy.setOnClickListener {
            WebWithTitleActivity.start(
                this@VipCenterActivity,
                UrlCommon.atServer("https://h5.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=5"),
                "升级策略"
            )
        }

        // ==================== 初始化权益列表 ====================
        memberBenefitAdapter = MemberBenefitAdapter()
        binding.recyclerViewBenefits.apply {
            // The second argument, 4, is passed through to AutoFitGridLayoutManager unchanged.
            layoutManager = AutoFitGridLayoutManager(this@VipCenterActivity, 4)
            adapter = memberBenefitAdapter
        }

        // ==================== 初始化可获得积分列表 ====================
        pointsToGetAdapter = MyPointsToGetAdapter()
        // Both callbacks are set before the adapter is attached, and the adapter invokes them from
        // its rows.
        pointsToGetAdapter.onTaskDoClickListener = { task ->
            handleTaskClick(task)
        }
        // 设置里程积分明细点击事件
        pointsToGetAdapter.onMileageDetailClickListener = {
            handleMileageDetailClick()
        }
        binding.rvMyPointsGetList.apply {
            layoutManager = LinearLayoutManager(this@VipCenterActivity)
            adapter = pointsToGetAdapter
        }

        // 设置任务类型Tab切换监听
        binding.rgMyPointsGet.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The when has no else branch, so an unmatched checkedId keeps the previous type
                // but still triggers a reload.
                R.id.rb_my_points_get_day -> currentTaskType = 2
                R.id.rb_my_points_get_single -> currentTaskType = 1
                R.id.rb_my_points_get_featured -> currentTaskType = 3
            }
            // This listener only lasts until setupTaskTabStyle installs its own replacement after
            // the first overview load.
            loadPointsTask()
        }

        // 设置下拉刷新
        binding.srlMyPointsGetList.setOnRefreshListener {
            // The refresh spinner depends on loadPointsTask calling finishRefresh on both the
            // not-logged-in path and the response path.
            loadPointsTask()
        }
    }

    override fun initData() {
        super.initData()

        // 查询成长值概览
        loadGrowthOverview()

        // 加载可获得积分任务数据
        loadPointsTask()
    }

    /**
     * 加载成长值概览
     */
    private fun loadGrowthOverview() {
        val ucid = UserCommon.userId
        // With no user id, a toast is shown and nothing is requested, so the header keeps its
        // layout defaults.
        if (ucid.isEmpty()) {
            ToastUtil.showShort("用户未登录")
            return
        }

        // The coroutine is tied to the activity lifecycle, so a response that arrives after
        // destroy does not touch the binding.
        lifecycleScope.launch {
            when (val response = mineRepository.queryGrowthOverview(ucid)) {
                is BaseResponse.Success -> {
                    // A Success whose data is null updates nothing, and the screen keeps its
                    // default level styling.
                    response.data?.let { growthInfo ->
                        updateUI(growthInfo)
                    }
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {}
            }
        }
    }

    /**
     * 加载可获得积分任务数据
     */
    private fun loadPointsTask() {
        val ucid = UserCommon.userId
        if (ucid.isEmpty()) {
            // Ends any pull-to-refresh that is in progress even when no request is made.
            binding.srlMyPointsGetList.finishRefresh()
            return
        }

        lifecycleScope.launch {
            // The third argument is fixed at "2" for every tab; only the task type changes between
            // requests.
            val request = RequestQueryIntegralByUcid(ucid, currentTaskType, "2")
            when (val response = mineRepository.getIntegralTask(request)) {
                is BaseResponse.Success -> {
                    // A null list is treated as empty, so the empty-state label below becomes
                    // visible.
                    val taskList = response.data?.list ?: emptyList()

                    // 过滤只显示有成长值或描述的任务
                    val filteredList = taskList.filter { task ->
                        task.growthDetails?.any { item ->
                            !item.stringGrowth.isNullOrEmpty() || !item.stringDes.isNullOrEmpty()
                        } == true
                    }
                    // Replaces the adapter contents with the filtered list instead of appending to
                    // it.
                    pointsToGetAdapter.setList(filteredList)

                    // 更新空状态显示
                    binding.tvMyPointsGetEmpty.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
                }

                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {}
            }
            // Sits after the when, so the spinner stops after Success, Error and any other
            // response type.
            binding.srlMyPointsGetList.finishRefresh()
        }
    }

    /**
     * 处理任务点击事件
     */
    private fun handleTaskClick(task: IntegralTaskPageVO) {
        // 已完成的任务不处理
        if (task.isCompleted) return

        // Matching is on the string id. Completed tasks have already returned above, and ids not
        // listed here do nothing.
        when (task.integralItemId) {
            "31", "37" -> {
                //签到
                val signInUrl = Constant.SIGN_IN + "/?userId=" + UserCommon.userId
                // The current user id is appended to the sign-in URL without any encoding.
                WebViewActivity.start(this@VipCenterActivity, signInUrl)
            }

            "7" -> {
                // 服务评价
                ToastUtil.showShort("服务评价功能开发中")
            }

            "100" -> {
                // 完善个人资料
                val intent = Intent(this@VipCenterActivity, PersonMessageActivity::class.java)
                startActivity(intent)
            }

            "4", "1002" -> startActivity(Intent(this@VipCenterActivity, PostEditActivity::class.java))

            "1003" -> // 推荐购车
                ToastUtil.showShort("推荐购车功能开发中")

            "1004" -> {
                // 切换到门店Tab并设置参数
                val intent = Intent("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB")
                // Only this branch adds tab_index; id "1001" sends the same action without the
                // extra.
                intent.putExtra("tab_index", 2)
                // Limits delivery of the broadcast to receivers inside this app's own package.
                intent.setPackage(packageName)
                sendBroadcast(intent)
                // Closes this screen right after the broadcast is sent.
                finish()
            }

            "1005" -> startActivity(Intent(this@VipCenterActivity, MaintenanceAppointmentActivity::class.java))

            "1006" -> startActivity(Intent(this@VipCenterActivity, MyWorkOrderActivity::class.java))

            "1007" -> {
                // 切换到选车Tab
                val intentSelectCar = Intent("com.evtaza.jac.driver.SWITCH_TO_CAR_TAB")
                intentSelectCar.setPackage(packageName)
                sendBroadcast(intentSelectCar)
                finish()
            }

            "1001" -> {
                // 切换到门店Tab
                val intentStore = Intent("com.evtaza.jac.driver.SWITCH_TO_STORE_TAB")
                intentStore.setPackage(packageName)
                sendBroadcast(intentStore)
                finish()
            }
        }
    }

    /**
     * 处理里程积分明细点击事件
     */
    private fun handleMileageDetailClick() {
        loadMileageDetail()
    }

    /**
     * 加载里程积分明细
     */
    private fun loadMileageDetail() {
        val ucid = UserCommon.userId
        if (ucid.isEmpty()) {
            ToastUtil.showShort("用户未登录")
            return
        }

        lifecycleScope.launch {
            // Uses task type 0, which is separate from the 1 to 3 values used by the tabs.
            val request = RequestQueryIntegralByUcid(ucid, 0)
            when (val response = mineRepository.getMileageIntegralDetail(request)) {
                is BaseResponse.Success -> {
                    // The data may be null, and it is handed to the dialog unchanged.
                    val mileageList = response.data
                    showMileageDialog(mileageList)
                }
                is BaseResponse.Error -> {
                    ErrorToastShower.showErrorMessage(response, ToastUtil)
                }
                else -> {}
            }
        }
    }

    /**
     * 显示里程积分明细弹窗
     */
    private fun showMileageDialog(mileageList: List<MileagePointsDetailsVO>?) {
        // 如果弹窗已存在且显示中，更新数据
        if (mileageDetailDialog?.isShowing == true) {
            // Reuses the visible dialog; once it is dismissed, the next response builds a new one.
            mileageDetailDialog?.updateData(mileageList)
            return
        }

        // 创建新弹窗
        mileageDetailDialog = MyPointsMileDetailBottomDialog.Builder(this)
            .setData(mileageList)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    /**
     * 更新UI
     */
    private fun updateUI(growthInfo: GrowthOverviewResponse) {
        // Level name plus a fixed suffix, such as "V2" giving "V2等级".
        val levelName = "${growthInfo.currentMemberLevel}等级"

        binding.tvVipLevel.text = levelName
        // The top-level check here tests whether the level name contains "4", while the progress
        // bar and colors below test currentMemberLevelCode == 4. For example, a non-top level with
        // 150 of 300 shows "成长值 150/300".
        val textGrowthValue = if (growthInfo.currentMemberLevel.contains("4")) {
            "成长值 ${growthInfo.availableGrowth}"
        } else {
            "成长值 ${growthInfo.availableGrowth}/${growthInfo.nextMemberLevelGrowthMin}"
        }
        binding.tvGrowthValue.text = textGrowthValue
        // 计算进度并显示
        val progress = if (growthInfo.currentMemberLevelCode == 4) {
            100  // v4等级显示100%，表示已达到最高点
        } else {
            // The zero check keeps the float division from producing Infinity or NaN. For example,
            // availableGrowth 150 and nextMemberLevelGrowthMin 300 give 0.5 × 100 = 50.
            if (growthInfo.nextMemberLevelGrowthMin > 0) {
                ((growthInfo.availableGrowth.toFloat() / growthInfo.nextMemberLevelGrowthMin) * 100)
                    .toInt()
            } else {
                0
            }
        }
        binding.progressBar.progress = progress

        // 根据等级设置不同的进度条样式
        val progressDrawableRes = when (growthInfo.currentMemberLevelCode) {
            2 -> R.drawable.bg_gradient_v2 // VIP2
            3 -> R.drawable.bg_gradient_v3 // VIP3
            4 -> R.drawable.bg_gradient_v4 // VIP4
            else -> R.drawable.bg_gradient_v1 // VIP1
        }
        // Loads the drawable with a null theme, and the same pattern is used for every drawable
        // below.
        binding.progressBar.progressDrawable = resources.getDrawable(progressDrawableRes, null)

        val vipBadgeRes = when (growthInfo.currentMemberLevelCode) {
            2 -> R.mipmap.mine_vip2
            3 -> R.mipmap.mine_vip3
            4 -> R.mipmap.mine_vip4
            else -> R.mipmap.mine_vip1 //默认为VIP1
        }
        binding.ivVipBadge.setImageResource(vipBadgeRes)

        // 根据等级设置不同的背景箭头
        val backArrowIcon = when (growthInfo.currentMemberLevelCode) {
            // Level 1 and any unknown code both get the level-1 arrow.
            1 -> R.mipmap.vip1_leftarrow
            2 -> R.mipmap.vip2_leftarrow
            3 -> R.mipmap.vip3_leftarrow
            4 -> R.mipmap.vip4_leftarrow
            else -> R.mipmap.vip1_leftarrow
        }
        binding.ivBack.setImageResource(backArrowIcon)

        // 根据等级设置不同的标题颜色
        val titleColor = when (growthInfo.currentMemberLevelCode) {
            // The title color differs from the upgrade-strategy color only for level 4.
            2 -> 0xFFB96D41.toInt()  // VIP2
            3 -> 0xFFBC342A.toInt()  // VIP3
            4 -> 0xFFD0C8F4.toInt()  // VIP4
            else -> 0xFF3E79D6.toInt() // VIP1
        }

        // 根据等级设置升级策略文字颜色
        val upgradeStrategyColor = when (growthInfo.currentMemberLevelCode) {
            2 -> 0xFFB96D41.toInt()  // VIP2
            3 -> 0xFFBC342A.toInt()  // VIP3
            4 -> 0xFFFDCBB4.toInt()  // VIP4
            else -> 0xFF3E79D6.toInt() // VIP1
        }
        
        // 根据等级设置不同的等级文字和信息文字颜色
        val levelTextColor = when (growthInfo.currentMemberLevelCode) {
            2 -> 0xFF8A4D29.toInt()  // VIP2
            3 -> 0xFF85201B.toInt()  // VIP3
            4 -> 0xFFFFFFFF.toInt()  // VIP4 - 白色
            else -> 0xFF1C4BA1.toInt()  // VIP1
        }

        // The title and the right-hand growth link always share one color.
        binding.tvTitle.setTextColor(titleColor)
        binding.tvTitleRight.setTextColor(titleColor)
        binding.tvUpgradeStrategy.setTextColor(upgradeStrategyColor)

        // 会员权益文字颜色
        val benefitTextColor = when (growthInfo.currentMemberLevelCode) {
            // Only level 4 switches the section headings to white; every other code uses the same
            // dark color.
            4 -> 0xFFFFFFFF.toInt()  // vip4白色
            else -> 0xFF252628.toInt()  // VIP1-3
        }

        binding.tvMemberBenefitTitle.setTextColor(benefitTextColor)
        // The growth-value heading takes the same color as the benefit heading.
        binding.tvGrowthValueTitle.setTextColor(benefitTextColor) // 成长值获取文字保持一致

        binding.tvVipLevel.setTextColor(levelTextColor)
        binding.tvGrowthValue.setTextColor(levelTextColor)

        val backgroundRes = when (growthInfo.currentMemberLevelCode) {
            2 -> R.mipmap.vip2_bg
            3 -> R.mipmap.vip3_bg
            4 -> R.mipmap.vip4_bg
            else -> R.mipmap.vip1_bg
        }
        binding.main.setBackgroundResource(backgroundRes)

        // Restyles the task tabs and replaces the tab listener with one that captures this level's
        // colors.
        setupTaskTabStyle(growthInfo.currentMemberLevelCode)
        // The task list may already be loaded, so the new level code is stored and every existing
        // row is redrawn.
        pointsToGetAdapter.currentMemberLevelCode = growthInfo.currentMemberLevelCode
        pointsToGetAdapter.notifyDataSetChanged()

        // Passes the level code along with the benefit list so the benefit grid can style itself
        // to match.
        memberBenefitAdapter.setData(growthInfo.memberBenefitList, growthInfo.currentMemberLevelCode)

        // Applied last, after the header and tabs, and it sets both section containers to the same
        // drawable.
        setupSectionBackground(growthInfo.currentMemberLevelCode)
    }

    /**
     * 根据会员等级设置"我的可获得积分"Tab样式
     */
    private fun setupTaskTabStyle(memberLevelCode: Int) {
        // 获取对应等级的背景资源 (放在 uncheckedBg 使用之前定义)
        val taskSelectedBg = when (memberLevelCode) {
            // The checked background follows the level, with level 1 and any unknown code sharing
            // the v1 drawable.
            2 -> R.drawable.task_tab_v2
            3 -> R.drawable.task_tab_v3
            4 -> R.drawable.task_tab_v4
            else -> R.drawable.task_tab_v1
        }

        val checkedTextColor = when (memberLevelCode) {
            2 -> 0xFFB96D41.toInt()  // VIP2
            3 -> 0xFFBC342A.toInt()  // VIP3
            4 -> 0xFFFFFFFF.toInt()  // VIP4 - 白色
            else -> 0xFF3E79D6.toInt() // VIP1
        }

        // Only level 4 changes the unchecked background and text color; all other levels share one
        // style.
        val uncheckedBg = if (memberLevelCode == 4) R.drawable.task_tab_unselected4 else R.drawable.task_tab_unselected
        val uncheckedTextColor = if (memberLevelCode == 4) 0xFFFFFFFF.toInt() else 0xFF252628.toInt()


        // The three tabs are listed explicitly, so a new tab must be added here to be styled.
        val radioButtons = listOf(
            binding.rbMyPointsGetDay,
            binding.rbMyPointsGetSingle,
            binding.rbMyPointsGetFeatured
        )

        // 初始设置
        radioButtons.forEach { rb ->
            if (rb.isChecked) {
                // The first pass reads isChecked, because the listener below only reacts to
                // changes made after it is installed.
                rb.background = resources.getDrawable(taskSelectedBg, null)
                rb.setTextColor(checkedTextColor)
            } else {
                rb.background = resources.getDrawable(uncheckedBg, null)
                rb.setTextColor(uncheckedTextColor)
            }
        }

        // 监听切换
        binding.rgMyPointsGet.setOnCheckedChangeListener { _, checkedId ->
            radioButtons.forEach { radioButton ->
                if (radioButton.id == checkedId) {
                    // Each change restyles all three buttons, so exactly the checked one carries
                    // the selected look.
                    radioButton.background = resources.getDrawable(taskSelectedBg, null)
                    radioButton.setTextColor(checkedTextColor)
                } else {
                    radioButton.background = resources.getDrawable(uncheckedBg, null)
                    radioButton.setTextColor(uncheckedTextColor)
                }
            }
            // A RadioGroup keeps a single checked-change listener, so this one replaces the
            // listener from initView and therefore repeats its type mapping and reload. Each
            // overview load installs a fresh listener.
            when (checkedId) {
                R.id.rb_my_points_get_day -> currentTaskType = 2
                R.id.rb_my_points_get_single -> currentTaskType = 1
                R.id.rb_my_points_get_featured -> currentTaskType = 3
            }
            loadPointsTask()
        }
    }
    /**
     * 根据会员等级设置section背景图
     */
    private fun setupSectionBackground(memberLevelCode: Int) {
        // 等级4使用bg_vip_section_v4，等级1-3共用bg_vip_section_v1_v3
        val backgroundRes = when (memberLevelCode) {
            // Level 4 uses its own section drawable, and every other code falls back to the shared
            // one.
            4 -> R.drawable.bg_vip_section_v4
            else -> R.drawable.bg_vip_section_v1_v3
        }

        // 会员权益section
        binding.llMemberBenefits.background = resources.getDrawable(backgroundRes, null)

        // 成长值获取section
        binding.llGrowthGet.background = resources.getDrawable(backgroundRes, null)
    }
}
