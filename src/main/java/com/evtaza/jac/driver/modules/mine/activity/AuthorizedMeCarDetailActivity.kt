/*
 * Inflates its view binding through the base activity's getViewBinding hook. After the base setup,
 * initView only makes the back icon finish the activity, so this screen loads no data itself.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import com.evtaza.jac.driver.databinding.ActivityAuthorizedMeBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 授予我的车辆 - 详情页
 */
@NBSInstrumented
class AuthorizedMeCarDetailActivity : BaseActivity<ActivityAuthorizedMeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityAuthorizedMeBinding {
        return ActivityAuthorizedMeBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
    }
}
