/*
 * Shows two pager pages, the bound-car list and the cars authorised to the user, and links a tab
 * bar to them through TabLayoutMediator. getViewBinding inflates the layout and initView fills it.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import com.evtaza.jac.driver.databinding.ActivityMyCarListBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.AuthorizedCarFragment
import com.evtaza.jac.driver.modules.mine.fragment.MyCarFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 我的车辆：我绑定的车辆（数字钥匙开通、激活、分享、吊销）与授权给我的车辆
 */
class MyCarListActivity : BaseActivity<ActivityMyCarListBinding>() {

    override fun initView() {
        super.initView()
        setupImageActionTitleBar(true, "我的车辆")
        val titles = listOf("我的车辆", "授权车辆")
        binding.viewPager.adapter = FragmentAdapter(this, listOf(MyCarFragment(), AuthorizedCarFragment()))
        // Each tab label is looked up by page position, so titles and the fragment list must stay
        // in the same order and size.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMyCarListBinding {
        return ActivityMyCarListBinding.inflate(inflater)
    }
}
