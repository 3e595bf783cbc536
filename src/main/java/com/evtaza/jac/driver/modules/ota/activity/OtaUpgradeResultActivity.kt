/*
 * Shows the final outcome of a vehicle upgrade, chosen by the result-type extra of the launching
 * intent. initView reads the extras, wires the back, record and confirm buttons, then calls one of
 * two render methods. Each render method sets the icon, title, description visibility, content
 * area and confirm button. Success shows the passed upgrade content, while failure hides the
 * description and content title and shows a fixed advisory text in the same area.
 */
package com.evtaza.jac.driver.modules.ota.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ActivityOtaUpgradeResultBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 车辆程序升级结果页面
 */
@NBSInstrumented
class OtaUpgradeResultActivity : BaseActivity<ActivityOtaUpgradeResultBinding>() {

    /**
     * Overwritten in initView before either render method runs.
     */
    private var resultType: Int = RESULT_SUCCESS
    private var upgradeContent: String? = null

    /**
     * Callers put one of the RESULT_ constants under EXTRA_RESULT_TYPE and may add the upgrade
     * content under EXTRA_UPGRADE_CONTENT.
     */
    companion object {
        const val EXTRA_RESULT_TYPE = "result_type"
        const val EXTRA_UPGRADE_CONTENT = "upgrade_content"
        const val EXTRA_ERROR_MESSAGE = "error_message"

        const val RESULT_SUCCESS = 1
        const val RESULT_FAILURE = 2
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOtaUpgradeResultBinding {
        return ActivityOtaUpgradeResultBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        // 获取传递的参数
        resultType = intent.getIntExtra(EXTRA_RESULT_TYPE, RESULT_SUCCESS)
        // May be null; the success view then shows an empty string.
        upgradeContent = intent.getStringExtra(EXTRA_UPGRADE_CONTENT)

        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 查看记录按钮点击事件
        binding.tvRecord.setOnClickListener {
            // Reads the vin from this activity's own launching intent, empty when absent; the
            // local named intent declared next shadows it only from there on.
            val vin = intent.getStringExtra("vin") ?: ""
            val intent = Intent(this, com.evtaza.jac.driver.modules.ota.activity.UpgradeRecordActivity::class.java)
            intent.putExtra("vin", vin)
            startActivity(intent)
        }

        // 我知道了按钮点击事件
        binding.btnConfirm.setOnClickListener {
            // Confirm and back both just close the page, whatever the result.
            finish()
        }

        // 根据结果类型显示不同界面
        when (resultType) {
            // A missing extra defaults to RESULT_SUCCESS, so this branch also covers launches
            // without a result type.
            RESULT_SUCCESS -> showSuccessResult()
            RESULT_FAILURE -> showFailureResult()
            else -> showSuccessResult() // 默认显示成功界面
        }
    }

    /**
     * 显示成功结果界面
     */
    private fun showSuccessResult() {
        // 设置成功状态图标
        binding.ivStatusIcon.setImageResource(R.mipmap.icon_jg_right_s)

        // 设置状态标题
        binding.tvStatusTitle.text = "车辆升级成功"

        // 显示状态描述
        binding.tvStatusDesc.visibility = View.VISIBLE
        binding.tvStatusDesc.text = "已经升级至最新版本"

        // 显示升级内容区域
        binding.layoutUpgradeContent.visibility = View.VISIBLE
        binding.tvContentTitle.visibility = View.VISIBLE
        binding.tvUpgradeContent.text = upgradeContent ?: ""

        // 设置按钮样式与文字
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_dialog_button_right)
        binding.btnConfirm.setTextColor(resources.getColor(R.color.white))
        binding.btnConfirm.text = "我知道了"
    }

    /**
     * 显示失败结果界面
     */
    private fun showFailureResult() {
        // 设置失败状态图标
        binding.ivStatusIcon.setImageResource(R.mipmap.icon_jg_wrong_s)

        // 设置状态标题
        binding.tvStatusTitle.text = "车辆升级失败"

        // 隐藏状态描述
        binding.tvStatusDesc.visibility = View.GONE

        // 显示升级内容区域
        binding.layoutUpgradeContent.visibility = View.VISIBLE
        // The content area stays visible but loses its title, so the advisory text replaces the
        // upgrade content.
        binding.tvContentTitle.visibility = View.GONE

        // 设置失败提示文字
        binding.tvUpgradeContent.text = "为保障您行车用车安全，请暂停操作升级服务，拨打示例车企服务热线400-000-0000，查询就近官方服务站，进站检修排查故障。"

        // 设置按钮样式与文字
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_dialog_button_right)
        binding.btnConfirm.setTextColor(resources.getColor(R.color.white))
        binding.btnConfirm.text = "我知道了"
    }

}
