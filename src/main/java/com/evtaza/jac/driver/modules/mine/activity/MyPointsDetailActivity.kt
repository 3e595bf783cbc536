/*
 * Shows a points-detail screen with a three-tab pager of detail lists, a points total, and a
 * notice about expiring points, all fed by MyPointsViewModel. initView sets the title bar and
 * links the tabs to their fragments. initData starts the detail and expiring queries and collects
 * the view model's two flows only while the activity is at least STARTED. When the expiring count
 * is not zero, it becomes a tappable notice that opens MyPointsExpiringActivity with that count.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityMyPointsDetailBinding
import com.evtaza.jac.driver.modules.mine.adapter.FragmentAdapter
import com.evtaza.jac.driver.modules.mine.fragment.MyPointsDetailFragment
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.view.CustomTabIndicatorDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.evtaza.jac.driver.base.ui.BaseActivity

class MyPointsDetailActivity : BaseActivity<ActivityMyPointsDetailBinding>() {

    private val viewModel: MyPointsViewModel by viewModel()

    /**
     * The titles and fragments lists are matched by index, so the mediator labels pager page i
     * with titles[i]; the two lists must stay in the same order and the same length.
     */
    private fun initMyPointsDetailTabLayout() {
        // 定义Tab标题和对应的Fragment
        val titles = listOf(
            getString(R.string.my_points_detail_title_income),
            getString(R.string.my_points_detail_title_outcome),
            getString(R.string.my_points_detail_title_invalid)
        )
        // Each fragment gets its detail type when it is built, so the three pages differ only by
        // that constant.
        val fragments = listOf(
            MyPointsDetailFragment(MyPointsViewModel.INTEGRAL_DETAIL_TYPE_INCOME), // 收入
            MyPointsDetailFragment(MyPointsViewModel.INTEGRAL_DETAIL_TYPE_OUTCOME), // 支出
            MyPointsDetailFragment(MyPointsViewModel.INTEGRAL_DETAIL_TYPE_INVALID)  // 失效
        )

        // 给ViewPager2设置适配器
        val adapter = FragmentAdapter(this, fragments)
        // The adapter must be set before attach() below, because TabLayoutMediator.attach throws
        // if the ViewPager2 has no adapter yet.
        binding.vpMyPointsDetail.adapter = adapter

        // 关联TabLayout和ViewPager2
        TabLayoutMediator(binding.tlMyPointsDetailTabLayout, binding.vpMyPointsDetail) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // 自定义指示器（可选，可直接用默认样式）
        binding.tlMyPointsDetailTabLayout.post {
            // This runs from post(), so it applies after the tabs from the mediator exist and
            // replaces the default indicator; the 20 and 1 are passed to
            // CustomTabIndicatorDrawable as the width and thickness given in the comments.
            val color = ContextCompat.getColor(this, R.color.font_color_red)
            // 创建自定义指示器Drawable
            val customIndicator = CustomTabIndicatorDrawable(
                color,
                20,     // 横线总宽度
                1       // 横线厚度
            )
            binding.tlMyPointsDetailTabLayout.setSelectedTabIndicator(customIndicator)
            binding.tlMyPointsDetailTabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // Only the income detail type is requested here, before either collector starts.
        viewModel.queryMyPointsDetail(MyPointsViewModel.INTEGRAL_DETAIL_TYPE_INCOME)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
            // starts a new one on return, so the binding is never written while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myPointsDetailTotal.collect { integer ->
                    binding.tvMyPointsDetailTotal.text = "积分总数："+ integer
                }
            }
        }

        viewModel.queryMyPointsExpiring()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.myPointsExpiring.collect { integer ->
                    if (integer == 0) {
                        // 无即将过期积分，隐藏提示
                        binding.tvExpiring.visibility = View.GONE
                        // This ends handling of this one value only, and collection goes on. A
                        // later nonzero value takes the path below and sets the notice VISIBLE
                        // again.
                        return@collect
                    }

                    val text = "您有 $integer 积分即将过期  "
                    val clickText = "查看明细 >"
                    val fullText = "$text$clickText"

                    // 2. 创建SpannableStringBuilder
                    val spannableBuilder = SpannableStringBuilder(fullText)

                    // 3. 计算可点击文本的起始和结束索引
                    val start = text.length
                    // For a count of 5, text is 13 characters long and clickText is 6, so the span
                    // covers indices 13 to 19, which is exactly "查看明细 >".
                    val end = fullText.length

                    // 4. 可选：设置点击文本的颜色（区分普通文本和可点击文本）
                    val clickTextColor = ContextCompat.getColor(this@MyPointsDetailActivity, R.color.color_CC000C)

                    // The count is captured once per emission, so the click sends the value that
                    // was on screen when the span was built.
                    val total = integer ?: 0

                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining the
                    // clickable range.
                    spannableBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 这里可以处理点击事件（如跳转到详情页）
                            val bundle = Bundle().apply {
                                // MyPointsExpiringActivity receives the count under the key
                                // "total_expiring".
                                putInt("total_expiring", total)
                            }
                            val intent = Intent(this@MyPointsDetailActivity, MyPointsExpiringActivity::class.java)
                            intent.putExtras(bundle)
                            this@MyPointsDetailActivity.startActivity(intent)
                        }

                        // 可选：重写updateDrawState设置文本样式（如取消下划线）
                        override fun updateDrawState(ds: TextPaint) {
                            // super applies the link colour and underline first; the two lines
                            // after it override both, so they must come after this call.
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false // 取消下划线
                            ds.color = clickTextColor // 设置文本颜色
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 5. 设置处理后的文本到TextView
                    binding.tvExpiring.text = spannableBuilder

                    // 6. 必须设置LinkMovementMethod，否则点击事件不生效
                    binding.tvExpiring.movementMethod = LinkMovementMethod.getInstance()

                    // 7. 可选：去除TextView点击时的高亮背景（默认是灰色背景）
                    binding.tvExpiring.highlightColor = 0x00000000 // 透明色

                    // 显示提示
                    binding.tvExpiring.visibility = View.VISIBLE
                }
            }
        }


    }

    override fun initView() {
        super.initView()

        val title = getString(R.string.my_points_detail_title)
        setupImageActionTitleBar(
            true, title, null
        )

        initMyPointsDetailTabLayout()

    }

    /**
     * The binding is inflated without a parent view.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivityMyPointsDetailBinding {
        return ActivityMyPointsDetailBinding.inflate(inflater)
    }
}
