/*
 * Takes an email address and asks MineViewModel to export the user's personal info to it,
 * reporting the outcome through toasts. The confirm button shows a loading indicator and starts
 * the export. Two flows, collected while the screen is at least STARTED, handle the result: a
 * non-null export result shows a confirmation toast and closes the screen, and a non-null error
 * hides the loading indicator and toasts the message unless it is filtered.
 */
package com.evtaza.jac.driver.modules.mine.activity

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.databinding.ActivityPersonalInfoExportBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.utils.ToastUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class PersonalInfoExportActivity : BaseActivity<ActivityPersonalInfoExportBinding>() {

    private val viewModel by viewModel<MineViewModel>()

    override fun onRestart() {
        super.onRestart()
    }

    override fun initData() {
        super.initData()

        // The email field starts empty, so the address sent is only what the user types.
        binding.tvEmail.setText("")

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.exportUserInfo.collect {
                    // A null value is ignored, so only a real result triggers the toast and
                    // finish.
                    if (it != null) {
                        ToastUtil.showShort("个人信息导出申请已提交，我们会将文件发送到您的邮箱")
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestError.collect {
                    if (it != null) {
                        // The loading indicator from the confirm click is dismissed only here, on
                        // error; on success, finish closes the screen instead.
                        dismissLoading()
                        // Spam-flood errors are not shown to the user
                        if (it.contains("恶意灌水")) {
                            return@collect
                        }
                        ToastUtil.showShort(it)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnConfirm.setOnClickListener {
            showLoading()
            // The text is sent exactly as typed, with no trimming or format check here.
            viewModel.exportUserInfo(binding.tvEmail.text.toString())
        }
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityPersonalInfoExportBinding.inflate(inflater)

}
