/*
 * Shows the driver's points screen: a running total with its last update time, a link to the
 * points rules, a link to the points detail screen, and two tabs of fragments for earning and
 * spending points. initView builds the title bar, the click handlers and the tab pager. initData
 * starts the points query on the view model and then renders each summary the view model's
 * myPoints flow emits.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.databinding.ActivityMyPointsBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.MyPointsConsumeFragment
import com.evtaza.jac.driver.modules.mine.fragment.MyPointsToGetFragment
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.utils.DateKotlinUtils
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的积分页面
 */
class MyPointsActivity : BaseActivity<ActivityMyPointsBinding>() {
    /**
     * Supplied by Koin and created lazily, on first access in initData.
     */
    private val viewModel: MyPointsViewModel by viewModel()

    private fun initMyPointsTabLayout() {
        // tabNames and fragments are parallel lists: index 0 is the earning tab and fragment,
        // index 1 the spending ones. The mediator's position indexes tabNames, so a new tab must
        // be added to both lists in the same order.
        val tabNames = mutableListOf<String>()
        tabNames.add(getString(R.string.my_points_get_title))
        tabNames.add(getString(R.string.my_points_consume_title))

        val fragments = mutableListOf<BaseFragment<*>>()
        fragments.add(MyPointsToGetFragment())
        fragments.add(MyPointsConsumeFragment())

        // The adapter has to be set before attach(), because the mediator builds its tabs from the
        // adapter's item count.
        binding.vpMyPoints.adapter = FragmentAdapter(this, fragments)
        TabLayoutMediator(binding.tlMyPointsTabLayout, binding.vpMyPoints) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        // 设置下划线颜色与宽度
        binding.tlMyPointsTabLayout.post {
            // Runs inside post, so the custom indicator replaces the default one only after the
            // tab layout has been attached and laid out.
            val color = ContextCompat.getColor(this, R.color.font_color_red)
            val customIndicatorDrawable =
                CustomTabIndicatorDrawable(
                    color,
                    20,
                    1
                )
            binding.tlMyPointsTabLayout.setSelectedTabIndicator(customIndicatorDrawable)
            binding.tlMyPointsTabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }

    override fun initData() {
        super.initData()
        // Starts the query once. Results reach the screen through the myPoints collector below,
        // not as a return value.
        viewModel.queryMyPoints()
        // 我的积分
        lifecycleScope.launch {
            // Collects only while the activity is at least STARTED and restarts on each return to
            // the foreground, so views are never updated while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If the summary is null, the total shows "0" and timestamp 0 is formatted as the
                // update time. If only integralCounts is null, the total still shows "0", but the
                // update time comes from the summary's updateTime.
                viewModel.myPoints.collect { myPoints ->
                    binding.tvMyPointsTotal.text = myPoints?.integralCounts?.toString() ?: "0"
                    binding.tvMyPointsUpdateTime.text =
                        if (myPoints == null)
                            getString(
                                R.string.my_points_total_update_time,
                                DateKotlinUtils.timestampToString(0L, "yyyy-MM-dd HH:mm:ss")
                            )
                        else
                            getString(
                                R.string.my_points_total_update_time,
                                DateKotlinUtils.timestampToString(myPoints.updateTime, "yyyy-MM-dd HH:mm:ss")
                            )
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(
            true,
            getString(R.string.my_points_title),
            null
        )
        // Turns the title bar's action text into the points-rule link.
        binding.rlMyPointsTitle.tvAction.visibility = View.VISIBLE
        binding.rlMyPointsTitle.tvAction.text = getString(R.string.my_points_title_rule)
        binding.rlMyPointsTitle.tvAction.setOnClickListener {
            // UrlCommon.IS_DEBUG picks the rule page. That page goes through UrlCommon.atServer
            // and then opens in WebWithTitleActivity with a fixed title.
            if (UrlCommon.IS_DEBUG) {
                WebWithTitleActivity.start(
                    this,
                    UrlCommon.atServer("http://test.app.example:11212/jac-direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=4"),
                    "积分规则"
                )
            } else {
                WebWithTitleActivity.start(
                    this,
                    UrlCommon.atServer("https://mall.app.example:9443/jac-direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=4"),
                    "积分规则"
                )
            }
        }
        // Opens MyPointsDetailActivity for the itemised points history.
        binding.tvMyPointsTotalDetail.setOnClickListener {
            // 跳转积分明细界面
            startActivity(Intent(this, MyPointsDetailActivity::class.java))
        }

        // Builds the tabs last, after the title bar and click listeners are set up.
        initMyPointsTabLayout()
    }

    /**
     * The base activity calls this to inflate the layout behind binding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityMyPointsBinding =
        ActivityMyPointsBinding.inflate(inflater)
}
