/*
 * Shows an account settings screen whose rows open the change-password screen, the YKpwd screen,
 * or start account cancellation. Cancellation first goes through a confirmation dialog, and its
 * positive button calls the view model's cancellation. The result comes back separately, through
 * the view model's logout flow collected in initData. On the "cancellation_success" value the
 * screen clears the stored tokens, tells the store mall fragment about the change, shows a toast
 * and finishes.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivitySoftBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class SoftActivity : BaseActivity<ActivitySoftBinding>() {

    private val viewModel: MineViewModel by viewModel()

    override fun getViewBinding(inflater: LayoutInflater): ActivitySoftBinding = ActivitySoftBinding.inflate(inflater)

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // repeatOnLifecycle runs the collector only while the activity is at least STARTED,
            // cancels it when the activity stops and restarts it on return. This keeps finish()
            // and the toast from running while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.logout.collect{
                    // Only "cancellation_success" is acted on; any other emitted value is ignored.
                    when(it){
                        "cancellation_success"->{
                            // Both the local and the remote token are overwritten before the mall
                            // fragment is notified and the activity closes.
                            UserCommon.saveToken("")
                            UserCommon.saveRemoteToken("")
                            StoreMallFragment.notifyPointsMallAuthChanged(this@SoftActivity, "account_cancelled")
                            ToastUtil.showShort("注销成功")
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.run {
            ivBack.setOnClickListener { finish() }
            tvChangePwd.setOnClickListener { startActivity(Intent(this@SoftActivity,ChangePasswordActivity::class.java)) }
            tvYkPwd.setOnClickListener {
                startActivity(Intent(this@SoftActivity,YKpwdActivity::class.java))
            }
            tvCancel.setOnClickListener {
                showCancelDialog()
            }
        }
    }

    private fun showCancelDialog() {
        CustomCenterDialog.Builder(this).setTitle("是否注销当前账号")
            .setMessage("注销后，您将无法登录示例司机APP")
            .setPositiveButton("确定"){
                // This only sends the request; the screen reacts later, when the logout collector
                // in initData receives the result.
                viewModel.cancellation()
            }
            .setNegativeButton("取消") {}
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

}
