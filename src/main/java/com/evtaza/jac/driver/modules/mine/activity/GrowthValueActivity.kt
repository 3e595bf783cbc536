/*
 * Shows the driver's growth value screen: a two-page pager of obtained and expired records, a
 * current-value line and an expiring-value tip. initView wires the pager, tabs and navigation
 * clicks. initData asks the view model for "GRANT" records, then collects its two value flows into
 * the header texts for as long as the activity's lifecycle scope lives. The fragment list, the
 * adapter and the tab titles share one position order, so page 0 is the obtained list and page 1
 * the expired one.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityGrowthValueBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.GrowthHaveFragment
import com.evtaza.jac.driver.modules.mine.fragment.GrowthOverFragment
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class GrowthValueActivity : BaseActivity<ActivityGrowthValueBinding>() {

    private val viewModel: GrowthViewModel by viewModel()

    /**
     * Held in pager order; the adapter gets its pages from this list by position.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityGrowthValueBinding {
        return ActivityGrowthValueBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setupViewPager()
    }

    private fun setupViewPager() {
        // Clearing first keeps a repeated call from appending a second pair of fragments.
        fragments.clear()
        fragments.add(GrowthHaveFragment())
        fragments.add(GrowthOverFragment())


        binding.tvExpireDetail.setOnClickListener {
            startActivity(Intent(this, ExpiringValueActivity::class.java))
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        // 标签标题列表
        val tabTitles = listOf("获得","失效")

        // 设置 ViewPager2 适配器
        val adapter = FragmentAdapter(this, fragments)
        // The titles list needs one entry per fragment, because the mediator below indexes it by
        // page position.
        binding.viewPager.adapter = adapter

        // 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position] // 设置标签文本
        }.attach()



        // Posted to the view's message queue, so the indicator is swapped in after the current
        // setup pass rather than during it.
        binding.tabLayout.post {
            val redColor = ContextCompat.getColor(this, R.color.font_color_red)
            // 创建自定义颜色的指示器
            val customIndicator = CustomTabIndicatorDrawable(redColor, 20, 1)
            // 设置自定义指示器
            binding.tabLayout.setSelectedTabIndicator(customIndicator)
            binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.queryGrowthList("GRANT")
        // 监听数据变化
        lifecycleScope.launch {

            // Each flow gets its own coroutine, because collect suspends and a second collect in
            // the same launch would never start.
            viewModel.growthValue.collect { value ->
                binding.tvCurrentValue.text = "当前有效：$value"
            }
        }

        lifecycleScope.launch {

            viewModel.expiringValue.collect { value ->
                binding.tvTipValue.text = "您有 $value 成长值即将过期"
            }
        }

    }
}
