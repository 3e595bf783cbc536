/*
 * Applies each non-null user info by storing the avatar URL and name, filling in name and phone,
 * loading a circular avatar, then stopping refresh.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon

private suspend fun MineFragment.observeUserInfo() {
    viewModel.userInfo.collect { userInfo ->
        if (userInfo != null) {
            // Null fields are saved and shown as empty strings.
            UserCommon.saveHeader(userInfo.userPicUrl ?: "")
            UserCommon.saveUserName(userInfo.name ?: "")
            binding.tvName.text = userInfo.name ?: ""
            binding.tvPhone.text = userInfo.phone ?: ""
            // With no attached activity the emission ends here, so refreshing is not stopped.
            Glide.with(activity ?: return@collect)
                .load(userInfo.userPicUrl)
                .centerCrop()
                .circleCrop()
                .error(R.mipmap.wd_acsqxq_tx)
                .into(binding.ivIcon)

            stopRefreshing()
        }
    }
}
