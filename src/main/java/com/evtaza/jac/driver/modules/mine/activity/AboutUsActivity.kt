/*
 * Shows an about screen. The base activity inflates the layout through getViewBinding, and
 * initView, after the base setup, makes the back icon close the activity.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import com.evtaza.jac.driver.databinding.ActivityAboutUsBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
    }
}
