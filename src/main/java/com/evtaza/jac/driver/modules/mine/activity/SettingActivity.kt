/*
 * Builds the settings screen: it shows the cache size and app version, links each row to a page,
 * dialog or web view, and runs logout and cache clearing. Rows that need an account check
 * UserCommon.token first and open LoginActivity when it is empty. Logout and cache clearing share
 * one confirmation dialog, and its positive button picks the action from the tip text. Logout is
 * requested from MineViewModel and completes when the collector in initData receives a non-null
 * result.
 */
package com.evtaza.jac.driver.modules.mine.activity

import com.evtaza.jac.driver.common.UrlCommon
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivitySettingBinding
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.modules.web.Constant
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.update.AppUpdateManager
import com.evtaza.jac.driver.utils.CacheUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.evtaza.jac.driver.view.PhoneBottomDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

class SettingActivity : BaseActivity<ActivitySettingBinding> () {

    // 注入ViewModel
    private val viewModel: MineViewModel by viewModel()

    /**
     * The lint suppression covers passing this activity's own launching intent back through
     * setResult after logout.
     */
    @SuppressLint("UnsafeIntentLaunch")
    override fun initData() {
        super.initData()

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it is cancelled and
            // relaunched as the activity leaves and re-enters that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null results are ignored. Any non-null result counts as a finished logout, so
                // local user data is cleared, the points mall is notified, result code -1
                // (RESULT_OK) is returned and the screen closes.
                viewModel.logout.collect { result ->
                    if (result != null) {
                        // 退出登录成功
                        UserCommon.clear()
                        StoreMallFragment.notifyPointsMallAuthChanged(this@SettingActivity, "logout")
                        setResult(-1, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // The size text comes from CacheUtils. After a successful clear, clearAllCache overwrites
        // it with a fixed value instead of measuring again.
        binding.tvClean.text = CacheUtils.getTotalCacheSize(this)

        // If the package lookup fails, the version label keeps the text the layout gave it.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            binding.tvVersion.text = "版本号: ${packageInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        binding.tvVersion.setOnClickListener {
            AppUpdateManager.checkForUpdates(this, true)
        }

        binding.ivBack.setOnClickListener { v ->
            finish()
        }

        // The message, soft and permission rows share one guard. With an empty token they open the
        // login page, show a prompt and return without opening their own page.
        binding.tvMessage.setOnClickListener {
            if (UserCommon.token.isEmpty()) {
                startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                ToastUtil.showShort("请先进行登录")
                return@setOnClickListener
            }
            val intent = Intent(this@SettingActivity, PersonMessageActivity::class.java)
            startActivity(intent)
        }

        binding.tvSoft.setOnClickListener {
            if (UserCommon.token.isEmpty()) {
                startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                ToastUtil.showShort("请先进行登录")
                return@setOnClickListener
            }
            val intent = Intent(this@SettingActivity, SoftActivity::class.java)
            startActivity(intent)
        }

        binding.tvPermission.setOnClickListener {
            if (UserCommon.token.isEmpty()) {
                startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                ToastUtil.showShort("请先进行登录")
                return@setOnClickListener
            }
            val intent = Intent(this@SettingActivity, PermissionActivity::class.java)
            startActivity(intent)
        }

        binding.tvAboutUs.setOnClickListener {
            // 点击跳转到关于我们页
            val intent = Intent(this@SettingActivity, AboutUsActivity::class.java)
            startActivity(intent)
        }

        binding.logout.setOnClickListener {
            showLogoutDialog("确定要退出当前账号吗")
        }

        binding.tvContact.setOnClickListener {
            showPhoneDialog()
        }

        binding.tvClean.setOnClickListener {
            // 点击清理缓存
            showLogoutDialog("确认清除本地缓存")
        }

        binding.tvPolicy.setOnClickListener {
            LoginActivity.openPrivacyPolicy(this)

        }

        binding.tvPolicyZy.setOnClickListener {
            WebWithTitleActivity.start(this, Constant.PRIVACY_POLICY_SIMPLE, "隐私政策摘要")
        }

        binding.tvUserService.setOnClickListener {
            LoginActivity.openUserAgreement(this)

        }

        binding.tvUserMessage.setOnClickListener {
            WebWithTitleActivity.start(this, Constant.USER_MESSAGE_COLLECT_LIST)
        }

        binding.tvUserMessageExport.setOnClickListener {
            // This row tests isNullOrBlank rather than isEmpty, so a token of only spaces also
            // leads to login. No prompt is shown here.
            if (!UserCommon.token.isNullOrBlank()) {
                val intent = Intent(this@SettingActivity, PersonalInfoExportActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                startActivity(intent)
            }
        }

        binding.tvThird.setOnClickListener {
            WebWithTitleActivity.start(this, UrlCommon.atServer("https://mall.example:9443/direct-mall-activity-h5-new/#/his-protocol?dataSource=2&policyType=7"), "第三方信息共享清单")
        }

        // This choice is made once in initView, so the logout button and the margin stay as they
        // are if the login state changes while the screen is open.
        if(UserCommon.token.isEmpty()) {
            binding.logout.visibility = View.GONE
            val layoutParams = binding.tvVersion.layoutParams as ViewGroup.MarginLayoutParams
            // The bottom margin is 50 dp without an account and 22 dp with one. At density 2.0
            // that is 100 px versus 44 px.
            layoutParams.setMargins(
                0,
                dpToPx(16f).toInt(),
                0,
                dpToPx(50f).toInt()
            )
            binding.tvVersion.layoutParams = layoutParams
        } else {
            binding.logout.visibility = View.VISIBLE
            // 设置版本号的外边距
            val layoutParams = binding.tvVersion.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0,
                dpToPx(16f).toInt(),
                0,
                dpToPx(22f).toInt()
            )

            // 将修改后的layoutParams应用回版本号控件
            binding.tvVersion.layoutParams = layoutParams

        }
    }

    /**
     * Logout and cache clearing both use this dialog, so the empty-token check also blocks cache
     * clearing for a logged-out user and shows the already-logged-out toast.
     */
    private fun showLogoutDialog(tip: String) {
        if (UserCommon.token.isEmpty()) {
            ToastUtil.showShort("您已退出登录")
            return
        }
        CustomCenterDialog.Builder(this)
            .setTitle("")
            .setMessage("          ${tip}？          ")
            .setPositiveButton("确定") {
                // The action is chosen by exact comparison with the logout tip. Changing the text
                // passed from the logout button would send it to cache clearing instead.
                if (tip == "确定要退出当前账号吗") {
                    viewModel.logout()
                } else {
                    clearAllCache()
                }

            }
            .setNegativeButton("取消") {

            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }

    private fun clearAllCache() {
        // Clearing runs on a plain background thread. Only the result is posted back to the UI
        // thread, where views and toasts may be touched.
        Thread {
            val success = CacheUtils.clearAllCache(this)
            runOnUiThread {
                if (success) {
                    ToastUtil.showShort("缓存清理成功")
                    // The label is set to zero directly instead of asking CacheUtils for the new
                    // size.
                    binding.tvClean.text = "0 B"
                } else {
                    ToastUtil.showShort("缓存清理失败")
                }
            }
        }.start()
    }

    /**
     * The title shows the contact number, and the only button is cancel.
     */
    fun showPhoneDialog() {
        PhoneBottomDialog.Builder(this@SettingActivity)
            .setTitle("4000000000")
            .setNegativeButton("取消") {}
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show()
    }
    // dp转px
    private fun dpToPx(dp: Float): Float {
        // The value is multiplied by screen density, and callers truncate it with toInt: 22 dp at
        // density 2.75 gives 60.5, which becomes 60 px.
        val density = resources.displayMetrics.density
        return dp * density
    }

    /**
     * This inflates ActivitySettingBinding with no parent view group.
     */
    override fun getViewBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }
}
