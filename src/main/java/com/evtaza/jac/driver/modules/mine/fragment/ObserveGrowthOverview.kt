/*
 * Renders the membership panel on the mine screen from each growth-overview emission. Each
 * emission first updates the avatar badge, then shows the panel only for a logged-in member, and
 * otherwise hides it and stops. For members, the level code selects the gradient, badge icon, text
 * color and background, and any code other than 2, 3 or 4 falls back to the first set. Each view
 * is looked up by id and skipped if it is absent.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon

private suspend fun MineFragment.observeGrowthOverview() {
    viewModel.growthOverview.collect { growthInfo ->
        val isLogin = UserCommon.token.isNotEmpty()
        val isMember = growthInfo?.isMember == true
        // A null level is passed when logged out or not a member, so the badge is cleared along
        // with the hidden panel.
        updateAvatarMemberBadge(
            if (isLogin && isMember) growthInfo?.currentMemberLevelCode else null
        )

        // If the layout has no such section, the whole emission is dropped, including every update
        // below.
        val llVipSection = binding.root.findViewById<LinearLayout>(R.id.ll_vip_section) ?: return@collect
        val showVip = isLogin
        llVipSection.visibility = if (showVip && isMember) View.VISIBLE else View.GONE

        // A null overview makes isMember false, so it also returns here.
        if (!showVip || !isMember || growthInfo == null) {
            return@collect
        }

        val levelCode = growthInfo.currentMemberLevelCode

        binding.root.findViewById<TextView>(R.id.tvVipLevel)?.let { tvLevel ->
            tvLevel.text = "${growthInfo.currentMemberLevel}等级"
        }

        binding.root.findViewById<TextView>(R.id.tvGrowthValue)?.let { tvGrowth ->
            tvGrowth.text = if (growthInfo.currentMemberLevel.contains("4")) {
                "成长值 ${growthInfo.availableGrowth}"
            } else {
                "成长值 ${growthInfo.availableGrowth}/${growthInfo.nextMemberLevelGrowthMin}"
            }
        }

        binding.root.findViewById<ProgressBar>(R.id.progressBar)?.let { progressBar ->
            // The top level always shows a full bar
            val progress = when {
                levelCode == 4 -> 100
                // A non-positive threshold gives 0 instead of dividing by zero; otherwise 300 of
                // 1000 gives 30, and 999 of 1000 truncates to 99.
                growthInfo.nextMemberLevelGrowthMin <= 0 -> 0
                else -> ((growthInfo.availableGrowth.toFloat() / growthInfo.nextMemberLevelGrowthMin) * 100).toInt()
            }
            progressBar.progress = progress

            val progressRes = when (levelCode) {
                2 -> R.drawable.bg_gradient_v2
                3 -> R.drawable.bg_gradient_v3
                4 -> R.drawable.bg_gradient_v4
                else -> R.drawable.bg_gradient_v1
            }
            // The drawable is replaced on every emission so the bar follows the current level.
            progressBar.progressDrawable = resources.getDrawable(progressRes, null)
        }

        binding.root.findViewById<ImageView>(R.id.ivVipBadge)?.let { imageView ->
            imageView.setImageResource(
                when (levelCode) {
                    2 -> R.mipmap.mine_vip2
                    3 -> R.mipmap.mine_vip3
                    4 -> R.mipmap.mine_vip4
                    else -> R.mipmap.mine_vip1
                }
            )
        }

        // These colors apply to both the level and growth texts set below.
        val textColor = when (levelCode) {
            2 -> 0xFF8A4D29.toInt()
            3 -> 0xFF85201B.toInt()
            4 -> 0xFFFFFFFF.toInt()
            else -> 0xFF1C4BA1.toInt()
        }
        binding.root.findViewById<TextView>(R.id.tvVipLevel)?.setTextColor(textColor)
        binding.root.findViewById<TextView>(R.id.tvGrowthValue)?.setTextColor(textColor)

        binding.root.findViewById<RelativeLayout>(R.id.vipBackground)?.setBackgroundResource(
            when (levelCode) {
                2 -> R.mipmap.mine_vip2_back
                3 -> R.mipmap.mine_vip3_back
                4 -> R.mipmap.mine_vip4_back
                else -> R.mipmap.mine_vip1_back
            }
        )
    }
}
