/*
 * Shows a tab strip of radio buttons above a ViewPager2 of coupon list pages, with four pages when
 * the type argument is 1 and three pages for any other value. onViewCreated reads the type and
 * then calls initView, which builds the titles, the page fragments and the tabs. Two listeners
 * keep the selected tab and the current page in step. refresh forwards to every list page that is
 * currently attached.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentMaintenanceCouponBinding
import com.evtaza.jac.driver.utils.ViewUtil

class MaintenanceCouponFragment : BaseFragment<FragmentMaintenanceCouponBinding>() {
    /**
     * Defaults to 1 and is replaced from the arguments before initView runs, so it decides both
     * the tab titles and the page count.
     */
    private var type = 1

    private lateinit var titles: Array<String>
    private val fragments = mutableListOf<Fragment>()
    private lateinit var radioButtonIds: IntArray

    @SuppressLint("ResourceAsColor")
    private fun createTabs() {
        binding.radioGroup.removeAllViews()
        // One slot per title, so tab i and page i share index i; this holds because initView
        // builds the titles and the fragments with the same length, four or three.
        radioButtonIds = IntArray(titles.size)

        titles.forEachIndexed { i, title ->
            val radioButton = RadioButton(requireContext()).apply {

                // Generated ids let both listeners map between a checked id and a page index
                // through this array.
                id = View.generateViewId()
                radioButtonIds[i] = id
                text = title
                setBackgroundResource(R.drawable.radio_background)
                buttonDrawable = null
                setPadding(
                    ViewUtil.dpToPx(6),
                    ViewUtil.dpToPx(4),
                    ViewUtil.dpToPx(6),
                    ViewUtil.dpToPx(4)
                )
                setTextColor(resources.getColorStateList(R.color.radio_text_color)) // 一次性设置颜色
                textSize = 12f
                gravity = Gravity.CENTER
                val params = RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, // 宽度自适应内容
                    LinearLayout.LayoutParams.WRAP_CONTENT  // 高度自适应内容
                )
                // The first tab gets no start margin, so the 8dp gap appears only between tabs.
                if (i > 0) {
                    params.marginStart = ViewUtil.dpToPx(8)
                }
                layoutParams = params
            }
            binding.radioGroup.addView(radioButton)
        }
    }

    override fun initView() {
        titles =
            if (type == 1) arrayOf("待激活", "待使用", "已使用", "已过期") else arrayOf("待使用", "已使用", "已过期")
        fragments.clear()
        // The second argument is the status index 1 to 4, or 1 to 3, and matches the order of the
        // titles above.
        if (type == 1) {
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 1))
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 2))
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 3))
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 4))
        } else {
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 1))
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 2))
            fragments.add(MaintenanceCouponListFragment.newInstance(type, 3))
        }

        val adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance for the position, so the page order follows the
                // fragments list.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        binding.viewPager.adapter = adapter
        // Keeps every page alive; with four pages the limit is 3, and with three pages it is 2.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        // Must run before the listeners below, because both read radioButtonIds, which is only set
        // here.
        createTabs()
        // 监听RadioGroup选择变化，同步ViewPager2
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val selectedIndex = radioButtonIds.indexOf(checkedId)
            // The inequality check stops the two listeners from triggering each other in a loop.
            if (selectedIndex >= 0 && binding.viewPager.currentItem != selectedIndex) {
                binding.viewPager.setCurrentItem(selectedIndex)
            }
        }

        // 监听ViewPager2页面变化，同步RadioGroup
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards against a position that has no matching tab.
                if (position < radioButtonIds.size) {
                    val checkedId = binding.radioGroup.checkedRadioButtonId
                    if (checkedId != radioButtonIds[position]) {
                        binding.radioGroup.check(radioButtonIds[position])
                    }
                }
            }
        })
        // 设置默认选中
        if (radioButtonIds.isNotEmpty()) {
            // Checking the first tab fires the listener above, but the pager is already on page 0,
            // so no page change happens.
            binding.radioGroup.check(radioButtonIds[0])
        }
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        // If there are no arguments or no type key, the type is 1, which gives four tabs.
        type = arguments?.getInt(TYPE_KEY, 1) ?: 1
        initView()
    }

    companion object {
        private const val TYPE_KEY = "type"
        fun newInstance(type: Int): MaintenanceCouponFragment {
            val fragment = MaintenanceCouponFragment()
            val args = Bundle().apply {
                putInt(TYPE_KEY, type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMaintenanceCouponBinding {
        return FragmentMaintenanceCouponBinding.inflate(inflater, container, false)
    }

    fun refresh() {
        // The pager may have restored its own page instances, so the live pages are taken from
        // the child fragment manager.
        if (!isAdded) return
        // Only MaintenanceCouponListFragment children are refreshed; any other child fragments are
        // skipped.
        childFragmentManager.fragments.forEach {
            if (it is MaintenanceCouponListFragment) {
                it.refresh()
            }
        }
    }
}
